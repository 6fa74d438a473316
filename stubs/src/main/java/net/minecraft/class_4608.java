// Stand-in for Minecraft's OverlayTexture: packed overlay coordinates (hurt flash and white flash).
package net.minecraft;

public final class class_4608 {
	/** No hurt tint, no flash: u 0, v 10, packed as v << 16 | u. */
	public static final int field_21444 = 10 << 16;

	private class_4608() {
	}
}
