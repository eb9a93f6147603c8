// Stand-in for Minecraft 1.21.1's class_4970 (AbstractBlock): holds the block settings type.
package net.minecraft;

public abstract class class_4970 {
    protected class_4970(class_2251 settings) {}

    /** Stand-in for AbstractBlock.Settings. */
    public static class class_2251 {
        public static class_2251 method_9637() { return new class_2251(); }
    }
}
