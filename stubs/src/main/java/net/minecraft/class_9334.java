// Stand-in for Minecraft's DataComponentTypes: the built-in item data components.
package net.minecraft;

import com.mojang.serialization.Codec;

import java.util.List;

public final class class_9334 {
	public static final class_9331<Integer> MAX_STACK_SIZE = register("max_stack_size", Codec.INT, class_9135.field_48550);
	public static final class_9331<Integer> field_50072 = register("max_damage", Codec.INT, class_9135.field_48550);
	public static final class_9331<Integer> field_49629 = register("damage", Codec.INT, class_9135.field_48550);
	public static final class_9331<class_9300> field_49630 = register("unbreakable", class_9300.CODEC, null);
	public static final class_9331<class_2561> field_49631 = register("custom_name",
			Codec.STRING.xmap(class_2561::method_43470, class_2561::getString), null);
	/**
	 * Rarity is saved by ordinal in this stub, while the game's rarity codec saves the rarity's
	 * name.
	 */
	public static final class_9331<class_1814> RARITY = register("rarity", Codec.INT.xmap(i -> class_1814.values()[i], Enum::ordinal), null);
	public static final class_9331<class_9304> ENCHANTMENTS = register("enchantments", class_9304.CODEC, null);
	/**
	 * attribute_modifiers, trim and tool get no save codec in this stub, unlike the game, where
	 * each of the three has one.
	 */
	public static final class_9331<class_9285> field_49636 = register("attribute_modifiers", null, null);
	public static final class_9331<Boolean> field_49641 = register("enchantment_glint_override", Codec.BOOL, class_9135.field_48547);
	public static final class_9331<class_9282> field_49644 = register("dyed_color",
			Codec.INT.xmap(rgb -> new class_9282(rgb, true), class_9282::comp_2384), null);
	public static final class_9331<class_8053> field_49607 = register("trim", null, null);
	public static final class_9331<class_9424> field_50077 = register("tool", null, null);

	private class_9334() {
	}

	/** Components without a save codec are rebuilt from the item's defaults when a stack is read back. */
	private static <T> class_9331<T> register(String path, Codec<T> codec, class_9139<? super class_9129, T> packetCodec) {
		class_9331.class_9332<T> builder = class_9331.<T>method_57873();
		if (codec != null) builder.method_57881(codec);
		if (packetCodec != null) builder.method_57882(packetCodec);
		return class_2378.method_10230(class_7923.field_49658, class_2960.method_60655("minecraft", path), builder.method_57880());
	}
}
