// Stand-in for Minecraft's Formatting: chat colours and styles.
package net.minecraft;

public enum class_124 {
	BLACK(0x000000), DARK_BLUE(0x0000AA), DARK_GREEN(0x00AA00), DARK_AQUA(0x00AAAA), DARK_RED(0xAA0000),
	DARK_PURPLE(0xAA00AA), field_1065(0xFFAA00), field_1080(0xAAAAAA), DARK_GRAY(0x555555), BLUE(0x5555FF),
	field_1060(0x55FF55), field_1075(0x55FFFF), RED(0xFF5555), field_1076(0xFF55FF), field_1054(0xFFFF55),
	WHITE(0xFFFFFF), field_1067(-1), ITALIC(-1), UNDERLINE(-1), STRIKETHROUGH(-1), OBFUSCATED(-1), RESET(-1);

	private final int color;

	class_124(int color) {
		this.color = color;
	}

	/** The RGB colour, or null for a style such as bold. */
	public Integer colorValue() {
		return color < 0 ? null : color;
	}
}
