// Stand-in for Minecraft's Framebuffer: the size in pixels of what the client draws to.
package net.minecraft;

public class class_276 {
	public final int textureWidth;
	public final int textureHeight;

	public class_276(int width, int height) {
		this.textureWidth = width;
		this.textureHeight = height;
	}
}
