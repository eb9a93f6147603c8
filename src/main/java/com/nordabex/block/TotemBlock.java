package com.nordabex.block;

import com.nordabex.block.entity.TotemBlockEntity;

import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2343;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2746;

/**
 * The player Totem. ACTIVE mirrors TotemData.isActive() and is written by
 * TotemBlockEntity.syncState().
 */
public class TotemBlock extends class_2248 implements class_2343 {

    public static final class_2746 ACTIVE = class_2746.method_11825("active");

    public TotemBlock(class_2251 settings) {
        super(settings);
        method_9590(method_9564().method_11657(ACTIVE, true));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(ACTIVE);
    }

    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new TotemBlockEntity(pos, state);
    }
}
