// Stand-in for Minecraft's Rarity.
package net.minecraft;

public enum class_1814 {
	/**
	 * Minecraft's rarity also carries a name and an index for its codecs, but this stub keeps only
	 * the formatting.
	 */
	COMMON(class_124.WHITE), field_8907(class_124.field_1054), field_8903(class_124.field_1075), field_8904(class_124.field_1076);

	private final class_124 formatting;

	class_1814(class_124 formatting) {
		this.formatting = formatting;
	}

	public class_124 formatting() {
		return formatting;
	}
}
