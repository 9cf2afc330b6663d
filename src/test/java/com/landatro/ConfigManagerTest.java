/*
 * Checks the static config store end to end: sources and per-entry flags are written to the JSON
 * file, read back by load, reset by empty or broken files, and consulted by the texture and
 * mob-variant matching rules. One TestGame serves the whole class, and because the store is
 * static, each test first deletes the file and reloads, so nothing set in one test reaches the
 * next.
 */
package com.landatro;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.file.Files;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ConfigManagerTest {
    private static TestGame game;

    @BeforeAll
    static void start() {
        game = new TestGame();
        game.start();
    }

    @BeforeEach
    void clearConfig() {
        game.clearConfig();
    }

    @Test
    void sourcesAndFlagsAreSavedToTheFileAndLoadedBack() throws Exception {
        ConfigManager.setSource("stone", TextureSource.old());
        ConfigManager.setSource("mob:cow", TextureSource.pack("file/Alpha"));
        ConfigManager.setApplyToAllInstances("mob:wolf", false);
        ConfigManager.setApplyToAllInstances("mob:pig", true);
        ConfigManager.setApplyToBabies("mob:pig", false);

        // No explicit save is called, so each setter must write the file by itself; the checks
        // read the file straight from disk.
        JsonObject json = JsonParser.parseString(Files.readString(game.configFile())).getAsJsonObject();
        assertEquals("old", json.get("stone").getAsString());
        assertEquals("pack:file/Alpha", json.get("mob:cow").getAsString());
        assertFalse(json.get("apply_all_instances:mob:wolf").getAsBoolean());
        assertFalse(json.get("apply_to_babies:mob:pig").getAsBoolean());
        // Flags are stored only when switched off: the wolf's false all-instances flag and the
        // pig's false babies flag are present, while the pig's all-instances flag, set true, has
        // no key.
        assertFalse(json.has("apply_all_instances:mob:pig"), "a flag left on is not written");

        // Editing the file and reloading proves that load replaces what is in memory; the replace
        // matches the exact text "stone": "old" with one space after the colon, so a change in the
        // writer's spacing would leave the file as it was and fail the isCurrent check.
        Files.writeString(game.configFile(), Files.readString(game.configFile()).replace("\"stone\": \"old\"", "\"stone\": \"current\""));
        ConfigManager.load();
        assertTrue(ConfigManager.getSource("stone").isCurrent());
        assertTrue(ConfigManager.getSource("mob:cow").isPack("file/Alpha"));
        assertFalse(ConfigManager.getApplyToAllInstances("mob:wolf"));
        assertTrue(ConfigManager.getApplyToAllInstances("mob:pig"));
        assertFalse(ConfigManager.getApplyToBabies("mob:pig"));
    }

    @Test
    void anEmptyFileLoadsAsDefaults() throws Exception {
        ConfigManager.setSource("stone", TextureSource.old());
        ConfigManager.setApplyToBabies("mob:pig", false);
        // The values set in memory just before must be dropped, which gives back the default
        // source and the babies flag turned on.
        Files.writeString(game.configFile(), "");
        ConfigManager.load();
        assertTrue(ConfigManager.getSource("stone").isDefault());
        assertTrue(ConfigManager.getApplyToBabies("mob:pig"));
    }

    @Test
    void aMalformedFileOrAWrongTypedValueLoadsAsDefaults() throws Exception {
        Files.writeString(game.configFile(), "{\"stone\": \"old\",");
        ConfigManager.load();
        assertTrue(ConfigManager.getSource("stone").isDefault());

        // The file is well formed apart from one non-boolean flag, yet the valid stone entry is
        // lost too, so one bad value resets the whole file and not just that key.
        Files.writeString(game.configFile(), "{\"stone\": \"old\", \"apply_to_babies:mob:pig\": {}}");
        ConfigManager.load();
        assertTrue(ConfigManager.getSource("stone").isDefault());
        assertTrue(ConfigManager.getApplyToBabies("mob:pig"));
    }

    @Test
    void textureSourcesParseAndNormalise() {
        assertTrue(TextureSource.fromConfigValue("old").isOld());
        assertTrue(TextureSource.fromConfigValue("current").isCurrent());
        assertTrue(TextureSource.fromConfigValue("pack:file/A").isPack("file/A"));
        // Parsing is strict: a blank pack id, a capitalised name and null all fall back to
        // default, and a pack id given with a non-pack type is dropped.
        assertTrue(TextureSource.fromConfigValue("pack: ").isDefault());
        assertTrue(TextureSource.fromConfigValue("Old").isDefault());
        assertTrue(TextureSource.fromConfigValue(null).isDefault());
        assertTrue(new TextureSource(null, "file/A").isDefault());
        assertNull(new TextureSource(TextureSource.Type.OLD, "file/A").packId());
        // Each of the four forms must come back unchanged after a parse and write.
        for (String value : new String[] {"default", "current", "old", "pack:file/A"}) {
            assertEquals(value, TextureSource.fromConfigValue(value).toConfigValue());
        }
    }

    @Test
    void entriesApplyToTexturesByBabyAndAllInstancesFlags() {
        assertTrue(ConfigManager.shouldApplyEntryToTexture("stone", "anything"));
        assertTrue(ConfigManager.shouldApplyEntryToTexture("mob:cow", "entity/cow/cow_cold"));

        ConfigManager.setApplyToAllInstances("mob:cow", false);
        // Turning off all instances drops the cold variant but still lets the temperate baby
        // through, so that flag alone does not stop babies.
        assertFalse(ConfigManager.shouldApplyEntryToTexture("mob:cow", "entity/cow/cow_cold"));
        assertTrue(ConfigManager.shouldApplyEntryToTexture("mob:cow", "entity/cow/cow_temperate_baby"));

        ConfigManager.setApplyToBabies("mob:cow", false);
        ConfigManager.setApplyToAllInstances("mob:cow", true);
        // The babies flag acts on its own: with it off the temperate baby is refused although all
        // instances is back on, and the adult temperate still matches.
        assertFalse(ConfigManager.shouldApplyEntryToTexture("mob:cow", "entity/cow/cow_temperate_baby"));
        assertTrue(ConfigManager.shouldApplyEntryToTexture("mob:cow", "entity/cow/cow_temperate"));
        // Zombies have no babies box, so their baby sheet always follows the entry.
        ConfigManager.setApplyToBabies("mob:zombie", false);
        assertTrue(ConfigManager.shouldApplyEntryToTexture("mob:zombie", "entity/zombie/zombie_baby"));
    }

    @Test
    void mobVariantOverridesNeedAChosenSourceAndFollowTheFlags() {
        assertFalse(ConfigManager.shouldApplyMobVariantOverride("mob:wolf", false), "no source chosen");
        ConfigManager.setSource("mob:wolf", TextureSource.current());
        ConfigManager.setSource("mob:zombie", TextureSource.old());
        // stone has no source in this test and is not a mob entry, so it is refused too.
        assertFalse(ConfigManager.shouldApplyMobVariantOverride("stone", false));

        assertTrue(ConfigManager.shouldApplyAllMobVariants("mob:wolf", true));
        assertFalse(ConfigManager.shouldApplyDefaultMobVariantOnly("mob:wolf", true));
        // With all instances on, the rusty angry baby sheet maps to the plain angry baby sheet,
        // dropping the variant part of the name.
        assertEquals("entity/wolf/wolf_angry_baby", ConfigManager.getSourceTextureForEntry("mob:wolf", "entity/wolf/wolf_rusty_angry_baby"));

        ConfigManager.setApplyToAllInstances("mob:wolf", false);
        assertFalse(ConfigManager.shouldApplyAllMobVariants("mob:wolf", false));
        assertTrue(ConfigManager.shouldApplyDefaultMobVariantOnly("mob:wolf", false));
        assertEquals("entity/wolf/wolf_rusty", ConfigManager.getSourceTextureForEntry("mob:wolf", "entity/wolf/wolf_rusty"));

        ConfigManager.setApplyToBabies("mob:wolf", false);
        ConfigManager.setApplyToBabies("mob:zombie", false);
        // The second argument marks a baby: with babies off the wolf is refused only for babies,
        // while the zombie ignores its babies flag.
        assertFalse(ConfigManager.shouldApplyMobVariantOverride("mob:wolf", true));
        assertTrue(ConfigManager.shouldApplyMobVariantOverride("mob:wolf", false));
        assertTrue(ConfigManager.shouldApplyMobVariantOverride("mob:zombie", true));
    }
}
