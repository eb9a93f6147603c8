// Stand-in for Minecraft 1.21.1's class_2586 (BlockEntity): data kept with a block; the world saves it
// through method_11007 and loads it through method_11014.
package net.minecraft;

public abstract class class_2586 {
    protected class_1937 field_11863;
    protected final class_2338 field_11867;
    private class_2680 field_11866;

    protected class_2586(class_2591<?> type, class_2338 pos, class_2680 state) {
        this.field_11867 = pos;
        this.field_11866 = state;
    }

    public void method_31662(class_1937 world) { field_11863 = world; }
    public class_2680 method_11010() { return field_11866; }
    public void method_31664(class_2680 state) { field_11866 = state; }

    /** Saving happens when the world saves, so there is nothing to flag here. */
    public void method_5431() {}

    protected void method_11007(class_2487 nbt, class_7225.class_7874 registries) {}

    protected void method_11014(class_2487 nbt, class_7225.class_7874 registries) {}
}
