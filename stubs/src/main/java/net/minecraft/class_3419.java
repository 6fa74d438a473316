// Stand-in for Minecraft's SoundCategory.
package net.minecraft;

public enum class_3419 {
	MASTER, MUSIC, RECORDS, WEATHER, field_15245, HOSTILE, NEUTRAL, field_15248, AMBIENT, VOICE
}
