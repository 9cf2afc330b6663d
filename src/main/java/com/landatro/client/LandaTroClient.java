/*
 * Registers a keyboard key mapping in the misc category, and at the end of client ticks opens a
 * new LandaTroScreen built with null.
 */
package com.landatro.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.minecraft.client.KeyMapping;

public final class LandaTroClient {
    private static KeyMapping openScreenKey;

    private LandaTroClient() {}

    public static void register() {
        openScreenKey = KeyMappingHelper.registerKeyMapping(new KeyMapping(
            "key.landatro.open",
            InputConstants.Type.KEYBOARD,
            46,
            KeyMapping.Category.MISC
        ));

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Looping drains every queued press, so two presses within one tick open the screen
            // twice.
            while (openScreenKey.consumeClick()) {
                client.setScreenAndShow(new LandaTroScreen(null));
            }
        });
    }
}
