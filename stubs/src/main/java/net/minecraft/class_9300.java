// Stand-in for Minecraft's UnbreakableComponent.
package net.minecraft;

import com.mojang.serialization.Codec;

public record class_9300(boolean comp_2417) {
	/**
	 * A bare boolean here; the game saves an object with show_in_tooltip.
	 */
	public static final Codec<class_9300> CODEC = Codec.BOOL.xmap(class_9300::new, class_9300::comp_2417);
}
