/*
 * Turns placing, using and breaking the Admin Totem block into calls on AdminClaimManager, keyed
 * by block position and the world's registry id as a string. Placing records the placer's profile
 * name as owner and copies it into the block entity. Using reports the owner and the claim count,
 * and removing frees the totem's chunks. Each hook does its work only when world.field_9236 is
 * false.
 */
package com.nordabex.block;

import com.nordabex.block.entity.AdminTotemBlockEntity;
import com.nordabex.claim.AdminClaimManager;

import net.minecraft.class_1269;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2343;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3965;

/**
 * The Admin Totem: protects its chunks for its owner through AdminClaimManager.
 */
public class AdminTotemBlock extends class_2248 implements class_2343 {

    public AdminTotemBlock(class_2251 settings) {
        super(settings);
    }

    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new AdminTotemBlockEntity(pos, state);
    }

    /** The placer owns the totem, which claims its own chunk. */
    @Override
    public void method_9567(class_1937 world, class_2338 pos, class_2680 state, class_1309 placer, class_1799 stack) {
        // Placement by anything other than a player creates no admin totem.
        if (world.field_9236 || !(placer instanceof class_1657 player)) return;
        String name = player.method_7334().getName();
        AdminClaimManager.getInstance().createAdminTotem(pos, world.method_27983().method_29177().toString(), name);
        // The manager entry exists even if the block entity lookup fails; the entity only stores
        // the owner name.
        if (world.method_8321(pos) instanceof AdminTotemBlockEntity be) be.initialize(name);
    }

    @Override
    protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
        if (!world.field_9236 && world.method_8321(pos) instanceof AdminTotemBlockEntity be) {
            player.method_7353(class_2561.method_43470("§b[Admin] Totem de §f" + be.getOwnerName()
                    + "§b — §e" + be.getClaimCount() + "§b chunk(s) protégé(s)."), false);
        }
        return class_1269.field_5812;
    }

    /** Breaking the totem frees every chunk it claimed. */
    @Override
    public void method_9556(class_1937 world, class_1657 player, class_2338 pos, class_2680 state, class_2586 blockEntity, class_1799 tool) {
        super.method_9556(world, player, pos, state, blockEntity, tool);
        // The position and id string match those used at placement, which is what ties this
        // removal to that totem's entry.
        if (!world.field_9236) AdminClaimManager.getInstance().removeAdminTotem(pos, world.method_27983().method_29177().toString());
    }
}
