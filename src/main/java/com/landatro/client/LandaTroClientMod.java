/*
 * On client start, runs the shared LandaTroMod setup first, then registers the screen key and the
 * old texture pack provider.
 */
package com.landatro.client;

import com.landatro.LandaTroMod;
import com.landatro.OldTexturePackProvider;

import net.fabricmc.api.ClientModInitializer;

public class LandaTroClientMod implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        LandaTroMod.initialize();
        LandaTroClient.register();
        OldTexturePackProvider.register();
    }
}
