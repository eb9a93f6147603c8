// Stand-in for Minecraft 1.21.1's class_2246 (Blocks): air and one plain block to build on.
package net.minecraft;

public final class class_2246 {
    public static final class_2248 field_10124 = register("air");
    public static final class_2248 field_10340 = register("stone");

    private class_2246() {}

    private static class_2248 register(String id) {
        class_2248 block = new class_2248(class_4970.class_2251.method_9637());
        class_2378.method_10230(class_7923.field_41175, class_2960.method_60655("minecraft", id), block);
        class_2378.method_10230(class_7923.field_41178, class_2960.method_60655("minecraft", id), new class_1747(block, new class_1792.class_1793()));
        return block;
    }
}
