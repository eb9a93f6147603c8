/*
 * Holds an admin totem's owner name and claim count on its block. Both values are written to NBT
 * under the keys adminOwner and adminClaimCount and read back on load.
 */
package com.nordabex.block.entity;

import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_7225;

public class AdminTotemBlockEntity extends class_2586 {

    private String ownerName = "";
    private int claimCount = 0;

    public AdminTotemBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlockEntities.ADMIN_TOTEM_BLOCK_ENTITY, pos, state);
    }

    public void initialize(String ownerName) {
        this.ownerName  = ownerName;
        // A newly set-up admin totem starts at one claim, matching the home chunk that
        // AdminClaimManager.createAdminTotem claims for it.
        this.claimCount = 1;
        this.method_5431();
    }

    public String getOwnerName() { return ownerName; }
    public int getClaimCount()   { return claimCount; }

    public void setClaimCount(int count) {
        this.claimCount = count;
        this.method_5431();
    }

    @Override
    protected void method_11007(class_2487 nbt, class_7225.class_7874 registries) {
        super.method_11007(nbt, registries);
        nbt.method_10582("adminOwner",     ownerName);
        nbt.method_10569("adminClaimCount", claimCount);
    }

    @Override
    public void method_11014(class_2487 nbt, class_7225.class_7874 registries) {
        super.method_11014(nbt, registries);
        // Each key is read only when present, so NBT without it leaves the field at its current
        // value (empty name or zero count by default).
        if (nbt.method_10545("adminOwner"))
            ownerName = nbt.method_10558("adminOwner");
        if (nbt.method_10545("adminClaimCount"))
            claimCount = nbt.method_10550("adminClaimCount");
    }
}
