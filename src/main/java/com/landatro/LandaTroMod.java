/*
 * Holds the mod id, the shared logger and one shared resource pack instance; initialization loads
 * the config before it extracts textures, and logs before and after both steps.
 */
package com.landatro;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LandaTroMod {
    public static final String MOD_ID = "landatro";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);
    public static final OldTextureResourcePack RESOURCE_PACK = new OldTextureResourcePack();

    public static void initialize() {
        LOGGER.info("LandaTro loading...");
        ConfigManager.load();
        TextureExtractor.extractIfNeeded();
        LOGGER.info("LandaTro ready.");
    }
}
