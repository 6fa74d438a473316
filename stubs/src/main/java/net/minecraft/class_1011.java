// Stand-in for Minecraft's NativeImage: an ARGB image that can be saved as PNG.
package net.minecraft;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.nio.file.Path;

import javax.imageio.ImageIO;

public final class class_1011 implements AutoCloseable {
	private final int width;
	private final int height;
	private int[] pixels;

	public class_1011(int width, int height) {
		this.width = width;
		this.height = height;
		this.pixels = new int[width * height];
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	/**
	 * No bounds check, unlike the game, which throws outside the image.
	 */
	public int getColorArgb(int x, int y) {
		return pixels[y * width + x];
	}

	public void setColorArgb(int x, int y, int argb) {
		pixels[y * width + x] = argb;
	}

	public void method_4314(Path path) throws IOException {
		if (pixels == null) throw new IllegalStateException("Image is not allocated.");
		BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
		image.setRGB(0, 0, width, height, pixels, 0, width);
		if (!ImageIO.write(image, "png", path.toFile())) throw new IOException("No PNG writer");
	}

	/** The game frees the native memory here; afterwards the image can no longer be written. */
	@Override
	public void close() {
		pixels = null;
	}
}
