/*
 * Tests the worn wings and tail against a running host: equipping by use, slot sync to other
 * players, flight and swim states, fall damage, the boost cooldown and the conversion of legacy
 * items. Tests steer the client's player by pressing and releasing bindings from keys and
 * advancing host ticks, then read the state the client holds for that player through clientState.
 * For sync, join connects extra players over test connections, and got scans what a connection was
 * sent for a WingsSlotPayload naming a given player.
 */
package com.talvitor.wings;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.authlib.GameProfile;
import com.talvitor.libertygear.HostFixture;
import com.talvitor.libertygear.LibertyGearMod;
import com.talvitor.libertygear.component.GearComponents;
import com.talvitor.libertygear.item.GearItems;
import com.talvitor.wings.client.WingsClientFlightStates;
import com.talvitor.wings.flight.WingsFlightState;
import com.talvitor.wings.slot.TailSlotProviders;
import com.talvitor.wings.slot.WingsSlotPayload;
import com.talvitor.wings.slot.WingsSlotProviders;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1268;
import net.minecraft.class_1294;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2535;
import net.minecraft.class_2680;
import net.minecraft.class_304;
import net.minecraft.class_315;
import net.minecraft.class_3222;
import net.minecraft.class_7923;
import net.minecraft.host.GameHost;

import org.junit.jupiter.api.Test;

class WingsAndTailTest {
	private final GameHost host = HostFixture.host();
	private final class_315 keys = host.client.field_1690;

	/**
	 * Replaces whatever the main hand held, then uses it.
	 */
	private static void use(class_3222 player, class_1792 item) {
		player.setStackInHand(class_1268.field_5808, new class_1799(item));
		player.field_13974.interactItem(class_1268.field_5808);
	}

	private WingsFlightState clientState(class_3222 player) {
		return WingsClientFlightStates.get(player.method_5667());
	}

	private class_3222 join(class_2535 connection, String name) {
		// nameUUIDFromBytes derives the UUID from the name, so one name always gives the same
		// profile id.
		class_3222 other = host.server.method_3760().connect(connection, new GameProfile(UUID.nameUUIDFromBytes(name.getBytes()), name));
		// Placed a few blocks from the test player at 4000.5 so it is nearby when the slot is
		// sent.
		other.refreshPositionAndAngles(4003.5, 64, 3.5, 0.0F, 0.0F);
		return other;
	}

	private static boolean got(class_2535 connection, class_3222 player) {
		// Decodes only packets carrying WingsSlotPayload.ID and compares the player id inside
		// them.
		return connection.clientbound.stream().anyMatch(packet -> packet.id().equals(WingsSlotPayload.ID)
				&& WingsSlotPayload.CODEC.decode(packet.data()).playerId().equals(player.method_5667()));
	}

	@Test
	void wingsAndTailGoIntoTheirSlotsAndStayThroughRejoinAndRespawnReachingOnlyModdedTrackers() {
		class_3222 player = HostFixture.freshPlayer(4000.5);
		class_2535 modded = new class_2535();
		// Only the modded connection advertises the client's channels, and the other advertises
		// none.
		modded.clientChannels.addAll(ClientPlayNetworking.channels());
		class_2535 vanilla = new class_2535();
		class_3222 watcher = join(modded, "Watcher");
		class_3222 plain = join(vanilla, "Plain");
		try {
			host.tick();
			// One tick first, then both queues are cleared, so only packets caused by the equips
			// below are counted.
			modded.clientbound.clear();
			vanilla.clientbound.clear();
			use(player, GearItems.MAJESTIC_WINGS);
			// The hand empties as the wings move into their slot.
			assertTrue(player.method_6047().method_7960());
			use(player, GearItems.ABYSSAL_TAIL);
			assertTrue(player.method_6047().method_7960());
			// A second pair stays in hand: the slot is taken.
			use(player, GearItems.MAJESTIC_WINGS);
			assertTrue(player.method_6047().method_31574(GearItems.MAJESTIC_WINGS));
			host.tick();
			assertTrue(got(modded, player), "a modded tracker receives the wings slot");
			assertFalse(got(vanilla, player), "a client without the channel gets nothing");
			// The client's own player view also shows the wings.
			assertTrue(WingsSlotProviders.current().get(host.client.field_1724).method_31574(GearItems.MAJESTIC_WINGS));

			// rejoin returns a new player object, so later checks use it.
			player = host.rejoin();
			host.tick();
			assertTrue(WingsSlotProviders.current().get(player).method_31574(GearItems.MAJESTIC_WINGS));
			assertTrue(TailSlotProviders.current().get(player).method_31574(GearItems.ABYSSAL_TAIL));
			assertTrue(WingsSlotProviders.current().get(host.client.field_1724).method_31574(GearItems.MAJESTIC_WINGS), "the rejoined client sees its wings");
			assertTrue(TailSlotProviders.current().get(host.client.field_1724).method_31574(GearItems.ABYSSAL_TAIL));

			// 1000 damage kills outright before the respawn.
			player.method_5643(player.method_48923().magic(), 1000.0F);
			assertTrue(player.isDead());
			class_3222 respawned = host.server.method_3760().respawnPlayer(player, false);
			host.tick();
			assertTrue(WingsSlotProviders.current().get(respawned).method_31574(GearItems.MAJESTIC_WINGS));
			assertTrue(TailSlotProviders.current().get(respawned).method_31574(GearItems.ABYSSAL_TAIL));
		} finally {
			host.server.method_3760().remove(watcher);
			host.server.method_3760().remove(plain);
		}
	}

	@Test
	void holdingJumpTakesOffThenFliesHoversDescendsAndLandsWithoutFallDamage() {
		class_3222 player = HostFixture.freshPlayer(4100.5);
		use(player, GearItems.MAJESTIC_WINGS);
		List<WingsFlightState> seen = new ArrayList<>();
		keys.field_1903.setPressed(true);
		// Read on the first tick in TAKEOFF only.
		double takeoffSpeed = 0;
		for (int tick = 0; tick < 14; tick++) {
			host.tick();
			if (clientState(player) == WingsFlightState.TAKEOFF && !seen.contains(WingsFlightState.TAKEOFF)) takeoffSpeed = player.method_18798().field_1351;
			if (!seen.contains(clientState(player))) seen.add(clientState(player));
		}
		assertTrue(player.method_6059(class_1294.field_5927), "wings give conduit power");
		assertTrue(takeoffSpeed >= 0.56, "takeoff speed " + takeoffSpeed);
		keys.field_1903.setPressed(false);
		keys.field_1894.setPressed(true);
		host.tick(5);
		// States recorded after fixed spans are appended even if seen already, so the expected
		// list also pins their order.
		seen.add(clientState(player));
		keys.field_1894.setPressed(false);
		// One press of field_1832 locks hover, and after 3 settling ticks the height is read.
		keys.field_1832.press();
		host.tick(3);
		double hoverY = player.method_23318();
		host.tick(20);
		seen.add(clientState(player));
		assertEquals(hoverY, player.method_23318(), 0.3, "hover holds the height");
		// A second press starts the controlled descent, and the loop runs until method_24828
		// reports true or 100 ticks pass.
		keys.field_1832.press();
		for (int tick = 0; tick < 100 && !player.method_24828(); tick++) {
			host.tick();
			if (!seen.contains(clientState(player))) seen.add(clientState(player));
		}
		// Two more ticks move from LANDING to GROUNDED.
		host.tick(2);
		seen.add(clientState(player));
		assertEquals(List.of(WingsFlightState.GROUNDED, WingsFlightState.TAKEOFF, WingsFlightState.ASCENDING, WingsFlightState.FLYING,
				WingsFlightState.HOVER_LOCKED, WingsFlightState.CONTROLLED_DESCENT, WingsFlightState.LANDING, WingsFlightState.GROUNDED), seen);
		// Health still equals the method_6063 value, so the landing did no damage.
		assertEquals(player.method_6063(), player.getHealth());
	}

	@Test
	void fallingWithWingsWornButNotFlyingHurtsNothingWhileWithoutThemItHurts() {
		class_3222 player = HostFixture.freshPlayer(4200.5);
		// Raised to y 84 for a 20-block fall.
		player.refreshPositionAndAngles(4200.5, 84, 0.5, 0.0F, 0.0F);
		host.tick(40);
		assertTrue(player.getHealth() < player.method_6063(), "a 20-block fall hurts");
		// A fresh player again, so health starts full.
		player = HostFixture.freshPlayer(4200.5);
		use(player, GearItems.MAJESTIC_WINGS);
		player.refreshPositionAndAngles(4200.5, 84, 0.5, 0.0F, 0.0F);
		host.tick(40);
		assertTrue(player.method_24828());
		assertEquals(player.method_6063(), player.getHealth());
	}

	@Test
	void boostPushesAlongTheLookAndThenWaitsForItsCooldown() {
		class_3222 player = HostFixture.freshPlayer(4300.5);
		use(player, GearItems.MAJESTIC_WINGS);
		// Finds the worn-ability binding by translation key; orElseThrow fails the test if it is
		// missing.
		class_304 worn = keys.allKeys.stream().filter(key -> key.getTranslationKey().equals("key.liberty_gear.worn_ability")).findFirst().orElseThrow();
		host.tick(2);
		double z = player.method_23321();
		worn.press();
		host.tick(2);
		assertEquals(1.65, player.method_23321() - z, 0.05, "boost moves 1.65 along the look (+z) in its tick");
		// 20 more ticks pass, then a second press must be ignored.
		host.tick(20);
		z = player.method_23321();
		worn.press();
		host.tick(2);
		assertEquals(0.0, player.method_23321() - z, 0.05, "a second boost within the cooldown does nothing");
		// Cooldowns live on the wings stack in its slot, keyed by id and holding end times in
		// epoch milliseconds, so the time left is that end minus the current clock.
		Map<?, Long> cooldowns = WingsSlotProviders.current().get(player).method_57825(GearComponents.COOLDOWNS, Map.of());
		long left = cooldowns.get(LibertyGearMod.id("boost")) - System.currentTimeMillis();
		assertTrue(left > 3_000 && left <= 5_000, "boost cooldown left " + left);
	}

	@Test
	void tailUnderwaterStandsSwimsSpeedsLeapsAndGivesItsEffects() {
		class_3222 player = HostFixture.freshPlayer(4400.5);
		List<class_2338> water = new ArrayList<>();
		// A 5 by 4 by 5 block of water, 100 cells, around the player.
		for (int x = 4398; x <= 4402; x++) for (int y = 64; y <= 67; y++) for (int z = -2; z <= 2; z++) water.add(new class_2338(x, y, z));
		class_2680 waterState = class_2246.field_10382.method_9564();
		try {
			water.forEach(pos -> player.method_51469().method_8501(pos, waterState));
			use(player, GearItems.ABYSSAL_TAIL);
			host.tick(3);
			assertEquals(WingsFlightState.AQUATIC_STAND, clientState(player));
			for (var effect : List.of(class_1294.field_5900, class_1294.field_5923, class_1294.field_5925)) assertTrue(player.method_6059(effect));
			keys.field_1894.setPressed(true);
			host.tick(3);
			assertEquals(WingsFlightState.AQUATIC_SWIM, clientState(player));
			keys.field_1867.setPressed(true);
			host.tick(3);
			assertEquals(WingsFlightState.AQUATIC_FAST, clientState(player));
			keys.field_1894.setPressed(false);
			keys.field_1867.setPressed(false);
			// All bindings are released for three ticks before the jump, so the leap is measured
			// from rest.
			host.tick(3);
			keys.field_1903.setPressed(true);
			host.tick(2);
			assertEquals(0.92, player.method_18798().field_1351, 1e-9, "the leap on jump");
		} finally {
			// Turns the water back to air even if an assertion fails.
			water.forEach(pos -> player.method_51469().method_8501(pos, class_2246.AIR.method_9564()));
		}
	}

	@Test
	void legacyWingsInTheSlotOrInventoryBecomeLibertyGearWings() {
		class_3222 player = HostFixture.freshPlayer(4500.5);
		// Looks up the item registered as talvitor_wings:majestic_wings.
		class_1792 legacy = class_7923.field_41178.get(net.minecraft.class_2960.method_60655("talvitor_wings", "majestic_wings"));
		WingsSlotProviders.current().set(player, new class_1799(legacy));
		player.method_31548().method_5447(5, new class_1799(legacy));
		// One tick converts both the slot and inventory slot 5.
		host.tick();
		assertTrue(WingsSlotProviders.current().get(player).method_31574(GearItems.MAJESTIC_WINGS));
		assertTrue(player.method_31548().method_5438(5).method_31574(GearItems.MAJESTIC_WINGS));
	}
}
