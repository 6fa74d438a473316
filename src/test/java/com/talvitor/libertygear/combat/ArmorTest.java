/*
 * Checks the evolutionary armor set on a running game host: trims and passives of a level-20 set,
 * damage refunds, breakage and a death save at level 15, fall damage at level 19, and the
 * abilities fired by the worn-ability key. Each test starts a fresh player at its own x, 100
 * blocks from the next, and gears it through Combat, which sets levels by command and ticks the
 * host. A static listener keeps the health each player hit took, so refund checks compare against
 * the game's own figure.
 */
package com.talvitor.libertygear.combat;

import static com.talvitor.libertygear.combat.Combat.HOST;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.talvitor.libertygear.component.GearComponents;
import com.talvitor.libertygear.item.GearItems;

import java.util.Map;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1304;
import net.minecraft.class_1642;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_3222;
import net.minecraft.class_8053;
import net.minecraft.class_8055;
import net.minecraft.class_8057;
import net.minecraft.class_9334;

import org.junit.jupiter.api.Test;

class ArmorTest {
	/**
	 * The four armor slots paired with their evolutionary pieces; wear equips every entry and the
	 * first test checks the trim in each slot.
	 */
	private static final Map<class_1304, class_1792> SET = Map.of(class_1304.field_6169, GearItems.EVOLUTIONARY_HELMET,
			class_1304.field_6174, GearItems.EVOLUTIONARY_CHESTPLATE, class_1304.field_6172, GearItems.EVOLUTIONARY_LEGGINGS,
			class_1304.field_6166, GearItems.EVOLUTIONARY_BOOTS);
	/** Health the player's last hit took, as the game reports it after the damage. */
	private static float lastTaken;

	static {
		// Registered once when the class loads, it stays on the shared host for all tests and only
		// updates lastTaken for the player type Combat.player returns, so a zombie being hit never
		// overwrites the figure.
		ServerLivingEntityEvents.AFTER_DAMAGE.register((entity, source, base, taken, blocked) -> {
			if (entity instanceof class_3222) lastTaken = taken;
		});
	}

	private static void wear(class_3222 player, int level) {
		SET.forEach((slot, item) -> Combat.gear(player, item, slot, level));
	}

	/** Teleports the player up and lets it fall to the ground. */
	private static void fallFrom(class_3222 player, double y) {
		// Keeps the current x, sets the height and z 0.5, then waits 60 ticks so the fall and
		// landing are done before any assert.
		player.refreshPositionAndAngles(player.method_23317(), y, 0.5, 0.0F, 0.0F);
		HOST.tick(60);
	}

	@Test
	void aFullLevelTwentySetCarriesTheGoldCoastTrimAndGivesItsPassivesAndNoFallDamage() {
		class_3222 player = Combat.player(3400.5);
		wear(player, 20);
		SET.keySet().forEach(slot -> {
			class_8053 trim = player.method_6118(slot).method_57824(class_9334.field_49607);
			assertTrue(trim.material().matchesKey(class_8055.field_42009) && trim.pattern().matchesKey(class_8057.field_42018), slot::toString);
		});
		// Poison and wither, as the assertion messages name them, for 200 ticks; a single tick
		// later the set's passives must have removed both and added the three effects checked
		// above them.
		player.method_6092(new class_1293(class_1294.field_5899, 200, 0));
		player.method_6092(new class_1293(class_1294.field_5920, 200, 0));
		HOST.tick();
		assertNotNull(player.method_6112(class_1294.field_5925), "night vision");
		assertNotNull(player.method_6112(class_1294.field_5904), "speed");
		assertNotNull(player.method_6112(class_1294.field_5918), "fire resistance");
		assertNull(player.method_6112(class_1294.field_5899), "poison cleared");
		assertNull(player.method_6112(class_1294.field_5920), "wither cleared");

		class_2338 feet = player.method_24515();
		// Places field_10382 at the feet position and at the one method_10084 gives, so the
		// asserts that follow see the player under water; both go back to AIR so the fall after
		// them lands on ground.
		player.method_51469().method_8501(feet, class_2246.field_10382.method_9564());
		player.method_51469().method_8501(feet.method_10084(), class_2246.field_10382.method_9564());
		HOST.tick();
		assertNotNull(player.method_6112(class_1294.field_5923), "water breathing under water");
		assertNotNull(player.method_6112(class_1294.field_5900), "dolphin's grace in water");
		player.method_51469().method_8501(feet, class_2246.AIR.method_9564());
		player.method_51469().method_8501(feet.method_10084(), class_2246.AIR.method_9564());

		float health = player.getHealth();
		fallFrom(player, 80);
		// The fall ends at height 64, and 16 blocks of falling leave the level-20 set's wearer at
		// the health it had.
		assertEquals(64.0, player.method_23318());
		assertEquals(health, player.getHealth());
	}

	@Test
	void levelFifteenPiecesRefundDamageABrokenPieceComesBackALevelLowerAndTheChestplateCheatsDeath() {
		class_3222 player = Combat.player(3500.5);
		wear(player, 15);
		class_1642 zombie = Combat.zombie(player, 0, 1.5);
		// Absorption takes the hit itself, so the health gained is the refund alone.
		player.method_6033(10.0F);
		player.setAbsorptionAmount(100.0F);
		zombie.tryAttack(player);
		// Four level-15 pieces give back 2% each of what the hit took.
		assertEquals(10.0F + lastTaken * 0.08F, player.getHealth(), 1.0E-4F);
		player.setAbsorptionAmount(0.0F);

		// One point short of method_7936, so the next hit that wears the boots breaks them.
		player.method_6118(class_1304.field_6166).method_7974(player.method_6118(class_1304.field_6166).method_7936() - 1);
		// Each round waits 21 ticks, past the 20 ticks of invulnerability a hit leaves, and
		// refills health so the player can't die; it stops once the boots leave level 15, or after
		// 60 hits.
		for (int hit = 0; hit < 60 && player.method_6118(class_1304.field_6166).method_57825(GearComponents.LEVEL, 0) == 15; hit++) {
			HOST.tick(21);
			player.method_6033(20.0F);
			zombie.tryAttack(player);
		}
		class_1799 boots = player.method_6118(class_1304.field_6166);
		assertEquals(14, boots.method_57824(GearComponents.LEVEL));
		// The returned piece's method_7919 is three quarters of method_7936: with 400 that is 300.
		assertEquals(boots.method_7936() * 3 / 4, boots.method_7919());

		// A 66-block drop is deadly, so the regeneration, resistance and message prove the
		// level-15 chestplate's save.
		fallFrom(player, 130);
		assertEquals(20.0F, player.getHealth(), 1.0F);
		assertNotNull(player.method_6112(class_1294.field_5924), "regeneration");
		assertNotNull(player.method_6112(class_1294.field_5907), "resistance");
		assertTrue(Combat.messages(player).contains("Immortal saved you from death!"));
	}

	@Test
	void levelNineteenBootsTakeFallDamageAndTheImmortalChestplateSavesOnlyOncePerCooldown() {
		class_3222 player = Combat.player(3600.5);
		Combat.gear(player, GearItems.EVOLUTIONARY_BOOTS, class_1304.field_6166, 19);
		Combat.gear(player, GearItems.EVOLUTIONARY_CHESTPLATE, class_1304.field_6174, 15);
		// A 10-block fall still hurts with level-19 boots.
		fallFrom(player, 74);
		assertTrue(player.getHealth() < 20.0F);
		fallFrom(player, 130);
		assertTrue(player.method_5805());
		fallFrom(player, 130);
		assertTrue(player.isDead(), "the chestplate's 20-minute cooldown lets the second deadly fall kill");
		// Leaves a living player and clears zombies and arrows near this x, so the shared host
		// isn't left with the dead one.
		Combat.player(3600.5);
	}

	@Test
	void wornAbilityKeyGlowsHostilesWithTheHelmetDashesWithTheLeggingsAndJumpDoubleJumpsWithTheBoots() {
		class_3222 player = Combat.player(3700.5);
		Combat.gear(player, GearItems.EVOLUTIONARY_HELMET, class_1304.field_6169, 15);
		class_1642 zombie = Combat.zombie(player, 6, 6);
		Combat.wornKey(false);
		assertNotNull(zombie.method_6112(class_1294.field_5912), "oracle makes hostiles glow");

		Combat.gear(player, GearItems.EVOLUTIONARY_LEGGINGS, class_1304.field_6172, 15);
		// A sneaked tap changes the selected ability; with two pieces worn it can take one or two
		// taps to reach Dash, so the loop stops once the message shows.
		for (int press = 0; press < 2 && !Combat.messages(player).contains("Selected: Dash"); press++) Combat.wornKey(true);
		assertTrue(Combat.messages(player).contains("Selected: Dash"), Combat.messages(player)::toString);
		double z = player.method_23321();
		Combat.wornKey(false);
		assertTrue(player.method_23321() - z > 1.5, "dashed forward: " + (player.method_23321() - z));

		Combat.gear(player, GearItems.EVOLUTIONARY_BOOTS, class_1304.field_6166, 15);
		HOST.tick(20);
		// Jump is held one tick, released three, then held again while airborne, so the second
		// press comes in the air.
		HOST.client.field_1690.field_1903.setPressed(true);
		HOST.tick();
		HOST.client.field_1690.field_1903.setPressed(false);
		HOST.tick(3);
		HOST.client.field_1690.field_1903.setPressed(true);
		// Ground is at 64, so the threshold below is 1.8 blocks up, above a single jump's peak.
		double top = 0;
		for (int tick = 0; tick < 15; tick++) {
			HOST.tick();
			top = Math.max(top, player.method_23318());
		}
		HOST.client.field_1690.field_1903.setPressed(false);
		// One jump peaks about 1.25 blocks up; the second, in the air, carries the player higher.
		assertTrue(top > 65.8, "peak " + top);
	}
}
