/*
 * Links a totem block to its TotemData through a stored id, keeps the block's ACTIVE property in
 * line with that data, and opens the totem panel for players. The id and owner name are set by
 * initialize and saved to and read from NBT. Current data is fetched from the ClaimManager
 * singleton on each call rather than cached.
 */
package com.nordabex.block.entity;

import com.nordabex.block.TotemBlock;
import com.nordabex.claim.ClaimManager;
import com.nordabex.claim.TotemData;
import com.nordabex.gui.TotemScreenHandler;
import com.nordabex.network.ModNetworking;

import java.util.UUID;

import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3222;
import net.minecraft.class_3908;
import net.minecraft.class_7225;

public class TotemBlockEntity extends class_2586 implements class_3908 {

    /**
     * Null until initialize runs or NBT supplies it; while it is null, getTotemData returns null
     * and onDestroyed returns without doing anything.
     */
    private UUID totemId;
    private String ownerName;

    public TotemBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlockEntities.TOTEM_BLOCK_ENTITY, pos, state);
    }

    public void initialize(UUID totemId, String ownerName) {
        this.totemId = totemId;
        this.ownerName = ownerName;
        this.method_5431();
    }

    public UUID getTotemId() {
        return totemId;
    }

    public TotemData getTotemData() {
        if (totemId == null) return null;
        return ClaimManager.getInstance().getTotemById(totemId);
    }

    public void syncState() {
        if (field_11863 == null || field_11863.field_9236) return;
        TotemData data = getTotemData();
        if (data == null) return;
        class_2680 state = method_11010();
        boolean shouldBeActive = data.isActive();
        // The block state is rewritten only when its ACTIVE value differs from data.isActive(), so
        // a totem whose state already matches causes no block update.
        if (shouldBeActive != state.method_11654(TotemBlock.ACTIVE)) {
            field_11863.method_8501(field_11867, state.method_11657(TotemBlock.ACTIVE, shouldBeActive));
        }
    }

    public void onDestroyed(class_1657 player) {
        if (field_11863 == null || field_11863.field_9236 || totemId == null) return;
        TotemData data = ClaimManager.getInstance().getTotemById(totemId);
        if (data == null) return;

        // Only the owner, matched by name ignoring case, may break an active totem. Anyone else
        // gets the block's current state put back at its position and a message, and the totem
        // data stays. An inactive totem is removed whoever breaks it.
        if (data.isActive() && !data.getOwnerName().equalsIgnoreCase(player.method_7334().getName())) {
            field_11863.method_8501(field_11867, method_11010());
            player.method_7353(class_2561.method_43470("§cVous ne pouvez pas détruire ce totem actif !"), true);
            return;
        }

        // Removing the totem also frees every chunk it claimed from the claim index.
        ClaimManager.getInstance().removeTotem(totemId);
    }

    // ── NamedScreenHandlerFactory ─────────────────────────────────────────────

    @Override
    public class_2561 method_5476() {
        return class_2561.method_43470("§6Totem de Territoire");
    }

    @Override
    public class_1703 createMenu(int syncId, class_1661 playerInventory, class_1657 player) {
        // Only a class_3222 player gets the sync call; for any other player the handler is
        // returned without it.
        TotemScreenHandler handler = new TotemScreenHandler(syncId, playerInventory, this);
        // Always push fresh data when the panel opens
        if (player instanceof class_3222 sp) {
            ModNetworking.sendSyncToClient(sp, handler);
        }
        return handler;
    }

    // ── NBT ──────────────────────────────────────────────────────────────────

    @Override
    protected void method_11007(class_2487 nbt, class_7225.class_7874 registries) {
        super.method_11007(nbt, registries);
        // Null fields are skipped, so a totem that was never initialized saves neither key and
        // reads back with both fields still null.
        if (totemId != null) nbt.method_25927("totemId", totemId);
        if (ownerName != null) nbt.method_10582("ownerName", ownerName);
    }

    @Override
    public void method_11014(class_2487 nbt, class_7225.class_7874 registries) {
        super.method_11014(nbt, registries);
        if (nbt.method_25928("totemId")) totemId = nbt.method_25926("totemId");
        if (nbt.method_10545("ownerName")) ownerName = nbt.method_10558("ownerName");
    }
}
