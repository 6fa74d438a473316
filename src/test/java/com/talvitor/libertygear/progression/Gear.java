package com.talvitor.libertygear.progression;

import com.talvitor.libertygear.HostFixture;
import com.talvitor.libertygear.component.GearComponents;
import com.talvitor.libertygear.system.GearProgression;

import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_3222;
import net.minecraft.class_3965;

/** Shared steps of the progression tests: stacks a player might carry, mobs, clicks. */
final class Gear {
	private Gear() {
	}

	/**
	 * Level and XP are set directly, with no command and no tick.
	 */
	static class_1799 gear(class_1792 item, int level, long xp) {
		class_1799 stack = new class_1799(item);
		stack.method_57379(GearComponents.LEVEL, level);
		stack.method_57379(GearComponents.XP, xp);
		// Gear comes from vanilla gear (Evolution Core conversion) and keeps its damage component.
		stack.method_7974(0);
		return stack;
	}

	static class_1799 hold(class_3222 player, class_1799 stack) {
		// Slot 0 is selected so the stack is in the main hand.
		player.method_31548().selectedSlot = 0;
		player.method_31548().main[0] = stack;
		// Carried a tick, the stack has its level's state, as any stack in an inventory does.
		HostFixture.host().tick();
		return stack;
	}

	static long xp(class_1799 stack) {
		return GearProgression.xp(stack);
	}

	static int level(class_1799 stack) {
		return GearProgression.level(stack);
	}

	static boolean isReady(class_1799 stack) {
		return stack.method_57825(GearComponents.READY_TO_UPGRADE, false);
	}

	static <T extends class_1308> T spawn(class_1299<T> type, class_3222 player, double x, double z) {
		T mob = type.method_5883(player.method_37908());
		mob.refreshPositionAndAngles(x, 64, z, 180.0F, 0.0F);
		player.method_37908().method_8649(mob);
		return mob;
	}

	/** Takes away the mobs, orbs and dropped items a test left near the player. */
	static void discardAround(class_3222 player) {
		for (class_1297 entity : List.copyOf(player.method_37908().entities())) {
			// A squared distance under 400 means within 20 blocks. The list is copied because
			// discarding changes the world's entities.
			if (entity != player && entity.method_5858(player) < 400) entity.discard();
		}
	}

	static class_3965 hitTop(class_2338 pos) {
		// Clicks the centre of the block's top face, so a placed block goes above pos.
		return new class_3965(new class_243(pos.method_10263() + 0.5, pos.method_10264() + 1.0, pos.method_10260() + 0.5), class_2350.UP, pos, false);
	}

	static long count(class_3222 player, String message) {
		// Counts exact matches, so a repeated message shows as more than 1.
		return player.messages.stream().filter(line -> line.getString().equals(message)).count();
	}
}
