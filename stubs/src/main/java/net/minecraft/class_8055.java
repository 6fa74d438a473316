// Stand-in for Minecraft's ArmorTrimMaterials: keys of the trim materials and their registry.
package net.minecraft;

public final class class_8055 {
	public static final class_5321<class_8054> field_42004 = key("quartz");
	public static final class_5321<class_8054> field_42009 = key("gold");
	public static final class_5321<class_8054> IRON = key("iron");
	private static class_2378<class_8054> registry;

	private class_8055() {
	}

	private static class_5321<class_8054> key(String id) {
		return class_5321.of(class_7924.field_42083, class_2960.method_60655("minecraft", id));
	}

	static synchronized class_2378<class_8054> bootstrap() {
		if (registry == null) {
			registry = new class_2378<>(class_7924.field_42083);
			// Only these three materials are registered here, while the game's registry also holds
			// others such as diamond and netherite.
			for (class_5321<class_8054> key : java.util.List.of(field_42004, field_42009, IRON)) {
				class_2378.method_10230(registry, key.method_29177(), new class_8054(key.method_29177().method_12832()));
			}
		}
		return registry;
	}
}
