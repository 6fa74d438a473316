// Stand-in for Minecraft's ExperienceOrbEntity: touching a player, it mends the player's gear and gives the rest as experience.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1303 extends class_1297 {
	private int amount;

	public class_1303(class_1299<? extends class_1303> type, class_1937 world) {
		super(type, world);
	}

	public class_1303(class_1937 world, double x, double y, double z, int amount) {
		this(class_1299.EXPERIENCE_ORB, world);
		method_5814(x, y, z);
		this.amount = amount;
	}

	@Override
	protected void method_5693(class_2945.class_9222 builder) {
	}

	@Override
	public void method_5773() {
		super.method_5773();
		if (method_37908().method_8608()) return;
		// The first living player nearby takes the whole orb on its first tick, with none of the
		// game's pickup delay or orb motion.
		for (class_3222 player : method_37908().method_8390(class_3222.class, method_5829().method_1014(0.5), class_3222::method_5805)) {
			onPlayerCollision(player);
			break;
		}
	}

	public void onPlayerCollision(class_3222 player) {
		int left = method_35051(player, amount);
		if (left > 0) player.addExperience(left);
		discard();
	}

	/** Repairs a damaged Mending item the player holds or wears (two durability per point); returns what is left. */
	private int method_35051(class_3222 player, int amount) {
		List<class_1799> candidates = new ArrayList<>();
		for (class_1304 slot : class_1304.values()) {
			class_1799 stack = player.method_6118(slot);
			if (stack.method_7986() && class_1890.levelOf(class_1893.field_9101, stack) > 0) candidates.add(stack);
		}
		if (candidates.isEmpty()) return amount;
		class_1799 stack = candidates.get(player.method_59922().method_43048(candidates.size()));
		int repair = Math.min(class_1890.method_60168(player.method_51469(), stack, amount), stack.method_7919());
		stack.method_7974(stack.method_7919() - repair);
		int left = amount - (repair + 1) / 2;
		return left > 0 && repair > 0 ? method_35051(player, left) : Math.max(left, 0);
	}
}
