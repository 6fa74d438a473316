package com.talvitor.libertygear.combat;

import com.talvitor.libertygear.HostFixture;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1642;
import net.minecraft.class_1665;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.host.GameHost;

/** What the bow, armor and shield tests share: gear set to a level by command, zombies, shots, keys and clean-up. */
final class Combat {
	/**
	 * One host is shared by every combat test, so state carries from test to test unless cleared.
	 */
	static final GameHost HOST = HostFixture.host();

	private Combat() {
	}

	/** A fresh player at x, facing +z on both sides, with no zombies or arrows left around. */
	static class_3222 player(double x) {
		// Only entities within 60 blocks along x are cleared. Test x values are 100 apart, so each
		// test clears only its own area.
		HostFixture.freshPlayer(x).method_37908().entities().stream()
				.filter(entity -> (entity instanceof class_1642 || entity instanceof class_1665) && Math.abs(entity.method_23317() - x) < 60)
				.forEach(class_1297::discard);
		// Set on the client. The tick below carries it to the server player.
		HOST.client.field_1724.setYaw(0.0F);
		HOST.client.field_1724.setPitch(0.0F);
		HOST.tick();
		return HOST.player();
	}

	/** Puts new gear in the slot and has the operator set its level, as /libertygear setlevel does. */
	static class_1799 gear(class_3222 player, class_1792 item, class_1304 slot, int level) {
		player.method_5673(slot, new class_1799(item));
		// There is no default branch, so this switch must list every slot.
		String name = switch (slot) {
			case field_6173 -> "mainhand";
			case field_6171 -> "offhand";
			case field_6169 -> "head";
			case field_6174 -> "chest";
			case field_6172 -> "legs";
			case field_6166 -> "feet";
		};
		// The command targets the player named Player. The tick applies it before the stack is
		// read back.
		HOST.runCommand("libertygear setlevel Player " + name + " " + level);
		HOST.tick();
		return player.method_6118(slot);
	}

	static class_1642 zombie(class_3222 player, double dx, double dz) {
		class_1642 zombie = class_1299.ZOMBIE.method_5883(player.method_37908());
		// Ground level 64, with yaw 180 to face back toward the player along -z.
		zombie.refreshPositionAndAngles(player.method_23317() + dx, 64, player.method_23321() + dz, 180.0F, 0.0F);
		player.method_37908().method_8649(zombie);
		return zombie;
	}

	/** Draws the main-hand bow for the ticks, releases it and returns the arrows that left it. */
	static List<class_1665> shoot(class_3222 player, int ticks) {
		player.field_13974.interactItem(class_1268.field_5808);
		HOST.tick(ticks);
		// A copy taken before release. Any arrow not in it came from this shot.
		List<class_1297> before = List.copyOf(player.method_37908().entities());
		player.stopUsingItem();
		List<class_1665> arrows = new ArrayList<>();
		for (class_1297 entity : player.method_37908().entities()) {
			if (entity instanceof class_1665 arrow && !before.contains(arrow)) arrows.add(arrow);
		}
		return arrows;
	}

	/** The primary arrow: the one the bow tagged with its level. */
	static class_1665 primary(List<class_1665> arrows) {
		return arrows.stream().filter(arrow -> arrow.method_5752().stream().anyMatch(tag -> tag.startsWith("liberty_gear:bow_level_"))).findFirst().orElseThrow();
	}

	/** A tap of the worn-ability key (R), with sneak held or not; the action reaches the server on the next tick. */
	static void wornKey(boolean sneak) {
		// Sneak is set before the press so the server sees both together. It is released only
		// after the action has arrived.
		HOST.client.field_1690.field_1832.setPressed(sneak);
		HOST.client.field_1690.byCode(82).press();
		HOST.tick(2);
		HOST.client.field_1690.field_1832.setPressed(false);
		HOST.tick();
	}

	static List<String> messages(class_3222 player) {
		return player.messages.stream().map(class_2561::getString).toList();
	}
}
