/*
 * Drives real server ticks and a stop and restart on the same folder. One test checks that fuel
 * burns per claimed chunk at each minute boundary and that the block's ACTIVE property follows
 * degrading. The other checks that totems, members, grade, fuel, claims in other dimensions, admin
 * claims and the PvP switch come back after the restart.
 */
package com.nordabex;

import static org.junit.jupiter.api.Assertions.*;

import com.nordabex.block.ModBlocks;
import com.nordabex.block.TotemBlock;
import com.nordabex.block.entity.AdminTotemBlockEntity;
import com.nordabex.block.entity.TotemBlockEntity;
import com.nordabex.claim.AdminClaimManager;
import com.nordabex.claim.ClaimManager;
import com.nordabex.claim.TotemData;
import com.nordabex.util.TotemGrade;

import net.minecraft.class_1923;
import net.minecraft.class_2338;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

/** Jobs 8 and 21: fuel burning with server time, and a stop and start of the server. */
class LifecycleJobsTest extends HostTest {
    private final class_2338 pos = new class_2338(1, 64, 1);

    @Test
    void fuelBurnsEachMinuteAndTheBlockShowsTheDegradedState() {
        TotemData data = totem(alice, pos);
        data.addFuel(5);
        ClaimManager.getInstance().addClaim(data.getId(), OW, new class_1923(1, 0));
        // After 1199 ticks fuel is still 5; the 1200th drains 2, one for the home chunk and one
        // for (1, 0).
        for (int i = 0; i < NordabexMod.TICKS_PER_MINUTE - 1; i++) server.tick();
        assertEquals(5, data.getFuelLevel());
        server.tick();
        assertEquals(3, data.getFuelLevel());
        assertTrue(world.method_8320(pos).method_11654(TotemBlock.ACTIVE));
        // Two more minutes take 3 to 1 and then to 0, not below, which degrades the totem and
        // clears ACTIVE.
        tickMinutes(2);
        assertEquals(0, data.getFuelLevel());
        assertFalse(data.isActive());
        assertFalse(world.method_8320(pos).method_11654(TotemBlock.ACTIVE));
        assertSame(data, ((TotemBlockEntity) world.method_8321(pos)).getTotemData());
    }

    @Test
    void aRestartKeepsTotemsClaimsAndAdminData() {
        TotemData data = totem(alice, pos);
        data.addFuel(300);
        // One upgrade takes IRON to GOLD.
        data.upgrade();
        data.addMember("Bob");
        ClaimManager.getInstance().addClaim(data.getId(), "minecraft:the_nether", new class_1923(-2, 7));
        class_2338 adminPos = new class_2338(100, 70, -100);
        place(admin, adminPos, ModBlocks.ADMIN_TOTEM_BLOCK);
        // x 120, z -100 is chunk (7, -7), while the admin totem sits in (6, -7), so it ends with 2
        // claims.
        moveTo(admin, 120, -100);
        run(admin, "/totem admin claim");
        run(admin, "/totem admin pvp off");
        server.stop();

        server = new MinecraftServer(folder);
        server.start();
        world = server.method_30002();
        TotemData back = ((TotemBlockEntity) world.method_8321(pos)).getTotemData();
        assertEquals(data.getId(), back.getId());
        // The reloaded server builds new objects, so the data matches by id only.
        assertNotSame(data, back);
        assertEquals(TotemGrade.GOLD, back.getGrade());
        assertEquals(300, back.getFuelLevel());
        assertTrue(back.isWhitelisted("bob") && back.isActive());
        ClaimManager claims = ClaimManager.getInstance();
        // The totem is still active after reload, so an outsider is refused in the home chunk.
        assertFalse(claims.isAllowed(OW, new class_1923(0, 0), "Mallory"));
        assertSame(back, claims.getTotemForChunk("minecraft:the_nether", new class_1923(-2, 7)));
        AdminClaimManager admins = AdminClaimManager.getInstance();
        assertFalse(admins.isPvpEnabled());
        assertEquals(2, admins.getClaimCountForTotem(adminPos, OW));
        assertTrue(admins.isAdminProtected(OW, new class_1923(7, -7)));
        assertEquals(2, ((AdminTotemBlockEntity) world.method_8321(adminPos)).getClaimCount());
        assertEquals("Admin", ((AdminTotemBlockEntity) world.method_8321(adminPos)).getOwnerName());
    }
}
