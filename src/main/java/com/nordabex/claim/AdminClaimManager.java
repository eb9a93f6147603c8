package com.nordabex.claim;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.class_18;
import net.minecraft.class_1923;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_26;
import net.minecraft.class_7225;
import net.minecraft.server.MinecraftServer;

/**
 * Admin-only claim manager.
 * Stored in the Overworld persistent state.
 *
 * Each admin totem is identified by its block position (totemKey).
 * Chunks are claimed relative to the totem that placed them.
 * Removing an admin totem automatically clears all its chunk claims.
 */
public class AdminClaimManager extends class_18 {

    // ── Data ─────────────────────────────────────────────────────────────────

    public record AdminClaimEntry(String worldId, class_1923 chunk,
                                   String ownerName, class_2338 totemPos) {}

    // chunkKey → entry  (for fast chunk lookup)
    private final Map<String, AdminClaimEntry> adminClaims   = new HashMap<>();
    // totemKey → set of chunkKeys this totem owns (for bulk removal)
    private final Map<String, Set<String>>     totemToClaims = new HashMap<>();

    // ── Singleton ─────────────────────────────────────────────────────────────

    private static AdminClaimManager INSTANCE;
    /**
     * New states default to true, and fromNbt keeps that default when the key is absent.
     */
    private boolean pvpEnabled = true;

    private AdminClaimManager() {}

    public static AdminClaimManager getInstance() {
        if (INSTANCE == null) INSTANCE = new AdminClaimManager();
        return INSTANCE;
    }

    /** Loads (or creates) the persistent state. */
    public static AdminClaimManager loadOrCreate(MinecraftServer server) {
        class_26 psm = server.method_30002().method_17983();
        // Changing the "nordabex_admin" id would load an empty state instead of the existing
        // claims.
        INSTANCE = psm.method_17924(
                new class_18.class_8645<>(AdminClaimManager::new,
                        (nbt, registries) -> fromNbt(nbt), null),
                "nordabex_admin");
        return INSTANCE;
    }

    // ── Key helpers ───────────────────────────────────────────────────────────

    private static String totemKey(class_2338 pos, String worldId) {
        // For example, block (10, 64, -3) in "minecraft:overworld" gives
        // "10:64:-3:minecraft:overworld". These keys are only built, never split.
        return pos.method_10263() + ":" + pos.method_10264() + ":" +
               pos.method_10260() + ":" + worldId;
    }

    private static String chunkKey(String worldId, class_1923 chunk) {
        // Unlike totemKey, the world id comes first here: "minecraft:overworld:0:-1" for chunk (0,
        // -1).
        return worldId + ":" + chunk.field_9181 + ":" + chunk.field_9180;
    }

    // ── Admin totem lifecycle ─────────────────────────────────────────────────

    /**
     * Register an admin totem. Automatically claims its own chunk.
     */
    public void createAdminTotem(class_2338 pos, String worldId, String ownerName) {
        String tk = totemKey(pos, worldId);
        // putIfAbsent keeps any existing set, so creating a totem again at the same position adds
        // to its claims instead of replacing them.
        totemToClaims.putIfAbsent(tk, new LinkedHashSet<>());

        // Auto-claim the totem's own chunk
        class_1923 totemChunk = new class_1923(pos);
        String ck = chunkKey(worldId, totemChunk);
        // put replaces any earlier entry for this chunk, and the earlier totem's set lets go of it.
        AdminClaimEntry previous = adminClaims.put(ck, new AdminClaimEntry(worldId, totemChunk, ownerName, pos));
        if (previous != null) totemToClaims.get(totemKey(previous.totemPos(), worldId)).remove(ck);
        totemToClaims.get(tk).add(ck);

        method_80();
    }

    /**
     * Remove an admin totem and all its claimed chunks.
     */
    public void removeAdminTotem(class_2338 pos, String worldId) {
        String tk = totemKey(pos, worldId);
        // Each chunk key in the removed set is dropped too, which keeps both maps in step. An
        // unknown position only marks the state dirty.
        Set<String> claims = totemToClaims.remove(tk);
        if (claims != null) {
            for (String ck : claims) adminClaims.remove(ck);
        }
        method_80();
    }

    // ── Chunk claim / unclaim ─────────────────────────────────────────────────

    public boolean addAdminClaim(class_2338 totemPos, String worldId,
                                  class_1923 chunk, String ownerName) {
        String ck = chunkKey(worldId, chunk);
        // A chunk can belong to at most one admin totem, and the first claim wins.
        if (adminClaims.containsKey(ck)) return false; // already claimed

        String tk = totemKey(totemPos, worldId);
        totemToClaims.computeIfAbsent(tk, k -> new LinkedHashSet<>()).add(ck);
        adminClaims.put(ck, new AdminClaimEntry(worldId, chunk, ownerName, totemPos));
        method_80();
        return true;
    }

    public boolean removeAdminClaim(class_2338 totemPos, String worldId,
                                     class_1923 chunk) {
        String ck = chunkKey(worldId, chunk);

        // Protect the totem's own home chunk
        class_1923 totemChunk = new class_1923(totemPos);
        if (chunk.equals(totemChunk)) return false;

        AdminClaimEntry entry = adminClaims.get(ck);
        // Returns false when the chunk was not claimed at all, or is claimed by another totem.
        if (entry == null || !entry.totemPos().equals(totemPos)) return false;
        adminClaims.remove(ck);

        String tk = totemKey(totemPos, worldId);
        Set<String> claims = totemToClaims.get(tk);
        if (claims != null) claims.remove(ck);

        method_80();
        return true;
    }

    // ── Queries ───────────────────────────────────────────────────────────────

    public boolean isAdminProtected(String worldId, class_1923 chunk) {
        return adminClaims.containsKey(chunkKey(worldId, chunk));
    }

    public AdminClaimEntry getAdminClaim(String worldId, class_1923 chunk) {
        return adminClaims.get(chunkKey(worldId, chunk));
    }

    public int getClaimCountForTotem(class_2338 pos, String worldId) {
        Set<String> claims = totemToClaims.get(totemKey(pos, worldId));
        return claims != null ? claims.size() : 0;
    }

    // ── PVP setting ───────────────────────────────────────────────────────────

    public boolean isPvpEnabled() { return pvpEnabled; }
    public void setPvpEnabled(boolean enabled) { pvpEnabled = enabled; method_80(); }

    // ── Persistence ───────────────────────────────────────────────────────────

    @Override
    public class_2487 method_75(class_2487 nbt, class_7225.class_7874 registries) {
        // Only the per-chunk entries are saved. fromNbt rebuilds totemToClaims from each entry's
        // totemPos, so a totem with no chunks left is not kept.
        class_2499 list = new class_2499();
        for (AdminClaimEntry e : adminClaims.values()) {
            class_2487 c = new class_2487();
            c.method_10582("worldId", e.worldId());
            c.method_10569("chunkX",  e.chunk().field_9181);
            c.method_10569("chunkZ",  e.chunk().field_9180);
            c.method_10582("owner",   e.ownerName());
            c.method_10569("tx", e.totemPos().method_10263());
            c.method_10569("ty", e.totemPos().method_10264());
            c.method_10569("tz", e.totemPos().method_10260());
            list.add(c);
        }
        nbt.method_10566("adminClaims", list);
        nbt.method_10556("pvpEnabled", pvpEnabled);
        return nbt;
    }

    public static AdminClaimManager fromNbt(class_2487 nbt) {
        AdminClaimManager mgr = new AdminClaimManager();
        // Type 10 is the NBT compound tag id, so only compound entries are read.
        class_2499 list = nbt.method_10554("adminClaims", 10);
        for (int i = 0; i < list.size(); i++) {
            class_2487 c = list.method_10602(i);
            String worldId = c.method_10558("worldId");
            class_1923 chunk = new class_1923(c.method_10550("chunkX"),
                                               c.method_10550("chunkZ"));
            String owner = c.method_10558("owner");
            class_2338 totemPos = new class_2338(c.method_10550("tx"),
                                                  c.method_10550("ty"),
                                                  c.method_10550("tz"));
            String ck = chunkKey(worldId, chunk);
            String tk = totemKey(totemPos, worldId);
            mgr.adminClaims.put(ck, new AdminClaimEntry(worldId, chunk, owner, totemPos));
            mgr.totemToClaims.computeIfAbsent(tk, k -> new LinkedHashSet<>()).add(ck);
        }
        // Also sets the singleton here, so getInstance returns the loaded state as soon as loading
        // finishes.
        INSTANCE = mgr;
        if (nbt.method_10545("pvpEnabled")) mgr.pvpEnabled = nbt.method_10577("pvpEnabled");
        return mgr;
    }
}
