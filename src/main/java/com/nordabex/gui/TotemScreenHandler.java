/*
 * Backs the totem menu on both sides. On the server it holds the TotemBlockEntity and runs the
 * fuel, upgrade, member and chunk actions against its TotemData. On the client it carries plain
 * public fields that the screen reads. After each action, pushSyncToClient refreshes those fields
 * with syncFromData and hands the handler to ModNetworking.sendSyncToClient. The client instance,
 * built by the registered factory, has no block entity, so getTotemData returns null and every
 * action handler returns at once. Both constructors add the same 37 slots in the same order: one
 * hidden slot, 27 main-inventory slots and 9 hotbar slots.
 */
package com.nordabex.gui;

import com.nordabex.block.entity.TotemBlockEntity;
import com.nordabex.claim.ClaimManager;
import com.nordabex.claim.TotemData;
import com.nordabex.network.ModNetworking;
import com.nordabex.util.TotemGrade;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1277;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_1923;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3917;
import net.minecraft.class_7923;

public class TotemScreenHandler extends class_1703 {

    /**
     * Set by register and null until then; both constructors pass it to the superclass.
     */
    public static class_3917<TotemScreenHandler> TYPE;

    /**
     * Backs the single slot placed at -1000,-1000, outside the drawn area.
     */
    private final class_1277 fuelInventory = new class_1277(1);
    private final TotemBlockEntity blockEntity;

    /**
     * Computed once at construction. It stays false on the client instance, where isOwner reads
     * isOwnerFlag instead.
     */
    private boolean isOwner;

    // Client-side sync data
    public int fuelLevel = 0;
    /**
     * The same cap used by handleAddFuel.
     */
    public int maxFuel = TotemGrade.MAX_FUEL_MINUTES;
    /**
     * Defaults shown until the first sync. syncFromData overwrites them only when the data is
     * non-null.
     */
    public String gradeName = "iron";
    public boolean isActive = true;
    public boolean canUpgrade = false;
    public String nextGradeName = "";
    public int upgradeCost = 0;
    public String upgradeItemName = "";
    public String ownerName = "";
    public int claimsCount = 0;
    public int maxChunks = 5;
    public int drainPerMin = 1;
    public String fuelItemName = "";
    /**
     * syncFromData replaces this with a new list each time rather than editing it.
     */
    public List<String> memberList = new ArrayList<>();
    /**
     * Nothing in this class sets it; isOwner returns it when there is no block entity.
     */
    public boolean isOwnerFlag = false;

    public TotemScreenHandler(int syncId, class_1661 playerInventory, TotemBlockEntity blockEntity) {
        super(TYPE, syncId);
        this.blockEntity = blockEntity;
        TotemData data = blockEntity != null ? blockEntity.getTotemData() : null;
        // Ownership is a case-insensitive name comparison; null data gives false.
        String pName = playerInventory.field_7546.method_7334().getName();
        this.isOwner = data != null && data.getOwnerName().equalsIgnoreCase(pName);

        // Slot hors-écran (placeholder)
        this.method_7621(new class_1735(fuelInventory, 0, -1000, -1000));

        // Inventaire joueur (3 lignes de 9 + hotbar)
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                // Main inventory indices 9 to 35; for example, row 1, column 4 is 4+9+9 = 22.
                this.method_7621(new class_1735(playerInventory, col + row * 9 + 9, 0, 0));
            }
        }
        for (int col = 0; col < 9; col++) {
            // The hotbar indices 0 to 8 come last, after the main rows.
            this.method_7621(new class_1735(playerInventory, col, 0, 0));
        }

        // Fills the sync fields from the live data so the server copy starts current.
        syncFromData(data);
    }

    /**
     * Client constructor used by the registered factory. Its slot order matches the server
     * constructor slot for slot, and its fields change only through later syncs.
     */
    public TotemScreenHandler(int syncId, class_1661 playerInventory) {
        super(TYPE, syncId);
        this.blockEntity = null;
        this.isOwner = false;

        this.method_7621(new class_1735(fuelInventory, 0, -1000, -1000));
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                this.method_7621(new class_1735(playerInventory, col + row * 9 + 9, 0, 0));
            }
        }
        for (int col = 0; col < 9; col++) {
            this.method_7621(new class_1735(playerInventory, col, 0, 0));
        }
    }

    private void syncFromData(TotemData data) {
        // With null data the previous field values stay as they are.
        if (data == null) return;
        this.fuelLevel = data.getFuelLevel();
        this.maxFuel = data.getMaxFuel();
        this.gradeName = data.getGrade().name;
        this.isActive = data.isActive();
        this.canUpgrade = data.canUpgrade();
        this.ownerName = data.getOwnerName();
        this.claimsCount = data.getClaims().size();
        this.maxChunks = data.getGrade().maxChunks;
        // The drain depends on the number of claimed chunks, so it is computed after claimsCount.
        this.drainPerMin = data.getGrade().getDrainPerMinute(claimsCount);
        this.fuelItemName = "minerais";
        // A copy, so later whitelist changes show only after the next sync.
        this.memberList = new ArrayList<>(data.getWhitelist());

        TotemGrade next = data.getNextGrade();
        TotemGrade current = data.getGrade();
        // The current grade's item and cost pay for the next grade. At the top grade there is none:
        // upgradeCost and upgradeItemName then keep their old values, which the screen does not show.
        if (next != null && current.upgradeItem() != null) {
            this.nextGradeName = next.name;
            this.upgradeCost = current.upgradeCost();
            // The item's registry id path, without the namespace; the screen swaps its underscores
            // for spaces.
            this.upgradeItemName = class_7923.field_41178
                .method_10221(current.upgradeItem()).method_12832();
        } else {
            this.nextGradeName = "";
        }
    }

    public static void register() {
        // Must run before TotemScreen.register reads TYPE. The factory calls the client
        // constructor.
        TYPE = class_2378.method_10230(class_7923.field_41187,
            class_2960.method_60655("nordabex", "totem_screen"),
            new class_3917<>((syncId, inv) -> new TotemScreenHandler(syncId, inv), null));
    }

    // Helper: resync back to client after any action
    private void pushSyncToClient(class_3222 player) {
        // Reads the data again after the action, so the sync carries the updated state.
        syncFromData(getTotemData());
        ModNetworking.sendSyncToClient(player, this);
    }

    public void handleAddFuel(class_3222 player) {
        TotemData data = getTotemData();
        if (data == null) return;
        class_1661 inv = player.method_31548();
        int totalAdded = 0;

        for (int i = 0; i < inv.method_5439(); i++) {
            class_1799 stack = inv.method_5438(i);
            if (stack.method_7960()) continue;
            // Items with a fuel value of 0 or less are skipped.
            int minutes = TotemGrade.getFuelMinutes(stack.method_7909());
            if (minutes <= 0) continue;
            // Recomputed for each stack, so fuel added from earlier stacks counts. The division
            // rounds down, so the cap is never passed. With 320 minutes of space and a
            // 60-minute item, 5 are consumed, 300 added, and 20 minutes stay empty.
            int space = TotemGrade.MAX_FUEL_MINUTES - data.getFuelLevel();
            int canAdd = space / minutes;
            // Never takes more items than the stack holds.
            int toConsume = Math.min(stack.method_7947(), canAdd);
            if (toConsume > 0) {
                data.addFuel(toConsume * minutes);
                stack.method_7934(toConsume);
                totalAdded += toConsume * minutes;
            }
        }

        // When nothing was added the player sees the full-or-invalid message, but the state is
        // still pushed.
        if (totalAdded > 0) {
            if (blockEntity != null) blockEntity.syncState();
            ClaimManager.getInstance().method_80();
            // totalAdded is in minutes, so 300 shows as 5h0m.
            int hours = totalAdded / 60, mins = totalAdded % 60;
            player.method_7353(class_2561.method_43470("§a+" + hours + "h" + mins + "m ajoutées au totem !"), true);
            data.restore();
            if (blockEntity != null) blockEntity.syncState();
        } else {
            player.method_7353(class_2561.method_43470("§cAucun minerai valide ou réservoir plein. (max 72h)"), true);
        }
        pushSyncToClient(player);
    }

    public void handleUpgrade(class_3222 player) {
        TotemData data = getTotemData();
        // canUpgrade is checked before ownership, so a non-owner gets no message when an upgrade
        // isn't possible.
        if (data == null || !data.canUpgrade()) return;
        if (!data.getOwnerName().equalsIgnoreCase(player.method_7334().getName())) {
            player.method_7353(class_2561.method_43470("§cSeul le propriétaire peut améliorer le totem."), true);
            return;
        }
        TotemGrade current = data.getGrade();
        if (current.upgradeItem() == null) return;

        // The first pass only counts, so nothing is taken unless the full cost is present.
        int found = 0;
        class_1661 inv = player.method_31548();
        for (int i = 0; i < inv.method_5439(); i++) {
            class_1799 stack = inv.method_5438(i);
            // Matches by item across all slots and adds up partial stacks.
            if (stack.method_31574(current.upgradeItem())) found += stack.method_7947();
        }

        if (found < current.upgradeCost()) {
            player.method_7353(class_2561.method_43470("§cIl faut §e" + current.upgradeCost()
                + "x §c" + class_7923.field_41178.method_10221(current.upgradeItem()).method_12832().replace("_", " ") + " !"), true);
            // The state is pushed even when the upgrade fails.
            pushSyncToClient(player);
            return;
        }

        int rem = current.upgradeCost();
        // The second pass takes from slots in index order until rem reaches 0. For example, a cost
        // of 10 over stacks of 4 and 8 takes 4, then 6.
        for (int i = 0; i < inv.method_5439() && rem > 0; i++) {
            class_1799 stack = inv.method_5438(i);
            if (stack.method_31574(current.upgradeItem())) {
                int take = Math.min(rem, stack.method_7947());
                stack.method_7934(take);
                rem -= take;
            }
        }
        // Runs only after the full cost has been removed.
        data.upgrade();
        ClaimManager.getInstance().method_80();
        player.method_7353(class_2561.method_43470("§6Totem amélioré → §l" + data.getGrade().name.toUpperCase()), false);
        pushSyncToClient(player);
    }

    public void handleKickMember(class_3222 player, String memberName) {
        TotemData data = getTotemData();
        // The owner check is a case-insensitive name match; a non-owner gets no message.
        if (data == null || !data.getOwnerName().equalsIgnoreCase(player.method_7334().getName())) return;
        data.removeMember(memberName);
        ClaimManager.getInstance().method_80();
        player.method_7353(class_2561.method_43470("§e" + memberName + " retiré de la whitelist."), true);
        pushSyncToClient(player);
    }

    public void handleAddMember(class_3222 player, String memberName) {
        TotemData data = getTotemData();
        if (data == null || !data.getOwnerName().equalsIgnoreCase(player.method_7334().getName())) return;
        // Uses the name exactly as the client sent it, since the screen only trims it.
        data.addMember(memberName);
        ClaimManager.getInstance().method_80();
        player.method_7353(class_2561.method_43470("§a" + memberName + " ajouté à la whitelist !"), true);
        pushSyncToClient(player);
    }

    public void handleClaimChunk(class_3222 player) {
        TotemData data = getTotemData();
        if (data == null || !data.getOwnerName().equalsIgnoreCase(player.method_7334().getName())) return;
        // The id of the player's current world, paired with the chunk that contains the player's
        // block position.
        String worldId = player.method_37908().method_27983().method_29177().toString();
        class_1923 chunk = new class_1923(player.method_24515());
        // When addClaim returns false, the player is told the chunk is already taken or the limit
        // is reached.
        boolean ok = ClaimManager.getInstance().addClaim(data.getId(), worldId, chunk);
        player.method_7353(ok
            ? class_2561.method_43470("§aChunk [" + chunk.field_9181 + ", " + chunk.field_9180 + "] revendiqué !")
            : class_2561.method_43470("§cImpossible (déjà pris ou limite atteinte)."), true);
        pushSyncToClient(player);
    }

    public TotemData getTotemData() {
        // Null on the client instance, which makes every action handler return early.
        return blockEntity != null ? blockEntity.getTotemData() : null;
    }

    /**
     * Server instances use the flag set at construction; client instances use isOwnerFlag.
     */
    public boolean isOwner() { return blockEntity != null ? isOwner : isOwnerFlag; }

    @Override
    public class_1799 method_7601(class_1657 player, int slot) { return class_1799.field_8037; }

    @Override
    public boolean method_7597(class_1657 player) { return true; }
}
