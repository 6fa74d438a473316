// Stand-in for Minecraft's StatusEffects.
package net.minecraft;

public final class class_1294 {
	public static final class_6880<class_1291> field_5904 = register("speed", true);
	public static final class_6880<class_1291> field_5909 = register("slowness", false);
	public static final class_6880<class_1291> field_5907 = register("resistance", true);
	public static final class_6880<class_1291> field_5918 = register("fire_resistance", true);
	public static final class_6880<class_1291> field_5923 = register("water_breathing", true);
	public static final class_6880<class_1291> field_5925 = register("night_vision", true);
	public static final class_6880<class_1291> field_5911 = register("weakness", false);
	public static final class_6880<class_1291> field_5899 = register("poison", false);
	public static final class_6880<class_1291> field_5920 = register("wither", false);
	public static final class_6880<class_1291> field_5924 = register("regeneration", true);
	public static final class_6880<class_1291> field_5898 = register("absorption", true);
	/**
	 * In the game glowing is neutral. With only beneficial or harmful here, it counts as harmful.
	 */
	public static final class_6880<class_1291> field_5912 = register("glowing", false);
	public static final class_6880<class_1291> field_5906 = register("slow_falling", true);
	public static final class_6880<class_1291> field_5927 = register("conduit_power", true);
	public static final class_6880<class_1291> field_5900 = register("dolphins_grace", true);

	private class_1294() {
	}

	private static class_6880<class_1291> register(String id, boolean beneficial) {
		return class_7923.STATUS_EFFECT.getEntry(class_2378.method_10230(class_7923.STATUS_EFFECT, class_2960.method_60655("minecraft", id),
				new class_1291("effect.minecraft." + id, beneficial)));
	}
}
