/*
 * Carries totem screen state and totem actions between server and client. TotemActionPayload goes
 * from client to server as an action name plus a data string, and the server receiver dispatches
 * it to the player's open TotemScreenHandler. TotemSyncPayload goes the other way:
 * sendSyncToClient snapshots a handler's fields, and the client receiver copies them into the
 * client's open TotemScreenHandler. register must run before either payload is sent, since it
 * binds each ID to its codec.
 */
package com.nordabex.network;

import com.nordabex.gui.TotemScreenHandler;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public class ModNetworking {

    // ==================== S2C Payload ====================
    public record TotemSyncPayload(
        int fuelLevel,
        int maxFuel,
        String gradeName,
        boolean isActive,
        boolean canUpgrade,
        String nextGradeName,
        int upgradeCost,
        String upgradeItemName,
        String ownerName,
        int claimsCount,
        int maxChunks,
        int drainPerMin,
        String fuelItemName,
        List<String> memberList,
        boolean isOwnerFlag
    ) implements class_8710 {

        /**
         * The identifier nordabex:totem_sync must be the same on both sides for the payload to be
         * matched to this codec.
         */
        public static final class_8710.class_9154<TotemSyncPayload> ID =
            new class_8710.class_9154<>(class_2960.method_60655("nordabex", "totem_sync"));

        public static final class_9139<class_2540, TotemSyncPayload> CODEC =
            class_9139.method_56438(
                (TotemSyncPayload value, class_2540 buf) -> {
                    // Fields are written in record order, and the decoder below reads them in
                    // exactly this order. Any added, removed or reordered field must change both
                    // lambdas together, or every later field is misread.
                    buf.method_53002(value.fuelLevel());        // int
                    buf.method_53002(value.maxFuel());          // int
                    buf.method_10814(value.gradeName());        // String
                    buf.method_52964(value.isActive());         // boolean
                    buf.method_52964(value.canUpgrade());       // boolean
                    buf.method_10814(value.nextGradeName());    // String
                    buf.method_53002(value.upgradeCost());      // int
                    buf.method_10814(value.upgradeItemName());  // String
                    buf.method_10814(value.ownerName());        // String
                    buf.method_53002(value.claimsCount());      // int
                    buf.method_53002(value.maxChunks());        // int
                    buf.method_53002(value.drainPerMin());      // int
                    buf.method_10814(value.fuelItemName());     // String
                    // The list is written with its size first so the reader knows how many strings
                    // follow. An empty list writes just 0.
                    buf.method_53002(value.memberList().size()); // int (list size)
                    for (String m : value.memberList()) buf.method_10814(m);
                    // The owner flag comes after the variable-length list, so it can only be read
                    // once the whole list has been consumed.
                    buf.method_52964(value.isOwnerFlag());      // boolean
                },
                (class_2540 buf) -> {
                    // Java evaluates constructor arguments left to right, which is what makes
                    // these reads happen in the writer's order, including readStringList before
                    // the final boolean.
                    return new TotemSyncPayload(
                        buf.readInt(),
                        buf.readInt(),
                        buf.method_19772(),
                        buf.readBoolean(),
                        buf.readBoolean(),
                        buf.method_19772(),
                        buf.readInt(),
                        buf.method_19772(),
                        buf.method_19772(),
                        buf.readInt(),
                        buf.readInt(),
                        buf.readInt(),
                        buf.method_19772(),
                        readStringList(buf),
                        buf.readBoolean()
                    );
                }
            );

        /**
         * Reads the size prefix, then that many strings. A size of zero or below leaves the loop
         * unrun and returns an empty list.
         */
        private static List<String> readStringList(class_2540 buf) {
            int size = buf.readInt();
            List<String> list = new ArrayList<>();
            for (int i = 0; i < size; i++) list.add(buf.method_19772());
            return list;
        }

        /**
         * Returns the ID so the networking layer can pair this payload with the codec registered
         * for it.
         */
        @Override
        public class_8710.class_9154<? extends class_8710> method_56479() { return ID; }
    }

    // ==================== C2S Payload ====================
    public record TotemActionPayload(String action, String data)
        implements class_8710 {

        public static final class_8710.class_9154<TotemActionPayload> ID =
            new class_8710.class_9154<>(class_2960.method_60655("nordabex", "totem_action"));

        /**
         * Encodes action then data with the same string codec and rebuilds the record through its
         * constructor in that order.
         */
        public static final class_9139<class_2540, TotemActionPayload> CODEC =
            class_9139.method_56435(
                class_9135.field_48554, TotemActionPayload::action,
                class_9135.field_48554, TotemActionPayload::data,
                TotemActionPayload::new
            );

        @Override
        public class_8710.class_9154<? extends class_8710> method_56479() { return ID; }
    }

    // ==================== Actions ====================
    public static final String ACTION_ADD_FUEL     = "add_fuel";
    /**
     * The switch in register dispatches on these constants. A client must send exactly one of
     * these strings for anything to happen.
     */
    public static final String ACTION_UPGRADE      = "upgrade";
    public static final String ACTION_ADD_MEMBER   = "add_member";
    public static final String ACTION_KICK_MEMBER  = "kick_member";
    public static final String ACTION_CLAIM_CHUNK  = "claim_chunk";

    public static void register() {
        PayloadTypeRegistry.playC2S().register(TotemActionPayload.ID, TotemActionPayload.CODEC);
        PayloadTypeRegistry.playS2C().register(TotemSyncPayload.ID,   TotemSyncPayload.CODEC);

        // The action and data strings are taken from the payload first, and the handler work is
        // queued on the server's executor.
        ServerPlayNetworking.registerGlobalReceiver(TotemActionPayload.ID, (payload, context) -> {
            String action = payload.action();
            String data   = payload.data();
            context.server().execute(() -> {
                class_3222 player = context.player();
                // Acts only while the player's field_7512 is a TotemScreenHandler. An action that
                // arrives after the screen has changed is silently dropped.
                if (!(player.field_7512 instanceof TotemScreenHandler h)) return;
                // There is no default branch, so unknown action strings do nothing. Only the two
                // member actions use data.
                switch (action) {
                    case ACTION_ADD_FUEL    -> h.handleAddFuel(player);
                    case ACTION_UPGRADE     -> h.handleUpgrade(player);
                    case ACTION_ADD_MEMBER  -> h.handleAddMember(player, data);
                    case ACTION_KICK_MEMBER -> h.handleKickMember(player, data);
                    case ACTION_CLAIM_CHUNK -> h.handleClaimChunk(player);
                }
            });
        });
    }

    public static void sendSyncToClient(class_3222 player, TotemScreenHandler h) {
        // Ownership is worked out for the receiving player, so two viewers of one totem can get
        // different flags.
        // The member list is copied into a new ArrayList, so the payload keeps its own snapshot.
        TotemSyncPayload payload = new TotemSyncPayload(
            h.fuelLevel, h.maxFuel, h.gradeName, h.isActive,
            h.canUpgrade, h.nextGradeName, h.upgradeCost, h.upgradeItemName,
            h.ownerName, h.claimsCount, h.maxChunks,
            h.drainPerMin, h.fuelItemName, new ArrayList<>(h.memberList),
            h.isOwner()
        );
        // Sends to this one player only. Other players viewing the same totem need their own call.
        ServerPlayNetworking.send(player, payload);
    }

    @Environment(EnvType.CLIENT)
    public static void registerClientReceiver() {
        // Work is queued on the client executor before touching the handler, matching how the
        // server side queues its work.
        ClientPlayNetworking.registerGlobalReceiver(TotemSyncPayload.ID, (payload, context) -> {
            context.client().execute(() -> {
                // field_1724 can be null, for example before the client has a player, so updates
                // arriving then are ignored.
                if (context.client().field_1724 == null) return;
                // Updates apply only if the matching screen is still open. A sync that arrives
                // after the screen closes is discarded, not kept for later.
                if (!(context.client().field_1724.field_7512 instanceof TotemScreenHandler h)) return;
                h.fuelLevel      = payload.fuelLevel();
                h.maxFuel        = payload.maxFuel();
                h.gradeName      = payload.gradeName();
                h.isActive       = payload.isActive();
                h.canUpgrade     = payload.canUpgrade();
                h.nextGradeName  = payload.nextGradeName();
                h.upgradeCost    = payload.upgradeCost();
                h.upgradeItemName= payload.upgradeItemName();
                h.ownerName      = payload.ownerName();
                h.claimsCount    = payload.claimsCount();
                h.maxChunks      = payload.maxChunks();
                h.drainPerMin    = payload.drainPerMin();
                h.fuelItemName   = payload.fuelItemName();
                // A fresh list is stored so the handler never shares the payload's list instance.
                h.memberList     = new ArrayList<>(payload.memberList());
                // The client stores the server-computed flag rather than working out ownership
                // itself.
                h.isOwnerFlag = payload.isOwnerFlag();
            });
        });
    }

    /**
     * Client-only, so it is only callable from client code. Callers of actions that need no data
     * still supply a data string.
     */
    @Environment(EnvType.CLIENT)
    public static void sendAction(String action, String data) {
        ClientPlayNetworking.send(new TotemActionPayload(action, data));
    }
}
