package com.nordabex;

import com.nordabex.gui.TotemScreen;
import com.nordabex.network.ModNetworking;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * The "client" entrypoint: the totem panel and the receiver of its sync payload.
 */
@Environment(EnvType.CLIENT)
public class NordabexClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        TotemScreen.register();
        ModNetworking.registerClientReceiver();
    }
}
