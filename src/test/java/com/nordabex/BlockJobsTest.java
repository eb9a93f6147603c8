/*
 * Places, uses and breaks both totem blocks as players would on a running server, then checks the
 * claim data that results. Covers ownership on placement, refusal of a second totem to owners and
 * members, who may break an active or a degraded totem, and the admin totem's claim count and
 * chunk release.
 */
package com.nordabex;

import static org.junit.jupiter.api.Assertions.*;

import com.nordabex.block.ModBlocks;
import com.nordabex.block.entity.AdminTotemBlockEntity;
import com.nordabex.block.entity.TotemBlockEntity;
import com.nordabex.claim.AdminClaimManager;
import com.nordabex.claim.ClaimManager;
import com.nordabex.claim.TotemData;
import com.nordabex.gui.TotemScreenHandler;
import com.nordabex.util.TotemGrade;

import net.minecraft.class_1923;
import net.minecraft.class_2338;

import org.junit.jupiter.api.Test;

/** Jobs 1, 7 and 17: placing, using and breaking the two blocks. */
class BlockJobsTest extends HostTest {
    private final class_2338 pos = new class_2338(1, 64, 1);

    @Test
    void placingATotemMakesThePlacerItsOwner() {
        // (1, 64, 1) is in chunk (0, 0), the single home claim. A new totem starts at IRON with
        // zero fuel yet active, and the placement empties slot 0.
        TotemData data = totem(alice, pos);
        assertEquals("Alice", data.getOwnerName());
        assertEquals(TotemGrade.IRON, data.getGrade());
        assertEquals(0, data.getFuelLevel());
        assertTrue(data.isActive() && data.getClaims().size() == 1);
        assertSame(data, ((TotemBlockEntity) world.method_8321(pos)).getTotemData());
        assertTrue(alice.method_31548().method_5438(0).method_7960());
    }

    @Test
    void ownersAndMembersCannotPlaceAnotherTotem() {
        // Bob is added in lower case, so the later refusal for "Bob" relies on the whitelist
        // ignoring case.
        totem(alice, pos).addMember("bob");
        class_2338 second = new class_2338(50, 64, 50);
        place(alice, second, ModBlocks.TOTEM_BLOCK);
        assertNull(world.method_8321(second));
        // No block entity remains at second, and slot 0 again holds one totem, the item handed
        // back.
        assertEquals(1, alice.method_31548().method_5438(0).method_7947());
        assertTrue(alice.messages.contains("§cVous possédez déjà un totem !"));
        place(bob, second, ModBlocks.TOTEM_BLOCK);
        assertTrue(bob.messages.get(0).contains("membre du totem de §eAlice"));
        assertEquals(1, ClaimManager.getInstance().getAllTotems().size());
        run(bob, "/claim leave");
        assertEquals("Bob", totem(bob, second).getOwnerName());
    }

    @Test
    void onlyTheOwnerOrAnyoneOnceDegradedBreaksTheTotem() {
        TotemData data = totem(alice, pos);
        data.addMember("Bob");
        // The break call returns true although the totem refuses it; the rewritten block's entity
        // is relinked to the same data.
        assertTrue(bob.field_13974.method_14266(pos));
        assertTrue(bob.messages.contains("§cVous ne pouvez pas détruire ce totem actif !"));
        assertSame(data, ((TotemBlockEntity) world.method_8321(pos)).getTotemData());
        use(bob, pos);
        assertEquals("Alice", ((TotemScreenHandler) bob.field_7512).ownerName);
        while (data.isActive()) data.drainFuel();
        assertTrue(bob.field_13974.method_14266(pos));
        assertNull(world.method_8321(pos));
        assertNull(ClaimManager.getInstance().getTotemById(data.getId()));
        totem(alice, pos);
        // The owner may break an active totem, which frees chunk (0, 0).
        alice.field_13974.method_14266(pos);
        assertFalse(ClaimManager.getInstance().isProtected(OW, new class_1923(0, 0)));
        TotemData degraded = totem(alice, pos);
        while (degraded.isActive()) degraded.drainFuel();
        // (3, 64, 3) lies in the degraded totem's chunk (0, 0). After the admin breaks the
        // degraded one, that chunk resolves to the data totem() returned here.
        TotemData newer = totem(admin, new class_2338(3, 64, 3));
        admin.field_13974.method_14266(pos);
        assertSame(newer, ClaimManager.getInstance().getTotemForChunk(OW, new class_1923(0, 0)));
    }

    @Test
    void adminTotemClaimsShowsItsCountAndFreesItsChunksWhenBroken() {
        place(admin, pos, ModBlocks.ADMIN_TOTEM_BLOCK);
        AdminClaimManager admins = AdminClaimManager.getInstance();
        assertEquals("Admin", admins.getAdminClaim(OW, new class_1923(0, 0)).ownerName());
        moveTo(admin, 20, 0);
        // Standing at x 20 puts the admin in chunk (1, 0), so the use message reports 2 chunks.
        run(admin, "/totem admin claim");
        admin.messages.clear();
        use(admin, pos);
        assertEquals("§b[Admin] Totem de §fAdmin§b — §e2§b chunk(s) protégé(s).", admin.messages.get(0));
        assertEquals(2, ((AdminTotemBlockEntity) world.method_8321(pos)).getClaimCount());
        class_2338 second = new class_2338(20, 64, 0);
        place(admin, second, ModBlocks.ADMIN_TOTEM_BLOCK);
        // Bob is not the owner, yet his break still frees chunk (0, 0). Chunk (1, 0) is then held
        // by the second totem placed there.
        bob.field_13974.method_14266(pos);
        assertFalse(admins.isAdminProtected(OW, new class_1923(0, 0)));
        assertEquals(second, admins.getAdminClaim(OW, new class_1923(1, 0)).totemPos());
        bob.field_13974.method_14266(second);
        assertFalse(admins.isAdminProtected(OW, new class_1923(1, 0)));
    }
}
