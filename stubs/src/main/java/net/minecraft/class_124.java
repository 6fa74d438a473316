// Stand-in for Minecraft's Formatting: chat colours and styles by name.
package net.minecraft;

public enum class_124 {
	/**
	 * Names only; the game's entries also carry codes and colours.
	 */
	BLACK, DARK_BLUE, DARK_GREEN, DARK_AQUA, DARK_RED,
	DARK_PURPLE, field_1065, field_1080, DARK_GRAY, BLUE,
	field_1060, field_1075, RED, field_1076, field_1054,
	WHITE, field_1067, ITALIC, UNDERLINE, STRIKETHROUGH, OBFUSCATED, RESET;
}
