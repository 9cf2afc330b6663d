package com.landatro;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import net.fabricmc.loader.api.FabricLoader;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ConfigManager {

    private static final Logger LOGGER = LoggerFactory.getLogger("TTConfig");
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    /**
     * Flags share one flat JSON object with the overrides, so they are told apart by this key
     * prefix. For example, "apply_all_instances:" + entry holds that entry's flag, and any
     * unprefixed key is read as an override.
     */
    private static final String APPLY_ALL_INSTANCES_PREFIX = "apply_all_instances:";
    private static final String APPLY_TO_BABIES_PREFIX = "apply_to_babies:";

    /**
     * Both flag maps are kept sparse: an absent key means true, and only false is ever stored by
     * the setters.
     */
    private static final Map<String, TextureSource> overrides = new HashMap<>();
    private static final Map<String, Boolean> applyAllInstances = new HashMap<>();
    private static final Map<String, Boolean> applyToBabies = new HashMap<>();
    private static Path configFile;

    // -------------------------------------------------------------------------
    // Load / Save
    // -------------------------------------------------------------------------

    public static void load() {
        // Maps are cleared first so that a reload drops entries removed from the file, and a
        // missing or empty file leaves everything at defaults.
        overrides.clear();
        applyAllInstances.clear();
        applyToBabies.clear();
        // This is set before the existence check because save() depends on it, so load() must run
        // before any setter or save().
        configFile = FabricLoader.getInstance()
            .getConfigDir().resolve("landatro").resolve("landatro.json");

        if (!Files.exists(configFile)) {
            LOGGER.info("No config found, starting with defaults.");
            return;
        }

        try (Reader r = Files.newBufferedReader(configFile)) {
            JsonObject obj = GSON.fromJson(r, JsonObject.class);
            // Gson yields null for an empty file, which is treated like having no config.
            if (obj == null) {
                return;
            }
            for (Map.Entry<String, JsonElement> e : obj.entrySet()) {
                if (e.getKey().startsWith(APPLY_ALL_INSTANCES_PREFIX)) {
                    String entry = e.getKey().substring(APPLY_ALL_INSTANCES_PREFIX.length());
                    // A stored true is accepted here, and it reads the same as an absent key.
                    applyAllInstances.put(entry, e.getValue().getAsBoolean());
                } else if (e.getKey().startsWith(APPLY_TO_BABIES_PREFIX)) {
                    String entry = e.getKey().substring(APPLY_TO_BABIES_PREFIX.length());
                    applyToBabies.put(entry, e.getValue().getAsBoolean());
                } else {
                    overrides.put(e.getKey(), TextureSource.fromConfigValue(e.getValue().getAsString()));
                }
            }
            LOGGER.info("Config loaded: {} block overrides.", overrides.size());
        } catch (IOException | RuntimeException e) {
            // Malformed JSON or a value of the wrong type falls back to defaults, like I/O errors.
            LOGGER.error("Failed to load config: {}", e.getMessage());
            overrides.clear();
            applyAllInstances.clear();
            applyToBabies.clear();
        }
    }

    public static void save() {
        try {
            Files.createDirectories(configFile.getParent());
            JsonObject obj = new JsonObject();
            // Every override is written, including ones set to the current or default source.
            overrides.forEach((block, source) -> obj.addProperty(block, source.toConfigValue()));
            applyAllInstances.forEach((entry, applyAll) -> {
                // A true flag is the default, so it is left out of the file. This keeps the file
                // limited to deviations.
                if (!applyAll) {
                    obj.addProperty(APPLY_ALL_INSTANCES_PREFIX + entry, false);
                }
            });
            applyToBabies.forEach((entry, applyBabies) -> {
                if (!applyBabies) {
                    obj.addProperty(APPLY_TO_BABIES_PREFIX + entry, false);
                }
            });
            try (Writer w = Files.newBufferedWriter(configFile)) {
                GSON.toJson(obj, w);
            }
        } catch (IOException e) {
            LOGGER.error("Failed to save config: {}", e.getMessage());
        }
    }

    // -------------------------------------------------------------------------
    // Queries
    // -------------------------------------------------------------------------

    public static boolean isOld(String blockName) {
        // A missing entry falls back to the default source's answer.
        return getSource(blockName).isOld();
    }

    /**
     * Sets the "old" flag for a config entry. {@code true} is equivalent to
     * {@link #setSource(String, TextureSource)} with {@link TextureSource#old()}, while
     * {@code false} stores {@link TextureSource#current()}.
     *
     * @param useOld true to apply the old texture; false to use the current texture.
     */
    public static void setOld(String blockName, boolean useOld) {
        setSource(blockName, useOld ? TextureSource.old() : TextureSource.current());
    }

    /** Get the active source for {@code blockName}. Returns default if no entry exists. */
    public static TextureSource getSource(String blockName) {
        return overrides.getOrDefault(blockName, TextureSource.defaultSource());
    }

    /**
     * Set the active source for {@code blockName} and save. A {@code null} source is stored as
     * {@link TextureSource#defaultSource()}.
     */
    public static void setSource(String blockName, TextureSource source) {
        overrides.put(blockName, source == null ? TextureSource.defaultSource() : source);
        // Every setter rewrites the whole file immediately.
        save();
    }

    public static boolean getApplyToAllInstances(String entry) {
        return applyAllInstances.getOrDefault(entry, true);
    }

    public static void setApplyToAllInstances(String entry, boolean applyAll) {
        if (applyAll) {
            applyAllInstances.remove(entry);
        } else {
            applyAllInstances.put(entry, false);
        }
        save();
    }

    public static boolean getApplyToBabies(String entry) {
        return applyToBabies.getOrDefault(entry, true);
    }

    public static void setApplyToBabies(String entry, boolean applyBabies) {
        if (applyBabies) {
            applyToBabies.remove(entry);
        } else {
            applyToBabies.put(entry, false);
        }
        save();
    }

    public static boolean shouldApplyEntryToTexture(String entry, String texture) {
        // Entries that are not mob keys apply to every texture unconditionally.
        if (!MobTextureRegistry.isMobKey(entry)) {
            return true;
        }

        String mobId = MobTextureRegistry.fromConfigKey(entry);
        // The baby exclusion is checked before apply-all, so a baby sheet stays excluded even when
        // all instances are selected.
        if (MobTextureRegistry.supportsApplyToBabies(mobId)
                && MobTextureRegistry.isBabyTexture(texture) && !getApplyToBabies(entry)) {
            return false;
        }

        if (getApplyToAllInstances(entry)) {
            return true;
        }
        // With apply-all off, only the mob's default variant sheet is affected.
        return MobTextureRegistry.isDefaultVariantTexture(mobId, texture);
    }

    /**
     * Whether {@code entry} should rewrite the {@code baby} sheet for this mob. Combines three
     * checks: the entry is a registered mob, it has a non-default source, and (for baby sheets
     * of mobs that support it) the per-mob "apply to babies" toggle is on.
     */
    public static boolean shouldApplyMobVariantOverride(String entry, boolean baby) {
        if (!MobTextureRegistry.isMobKey(entry) || getSource(entry).isDefault()) {
            return false;
        }
        // Babies are only filtered for mobs that support the toggle. Other mobs apply to baby
        // sheets regardless.
        if (baby && MobTextureRegistry.supportsApplyToBabies(MobTextureRegistry.fromConfigKey(entry))
                && !getApplyToBabies(entry)) {
            return false;
        }
        return true;
    }

    /**
     * Whether the replacement should be applied across the mob's whole shared variant family
     * (recolors) rather than only the literal default sheet.
     */
    public static boolean shouldApplyAllMobVariants(String entry, boolean baby) {
        // This and shouldApplyDefaultMobVariantOnly never both return true. Both are false when no
        // override applies.
        return shouldApplyMobVariantOverride(entry, baby) && getApplyToAllInstances(entry);
    }

    /**
     * Whether the replacement should be scoped to ONLY the literal default sheet, ignoring
     * recolors. The exact counterpart to {@link #shouldApplyAllMobVariants}.
     */
    public static boolean shouldApplyDefaultMobVariantOnly(String entry, boolean baby) {
        return shouldApplyMobVariantOverride(entry, baby) && !getApplyToAllInstances(entry);
    }

    /**
     * For mob entries applied to all instances, the texture to build from as given by the
     * registry; otherwise {@code texture} itself.
     */
    public static String getSourceTextureForEntry(String entry, String texture) {
        if (MobTextureRegistry.isMobKey(entry) && getApplyToAllInstances(entry)) {
            return MobTextureRegistry.getApplyAllTexture(MobTextureRegistry.fromConfigKey(entry), texture);
        }
        return texture;
    }

    /** All currently configured entry names (read-only view). */
    public static Set<String> getAllOverrides() {
        // This is a live view, so it reflects later changes but cannot be modified through.
        return Collections.unmodifiableSet(overrides.keySet());
    }
}
