// Stand-in for Minecraft's EnchantmentHelper.
package net.minecraft;

import java.util.function.Consumer;

public final class class_1890 {
	private class_1890() {
	}

	public static int method_8225(class_6880<class_1887> enchantment, class_1799 stack) {
		return stack.method_57825(class_9334.ENCHANTMENTS, class_9304.DEFAULT).getLevel(enchantment);
	}

	/** Changes a stack's enchantments through a mutable copy and stores the result. */
	public static class_9304 method_57531(class_1799 stack, Consumer<class_9304.class_9305> applier) {
		class_9304.class_9305 builder = new class_9304.class_9305(stack.method_57825(class_9334.ENCHANTMENTS, class_9304.DEFAULT));
		applier.accept(builder);
		class_9304 result = builder.build();
		stack.method_57379(class_9334.ENCHANTMENTS, result);
		return result;
	}

	/** Mending repairs two durability points per experience point. */
	public static int method_60168(class_3218 world, class_1799 stack, int experience) {
		// Doubles whatever the stack holds; Minecraft takes the rate from the stack's
		// enchantments.
		return experience * 2;
	}

	/** The level of an enchantment by key, looked up in the built-in registry. */
	public static int levelOf(class_5321<class_1887> key, class_1799 stack) {
		return method_8225(class_5455.Immutable.get().method_30530(class_7924.field_41265).method_40290(key), stack);
	}
}
