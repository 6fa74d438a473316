/*
 * Checks what is drawn on and around players, using RenderLog entries filtered by renderer, by
 * entity, or with no entity. ring counts copies of the level-15 sword model for a given subject,
 * and drawn finds a logged entity with its pose and texture. Tests put gear in place through
 * ItemVisualsTest.give or the wings and tail slot providers. They press keys or change the
 * perspective, and reset both in finally together with any blocks they placed.
 */
package com.talvitor.libertygear.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.talvitor.libertygear.HostFixture;
import com.talvitor.libertygear.item.GearItems;
import com.talvitor.wings.slot.TailSlotProviders;
import com.talvitor.wings.slot.WingsSlotProviders;

import java.util.List;

import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1667;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3222;
import net.minecraft.class_5498;
import net.minecraft.host.GameHost;
import net.minecraft.host.RenderLog;

import org.junit.jupiter.api.Test;

/** Job 21: what is drawn on and around players: the blade orbit, wings, the tail form and ice arrows. */
class PlayerVisualsTest {
	private final GameHost host = HostFixture.host();

	/** Sword copies drawn by the player's orbit layer (filed under the player) and by the first-person ring (outside any entity). */
	private static long ring(RenderLog log, class_1297 subject) {
		return log.models.stream().filter(model -> model.entity() == subject && !model.layer().name().equals("eyes")
				&& model.model().method_12832().equals("geo/conquest_v2_sword_level_15.geo.json")).count();
	}

	private static RenderLog.Entity drawn(RenderLog log, class_1297 entity) {
		// This throws if the entity was not drawn in that frame.
		return log.entities.stream().filter(drawn -> drawn.entity() == entity).findFirst().orElseThrow();
	}

	@Test
	void bladeOrbitDrawsInterpolatedSwordCopiesAroundThePlayerAndInTheLocalPlayersFirstPersonView() {
		class_3222 player = HostFixture.freshPlayer(6500.5);
		ItemVisualsTest.give(player, "mainhand", GearItems.EVOLUTIONARY_SWORD, 15);
		host.tick();
		player.field_13974.interactItem(class_1268.field_5808);
		host.tick();
		RenderLog log = host.client.render();
		// interpolate(15, 2, 18) = 10 copies, plus the held sword itself.
		assertEquals(11, ring(log, host.client.field_1724));
		// A first-person count of 0 or 10 fails, so some copies, but not all of them, must be
		// drawn with no entity.
		long firstPerson = ring(log, null);
		assertTrue(firstPerson > 0 && firstPerson < 10, "the near side of the first-person ring is left out: " + firstPerson);

		// The third-person view draws no first-person ring. The finally block restores first
		// person so later tests render from the view they expect.
		host.client.field_1690.setPerspective(class_5498.THIRD_PERSON_BACK);
		try {
			assertEquals(0, ring(host.client.render(), null));
		} finally {
			host.client.field_1690.setPerspective(class_5498.FIRST_PERSON);
		}
		player.stopUsingItem();
		host.tick();
		log = host.client.render();
		// Once use stops, only the held sword remains and the first-person ring is gone.
		assertEquals(1, ring(log, host.client.field_1724));
		assertEquals(0, ring(log, null));
		HostFixture.freshPlayer(6500.5);
	}

	@Test
	void wingsAnimateWithTheFlightStateAndFlyingOrHoveringUsesTheFallFlyingPose() {
		class_3222 player = HostFixture.freshPlayer(6600.5);
		WingsSlotProviders.current().set(player, new class_1799(GearItems.MAJESTIC_WINGS));
		host.tick();
		RenderLog log = host.client.render();
		assertEquals(List.of("geo/majestic_wings.geo.json textures/entity/majestic_wings.png majestic_v3.idle",
				"geo/majestic_wings.geo.json textures/entity/majestic_wings_emissive.png majestic_v3.idle"),
				ItemVisualsTest.passes(log, "MajesticWingsGeoRenderer"));
		assertEquals("standing", drawn(log, host.client.field_1724).pose());

		var keys = host.client.field_1690;
		try {
			// Holding keys.field_1903 for eight ticks plays takeoff followed by flight. After ten
			// more ticks, holding field_1894 keeps flight and switches the player's pose to
			// fall_flying.
			keys.field_1903.setPressed(true);
			host.tick(8);
			assertEquals("majestic_v3.takeoff, majestic_v3.flight", host.client.render().models.getFirst().animation());
			host.tick(10);
			keys.field_1903.setPressed(false);
			keys.field_1894.setPressed(true);
			host.tick(2);
			log = host.client.render();
			assertEquals("majestic_v3.flight", log.models.getFirst().animation());
			assertEquals("fall_flying", drawn(log, host.client.field_1724).pose());
			keys.field_1894.setPressed(false);
			// This is a single press() rather than a held key; two ticks later the pose is still
			// fall_flying.
			keys.field_1832.press();
			host.tick(2);
			assertEquals("fall_flying", drawn(host.client.render(), host.client.field_1724).pose());
		} finally {
			// Every key is released, so a key still held after a failure cannot carry into the
			// next test.
			keys.allKeys.forEach(key -> key.setPressed(false));
			HostFixture.freshPlayer(6600.5);
		}
	}

	@Test
	void inTailFormTheLowerBodyAndItsArmorAreHiddenAndTheTailSwimsInTheSwimPose() {
		class_3222 player = HostFixture.freshPlayer(6700.5);
		class_1937 world = player.method_51469();
		// These three stacked blocks at the player's x are filled with field_10382 and set back to
		// AIR in finally.
		List<class_2338> column = List.of(new class_2338(6700, 64, 0), new class_2338(6700, 65, 0), new class_2338(6700, 66, 0));
		column.forEach(pos -> world.method_8501(pos, class_2246.field_10382.method_9564()));
		try {
			WingsSlotProviders.current().set(player, new class_1799(GearItems.MAJESTIC_WINGS));
			TailSlotProviders.current().set(player, new class_1799(GearItems.ABYSSAL_TAIL));
			ItemVisualsTest.give(player, "chest", GearItems.EVOLUTIONARY_CHESTPLATE, 12);
			ItemVisualsTest.give(player, "legs", GearItems.EVOLUTIONARY_LEGGINGS, 12);
			ItemVisualsTest.give(player, "feet", GearItems.EVOLUTIONARY_BOOTS, 4);
			host.tick(2);
			RenderLog log = host.client.render();
			// With the tail worn, only the tail renderer draws (in stand), while the wings worn
			// alongside it are not drawn at all.
			assertEquals(List.of("geo/aquatic_tail.geo.json textures/entity/aquatic_tail.png abyssal_v3.stand"), ItemVisualsTest.passes(log, "AbyssalTailGeoRenderer"));
			assertEquals(List.of(), ItemVisualsTest.passes(log, "MajesticWingsGeoRenderer"));
			List<String> body = log.parts.stream().filter(part -> part.layer().texture().method_12832().endsWith("steve.png")).map(RenderLog.Part::name).toList();
			// The listed skin parts include no leg parts, so the lower body is hidden.
			assertEquals(List.of("head", "hat", "body", "right_arm", "left_arm", "left_sleeve", "right_sleeve", "jacket"), body);
			// Although leggings and boots are worn, only the chestplate appears in the armor log.
			assertEquals(List.of("evolutionary_chestplate"), log.armor.stream().map(armor -> armor.stack().method_7909().toString().replace("liberty_gear:", "")).toList());
			assertEquals("standing", drawn(log, host.client.field_1724).pose());

			// Holding field_1894 for two ticks switches the tail to swim and the pose to swimming.
			host.client.field_1690.field_1894.setPressed(true);
			host.tick(2);
			log = host.client.render();
			assertEquals("abyssal_v3.swim", ItemVisualsTest.passes(log, "AbyssalTailGeoRenderer").getFirst().split(" ")[2]);
			assertEquals("swimming", drawn(log, host.client.field_1724).pose());
		} finally {
			host.client.field_1690.field_1894.setPressed(false);
			column.forEach(pos -> world.method_8501(pos, class_2246.AIR.method_9564()));
			HostFixture.freshPlayer(6700.5);
		}
	}

	@Test
	void arrowsFromABowOfLevel11To20AreIceArrowsWithAFrostTrailAndOthersStayPlain() {
		// Levels 10 and 11 sit on either side of the ice-arrow threshold. Each pass draws the bow
		// for 20 ticks, releases it, and waits two ticks.
		for (int level : new int[] {10, 11}) {
			class_3222 player = HostFixture.freshPlayer(6800.5);
			ItemVisualsTest.give(player, "mainhand", GearItems.EVOLUTIONARY_BOW, level);
			host.tick();
			player.field_13974.interactItem(class_1268.field_5808);
			host.tick(20);
			// Only particles added after this index are searched, so a snowflake must come from
			// the arrow just fired.
			int particlesBefore = host.client.field_1687.particles.size();
			player.stopUsingItem();
			host.tick(2);
			RenderLog log = host.client.render();
			List<RenderLog.Entity> arrows = log.entities.stream().filter(drawn -> drawn.entity() instanceof class_1667).toList();
			assertEquals(1, arrows.size());
			assertEquals(level == 11 ? "liberty_gear:textures/entity/projectiles/evolutionary_ice_arrow.png" : "minecraft:textures/entity/projectiles/arrow.png",
					arrows.getFirst().texture().toString());
			boolean trail = host.client.field_1687.particles.subList(particlesBefore, host.client.field_1687.particles.size()).stream()
					.anyMatch(particle -> particle.type().toString().contains("snowflake"));
			assertEquals(level == 11, trail);
			// Discarding the arrows makes the next pass again see exactly one arrow.
			player.method_51469().entities().stream().filter(class_1667.class::isInstance).toList().forEach(class_1297::discard);
		}
		HostFixture.freshPlayer(6800.5);
	}
}
