/*
 * Identifies one claimed chunk by world id and chunk coordinates. It supplies value equality and a
 * string key that ClaimManager uses to index claims.
 */
package com.nordabex.claim;

import java.util.Objects;

import net.minecraft.class_1923;

public record ClaimData(String worldId, class_1923 chunkPos) {

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o instanceof ClaimData other) {
            return Objects.equals(worldId, other.worldId) &&
                   Objects.equals(chunkPos, other.chunkPos);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Objects.hash(worldId, chunkPos.field_9181, chunkPos.field_9180);
    }

    public String toKey() {
        return worldId + ":" + chunkPos.field_9181 + ":" + chunkPos.field_9180;
    }

    public static ClaimData fromKey(String key) {
        // Splits at the last two colons only, so a world id that contains a colon stays whole:
        // "minecraft:overworld:1:2" gives "minecraft:overworld", 1 and 2.
        String[] parts = key.split(":(?=[^:]*:[^:]*$)|:(?=[^:]*$)");
        // A key that does not split into exactly three parts, or whose last two parts are not
        // integers, gives null instead of throwing. For example, "a:b" splits into only two parts.
        if (parts.length != 3) return null;
        try {
            return new ClaimData(
                parts[0],
                new class_1923(Integer.parseInt(parts[1]), Integer.parseInt(parts[2]))
            );
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
