// Stand-in for Minecraft's ServerPlayerInteractionManager: what a player's clicks do on the server.
package net.minecraft;

import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;

public class class_3225 {
	private final class_3222 player;

	public class_3225(class_3222 player) {
		this.player = player;
	}

	/** Breaking a block: it drops for the right tool (not in creative), AFTER fires, then the tool takes wear. */
	public boolean tryBreakBlock(class_2338 pos) {
		class_3218 world = player.method_51469();
		class_2680 state = world.method_8320(pos);
		if (state.method_26215() || state.method_26214(world, pos) < 0) return false;
		class_2586 blockEntity = world.method_8321(pos);
		class_1799 tool = player.method_6047();
		// Mining is a left click, which swings the main hand.
		player.swingHand(class_1268.field_5808);
		boolean creative = player.method_31549().field_7477;
		world.method_8651(pos, !creative, player);
		// Fabric fires AFTER as the block is removed, before the held tool's postMine.
		PlayerBlockBreakEvents.AFTER.invoker().afterBlockBreak(world, player, pos, state, blockEntity);
		if (!creative && !tool.method_7960()) {
			tool.method_7909().postMine(tool, world, state, pos, player);
			if (tool.method_7960()) player.method_5673(class_1304.field_6173, class_1799.field_8037);
		}
		return true;
	}

	/** Using the held item in the air. */
	public class_1269 interactItem(class_1268 hand) {
		class_1799 stack = player.method_5998(hand);
		if (stack.method_7960()) return class_1269.field_5811;
		class_1271<class_1799> result = stack.method_7909().method_7836(player.method_51469(), player, hand);
		if (result.value() != stack || stack.method_7960()) player.setStackInHand(hand, result.value().method_7960() ? class_1799.field_8037 : result.value());
		return result.result();
	}

	/** Using the held item on a block face: UseBlockCallback first, then the item places or acts. */
	public class_1269 interactBlock(class_1268 hand, class_3965 hit) {
		class_3218 world = player.method_51469();
		class_1269 callback = UseBlockCallback.EVENT.invoker().interact(player, world, hand, hit);
		if (callback != class_1269.field_5811) return callback;
		// A chest opens unless the player sneaks (then the held item acts on it).
		if (!player.method_5715() && world.method_8321(hit.method_17777()) instanceof class_2595 chest) {
			chest.open(player);
			return class_1269.field_5812;
		}
		class_1799 stack = player.method_5998(hand);
		if (stack.method_7960()) return class_1269.field_5811;
		class_1269 result = stack.method_7909().useOnBlock(new class_1838(world, player, hand, stack, hit));
		if (stack.method_7960()) player.setStackInHand(hand, class_1799.field_8037);
		return result;
	}

	public class_1269 interactEntity(class_1309 target, class_1268 hand) {
		class_1799 stack = player.method_5998(hand);
		return stack.method_7960() ? class_1269.field_5811 : stack.method_7909().method_7847(stack, player, target, hand);
	}
}
