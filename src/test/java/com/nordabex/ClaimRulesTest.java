/*
 * Tests ClaimManager and TotemData directly, without a server. The manager is built from an empty
 * compound and holds Alice's totem at (5, 64, 5), whose home is chunk (0, 0). Covers
 * case-insensitive whitelisting, the grade's chunk limit, the protected home chunk, and fuel
 * draining, degrading and restoring.
 */
package com.nordabex;

import static org.junit.jupiter.api.Assertions.*;

import com.nordabex.claim.ClaimManager;
import com.nordabex.claim.TotemData;
import com.nordabex.util.TotemGrade;

import java.util.UUID;

import net.minecraft.class_1923;
import net.minecraft.class_2338;
import net.minecraft.class_2487;

import org.junit.jupiter.api.Test;

/** The claim rules of ClaimManager and TotemData that every job rests on. */
class ClaimRulesTest {
    private static final String OW = "minecraft:overworld";

    private final ClaimManager claims = ClaimManager.fromNbt(new class_2487());
    /**
     * JUnit makes a new instance per test method, so each test starts from its own manager and
     * totem.
     */
    private final TotemData alice = claims.createTotem(new class_2338(5, 64, 5), OW, "Alice", UUID.randomUUID());

    @Test
    void homeChunkIsClaimedAndOnlyTheWhitelistMayActThere() {
        class_1923 home = new class_1923(0, 0);
        assertTrue(claims.isProtected(OW, home));
        assertSame(alice, claims.getTotemForChunk(OW, home));
        assertTrue(claims.isAllowed(OW, home, "alice"));
        assertFalse(claims.isAllowed(OW, home, "Bob"));
        // An unclaimed chunk allows anyone.
        assertTrue(claims.isAllowed(OW, new class_1923(1, 0), "Bob"));
        alice.addMember("Bob");
        assertTrue(claims.isAllowed(OW, home, "BOB"));
        alice.removeMember("bob");
        // Removing the owner's own name does not take the owner off the whitelist.
        alice.removeMember("ALICE");
        assertFalse(claims.isAllowed(OW, home, "Bob"));
        assertTrue(alice.isWhitelisted("Alice"));
    }

    @Test
    void claimsStopAtTheGradeLimitAndNeverTakeAnotherTotemsChunk() {
        TotemData bob = claims.createTotem(new class_2338(100, 64, 0), OW, "Bob", UUID.randomUUID());
        assertFalse(claims.addClaim(bob.getId(), OW, new class_1923(0, 0)));
        // The home chunk counts toward the limit, so starting x at 1 fills exactly IRON.maxChunks
        // claims. (9, 9) is then refused until upgrade raises the limit.
        for (int x = 1; x < TotemGrade.IRON.maxChunks; x++) assertTrue(claims.addClaim(alice.getId(), OW, new class_1923(x, 0)));
        assertFalse(claims.addClaim(alice.getId(), OW, new class_1923(9, 9)));
        assertFalse(claims.isProtected(OW, new class_1923(9, 9)));
        alice.upgrade();
        assertTrue(claims.addClaim(alice.getId(), OW, new class_1923(9, 9)));
    }

    @Test
    void theHomeChunkCannotBeUnclaimedButOthersCanAndRemovalFreesAll() {
        claims.addClaim(alice.getId(), OW, new class_1923(1, 0));
        assertFalse(claims.removeClaim(alice.getId(), OW, new class_1923(0, 0)));
        assertTrue(claims.removeClaim(alice.getId(), OW, new class_1923(1, 0)));
        assertFalse(claims.removeClaim(alice.getId(), OW, new class_1923(1, 0)));
        claims.addClaim(alice.getId(), OW, new class_1923(2, 0));
        claims.removeTotem(alice.getId());
        assertFalse(claims.isProtected(OW, new class_1923(0, 0)));
        assertFalse(claims.isProtected(OW, new class_1923(2, 0)));
    }

    @Test
    void fuelDrainsOneAChunkDegradesAtZeroAndOnlyRestoresWithFuel() {
        alice.addFuel(5000);
        assertEquals(TotemGrade.MAX_FUEL_MINUTES, alice.getFuelLevel());
        claims.addClaim(alice.getId(), OW, new class_1923(1, 0));
        alice.drainFuel();
        // Two claimed chunks drain 2 per call, so 4318 shows that the cap MAX_FUEL_MINUTES is 4320
        // and that the 5000 added was clamped to it.
        assertEquals(4318, alice.getFuelLevel());
        while (alice.getFuelLevel() > 0) alice.drainFuel();
        assertFalse(alice.isActive());
        // A degraded totem protects nothing, so an outsider is allowed in its home chunk.
        assertTrue(claims.isAllowed(OW, new class_1923(0, 0), "Mallory"));
        alice.restore();
        // restore fails with zero fuel and succeeds once 10 minutes are added.
        assertFalse(alice.isActive());
        alice.addFuel(10);
        alice.restore();
        assertTrue(alice.isActive());
    }
}
