// Stand-in for Minecraft's Registries: the static registries.
package net.minecraft;

public final class class_7923 {
	public static final class_2378<class_9331<?>> field_49658 = new class_2378<>(class_7924.DATA_COMPONENT_TYPE);
	public static final class_2378<class_1320> field_41190 = new class_2378<>(class_7924.ATTRIBUTE);
	public static final class_2378<class_1291> STATUS_EFFECT = new class_2378<>(class_7924.STATUS_EFFECT);
	public static final class_2378<class_3414> SOUND_EVENT = new class_2378<>(class_7924.SOUND_EVENT);
	public static final class_2378<class_1741> ARMOR_MATERIAL = new class_2378<>(class_7924.ARMOR_MATERIAL);
	public static final class_7922<class_2248> BLOCK = new class_7922<>(class_7924.BLOCK, class_2960.method_60655("minecraft", "air"));
	public static final class_7922<class_1792> field_41178 = new class_7922<>(class_7924.ITEM, class_2960.method_60655("minecraft", "air"));
	public static final class_7922<class_1299<?>> field_41177 = new class_7922<>(class_7924.ENTITY_TYPE, class_2960.method_60655("minecraft", "pig"));
	public static final class_2378<class_1865<?>> field_41189 = new class_2378<>(class_7924.RECIPE_SERIALIZER);

	private class_7923() {
	}
}
