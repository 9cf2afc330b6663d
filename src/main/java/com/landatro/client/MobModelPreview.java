/*
 * Turns a mob skin texture into a small preview image. Pig, cow and rabbit textures are drawn as a
 * three-quarter model: textured cuboids are projected onto a 48x48 transparent canvas, showing
 * only their right, front and top faces with different shading, and the canvas is then trimmed to
 * its visible pixels. If the drawn model has too few visible pixels, or the name has no model
 * builder, a fixed face rectangle is cropped instead. Horse and llama textures get a fixed trimmed
 * crop. The input image is consumed: whenever a different image is returned the input has been
 * closed, so callers must keep only the result.
 */
package com.landatro.client;

import com.mojang.blaze3d.platform.NativeImage;

final class MobModelPreview {
	/**
	 * Box coordinates in the preview builders are pixels on a canvas of this size; anything
	 * projected outside it is clipped in setPixel.
	 */
	private static final int CANVAS_SIZE = 48;
	/**
	 * CubeUv coordinates assume a 64x64 skin layout and sample rescales them, e.g. on a 128x128
	 * texture u=28 reads column 56.
	 */
	private static final int DEFAULT_TEXTURE_WIDTH = 64;
	private static final int DEFAULT_TEXTURE_HEIGHT = 64;

	private MobModelPreview() {
	}

	/**
	 * Textures smaller than 16 pixels in either direction are returned unchanged, and the name
	 * prefix picks the path.
	 */
	static NativeImage create(NativeImage texture, String textureName) {
		if (texture.getWidth() < 16 || texture.getHeight() < 16) {
			return texture;
		}

		NativeImage preview = null;
		if (textureName.startsWith("entity/pig/")) {
			preview = createPigPreview(texture);
		} else if (textureName.startsWith("entity/cow/")) {
			preview = createCowPreview(texture);
		} else if (textureName.startsWith("entity/horse/")) {
			// Horse and llama crops skip both the visibility check and the face fallback; the size
			// is capped by the texture, so a 16x16 horse texture is copied whole.
			return cropAndTrim(texture, 0, 0, Math.min(32, texture.getWidth()), Math.min(32, texture.getHeight()));
		} else if (textureName.startsWith("entity/rabbit/")) {
			preview = createRabbitPreview(texture);
		} else if (textureName.startsWith("entity/llama/")) {
			return cropAndTrim(texture, 0, 0, Math.min(64, texture.getWidth()), Math.min(48, texture.getHeight()));
		}

		// A model counts as usable when at least a twelfth of its pixels are visible, which
		// rejects skins whose layout leaves the sampled UV regions empty.
		if (preview != null && hasEnoughVisiblePixels(preview)) {
			texture.close();
			return preview;
		}

		// The preview is null for names without a model builder, and is closed here when it was
		// rejected.
		closeQuietly(preview);
		return cropMobFace(texture, textureName);
	}

	/**
	 * Closes the source image; only the trimmed result may be used afterwards.
	 */
	private static NativeImage cropAndTrim(NativeImage image, int x, int y, int width, int height) {
		NativeImage crop = cropImage(image, x, y, width, height);
		image.close();
		return trimTransparentBounds(crop);
	}

	private static NativeImage createPigPreview(NativeImage texture) {
		NativeImage preview = newCanvas();
		// CubeUv values are u, v, width, height and depth in the 64x64 layout; box values are
		// canvas x, y, width, depth and height.
		CubeUv leg = new CubeUv(0, 16, 4, 6, 4);
		CubeUv body = new CubeUv(28, 8, 10, 16, 8);
		CubeUv head = new CubeUv(0, 0, 8, 8, 8);
		CubeUv snout = new CubeUv(16, 16, 4, 3, 1);

		// Parts are painted back to front, because each later cuboid overwrites earlier pixels:
		// far legs first, then the body, near legs, head and snout, so changing the order changes
		// which part hides which.
		drawCuboid(preview, texture, leg, box(27, 28, 4, 4, 10));
		drawCuboid(preview, texture, leg, box(36, 25, 4, 4, 10));
		drawCuboid(preview, texture, body, box(14, 18, 22, 8, 12));
		drawCuboid(preview, texture, leg, box(17, 30, 4, 4, 10));
		drawCuboid(preview, texture, leg, box(32, 28, 4, 4, 10));
		drawCuboid(preview, texture, head, box(5, 20, 9, 7, 9));
		drawCuboid(preview, texture, snout, box(1, 25, 5, 2, 3));
		return trimTransparentBounds(preview);
	}

	private static NativeImage createCowPreview(NativeImage texture) {
		NativeImage preview = newCanvas();
		CubeUv leg = new CubeUv(0, 16, 4, 12, 4);
		CubeUv body = new CubeUv(18, 4, 12, 18, 10);
		CubeUv head = new CubeUv(0, 0, 8, 8, 6);
		CubeUv muzzle = new CubeUv(1, 33, 6, 3, 1);

		drawCuboid(preview, texture, leg, box(27, 28, 4, 4, 12));
		drawCuboid(preview, texture, leg, box(37, 25, 4, 4, 12));
		drawCuboid(preview, texture, body, box(14, 16, 24, 9, 14));
		drawCuboid(preview, texture, leg, box(17, 30, 4, 4, 12));
		drawCuboid(preview, texture, leg, box(34, 28, 4, 4, 12));
		drawCuboid(preview, texture, head, box(4, 20, 10, 7, 10));
		drawCuboid(preview, texture, muzzle, box(1, 26, 7, 2, 3));
		return trimTransparentBounds(preview);
	}

	private static NativeImage createRabbitPreview(NativeImage texture) {
		NativeImage preview = newCanvas();
		CubeUv body = new CubeUv(28, 8, 6, 5, 10);
		CubeUv head = new CubeUv(0, 0, 5, 4, 5);
		CubeUv leftEar = new CubeUv(58, 0, 2, 5, 1);
		CubeUv rightEar = new CubeUv(52, 0, 2, 5, 1);
		CubeUv leftHaunch = new CubeUv(16, 15, 3, 5, 5);
		CubeUv rightHaunch = new CubeUv(30, 15, 3, 5, 5);
		CubeUv leftFoot = new CubeUv(8, 24, 3, 2, 7);
		CubeUv rightFoot = new CubeUv(26, 24, 3, 2, 7);
		CubeUv frontLeg = new CubeUv(0, 15, 2, 7, 2);

		// The far haunch and foot come before the body and the ears come last, so the ears sit
		// over the head.
		drawCuboid(preview, texture, rightHaunch, box(31, 27, 5, 4, 8));
		drawCuboid(preview, texture, rightFoot, box(31, 34, 8, 3, 3));
		drawCuboid(preview, texture, body, box(15, 20, 20, 8, 10));
		drawCuboid(preview, texture, leftHaunch, box(24, 29, 5, 4, 8));
		drawCuboid(preview, texture, leftFoot, box(24, 36, 8, 3, 3));
		drawCuboid(preview, texture, frontLeg, box(12, 31, 3, 2, 8));
		drawCuboid(preview, texture, head, box(7, 22, 8, 5, 7));
		drawCuboid(preview, texture, rightEar, box(10, 12, 3, 1, 12));
		drawCuboid(preview, texture, leftEar, box(14, 10, 3, 1, 13));
		return trimTransparentBounds(preview);
	}

	private static NativeImage newCanvas() {
		NativeImage image = new NativeImage(NativeImage.Format.RGBA, CANVAS_SIZE, CANVAS_SIZE, false);
		// Filling with 0 makes every untouched pixel fully transparent, so trimming and the
		// visibility check ignore it.
		image.fillRect(0, 0, CANVAS_SIZE, CANVAS_SIZE, 0);
		return image;
	}

	private static ScreenBox box(int x, int y, int width, int depth, int height) {
		return new ScreenBox(x, y, width, depth, height);
	}

	private static void drawCuboid(NativeImage target, NativeImage texture, CubeUv cube, ScreenBox box) {
		// Depth is drawn obliquely: each unit of depth moves one pixel right and half a pixel up,
		// e.g. box(14, 18, 22, 8, 12) has its back top left corner at (22, 14).
		double depthX = box.depth();
		double depthY = -box.depth() / 2.0D;

		Point topLeft = new Point(box.x(), box.y());
		Point topRight = new Point(box.x() + box.width(), box.y());
		Point topBackRight = new Point(topRight.x() + depthX, topRight.y() + depthY);
		Point topBackLeft = new Point(topLeft.x() + depthX, topLeft.y() + depthY);
		Point bottomLeft = new Point(topLeft.x(), topLeft.y() + box.height());
		Point bottomRight = new Point(topRight.x(), topRight.y() + box.height());
		Point bottomBackLeft = new Point(topBackLeft.x(), topBackLeft.y() + box.height());
		Point bottomBackRight = new Point(topBackRight.x(), topBackRight.y() + box.height());

		// The top face is drawn last so it wins on the edge it shares with the front; the factors
		// darken the right face, slightly darken the front and brighten the top.
		drawTexturedQuad(target, texture, face(cube, Face.RIGHT), topRight, topBackRight, bottomBackRight, bottomRight, 0.82F);
		drawTexturedQuad(target, texture, face(cube, Face.FRONT), topLeft, topRight, bottomRight, bottomLeft, 0.94F);
		drawTexturedQuad(target, texture, face(cube, Face.TOP), topLeft, topRight, topBackRight, topBackLeft, 1.08F);
	}

	/**
	 * Follows a box-style unwrap: the top strip starts d texels right of the origin, the front
	 * lies d texels below it, and the right face follows the front, e.g. pig head (0, 0, 8, 8, 8)
	 * gives top (8, 0), front (8, 8) and right (16, 8).
	 */
	private static FaceUv face(CubeUv cube, Face face) {
		return switch (face) {
			case TOP -> new FaceUv(cube.u() + cube.d(), cube.v(), cube.w(), cube.d());
			case FRONT -> new FaceUv(cube.u() + cube.d(), cube.v() + cube.d(), cube.w(), cube.h());
			case RIGHT -> new FaceUv(cube.u() + cube.d() + cube.w(), cube.v() + cube.d(), cube.d(), cube.h());
		};
	}

	private static void drawTexturedQuad(
			NativeImage target,
			NativeImage texture,
			FaceUv uv,
			Point first,
			Point second,
			Point third,
			Point fourth,
			float shade
	) {
		// The pixel bounding box of the four corners is rounded outward so partly covered pixels
		// are tested too.
		double minX = Math.floor(Math.min(Math.min(first.x(), second.x()), Math.min(third.x(), fourth.x())));
		double maxX = Math.ceil(Math.max(Math.max(first.x(), second.x()), Math.max(third.x(), fourth.x())));
		double minY = Math.floor(Math.min(Math.min(first.y(), second.y()), Math.min(third.y(), fourth.y())));
		double maxY = Math.ceil(Math.max(Math.max(first.y(), second.y()), Math.max(third.y(), fourth.y())));
		// The quad is treated as the parallelogram spanned by first to second and first to fourth;
		// the third corner only widens the bounding box.
		double ax = second.x() - first.x();
		double ay = second.y() - first.y();
		double bx = fourth.x() - first.x();
		double by = fourth.y() - first.y();
		double determinant = ax * by - ay * bx;
		// A zero width, height or depth collapses the face, and dividing by the near-zero
		// determinant would blow up, so nothing is drawn.
		if (Math.abs(determinant) < 0.0001D) {
			return;
		}

		for (int y = (int) minY; y <= (int) maxY; y++) {
			for (int x = (int) minX; x <= (int) maxX; x++) {
				// Each pixel centre is solved as s times the first edge plus t times the second
				// edge using Cramer's rule.
				double dx = x + 0.5D - first.x();
				double dy = y + 0.5D - first.y();
				double s = (dx * by - dy * bx) / determinant;
				double t = (ax * dy - ay * dx) / determinant;
				if (s < 0.0D || s > 1.0D || t < 0.0D || t > 1.0D) {
					continue;
				}

				// s and t run from 0 to 1 across width minus one, so a width of 8 samples u
				// through u+7 and the far edge hits the last texel.
				int pixel = sample(texture, uv.u() + s * Math.max(uv.width() - 1, 0), uv.v() + t * Math.max(uv.height() - 1, 0));
				// Transparent texels leave the earlier painted pixel in place.
				if (hasVisibleAlpha(pixel)) {
					setPixel(target, x, y, shade(pixel, shade));
				}
			}
		}
	}

	private static int sample(NativeImage texture, double modelU, double modelV) {
		// The model coordinate is rescaled to the real texture size, rounded and clamped so any
		// overshoot reads an edge texel.
		int x = clamp((int) Math.round(modelU * texture.getWidth() / DEFAULT_TEXTURE_WIDTH), 0, texture.getWidth() - 1);
		int y = clamp((int) Math.round(modelV * texture.getHeight() / DEFAULT_TEXTURE_HEIGHT), 0, texture.getHeight() - 1);
		return texture.getPixel(x, y);
	}

	private static void setPixel(NativeImage target, int x, int y, int pixel) {
		if (x < 0 || x >= target.getWidth() || y < 0 || y >= target.getHeight()) {
			return;
		}

		target.setPixel(x, y, pixel);
	}

	/**
	 * Scales the three colour bytes by the factor and keeps alpha, e.g. 200 times 1.08 gives 216
	 * and 240 times 1.08 is capped at 255.
	 */
	private static int shade(int pixel, float shade) {
		int alpha = pixel & 0xFF000000;
		int red = Math.min(255, Math.round(((pixel >>> 16) & 0xFF) * shade));
		int green = Math.min(255, Math.round(((pixel >>> 8) & 0xFF) * shade));
		int blue = Math.min(255, Math.round((pixel & 0xFF) * shade));
		return alpha | (red << 16) | (green << 8) | blue;
	}

	private static NativeImage cropMobFace(NativeImage image, String textureName) {
		if (image.getWidth() < 16 || image.getHeight() < 16) {
			return image;
		}

		// Crop rectangles are in the texture's own pixels, not rescaled like model UVs.
		MobPreviewCrop crop = getMobPreviewCrop(textureName);
		// When the rectangle does not fit, e.g. the 96 plus 32 wide dragon crop on a narrower
		// texture, the whole image is trimmed instead.
		if (crop.x() + crop.width() > image.getWidth() || crop.y() + crop.height() > image.getHeight()) {
			return trimTransparentBounds(image);
		}

		NativeImage face = cropImage(image, crop.x(), crop.y(), crop.width(), crop.height());
		// A mostly transparent crop is dropped in favour of the whole trimmed texture.
		if (!hasEnoughVisiblePixels(face)) {
			face.close();
			return trimTransparentBounds(image);
		}

		image.close();
		return face;
	}

	private static MobPreviewCrop getMobPreviewCrop(String textureName) {
		if (textureName.startsWith("entity/cow/")) {
			return new MobPreviewCrop(5, 6, 10, 10);
		}

		if (textureName.startsWith("entity/pig/")) {
			return new MobPreviewCrop(8, 8, 8, 16);
		}

		if (textureName.startsWith("entity/chicken/")) {
			return new MobPreviewCrop(0, 0, 16, 16);
		}

		if (textureName.startsWith("entity/enderdragon/dragon")) {
			return new MobPreviewCrop(96, 48, 32, 24);
		}

		if (textureName.startsWith("entity/zombie_villager/")) {
			return new MobPreviewCrop(0, 8, 16, 16);
		}

		// Every name not matched above uses this 8x8 rectangle.
		return new MobPreviewCrop(8, 8, 8, 8);
	}

	/**
	 * Performs no bounds checks, so callers must pass a rectangle inside the image; the source is
	 * left open.
	 */
	private static NativeImage cropImage(NativeImage image, int x, int y, int width, int height) {
		NativeImage crop = new NativeImage(NativeImage.Format.RGBA, width, height, false);
		for (int row = 0; row < height; row++) {
			for (int column = 0; column < width; column++) {
				crop.setPixel(column, row, image.getPixel(x + column, y + row));
			}
		}
		return crop;
	}

	/**
	 * Returns the same image when nothing is visible or the visible area already touches every
	 * edge; otherwise returns a tight copy and closes the input.
	 */
	private static NativeImage trimTransparentBounds(NativeImage image) {
		int minX = image.getWidth();
		int minY = image.getHeight();
		int maxX = -1;
		int maxY = -1;

		for (int y = 0; y < image.getHeight(); y++) {
			for (int x = 0; x < image.getWidth(); x++) {
				if (!hasVisibleAlpha(image.getPixel(x, y))) {
					continue;
				}

				minX = Math.min(minX, x);
				minY = Math.min(minY, y);
				maxX = Math.max(maxX, x);
				maxY = Math.max(maxY, y);
			}
		}

		// With no visible pixel maxX stays at -1, below minX.
		if (maxX < minX || maxY < minY) {
			return image;
		}

		if (minX == 0 && minY == 0 && maxX == image.getWidth() - 1 && maxY == image.getHeight() - 1) {
			return image;
		}

		NativeImage trimmed = new NativeImage(NativeImage.Format.RGBA, maxX - minX + 1, maxY - minY + 1, false);
		for (int y = minY; y <= maxY; y++) {
			for (int x = minX; x <= maxX; x++) {
				trimmed.setPixel(x - minX, y - minY, image.getPixel(x, y));
			}
		}

		image.close();
		return trimmed;
	}

	private static boolean hasEnoughVisiblePixels(NativeImage image) {
		int visiblePixels = 0;
		int totalPixels = image.getWidth() * image.getHeight();

		for (int y = 0; y < image.getHeight(); y++) {
			for (int x = 0; x < image.getWidth(); x++) {
				if (hasVisibleAlpha(image.getPixel(x, y))) {
					visiblePixels++;
				}
			}
		}

		// Integer division sets the threshold, e.g. 2304 pixels need 192 visible ones, and images
		// under 12 pixels always pass.
		return visiblePixels >= totalPixels / 12;
	}

	private static boolean hasVisibleAlpha(int pixel) {
		// An alpha of 16 or less counts as empty everywhere in this class.
		return ((pixel >>> 24) & 0xFF) > 16;
	}

	private static int clamp(int value, int min, int max) {
		return Math.max(min, Math.min(max, value));
	}

	private static void closeQuietly(NativeImage image) {
		if (image != null) {
			image.close();
		}
	}

	private record MobPreviewCrop(int x, int y, int width, int height) {
	}

	/**
	 * u and v give the unwrap origin; w, h and d are the cuboid size in texels.
	 */
	private record CubeUv(int u, int v, int w, int h, int d) {
	}

	/**
	 * x and y are the top left of the front face on the canvas.
	 */
	private record ScreenBox(int x, int y, int width, int depth, int height) {
	}

	private record Point(double x, double y) {
	}

	private record FaceUv(int u, int v, int width, int height) {
	}

	private enum Face {
		TOP,
		FRONT,
		RIGHT
	}
}
