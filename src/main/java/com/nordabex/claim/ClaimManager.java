/*
 * Keeps every player totem's data together with an index from chunk key to owning totem id. Both
 * are persisted as one list of totems under the id nordabex. Each method that changes them updates
 * both maps together and then calls method_80. fromNbt rebuilds the index from each totem's
 * claims, so the index itself is never written. getInstance returns a fresh empty manager until
 * loadOrCreate or fromNbt replaces the singleton. Protection checks go through the index, then the
 * totem's active state and whitelist.
 */
package com.nordabex.claim;

import com.nordabex.block.entity.TotemBlockEntity;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_18;
import net.minecraft.class_1923;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2586;
import net.minecraft.class_26;
import net.minecraft.class_3218;
import net.minecraft.class_7225;
import net.minecraft.server.MinecraftServer;

public class ClaimManager extends class_18 {

    private final Map<UUID, TotemData> totems = new HashMap<>();
    /**
     * Keys are ClaimData.toKey() strings; since a map key is unique, each chunk has at most one
     * owning totem.
     */
    private final Map<String, UUID> claimIndex = new HashMap<>();
    private static ClaimManager INSTANCE;

    private ClaimManager() {}

    public static ClaimManager getInstance() {
        if (INSTANCE == null) INSTANCE = new ClaimManager();
        return INSTANCE;
    }

    public static ClaimManager loadOrCreate(MinecraftServer server) {
        class_26 psm = server.method_30002().method_17983();
        // Changing the "nordabex" id would load an empty state instead of the existing totems.
        INSTANCE = psm.method_17924(
            new class_18.class_8645<>(ClaimManager::new, (nbt, registries) -> fromNbt(nbt), null),
            "nordabex"
        );
        return INSTANCE;
    }

    public TotemData createTotem(class_2338 pos, String worldId, String ownerName, UUID ownerUuid) {
        UUID id = UUID.randomUUID();
        TotemData data = new TotemData(id, pos, worldId, ownerName, ownerUuid);
        class_1923 cp = new class_1923(pos);
        ClaimData cd = new ClaimData(worldId, cp);
        data.addClaim(cd);
        // The home chunk is indexed directly, without the ownership check that addClaim performs;
        // a totem that held the chunk before lets go of it.
        TotemData previous = totems.get(claimIndex.put(cd.toKey(), id));
        if (previous != null) previous.removeClaim(cd);
        totems.put(id, data);
        method_80();
        return data;
    }

    public void removeTotem(UUID id) {
        // An unknown id changes nothing and skips method_80; otherwise every chunk key the totem
        // held is freed.
        TotemData data = totems.remove(id);
        if (data != null) {
            for (ClaimData c : data.getClaims()) {
                claimIndex.remove(c.toKey());
            }
            method_80();
        }
    }

    public boolean addClaim(UUID totemId, String worldId, class_1923 chunk) {
        TotemData data = totems.get(totemId);
        if (data == null) return false;
        ClaimData cd = new ClaimData(worldId, chunk);
        // A chunk already in the index, whether owned by this totem or another, is refused.
        // data.addClaim may also refuse, and the index is written only after both checks pass.
        if (claimIndex.containsKey(cd.toKey())) return false;
        if (!data.addClaim(cd)) return false;
        claimIndex.put(cd.toKey(), totemId);
        method_80();
        return true;
    }

    public boolean removeClaim(UUID totemId, String worldId, class_1923 chunk) {
        TotemData data = totems.get(totemId);
        if (data == null) return false;
        ClaimData cd = new ClaimData(worldId, chunk);
        class_1923 totemChunk = new class_1923(data.getPos());
        // The home chunk in the totem's own world can never be unclaimed here; the same
        // coordinates in another world can still be removed.
        if (cd.chunkPos().equals(totemChunk) && cd.worldId().equals(data.getWorldId())) return false;
        if (!data.removeClaim(cd)) return false;
        claimIndex.remove(cd.toKey());
        method_80();
        return true;
    }

    public boolean isProtected(String worldId, class_1923 chunk) {
        String key = new ClaimData(worldId, chunk).toKey();
        UUID id = claimIndex.get(key);
        // An index entry that points at a totem which no longer exists does not count as
        // protected.
        return id != null && totems.containsKey(id);
    }

    public boolean isAllowed(String worldId, class_1923 chunk, String playerName) {
        String key = new ClaimData(worldId, chunk).toKey();
        UUID id = claimIndex.get(key);
        // Unclaimed chunks, dangling ids and inactive totems allow everyone; only an active totem
        // limits access to its whitelist.
        if (id == null) return true;
        TotemData data = totems.get(id);
        if (data == null) return true;
        if (!data.isActive()) return true; // Totem inactif → pas de protection
        return data.isWhitelisted(playerName);
    }

    public TotemData getTotemById(UUID id) {
        return totems.get(id);
    }

    public TotemData getTotemForChunk(String worldId, class_1923 chunk) {
        String key = new ClaimData(worldId, chunk).toKey();
        UUID id = claimIndex.get(key);
        return id != null ? totems.get(id) : null;
    }

    public Map<UUID, TotemData> getAllTotems() {
        return Collections.unmodifiableMap(totems);
    }

    /**
     * Only the first totem whose owner name matches ignoring case is removed; when a player owns
     * several, HashMap iteration order decides which one.
     */
    public boolean clearPlayer(String playerName) {
        UUID toRemove = null;
        for (Map.Entry<UUID, TotemData> e : totems.entrySet()) {
            if (e.getValue().getOwnerName().equalsIgnoreCase(playerName)) {
                toRemove = e.getKey();
                break;
            }
        }
        if (toRemove == null) return false;
        removeTotem(toRemove);
        return true;
    }

    /** Removes the player from the first totem they are a member (not owner) of. */
    public boolean leaveTotem(String playerName) {
        for (TotemData data : totems.values()) {
            if (data.isWhitelisted(playerName) && !data.getOwnerName().equalsIgnoreCase(playerName)) {
                data.removeMember(playerName);
                method_80();
                return true;
            }
        }
        return false;
    }

    /**
     * Drains fuel from every totem and syncs any changed
     * active state to the matching TotemBlockEntity.
     */
    public void tickAllTotems(MinecraftServer server) {
        // With no totems nothing is marked; otherwise method_80 runs on every call, even when no
        // state changed.
        if (totems.isEmpty()) return;
        for (TotemData data : totems.values()) {
            boolean wasActive = data.isActive();
            data.drainFuel();
            // Only a switch between active and inactive touches the world, so plain fuel drain
            // needs no block lookup.
            if (wasActive != data.isActive()) {
                updateTotemBlockEntity(server, data);
            }
        }
        method_80(); // mark dirty so fuel levels get saved
    }

    /** Pushes the active/inactive state of the totem data to its BlockEntity. */
    private void updateTotemBlockEntity(MinecraftServer server,
                                         TotemData data) {
        class_3218 world = getWorld(server, data.getWorldId());
        if (world == null) return;
        class_2586 be = world.method_8321(data.getPos());
        // If the block entity at the position is missing or of another type, the block is left
        // unchanged.
        if (be instanceof TotemBlockEntity tbe) {
            tbe.syncState();
        }
    }

    private class_3218 getWorld(MinecraftServer server,
                                               String worldId) {
        // Compares worldId with the string form of method_27983().method_29177() for each world;
        // no match means the block is not updated.
        for (class_3218 w : server.method_3738()) {
            if (w.method_27983().method_29177().toString().equals(worldId)) return w;
        }
        return null;
    }

    public void saveAll(MinecraftServer server) {
        server.method_30002().method_17983().method_125();
    }

    @Override
    public class_2487 method_75(class_2487 nbt, class_7225.class_7874 registries) {
        class_2499 list = new class_2499();
        for (TotemData d : totems.values()) {
            list.add(d.toNbt());
        }
        nbt.method_10566("totems", list);
        return nbt;
    }

    public static ClaimManager fromNbt(class_2487 nbt) {
        ClaimManager mgr = new ClaimManager();
        class_2499 list = nbt.method_10554("totems", 10);
        for (int i = 0; i < list.size(); i++) {
            TotemData data = TotemData.fromNbt(list.method_10602(i));
            mgr.totems.put(data.getId(), data);
            for (ClaimData c : data.getClaims()) {
                // If two loaded totems list the same chunk, the one read later overwrites the
                // index entry.
                mgr.claimIndex.put(c.toKey(), data.getId());
            }
        }
        INSTANCE = mgr;
        return mgr;
    }
}
