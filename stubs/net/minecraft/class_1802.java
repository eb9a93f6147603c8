// Stand-in for Minecraft 1.21.1's class_1802 (Items): the vanilla items the mod reads, under their real ids.
package net.minecraft;

/**
 * Only the listed items exist in this stub's registry; Minecraft's Items registers every vanilla
 * item.
 */
public final class class_1802 {
    public static final class_1792 field_22020 = register("netherite_ingot");
    public static final class_1792 field_8477 = register("diamond");
    public static final class_1792 field_8687 = register("emerald");
    public static final class_1792 field_8695 = register("gold_ingot");
    public static final class_1792 field_8620 = register("iron_ingot");
    public static final class_1792 field_27022 = register("copper_ingot");
    public static final class_1792 field_8713 = register("coal");
    public static final class_1792 field_8759 = register("lapis_lazuli");
    public static final class_1792 field_8725 = register("redstone");
    public static final class_1792 field_8155 = register("quartz");
    public static final class_1792 field_27063 = register("amethyst_shard");
    public static final class_1792 field_33400 = register("raw_iron");
    public static final class_1792 field_33402 = register("raw_gold");
    public static final class_1792 field_33401 = register("raw_copper");
    public static final class_1792 field_22021 = register("netherite_scrap");

    private class_1802() {}

    private static class_1792 register(String id) {
        return class_2378.method_10230(class_7923.field_41178, class_2960.method_60655("minecraft", id), new class_1792(new class_1792.class_1793()));
    }
}
