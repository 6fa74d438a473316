// Stand-in for Minecraft's ActionResult.
package net.minecraft;

public enum class_1269 {
	field_5812, field_21466, field_5811, field_5814, CONSUME_PARTIAL;

	public static class_1269 success(boolean swingHand) {
		return swingHand ? field_5812 : field_21466;
	}
}
