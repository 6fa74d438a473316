// Stand-in for Minecraft's RegistryKeys.
package net.minecraft;

public final class class_7924 {
	public static final class_5321<class_2378<class_1792>> ITEM = class_5321.ofRegistry(id("item"));
	public static final class_5321<class_2378<class_2248>> BLOCK = class_5321.ofRegistry(id("block"));
	public static final class_5321<class_2378<class_1299<?>>> ENTITY_TYPE = class_5321.ofRegistry(id("entity_type"));
	public static final class_5321<class_2378<class_1865<?>>> RECIPE_SERIALIZER = class_5321.ofRegistry(id("recipe_serializer"));
	public static final class_5321<class_2378<class_9331<?>>> DATA_COMPONENT_TYPE = class_5321.ofRegistry(id("data_component_type"));
	public static final class_5321<class_2378<class_1320>> ATTRIBUTE = class_5321.ofRegistry(id("attribute"));
	public static final class_5321<class_2378<class_1291>> STATUS_EFFECT = class_5321.ofRegistry(id("mob_effect"));
	public static final class_5321<class_2378<class_3414>> SOUND_EVENT = class_5321.ofRegistry(id("sound_event"));
	public static final class_5321<class_2378<class_1741>> ARMOR_MATERIAL = class_5321.ofRegistry(id("armor_material"));
	public static final class_5321<class_2378<class_1887>> field_41265 = class_5321.ofRegistry(id("enchantment"));
	public static final class_5321<class_2378<class_8056>> field_42082 = class_5321.ofRegistry(id("trim_pattern"));
	public static final class_5321<class_2378<class_8054>> field_42083 = class_5321.ofRegistry(id("trim_material"));
	public static final class_5321<class_2378<class_52>> LOOT_TABLE = class_5321.ofRegistry(id("loot_table"));
	/**
	 * The game names this registry creative_mode_tab, so ids built from this key differ.
	 */
	public static final class_5321<class_2378<class_1761>> ITEM_GROUP = class_5321.ofRegistry(id("item_group"));

	private class_7924() {
	}

	private static class_2960 id(String path) {
		return class_2960.method_60655("minecraft", path);
	}
}
