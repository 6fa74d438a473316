// Stand-in for Minecraft's ScreenshotRecorder: reads the framebuffer into an image.
package net.minecraft;

import net.minecraft.host.RenderLog;

public final class class_318 {
	private class_318() {
	}

	/** The stand-in rasterises only the last frame's fills, scaled from GUI to framebuffer pixels, over black; text and items are not drawn. */
	public static class_1011 method_1663(class_276 framebuffer) {
		class_1011 image = new class_1011(framebuffer.textureWidth, framebuffer.textureHeight);
		for (int y = 0; y < image.getHeight(); y++) {
			for (int x = 0; x < image.getWidth(); x++) image.setColorArgb(x, y, 0xFF000000);
		}
		int scale = Math.max(1, framebuffer.textureWidth / class_310.method_1551().getScaledWidth());
		for (RenderLog.Fill fill : RenderLog.current().fills) {
			float alpha = (fill.color() >>> 24) / 255.0F;
			for (int y = Math.max(0, fill.y1() * scale); y < Math.min(image.getHeight(), fill.y2() * scale); y++) {
				for (int x = Math.max(0, fill.x1() * scale); x < Math.min(image.getWidth(), fill.x2() * scale); x++) {
					image.setColorArgb(x, y, blend(fill.color(), image.getColorArgb(x, y), alpha));
				}
			}
		}
		return image;
	}

	private static int blend(int source, int target, float alpha) {
		int result = 0xFF000000;
		for (int shift = 0; shift < 24; shift += 8) {
			int channel = Math.round(((source >> shift) & 0xFF) * alpha + ((target >> shift) & 0xFF) * (1.0F - alpha));
			result |= channel << shift;
		}
		return result;
	}
}
