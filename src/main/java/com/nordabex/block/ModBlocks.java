/*
 * Creates the two totem blocks with default settings and registers each under the nordabex
 * namespace. The static fields stay null until register() runs.
 */
package com.nordabex.block;

import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_4970;
import net.minecraft.class_7923;

public class ModBlocks {

    public static class_2248 TOTEM_BLOCK;
    public static class_2248 ADMIN_TOTEM_BLOCK;

    /**
     * Must run before ModBlockEntities.register(), which reads both fields. Each block is
     * registered with its block item under the same id.
     */
    public static void register() {
        TOTEM_BLOCK = register("totem_block", new TotemBlock(class_4970.class_2251.method_9637()));
        ADMIN_TOTEM_BLOCK = register("admin_totem_block", new AdminTotemBlock(class_4970.class_2251.method_9637()));
    }

    private static class_2248 register(String name, class_2248 block) {
        class_2960 id = class_2960.method_60655("nordabex", name);
        // Item and block share one id, such as nordabex:totem_block; the item is registered first
        // and only the block is returned.
        class_2378.method_10230(class_7923.field_41178, id, new class_1747(block, new class_1792.class_1793()));
        return class_2378.method_10230(class_7923.field_41175, id, block);
    }
}
