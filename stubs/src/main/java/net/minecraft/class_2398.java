// Stand-in for Minecraft's ParticleTypes.
package net.minecraft;

public final class class_2398 {
	public static final class_2400 field_11247 = register("bubble");
	public static final class_2400 field_17430 = register("campfire_cosy_smoke");
	public static final class_2400 field_11204 = register("cloud");
	public static final class_2400 field_29644 = register("electric_spark");
	public static final class_2400 field_11215 = register("enchant");
	public static final class_2400 field_11207 = register("end_rod");
	public static final class_2400 field_11236 = register("explosion");
	public static final class_2400 field_11248 = register("firework");
	public static final class_2400 field_11211 = register("happy_villager");
	public static final class_2400 field_11230 = register("item_snowball");
	public static final class_2400 field_11203 = register("poof");
	public static final class_2400 field_11251 = register("smoke");
	public static final class_2400 field_28013 = register("snowflake");
	public static final class_2400 field_23114 = register("soul");
	public static final class_2400 field_22246 = register("soul_fire_flame");
	public static final class_2400 field_11202 = register("splash");
	public static final class_2400 field_29643 = register("wax_off");

	private class_2398() {
	}

	private static class_2400 register(String id) {
		// Only builds the id; the game also registers each type in the particle type registry.
		return new class_2400(class_2960.method_60655("minecraft", id));
	}
}
