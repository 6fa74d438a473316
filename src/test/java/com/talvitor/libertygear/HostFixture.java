package com.talvitor.libertygear;

import com.talvitor.wings.slot.TailSlotProviders;
import com.talvitor.wings.slot.WingsSlotProviders;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_3222;
import net.minecraft.host.GameHost;

/**
 * Starts the stand-in game once per test run, as README's start command does, keeps what the
 * server console printed, and puts the one player back in a known state for each test.
 */
public final class HostFixture {
	/**
	 * Every console line since start, never cleared. Readers note the size first and take only the
	 * lines after it.
	 */
	public static final List<String> CONSOLE = new ArrayList<>();

	private HostFixture() {
	}

	public static GameHost host() {
		return GameHost.start(line -> CONSOLE.add(line.getString()));
	}

	/**
	 * The player, alive and in survival, standing at x on the ground with nothing carried, worn or
	 * active; the client holds no keys and has no screen open.
	 */
	public static class_3222 freshPlayer(double x) {
		GameHost host = host();
		// A dead player is replaced by the respawned one, so callers must use the returned player,
		// not an older reference.
		class_3222 player = host.player().isDead() ? host.server.method_3760().respawnPlayer(host.player(), false) : host.player();
		for (class_1799[] section : List.of(player.method_31548().main, player.method_31548().armor, player.method_31548().offHand)) {
			Arrays.fill(section, class_1799.field_8037);
		}
		// Slot 0 is then the main hand that GearDriver.hold and the tests fill.
		player.method_31548().selectedSlot = 0;
		player.method_6021();
		// Copied first so that removing effects does not change the collection while it is being
		// iterated.
		List.copyOf(player.getStatusEffects()).forEach(effect -> player.method_6016(effect.getEffectType()));
		player.method_31549().field_7477 = false;
		player.method_6033(player.method_6063());
		player.refreshPositionAndAngles(x, class_1937.GROUND_Y + 1, 0.5, 0.0F, 0.0F);
		player.method_18799(class_243.field_1353);
		player.field_6017 = 0.0F;
		player.setFireTicks(0);
		// The wings and tail slots sit outside the inventory sections cleared above, so they are
		// emptied separately.
		WingsSlotProviders.current().set(player, class_1799.field_8037);
		TailSlotProviders.current().set(player, class_1799.field_8037);
		player.messages.clear();
		// Keys left held by an earlier test would otherwise carry into this one.
		host.client.field_1690.allKeys.forEach(key -> key.setPressed(false));
		host.client.method_1507(null);
		host.tick();
		return player;
	}
}
