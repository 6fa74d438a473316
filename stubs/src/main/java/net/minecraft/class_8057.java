// Stand-in for Minecraft's ArmorTrimPatterns: keys of the trim patterns and their registry.
package net.minecraft;

public final class class_8057 {
	public static final class_5321<class_8056> field_42018 = key("coast");
	private static class_2378<class_8056> registry;

	private class_8057() {
	}

	private static class_5321<class_8056> key(String id) {
		return class_5321.of(class_7924.field_42082, class_2960.method_60655("minecraft", id));
	}

	static synchronized class_2378<class_8056> bootstrap() {
		if (registry == null) {
			registry = new class_2378<>(class_7924.field_42082);
			// Only the coast pattern is registered here, while the game also has others such as
			// sentry and dune.
			for (class_5321<class_8056> key : java.util.List.of(field_42018)) class_2378.method_10230(registry, key.method_29177(), new class_8056(key.method_29177()));
		}
		return registry;
	}
}
