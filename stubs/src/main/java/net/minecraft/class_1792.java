// Stand-in for Minecraft's Item: an item kind with its default data components and the hooks the game calls.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

public class class_1792 implements class_1935 {
	private final Map<class_9331<?>, Object> components;

	public class_1792(class_1793 settings) {
		this.components = new LinkedHashMap<>(settings.components);
	}

	@Override
	public class_1792 method_8389() {
		return this;
	}

	/** The components every new stack of this item starts with. */
	public Map<class_9331<?>, Object> defaultComponents() {
		return components;
	}

	/**
	 * Always passes here, while the game's item starts eating when the stack has a food component
	 * and the user can eat.
	 */
	public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
		return class_1271.pass(user.method_5998(hand));
	}

	public class_1269 method_7847(class_1799 stack, class_1657 user, class_1309 entity, class_1268 hand) {
		return class_1269.field_5811;
	}

	public class_1269 useOnBlock(class_1838 context) {
		return class_1269.field_5811;
	}

	public void method_7852(class_1937 world, class_1309 user, class_1799 stack, int remainingUseTicks) {
	}

	public void method_7840(class_1799 stack, class_1937 world, class_1309 user, int remainingUseTicks) {
	}

	/**
	 * Returns the stack unchanged here, while the game's item applies a food component when the
	 * stack has one.
	 */
	public class_1799 finishUsing(class_1799 stack, class_1937 world, class_1309 user) {
		return stack;
	}

	public int method_7881(class_1799 stack, class_1309 user) {
		return 0;
	}

	public void method_7888(class_1799 stack, class_1937 world, class_1297 entity, int slot, boolean selected) {
	}

	public void method_7851(class_1799 stack, class_9635 context, List<class_2561> tooltip, class_1836 type) {
	}

	public Optional<class_5632> method_32346(class_1799 stack) {
		return Optional.empty();
	}


	public void method_59978(class_1799 stack, class_1309 target, class_1309 attacker) {
	}

	/** Called after the holder mines a block with this item; tools take wear here. */
	public boolean postMine(class_1799 stack, class_1937 world, class_2680 state, class_2338 pos, class_1309 miner) {
		class_9424 tool = stack.method_57824(class_9334.field_50077);
		if (tool == null) return false;
		if (!world.method_8608() && state.method_26214(world, pos) != 0.0F && tool.damagePerBlock() > 0 && miner instanceof class_3222 player) {
			// Only a server player miner wears the tool here, while the game damages the stack for
			// any living miner.
			stack.method_7956(tool.damagePerBlock(), (class_3218) world, player, item -> { });
		}
		return true;
	}

	public float getMiningSpeed(class_1799 stack, class_2680 state) {
		class_9424 tool = stack.method_57824(class_9334.field_50077);
		return tool != null ? tool.getSpeed(state) : 1.0F;
	}

	public boolean hasGlint(class_1799 stack) {
		return stack.hasEnchantments();
	}

	public String getTranslationKey() {
		class_2960 id = class_7923.field_41178.method_10221(this);
		return id == null ? "item.unregistered" : "item." + id.method_12836() + "." + id.method_12832();
	}

	public class_2561 getName(class_1799 stack) {
		return class_2561.method_43471(getTranslationKey());
	}

	@Override
	public String toString() {
		class_2960 id = class_7923.field_41178.method_10221(this);
		return id == null ? super.toString() : id.toString();
	}

	/** Builder for an item's default components. */
	public static class class_1793 {
		final Map<class_9331<?>, Object> components = new LinkedHashMap<>();

		public class_1793() {
			components.put(class_9334.MAX_STACK_SIZE, 64);
			components.put(class_9334.RARITY, class_1814.COMMON);
			components.put(class_9334.ENCHANTMENTS, class_9304.DEFAULT);
			components.put(class_9334.field_49636, class_9285.field_49326);
		}

		public <T> class_1793 method_57349(class_9331<T> type, T value) {
			components.put(type, value);
			return this;
		}

		public class_1793 method_7889(int maxCount) {
			return method_57349(class_9334.MAX_STACK_SIZE, maxCount);
		}

		/** Damageable items stack to one and start undamaged. */
		public class_1793 method_7895(int maxDamage) {
			method_57349(class_9334.field_50072, maxDamage);
			method_57349(class_9334.MAX_STACK_SIZE, 1);
			return method_57349(class_9334.field_49629, 0);
		}

		public class_1793 method_7894(class_1814 rarity) {
			return method_57349(class_9334.RARITY, rarity);
		}

		public class_1793 method_57348(class_9285 modifiers) {
			return method_57349(class_9334.field_49636, modifiers);
		}
	}

	/** What a tooltip is built with: the registries. */
	public interface class_9635 {
		class_9635 DEFAULT = () -> class_5455.Immutable.get();

		class_7225.class_7874 getRegistryLookup();
	}
}
