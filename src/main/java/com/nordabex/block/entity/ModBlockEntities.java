/*
 * Registers the two block entity types under the nordabex namespace and keeps them in static
 * fields that the totem block entity constructors pass to their superclass.
 */
package com.nordabex.block.entity;

import com.nordabex.block.ModBlocks;

import net.fabricmc.fabric.api.object.builder.v1.block.entity.FabricBlockEntityTypeBuilder;
import net.minecraft.class_2378;
import net.minecraft.class_2591;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public class ModBlockEntities {

    public static class_2591<TotemBlockEntity> TOTEM_BLOCK_ENTITY;
    public static class_2591<AdminTotemBlockEntity> ADMIN_TOTEM_BLOCK_ENTITY;

    /**
     * Must run before any TotemBlockEntity or AdminTotemBlockEntity is constructed, because their
     * constructors read these fields, which stay null until this method runs.
     */
    public static void register() {
        TOTEM_BLOCK_ENTITY = class_2378.method_10230(
                class_7923.field_41181,
                class_2960.method_60655("nordabex", "totem_block_entity"),
                FabricBlockEntityTypeBuilder.create(TotemBlockEntity::new, ModBlocks.TOTEM_BLOCK).build()
        );
        ADMIN_TOTEM_BLOCK_ENTITY = class_2378.method_10230(
                class_7923.field_41181,
                class_2960.method_60655("nordabex", "admin_totem_block_entity"),
                FabricBlockEntityTypeBuilder.create(AdminTotemBlockEntity::new, ModBlocks.ADMIN_TOTEM_BLOCK).build()
        );
    }
}
