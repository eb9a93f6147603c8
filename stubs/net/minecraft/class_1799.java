// Stand-in for Minecraft 1.21.1's class_1799 (ItemStack): an item and a count, at most 64.
package net.minecraft;

public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799((class_1792) null, 0);

    private final class_1792 item;
    private int count;

    public class_1799(class_1935 item) { this(item, 1); }

    public class_1799(class_1935 item, int count) {
        this.item = item == null ? null : item.method_8389();
        this.count = count;
    }

    public boolean method_7960() { return item == null || count <= 0; }
    /**
     * An empty stack gives null here; Minecraft gives air.
     */
    public class_1792 method_7909() { return method_7960() ? null : item; }
    public int method_7947() { return method_7960() ? 0 : count; }
    /**
     * Always 64 here; Minecraft uses the item's own limit.
     */
    public int method_7914() { return 64; }
    public void method_7934(int amount) { count -= amount; }
    public void method_7933(int amount) { count += amount; }
    public boolean method_31574(class_1792 other) { return !method_7960() && item == other; }

    @Override public String toString() { return method_7947() + " " + item; }
}
