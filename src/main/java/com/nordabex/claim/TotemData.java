/*
 * Holds one claim totem's owner, position, grade, fuel, state, member whitelist and claimed
 * chunks. drainFuel lowers fuel by an amount set by the grade and the claim count, and switches
 * ACTIVE to DEGRADED once fuel reaches zero. restore switches it back only while fuel is above
 * zero, so fuel has to be added first. toNbt writes every field under fixed keys, and fromNbt
 * reads the same keys back through the private constructor.
 */
package com.nordabex.claim;

import com.nordabex.util.TotemGrade;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2519;

public class TotemData {
    public static final String STATE_ACTIVE   = "ACTIVE";
    public static final String STATE_DEGRADED = "DEGRADED";

    private final UUID     id;
    private class_2338     pos;
    private String         worldId;
    private String         ownerName;
    private UUID           ownerUuid;
    private TotemGrade     grade;
    private int            fuelLevel;
    private String         state;
    private final List<String>    whitelist = new ArrayList<>();
    /**
     * Insertion order is kept, so toNbt writes claims in the order they were added. A claim equal
     * to one already held is not stored twice.
     */
    private final Set<ClaimData>  claims    = new LinkedHashSet<>();

    public TotemData(UUID id, class_2338 pos, String worldId,
                     String ownerName, UUID ownerUuid) {
        this.id        = id;
        this.pos       = pos;
        this.worldId   = worldId;
        this.ownerName = ownerName;
        this.ownerUuid = ownerUuid;
        this.grade     = TotemGrade.IRON;
        this.fuelLevel = 0;
        this.state     = STATE_ACTIVE;
        // The owner is also matched directly in isWhitelisted, so this entry is not needed for the
        // owner to pass that check.
        whitelist.add(ownerName);
    }

    /**
     * Only fromNbt calls this. Every field except id keeps its Java default until fromNbt assigns
     * it.
     */
    private TotemData(UUID id) { this.id = id; }

    public void addFuel(int minutes) {
        // Fuel is capped at the same value getMaxFuel reports.
        fuelLevel = Math.min(fuelLevel + minutes, TotemGrade.MAX_FUEL_MINUTES);
    }

    public void drainFuel() {
        // The drain grows with the number of claims, as computed by the grade.
        int drain = grade.getDrainPerMinute(claims.size());
        // The result is clamped at zero. For example, fuel 3 with a drain of 5 gives 0 rather than
        // -2.
        fuelLevel = Math.max(0, fuelLevel - drain);
        // Only an ACTIVE totem is degraded. Any other state string is left unchanged.
        if (fuelLevel == 0 && STATE_ACTIVE.equals(state))
            state = STATE_DEGRADED;
    }

    public boolean isActive() { return STATE_ACTIVE.equals(state); }

    public void restore() {
        // With zero fuel this does nothing, so a degraded totem stays degraded until addFuel
        // raises the level.
        if (fuelLevel > 0) state = STATE_ACTIVE;
    }

    public boolean canUpgrade() { return grade.next() != null; }
    public TotemGrade getNextGrade() { return grade.next(); }

    public void upgrade() {
        TotemGrade next = grade.next();
        if (next != null) grade = next;
    }

    public boolean addClaim(ClaimData claim) {
        // The size is checked before the add, so at the grade's limit even a claim already held
        // returns false.
        if (claims.size() >= grade.maxChunks) return false;
        return claims.add(claim);
    }

    public boolean removeClaim(ClaimData claim) { return claims.remove(claim); }
    public boolean hasClaim(ClaimData claim) { return claims.contains(claim); }

    public boolean isWhitelisted(String name) {
        // Names are compared case-insensitively, both here and against whitelist entries.
        if (ownerName.equalsIgnoreCase(name)) return true;
        return whitelist.stream().anyMatch(w -> w.equalsIgnoreCase(name));
    }

    public void addMember(String name) {
        // Because the check ignores case, a name that differs only in case is not added again, and
        // neither is the owner's name.
        if (!isWhitelisted(name)) whitelist.add(name);
    }

    public void removeMember(String name) {
        // The owner can never be removed. Every entry matching the name in any case is dropped.
        if (!name.equalsIgnoreCase(ownerName)) whitelist.removeIf(w -> w.equalsIgnoreCase(name));
    }

    // ── NBT ──
    public class_2487 toNbt() {
        class_2487 nbt = new class_2487();
        // These keys must stay in step with the ones fromNbt reads.
        nbt.method_25927("id",      id);
        nbt.method_10569("x",        pos.method_10263());
        nbt.method_10569("y",        pos.method_10264());
        nbt.method_10569("z",        pos.method_10260());
        nbt.method_10582("world", worldId);
        nbt.method_10582("owner", ownerName);
        nbt.method_25927("ownerUuid", ownerUuid);
        nbt.method_10582("grade", grade.name);
        nbt.method_10569("fuel",     fuelLevel);
        nbt.method_10582("state", state);

        class_2499 wl = new class_2499();
        for (String m : whitelist) wl.add(class_2519.method_23256(m));
        nbt.method_10566("whitelist", wl);

        class_2499 cl = new class_2499();
        // Each claim is stored as its toKey string and parsed back with ClaimData.fromKey.
        for (ClaimData c : claims) cl.add(class_2519.method_23256(c.toKey()));
        nbt.method_10566("claims", cl);

        return nbt;
    }

    public static TotemData fromNbt(class_2487 nbt) {
        UUID id = nbt.method_25926("id");
        TotemData data = new TotemData(id);
        data.pos       = new class_2338(nbt.method_10550("x"), nbt.method_10550("y"), nbt.method_10550("z"));
        data.worldId   = nbt.method_10558("world");
        data.ownerName = nbt.method_10558("owner");
        data.ownerUuid = nbt.method_25926("ownerUuid");
        // The grade is stored by name and resolved through TotemGrade.fromString.
        data.grade     = TotemGrade.fromString(nbt.method_10558("grade"));
        data.fuelLevel = nbt.method_10550("fuel");
        // The stored state string is restored as-is, without checking it against the two
        // constants.
        data.state     = nbt.method_10558("state");

        // 8 = NBT string tag type
        class_2499 wl = nbt.method_10554("whitelist", 8);
        for (int i = 0; i < wl.size(); i++)
            data.whitelist.add(wl.method_10608(i));

        class_2499 cl = nbt.method_10554("claims", 8);
        for (int i = 0; i < cl.size(); i++) {
            ClaimData c = ClaimData.fromKey(cl.method_10608(i));
            // Keys that fromKey cannot parse are skipped silently. The grade's chunk limit is not
            // applied on load.
            if (c != null) data.claims.add(c);
        }
        return data;
    }

    // ── Getters ──
    public UUID        getId()        { return id; }
    public class_2338  getPos()       { return pos; }
    public String      getWorldId()   { return worldId; }
    public String      getOwnerName() { return ownerName; }
    public UUID        getOwnerUuid() { return ownerUuid; }
    public TotemGrade  getGrade()     { return grade; }
    public int         getFuelLevel() { return fuelLevel; }
    public String      getState()     { return state; }
    public int         getMaxFuel()   { return TotemGrade.MAX_FUEL_MINUTES; }
    /**
     * Read-only views. Callers cannot modify the lists, but they see later changes made through
     * this class.
     */
    public List<String>    getWhitelist() { return Collections.unmodifiableList(whitelist); }
    public Set<ClaimData>  getClaims()    { return Collections.unmodifiableSet(claims); }
}
