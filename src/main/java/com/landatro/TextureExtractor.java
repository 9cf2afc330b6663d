/*
 * Builds a cache of old Minecraft block, item, colormap and mob textures by copying PNG entries
 * out of older version JARs into a folder under the config directory. extractIfNeeded first checks
 * that every expected output file exists and that a version marker file matches CACHE_VERSION. If
 * either check fails, it groups block textures and mob textures by source version and locates each
 * JAR through findVersionJar. Each JAR is streamed once. Block entries are matched by bare file
 * name and ranked by directory. Mob entries are matched by path and resized or remapped to the
 * sizes found in the running game's JAR. readCurrentResourceBytes is a separate entry point that
 * reads one resource from the current game JAR.
 */
package com.landatro;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

import javax.imageio.ImageIO;

import net.fabricmc.loader.api.FabricLoader;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Extracts old Minecraft textures from version JARs into the config directory.
 *
 * Block textures are matched on their file name; mob textures are matched on
 * their path below the textures directory.
 */
public class TextureExtractor {

	private static final Logger LOGGER = LoggerFactory.getLogger("TTExtractor");
	private static final String FOLIAGE_COLORMAP_TEXTURE = "foliage_colormap";
	private static final String GRASS_COLORMAP_TEXTURE = "grass_colormap";
	/**
	 * Written to the marker file only after a run in which every JAR was read; changing this
	 * string makes every existing cache count as stale on the next call, so all outputs are
	 * extracted again.
	 */
	private static final String CACHE_VERSION = "29";
	private static final String CACHE_VERSION_FILE = ".extractor-version";

	/**
	 * Runs two phases: a chain of skip checks, then extraction. Each later check is guarded by
	 * alreadyDone, so the first missing file or stale marker ends the checking and extraction
	 * starts.
	 */
	public static void extractIfNeeded() {
		Path outBase  = getOldTexturesDir();
		Path mcRoot   = getVersionsDir();
		// May be null when the running Minecraft version cannot be read; the mob phase then gets
		// empty size and template maps and falls back to built-in default sizes.
		Path currentJar = findCurrentMinecraftJar(mcRoot);

		boolean alreadyDone = true;

		for (String block : OldTextureRegistry.CHANGED_BLOCKS.keySet()) {
			for (String tex : OldTextureRegistry.getTextures(block)) {
				// This break leaves only the inner loop; the check after it leaves the outer loop
				// as well.
				if (!Files.exists(outBase.resolve(tex + ".png"))) { alreadyDone = false; break; }
			}
			if (!alreadyDone) break;
		}
		// A colormap output is expected only when the registry holds a "_leaves" block (foliage)
		// or grass_block (grass), which matches when extractFromJar adds those colormap keys.
		if (alreadyDone && OldTextureRegistry.CHANGED_BLOCKS.keySet().stream().anyMatch(b -> b.endsWith("_leaves"))) {
			if (!Files.exists(outBase.resolve(FOLIAGE_COLORMAP_TEXTURE + ".png"))) alreadyDone = false;
		}
		if (alreadyDone && OldTextureRegistry.CHANGED_BLOCKS.containsKey("grass_block")) {
			if (!Files.exists(outBase.resolve(GRASS_COLORMAP_TEXTURE + ".png"))) alreadyDone = false;
		}
		if (alreadyDone) {
			for (MobTextureRegistry.MobEntry mob : MobTextureRegistry.getChangedMobs().values()) {
				for (MobTextureRegistry.MobTexture tex : mob.textures()) {
					if (!Files.exists(outBase.resolve(tex.texture() + ".png"))) { alreadyDone = false; break; }
				}
				if (!alreadyDone) break;
			}
		}
		// A missing or different marker forces a full run even when every PNG exists, and that run
		// overwrites the existing files.
		if (alreadyDone && !isCacheVersionCurrent(outBase)) alreadyDone = false;
		if (alreadyDone) { LOGGER.info("Old textures already extracted, skipping."); return; }

		LOGGER.info("Extracting old textures...");
		// Becomes false when any JAR is missing or fails; it decides below whether the marker is
		// written.
		boolean complete = true;
		// Group blocks by version so each JAR is opened only once
		Map<String, List<String>> byVersion = new LinkedHashMap<>();
		// Inverts the registry's block-to-version map. For example, if blocks a and b both map to
		// version V, byVersion holds V -> [a, b]. LinkedHashMap keeps the registry's iteration
		// order for the versions.
		for (var entry : OldTextureRegistry.CHANGED_BLOCKS.entrySet())
			byVersion.computeIfAbsent(entry.getValue(), k -> new ArrayList<>()).add(entry.getKey());

		for (var entry : byVersion.entrySet()) {
			String        version = entry.getKey();
			List<String>  blocks  = entry.getValue();
			Path jar = findVersionJar(mcRoot, version);
			if (!Files.exists(jar)) {
				LOGGER.warn("JAR not found for version {}. Launch it once in the vanilla launcher.", version);
				complete = false;
				continue;
			}
			// &= keeps complete false after one failure while later versions still run.
			complete &= extractFromJar(jar, blocks, outBase, version);
		}

		// Grouped by each texture's oldVersion, so one mob whose textures come from different
		// versions is read from several JARs.
		Map<String, List<MobTextureRegistry.MobTexture>> mobTexturesByVersion = new LinkedHashMap<>();
		for (MobTextureRegistry.MobEntry mob : MobTextureRegistry.getChangedMobs().values()) {
			for (MobTextureRegistry.MobTexture texture : mob.textures())
				mobTexturesByVersion.computeIfAbsent(texture.oldVersion(), k -> new ArrayList<>()).add(texture);
		}

		for (var entry : mobTexturesByVersion.entrySet()) {
			String version = entry.getKey();
			Path jar = findVersionJar(mcRoot, version);
			if (!Files.exists(jar)) {
				LOGGER.warn("JAR not found for version {}. Launch it once in the vanilla launcher.", version);
				complete = false;
				continue;
			}
			complete &= extractMobTexturesFromJar(jar, entry.getValue(), outBase, currentJar);
		}

		// Written only when every JAR was read, so outputs left by an older extractor for a missing
		// or unreadable JAR are extracted again once it can be read.
		if (complete) writeCacheVersion(outBase);
		LOGGER.info("Extraction complete.");
	}

	/**
	 * An I/O error stops the rest of this JAR only, and gives false; other versions still run.
	 */
	private static boolean extractFromJar(Path jar, List<String> blocks, Path outBase, String version) {
		try {
			Files.createDirectories(outBase);

			// Build: old filename -> list of modern texture names
			Map<String, List<String>> lookup = new HashMap<>();
			// Several modern textures can share one old name, so the lookup values are lists and
			// one entry can fill several outputs.
			for (String block : blocks)
				for (String tex : OldTextureRegistry.getTextures(block)) {
					String oldName = OldTextureRegistry.getOldName(tex, version);
					lookup.computeIfAbsent(oldName, k -> new ArrayList<>()).add(tex);
				}
			// The colormap keys are added only for the version group holding the matching blocks,
			// so each colormap comes from that group's JAR.
			if (blocks.stream().anyMatch(b -> b.endsWith("_leaves")))
				lookup.computeIfAbsent("foliagecolor", k -> new ArrayList<>()).add(FOLIAGE_COLORMAP_TEXTURE);
			if (blocks.contains("grass_block"))
				lookup.computeIfAbsent("grasscolor", k -> new ArrayList<>()).add(GRASS_COLORMAP_TEXTURE);

			// Fresh for each call, so a file left by an earlier run or an earlier JAR has no
			// recorded priority and is overwritten by the first match in this JAR.
			Map<String, Integer> outPriorities = new HashMap<>();

			try (ZipInputStream zis = new ZipInputStream(
					new BufferedInputStream(Files.newInputStream(jar)))) {
				ZipEntry entry;
				while ((entry = zis.getNextEntry()) != null) {
					String name = entry.getName();
					if (isTextureEntry(name)) {
						// For example, "textures/blocks/stone.png" gives "stone", so the same name
						// under blocks/, items/ or misc/ all match one lookup key.
						String filename = name.substring(name.lastIndexOf('/') + 1).replace(".png", "");
						if (lookup.containsKey(filename)) {
							byte[] data = zis.readAllBytes();
							for (String modernTex : lookup.get(filename)) {
								int priority = texturePriority(name, modernTex);
								Path out = outBase.resolve(modernTex + ".png");
								Integer existingPriority = outPriorities.get(modernTex);
								// Skips only outputs already written from this JAR with a priority
								// equal or higher; ties keep the first entry. For example, for a
								// block texture, a blocks/ entry (3) read first blocks a later
								// items/ entry (1). If the items/ entry comes first, the blocks/
								// entry still overwrites it.
								if (Files.exists(out) && existingPriority != null && priority <= existingPriority) continue;
								Files.createDirectories(out.getParent());
								Files.write(out, data);
								outPriorities.put(modernTex, priority);
								LOGGER.info("Extracted {} -> {}.png", name, modernTex);
							}
						}
					}
					// Needed whether or not the entry was read, so that getNextEntry moves past
					// its data.
					zis.closeEntry();
				}
			}

			return true;
		} catch (IOException e) {
			LOGGER.error("Failed reading JAR {}: {}", jar, e.getMessage());
			return false;
		}
	}

	/**
	 * Loads target sizes and template bytes from the current game JAR first; either map may be
	 * empty. It then streams the old JAR and matches entries by their path below the textures
	 * directory. Every match is normalized once per modern name that uses it. No priority is kept
	 * here, so when two entries reduce to the same name, for example under "textures/" and
	 * "assets/minecraft/textures/", the one later in the JAR wins.
	 */
	private static boolean extractMobTexturesFromJar(Path jar, List<MobTextureRegistry.MobTexture> textures, Path outBase, Path currentJar) {
		try {
			Files.createDirectories(outBase);
			Map<String, TextureSize> targetSizes = readModernTextureSizes(currentJar, textures);
			Map<String, byte[]> modernTextures = readModernTextureBytes(currentJar, textures);

			Map<String, List<String>> lookup = new HashMap<>();
			for (MobTextureRegistry.MobTexture texture : textures)
				lookup.computeIfAbsent(texture.oldTexture(), k -> new ArrayList<>()).add(texture.texture());

			try (ZipInputStream zis = new ZipInputStream(
					new BufferedInputStream(Files.newInputStream(jar)))) {
				ZipEntry entry;
				while ((entry = zis.getNextEntry()) != null) {
					String oldTextureName = normalizeTextureEntryName(entry.getName());
					if (oldTextureName != null && lookup.containsKey(oldTextureName)) {
						byte[] data = zis.readAllBytes();
						for (String modernTex : lookup.get(oldTextureName)) {
							Path out = outBase.resolve(modernTex + ".png");
							// targetSizes.get is null when the current JAR lacks the texture or
							// could not be read; normalizeMobTexture then uses a default size or
							// keeps the bytes.
							byte[] normalized = normalizeMobTexture(data, targetSizes.get(modernTex), modernTex, modernTextures.get(modernTex));
							Files.createDirectories(out.getParent());
							Files.write(out, normalized);
							LOGGER.info("Extracted {} -> {}.png", entry.getName(), modernTex);
						}
					}
					zis.closeEntry();
				}
			}
			return true;
		} catch (IOException e) {
			LOGGER.error("Failed reading mob textures from JAR {}: {}", jar, e.getMessage());
			return false;
		}
	}

	/**
	 * Pixel dimensions of a texture image.
	 */
	private record TextureSize(int width, int height) {}

	/**
	 * Decodes each distinct modern texture once. Entries that are missing or cannot be decoded are
	 * left out. Any exception stops the loop, and the sizes read up to that point are still
	 * returned.
	 */
	private static Map<String, TextureSize> readModernTextureSizes(Path currentJar, List<MobTextureRegistry.MobTexture> textures) {
		if (currentJar == null || !Files.exists(currentJar)) return Map.of();
		Map<String, TextureSize> sizes = new HashMap<>();
		try (ZipFile zip = new ZipFile(currentJar.toFile())) {
			for (MobTextureRegistry.MobTexture texture : textures) {
				if (sizes.containsKey(texture.texture())) continue;
				String entryName = "assets/minecraft/textures/" + texture.texture() + ".png";
				ZipEntry entry = zip.getEntry(entryName);
				if (entry == null) continue;
				try (InputStream stream = zip.getInputStream(entry)) {
					BufferedImage image = ImageIO.read(stream);
					if (image != null)
						sizes.put(texture.texture(), new TextureSize(image.getWidth(), image.getHeight()));
				}
			}
		} catch (IOException | RuntimeException e) {
			LOGGER.warn("Could not read current mob texture sizes from {}: {}", currentJar, e.getMessage());
		}
		return sizes;
	}

	/**
	 * Same lookup and partial-result rule as readModernTextureSizes, but keeps raw PNG bytes;
	 * normalizeMobTexture decodes them only for zombified piglin and rabbit textures.
	 */
	private static Map<String, byte[]> readModernTextureBytes(Path currentJar, List<MobTextureRegistry.MobTexture> textures) {
		if (currentJar == null || !Files.exists(currentJar)) return Map.of();
		Map<String, byte[]> bytes = new HashMap<>();
		try (ZipFile zip = new ZipFile(currentJar.toFile())) {
			for (MobTextureRegistry.MobTexture texture : textures) {
				if (bytes.containsKey(texture.texture())) continue;
				String entryName = "assets/minecraft/textures/" + texture.texture() + ".png";
				ZipEntry entry = zip.getEntry(entryName);
				if (entry == null) continue;
				try (InputStream stream = zip.getInputStream(entry)) {
					bytes.put(texture.texture(), stream.readAllBytes());
				}
			}
		} catch (IOException | RuntimeException e) {
			LOGGER.warn("Could not read current mob texture bytes from {}: {}", currentJar, e.getMessage());
		}
		return bytes;
	}

	/**
	 * Decides in a fixed order: undecodable source, missing target size, the fixed baby sizes, a
	 * special remap, an exact size match, then a plain redraw. Any exception returns the original
	 * bytes, so the caller always has something to write.
	 */
	private static byte[] normalizeMobTexture(byte[] data, TextureSize targetSize, String modernTexture, byte[] modernTextureBytes) {
		try {
			BufferedImage source = ImageIO.read(new ByteArrayInputStream(data));
			if (source == null) return data;

			if (targetSize == null) {
				targetSize = defaultMobTextureSize(modernTexture);
				if (targetSize == null) return data;
			}
			// This fixed size replaces even a size read from the current JAR, for the baby names
			// matched in getLegacyAdultLayoutBabyTextureSize.
			TextureSize legacyBabySize = getLegacyAdultLayoutBabyTextureSize(modernTexture);
			if (legacyBabySize != null) targetSize = legacyBabySize;

			BufferedImage modernTemplate = null;
			if (modernTextureBytes != null && (isZombifiedPiglinTexture(modernTexture) || isRabbitTexture(modernTexture)))
				modernTemplate = ImageIO.read(new ByteArrayInputStream(modernTextureBytes));

			BufferedImage legacyData = remapLegacyMobTexture(source, targetSize, modernTexture, modernTemplate);
			if (legacyData != null) return writePng(legacyData);

			// An exact size match returns the original bytes without decoding and re-encoding
			// them.
			if (source.getWidth() == targetSize.width() && source.getHeight() == targetSize.height()) return data;

			BufferedImage target = new BufferedImage(targetSize.width(), targetSize.height(), BufferedImage.TYPE_INT_ARGB);
			Graphics2D graphics = target.createGraphics();
			try {
				graphics.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_NEAREST_NEIGHBOR);
				graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
				int drawWidth = targetSize.width();
				int drawHeight = targetSize.height();
				// Only a source with the target width and a smaller height is drawn unscaled at
				// the top left. For example, 64x32 into 64x64 fills the top half and leaves the
				// rest transparent. Any other size is stretched to the full target, so 32x32 into
				// 64x64 doubles each pixel.
				if (source.getWidth() == targetSize.width() && source.getHeight() < targetSize.height()) {
					drawWidth = source.getWidth();
					drawHeight = source.getHeight();
				} else if (source.getHeight() == targetSize.height()) {
					drawHeight = source.getHeight();
				}
				graphics.drawImage(source, 0, 0, drawWidth, drawHeight, null);
			} finally {
				graphics.dispose();
			}
			return writePng(target);
		} catch (IOException | RuntimeException e) {
			LOGGER.warn("Could not normalize mob texture: {}", e.getMessage());
			return data;
		}
	}

	/**
	 * Returns null when no special case applies or when the chosen converter declines; the caller
	 * then falls back to a plain resize. A rabbit texture whose conversion gives null goes on to
	 * the zombified piglin check, which does not match it, and so reaches that same fallback.
	 */
	private static BufferedImage remapLegacyMobTexture(BufferedImage source, TextureSize targetSize, String modernTexture, BufferedImage modernTemplate) {
		if (isVexTexture(modernTexture) || isBatTexture(modernTexture)) return cropLegacyTexture(source, targetSize);
		if (modernTexture.equals("entity/slime/magmacube")) return scaleLegacyTexture(source, targetSize);
		if (isRabbitTexture(modernTexture)) {
			BufferedImage rabbitTexture = convertLegacyRabbitTexture(source, modernTemplate, targetSize);
			if (rabbitTexture != null) return rabbitTexture;
		}
		if (isZombifiedPiglinTexture(modernTexture)) return convertLegacyHumanoidTexture(source, targetSize);
		return null;
	}

	private static boolean isVexTexture(String modernTexture) {
		return modernTexture.equals("entity/illager/vex") || modernTexture.equals("entity/illager/vex_charging");
	}

	private static boolean isBatTexture(String modernTexture) {
		return modernTexture.equals("entity/bat/bat");
	}

	private static boolean isZombifiedPiglinTexture(String modernTexture) {
		return modernTexture.equals("entity/piglin/zombified_piglin") || modernTexture.equals("entity/piglin/zombified_piglin_baby");
	}

	private static boolean isRabbitTexture(String modernTexture) {
		return modernTexture.startsWith("entity/rabbit/rabbit_");
	}

	/**
	 * Only names ending in "_baby" can match. Cow and pig names get 64x64; chicken, wolf and sheep
	 * names get 64x32. The wolf and sheep prefixes have no trailing underscore, so any name
	 * starting with those strings matches.
	 */
	private static TextureSize getLegacyAdultLayoutBabyTextureSize(String modernTexture) {
		if (modernTexture == null || !modernTexture.endsWith("_baby")) return null;
		if (modernTexture.startsWith("entity/cow/cow_") || modernTexture.startsWith("entity/pig/pig_"))
			return new TextureSize(64, 64);
		if (modernTexture.startsWith("entity/chicken/chicken_")
				|| modernTexture.startsWith("entity/wolf/wolf")
				|| modernTexture.startsWith("entity/sheep/sheep"))
			return new TextureSize(64, 32);
		return null;
	}

	/**
	 * Gives defaults only for the textures remapLegacyMobTexture handles. Any other texture
	 * without a size from the current JAR is written unchanged.
	 */
	private static TextureSize defaultMobTextureSize(String modernTexture) {
		if (isVexTexture(modernTexture) || isBatTexture(modernTexture)) return new TextureSize(32, 32);
		if (modernTexture.equals("entity/slime/magmacube") || isZombifiedPiglinTexture(modernTexture))
			return new TextureSize(64, 64);
		if (isRabbitTexture(modernTexture))
			return modernTexture.endsWith("_baby") ? new TextureSize(32, 32) : new TextureSize(64, 64);
		return null;
	}

	/**
	 * Keeps the top-left target-sized area and returns null when the source is smaller in either
	 * dimension. For example, a 64x32 source for a 32x32 target keeps its left half.
	 */
	private static BufferedImage cropLegacyTexture(BufferedImage source, TextureSize targetSize) {
		if (source.getWidth() < targetSize.width() || source.getHeight() < targetSize.height()) return null;
		BufferedImage target = new BufferedImage(targetSize.width(), targetSize.height(), BufferedImage.TYPE_INT_ARGB);
		copyTextureRegion(source, target, 0, 0, 0, 0, targetSize.width(), targetSize.height());
		return target;
	}

	private static BufferedImage scaleLegacyTexture(BufferedImage source, TextureSize targetSize) {
		return scaleImageNearest(source, targetSize.width(), targetSize.height());
	}

	/**
	 * Fills the exact requested size without keeping the aspect ratio; nearest-neighbour sampling
	 * keeps pixel edges sharp.
	 */
	private static BufferedImage scaleImageNearest(BufferedImage source, int width, int height) {
		BufferedImage target = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
		Graphics2D graphics = target.createGraphics();
		try {
			graphics.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_NEAREST_NEIGHBOR);
			graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
			graphics.drawImage(source, 0, 0, width, height, null);
		} finally {
			graphics.dispose();
		}
		return target;
	}

	/**
	 * Works only for a 64x64 target and a source at least 64x32. It copies at most 64x64 from the
	 * top left. Only when rows 32 to 63 come out transparent is the source treated as the old
	 * 64x32 layout and the lower half filled. A 64x64 source with pixels in its lower half is
	 * copied unchanged.
	 */
	private static BufferedImage convertLegacyHumanoidTexture(BufferedImage source, TextureSize targetSize) {
		if (targetSize.width() != 64 || targetSize.height() != 64 || source.getWidth() < 64 || source.getHeight() < 32) return null;
		BufferedImage target = new BufferedImage(64, 64, BufferedImage.TYPE_INT_ARGB);
		copyTextureRegion(source, target, 0, 0, 0, 0, Math.min(source.getWidth(), 64), Math.min(source.getHeight(), 64));
		// Legacy 64x32 layout: mirror the right leg and arm into the empty left-limb area
		if (isAreaTransparent(target, 0, 32, 64, 32)) {
			// Each call mirrors one face horizontally. The first six read x 0 to 15, rows 16 to
			// 31, and write to x 16 to 31, rows 48 to 63. The last six read x 40 to 55 and write
			// to x 32 to 47. The 4x4 calls are top and bottom faces and the 4x12 calls are sides.
			// The outer sides swap places, for example the face at x 0 lands at x 24.
			copyMirroredTextureRegion(target, target, 4, 16, 20, 48, 4, 4);
			copyMirroredTextureRegion(target, target, 8, 16, 24, 48, 4, 4);
			copyMirroredTextureRegion(target, target, 0, 20, 24, 52, 4, 12);
			copyMirroredTextureRegion(target, target, 4, 20, 20, 52, 4, 12);
			copyMirroredTextureRegion(target, target, 8, 20, 16, 52, 4, 12);
			copyMirroredTextureRegion(target, target, 12, 20, 28, 52, 4, 12);
			copyMirroredTextureRegion(target, target, 44, 16, 36, 48, 4, 4);
			copyMirroredTextureRegion(target, target, 48, 16, 40, 48, 4, 4);
			copyMirroredTextureRegion(target, target, 40, 20, 40, 52, 4, 12);
			copyMirroredTextureRegion(target, target, 44, 20, 36, 52, 4, 12);
			copyMirroredTextureRegion(target, target, 48, 20, 32, 52, 4, 12);
			copyMirroredTextureRegion(target, target, 52, 20, 44, 52, 4, 12);
		}
		return target;
	}

	/**
	 * Accepts only 64x64 or 32x32 targets. It starts from a copy of the modern texture when that
	 * image is large enough, otherwise from a transparent image, and then paints the old texture
	 * over it. For 64, the whole source is drawn at its own size but shrunk to at most 64x32, so
	 * template pixels below row 32 stay. For 32, the source area up to 64x32 is halved into 32x16;
	 * for example, a 64x32 source maps each 2x2 block to one pixel.
	 */
	private static BufferedImage convertLegacyRabbitTexture(BufferedImage source, BufferedImage modernTemplate, TextureSize targetSize) {
		if (!((targetSize.width() == 64 && targetSize.height() == 64)
				|| (targetSize.width() == 32 && targetSize.height() == 32))) return null;
		BufferedImage target = new BufferedImage(targetSize.width(), targetSize.height(), BufferedImage.TYPE_INT_ARGB);
		if (modernTemplate != null && modernTemplate.getWidth() >= targetSize.width() && modernTemplate.getHeight() >= targetSize.height())
			copyTextureRegion(modernTemplate, target, 0, 0, 0, 0, targetSize.width(), targetSize.height());

		Graphics2D graphics = target.createGraphics();
		try {
			graphics.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_NEAREST_NEIGHBOR);
			graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
			if (targetSize.width() == 64) {
				graphics.drawImage(source, 0, 0, Math.min(source.getWidth(), 64), Math.min(source.getHeight(), 32), null);
			} else {
				graphics.drawImage(source,
						0, 0, 32, 16,
						0, 0, Math.min(source.getWidth(), 64), Math.min(source.getHeight(), 32),
						null);
			}
		} finally {
			graphics.dispose();
		}
		return target;
	}

	/**
	 * A pixel counts as transparent when its alpha is 16 or lower. Coordinates past the right or
	 * bottom edge are ignored, so an area sticking out of the image is judged only by the pixels
	 * inside it.
	 */
	private static boolean isAreaTransparent(BufferedImage image, int x, int y, int width, int height) {
		for (int py = y; py < y + height; py++)
			for (int px = x; px < x + width; px++)
				if (px < image.getWidth() && py < image.getHeight() && ((image.getRGB(px, py) >>> 24) & 0xFF) > 16) return false;
		return true;
	}

	/**
	 * Skips every pixel that falls outside either image, so callers can pass regions larger than
	 * the images.
	 */
	private static void copyTextureRegion(BufferedImage source, BufferedImage target, int sourceX, int sourceY, int targetX, int targetY, int width, int height) {
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				int sx = sourceX + x, sy = sourceY + y, tx = targetX + x, ty = targetY + y;
				if (sx < 0 || sx >= source.getWidth() || sy < 0 || sy >= source.getHeight()
						|| tx < 0 || tx >= target.getWidth() || ty < 0 || ty >= target.getHeight()) continue;
				target.setRGB(tx, ty, source.getRGB(sx, sy));
			}
		}
	}

	/**
	 * Reverses x within the region, so with width 4, target column 0 takes source column
	 * sourceX+3. All pixels are buffered before any are written, so source and target can be the
	 * same image with overlapping areas. Source pixels out of range are copied as 0, which is
	 * fully transparent.
	 */
	private static void copyMirroredTextureRegion(BufferedImage source, BufferedImage target, int sourceX, int sourceY, int targetX, int targetY, int width, int height) {
		int[] pixels = new int[width * height];
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				int sx = sourceX + (width - 1 - x), sy = sourceY + y;
				pixels[y * width + x] = sx >= 0 && sx < source.getWidth() && sy >= 0 && sy < source.getHeight()
						? source.getRGB(sx, sy) : 0;
			}
		}
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				int tx = targetX + x, ty = targetY + y;
				if (tx < 0 || tx >= target.getWidth() || ty < 0 || ty >= target.getHeight()) continue;
				target.setRGB(tx, ty, pixels[y * width + x]);
			}
		}
	}

	private static void clearTextureRegion(BufferedImage image, int x, int y, int width, int height) {
		for (int py = y; py < y + height; py++)
			for (int px = x; px < x + width; px++)
				if (px >= 0 && px < image.getWidth() && py >= 0 && py < image.getHeight()) image.setRGB(px, py, 0);
	}

	/**
	 * Encodes in memory; the result replaces the old JAR's bytes in the output file.
	 */
	private static byte[] writePng(BufferedImage image) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		return out.toByteArray();
	}

	/**
	 * Accepts PNGs under the modern assets textures path or the textures/ and misc/ roots.
	 * Anything else is never matched by extractFromJar.
	 */
	private static boolean isTextureEntry(String name) {
		return name.endsWith(".png") && (name.startsWith("assets/minecraft/textures/")
				|| name.startsWith("textures/")
				|| name.startsWith("misc/"));
	}

	/**
	 * Removes ".png" and one known prefix. Other paths keep their directories:
	 * "textures/mob/pig.png" gives "mob/pig", and "mob/pig.png" gives "mob/pig" too. A non-PNG
	 * entry gives null.
	 */
	private static String normalizeTextureEntryName(String name) {
		if (!name.endsWith(".png")) return null;
		String path = name.substring(0, name.length() - ".png".length());
		if (path.startsWith("assets/minecraft/textures/")) return path.substring("assets/minecraft/textures/".length());
		if (path.startsWith("textures/")) return path.substring("textures/".length());
		return path;
	}

	/**
	 * Returns 3 when the entry's directory matches the wanted kind (block directories for a block
	 * texture, item directories for an item texture), 1 for the other kind, and 2 for any other
	 * directory such as misc/.
	 */
	private static int texturePriority(String entryName, String modernTexture) {
		boolean wantsItem = OldTextureRegistry.isItemTexture(modernTexture);
		if (entryName.startsWith("assets/minecraft/textures/block/")
				|| entryName.startsWith("assets/minecraft/textures/blocks/")
				|| entryName.startsWith("textures/blocks/")) {
			return wantsItem ? 1 : 3;
		}
		if (entryName.startsWith("assets/minecraft/textures/item/")
				|| entryName.startsWith("assets/minecraft/textures/items/")
				|| entryName.startsWith("textures/items/")) {
			return wantsItem ? 3 : 1;
		}
		return 2;
	}

	/**
	 * A read error counts as stale, which forces extraction again.
	 */
	private static boolean isCacheVersionCurrent(Path outBase) {
		Path versionFile = outBase.resolve(CACHE_VERSION_FILE);
		try {
			return Files.exists(versionFile) && Files.readString(versionFile).trim().equals(CACHE_VERSION);
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 * A failed write is only logged, so the next call finds no marker and extracts again.
	 */
	private static void writeCacheVersion(Path outBase) {
		try {
			Files.createDirectories(outBase);
			Files.writeString(outBase.resolve(CACHE_VERSION_FILE), CACHE_VERSION);
		} catch (IOException e) {
			LOGGER.warn("Could not write texture extraction cache version: {}", e.getMessage());
		}
	}

	public static Path getOldTexturesDir() {
		return FabricLoader.getInstance().getConfigDir()
				.resolve("landatro").resolve("textures").resolve("old");
	}

	/**
	 * Normalizes the path first. For example, "\\textures\\gui\\x.png" becomes
	 * "assets/minecraft/textures/gui/x.png". It then tries the JAR from findVersionJar and then
	 * the Loom cache JAR. The LinkedHashSet drops the second entry when both are the same path.
	 * The first JAR holding the entry wins. A JAR that cannot be read is logged and the next one
	 * is tried, and null means no candidate had the entry.
	 */
	public static byte[] readCurrentResourceBytes(String resourcePath) {
		if (resourcePath == null || resourcePath.isBlank()) return null;
		String path = resourcePath.replace('\\', '/');
		while (path.startsWith("/")) path = path.substring(1);
		if (!path.startsWith("assets/minecraft/")) path = "assets/minecraft/" + path;

		String version = getCurrentMinecraftVersion();
		if (version == null || version.isBlank()) return null;

		LinkedHashSet<Path> candidates = new LinkedHashSet<>();
		candidates.add(findVersionJar(getVersionsDir(), version));
		candidates.add(findLoomClientJar(version));

		for (Path jar : candidates) {
			if (jar == null || !Files.exists(jar)) continue;
			try (ZipFile zip = new ZipFile(jar.toFile())) {
				ZipEntry entry = zip.getEntry(path);
				if (entry == null) continue;
				try (InputStream stream = zip.getInputStream(entry)) {
					return stream.readAllBytes();
				}
			} catch (IOException | RuntimeException e) {
				LOGGER.warn("Could not read current resource {} from {}: {}", path, jar, e.getMessage());
			}
		}
		return null;
	}

	/**
	 * Prefers a versions folder inside the game directory, then the per-OS default launcher
	 * folder. Returns null when neither exists, and findVersionJar then skips the launcher layout.
	 */
	private static Path getVersionsDir() {
		// Portable: versions/ inside the game directory
		Path portable = FabricLoader.getInstance().getGameDir().resolve("versions");
		if (Files.exists(portable)) return portable;

		// Fallback: system .minecraft location per OS
		Path base;
		String os = System.getProperty("os.name").toLowerCase();
		if (os.contains("win"))
			base = Paths.get(System.getenv("APPDATA"), ".minecraft");
		else if (os.contains("mac"))
			base = Paths.get(System.getProperty("user.home"), "Library", "Application Support", "minecraft");
		else
			base = Paths.get(System.getProperty("user.home"), ".minecraft");

		Path resolved = base.resolve("versions");
		if (!Files.exists(resolved)) {
			LOGGER.warn("Could not find .minecraft/versions at {}", resolved);
			return null;
		}
		return resolved;
	}

	/**
	 * Tries, in order: the launcher layout under mcRoot, a tools/cache folder beside the game
	 * directory, the same folder relative to the working directory, and the Loom cache. It always
	 * returns a path, which may not exist, so callers must check Files.exists. When nothing
	 * exists, it returns the launcher path, or the relative cache path when mcRoot is null.
	 */
	private static Path findVersionJar(Path mcRoot, String version) {
		if (mcRoot != null) {
			Path vanillaLauncherJar = mcRoot.resolve(version).resolve(version + ".jar");
			if (Files.exists(vanillaLauncherJar)) return vanillaLauncherJar;
		}

		Path gameDir = FabricLoader.getInstance().getGameDir();
		Path cacheRoot = gameDir.getParent();
		if (cacheRoot != null) {
			Path cachedClient = cacheRoot.resolve("tools").resolve("cache").resolve("minecraft-versions")
					.resolve(version).resolve(version + ".jar");
			if (Files.exists(cachedClient)) return cachedClient;
		}

		Path fallback = Paths.get("tools").resolve("cache").resolve("minecraft-versions")
				.resolve(version).resolve(version + ".jar");
		if (Files.exists(fallback)) return fallback;

		Path loomClientJar = findLoomClientJar(version);
		if (Files.exists(loomClientJar)) return loomClientJar;

		return mcRoot != null ? mcRoot.resolve(version).resolve(version + ".jar") : fallback;
	}

	/**
	 * Only builds the path inside the user's Gradle cache; existence is checked by the callers.
	 */
	private static Path findLoomClientJar(String version) {
		return Paths.get(System.getProperty("user.home")).resolve(".gradle").resolve("caches")
				.resolve("fabric-loom").resolve("minecraftMaven").resolve("net").resolve("minecraft")
				.resolve("minecraft-clientonly-deobf").resolve(version)
				.resolve("minecraft-clientonly-deobf-" + version + ".jar");
	}

	/**
	 * Null when the running version is unknown, which leaves the mob phase without modern sizes or
	 * templates.
	 */
	private static Path findCurrentMinecraftJar(Path mcRoot) {
		String version = getCurrentMinecraftVersion();
		if (version == null || version.isBlank()) return null;
		return findVersionJar(mcRoot, version);
	}

	/**
	 * Reads the version of the "minecraft" mod container as a display string, or null when the
	 * loader has no such container.
	 */
	private static String getCurrentMinecraftVersion() {
		return FabricLoader.getInstance().getModContainer("minecraft")
				.map(container -> container.getMetadata().getVersion().getFriendlyString())
				.orElse(null);
	}
}
