/*
 * Boots the mod: registers blocks, block entities, items, the totem screen handler type,
 * networking and commands in that order, then hooks server events. Both claim managers are loaded
 * once the server has started. ClaimManager saves its data while the server stops. Totems burn
 * fuel once every 1200 ticks.
 */
package com.nordabex;

import com.nordabex.block.ModBlocks;
import com.nordabex.block.entity.ModBlockEntities;
import com.nordabex.claim.AdminClaimManager;
import com.nordabex.claim.ClaimManager;
import com.nordabex.command.ClaimCommand;
import com.nordabex.gui.TotemScreenHandler;
import com.nordabex.item.ModItems;
import com.nordabex.network.ModNetworking;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;

/**
 * The "main" entrypoint. Blocks come before block entities, and the screen handler type before
 * anything that reads TotemScreenHandler.TYPE.
 */
public class NordabexMod implements ModInitializer {

    /** Fuel is counted in minutes: 1200 ticks at 20 ticks a second. */
    public static final int TICKS_PER_MINUTE = 1200;

    @Override
    public void onInitialize() {
        ModBlocks.register();
        ModBlockEntities.register();
        ModItems.register();
        TotemScreenHandler.register();
        ModNetworking.register();
        ClaimCommand.register();

        ServerLifecycleEvents.SERVER_STARTED.register(server -> {
            ClaimManager.loadOrCreate(server);
            AdminClaimManager.loadOrCreate(server);
        });
        ServerLifecycleEvents.SERVER_STOPPING.register(server -> ClaimManager.getInstance().saveAll(server));
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            // The modulo test fires on counter values 1200, 2400 and so on. On that tick a totem
            // with fuel 5 and two claimed chunks drops to 3.
            if (server.method_3780() % TICKS_PER_MINUTE == 0) ClaimManager.getInstance().tickAllTotems(server);
        });
    }
}
