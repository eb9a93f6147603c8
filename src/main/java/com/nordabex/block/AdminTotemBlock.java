package com.nordabex.block;

import com.nordabex.block.entity.AdminTotemBlockEntity;

import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2343;
import net.minecraft.class_2586;
import net.minecraft.class_2680;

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
}
