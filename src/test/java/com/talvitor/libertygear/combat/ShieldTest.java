/*
 * Tests the evolutionary shield with zombie strikes on the game host: blocked frontal hits give XP
 * and can roll the Aegis Bubble and a mirror that hurts the attacker, a release soon after a hit
 * bashes, and hits from behind or late releases do neither. raise equips and raises the shield in
 * the off hand, strike replays a hit from a fixed spot, and xp reads the stack's XP component.
 */
package com.talvitor.libertygear.combat;

import static com.talvitor.libertygear.combat.Combat.HOST;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.talvitor.libertygear.component.GearComponents;
import com.talvitor.libertygear.item.GearItems;

import net.minecraft.class_1268;
import net.minecraft.class_1294;
import net.minecraft.class_1304;
import net.minecraft.class_1642;
import net.minecraft.class_1799;
import net.minecraft.class_243;
import net.minecraft.class_3222;

import org.junit.jupiter.api.Test;

class ShieldTest {
	private static class_1799 raise(class_3222 player, int level) {
		class_1799 shield = Combat.gear(player, GearItems.EVOLUTIONARY_SHIELD, class_1304.field_6171, level);
		player.field_13974.interactItem(class_1268.field_5810);
		// Six ticks raised before any strike, since a shield needs a few ticks up before it
		// blocks.
		HOST.tick(6);
		return shield;
	}

	/** The zombie steps back in front of the player and strikes. */
	private static void strike(class_1642 zombie, class_3222 player, double dz) {
		zombie.refreshPositionAndAngles(player.method_23317(), 64, player.method_23321() + dz, 180.0F, 0.0F);
		zombie.method_18799(class_243.field_1353);
		zombie.tryAttack(player);
	}

	private static long xp(class_1799 shield) {
		// 0 while the shield has no XP component.
		return shield.method_57825(GearComponents.XP, 0L);
	}

	@Test
	void blockedHitsGiveXpRollTheAegisBubbleAndTheMirrorAndAQuickReleaseBashes() {
		class_3222 player = Combat.player(3800.5);
		class_1799 shield = raise(player, 16);
		class_1642 zombie = Combat.zombie(player, 0, 1.5);
		strike(zombie, player, 1.5);
		assertEquals(20.0F, player.getHealth());
		assertTrue(xp(shield) >= 3, "a blocked 3-damage hit gives at least 3 XP");

		boolean bubble = false;
		boolean mirror = false;
		// Bubble and mirror are rolled per blocked hit, so strikes repeat 11 ticks apart until
		// both are seen or 300 pass.
		for (int hit = 0; hit < 300 && !(bubble && mirror); hit++) {
			HOST.tick(11);
			float before = zombie.getHealth();
			strike(zombie, player, 1.5);
			// A mirror shows as the zombie losing health on its own strike.
			mirror |= zombie.getHealth() < before;
			if (!bubble && Combat.messages(player).contains("Aegis Bubble activated!")) {
				bubble = true;
				assertTrue(player.getAbsorptionAmount() > 0.0F);
				assertNotNull(player.method_6112(class_1294.field_5907));
			}
		}
		assertTrue(bubble && mirror, "bubble " + bubble + ", mirror " + mirror);
		// Every strike was blocked, so health is still full.
		assertEquals(20.0F, player.getHealth());

		// A fresh zombie, as mirrored hits may have killed the first.
		zombie.discard();
		zombie = Combat.zombie(player, 0, 1.5);
		strike(zombie, player, 1.5);
		HOST.tick(2);
		// Released two ticks after the blocked hit, soon enough to bash.
		player.stopUsingItem();
		assertNotNull(zombie.method_6112(class_1294.field_5909), "the bash slows the attacker");
		assertTrue(zombie.method_18798().field_1350 > 1.0, "and throws it back");
	}

	@Test
	void hitsFromBehindAreNotBlockedAndALateReleaseDoesNotBash() {
		class_3222 player = Combat.player(3900.5);
		class_1799 shield = raise(player, 15);
		class_1642 zombie = Combat.zombie(player, 0, -1.5);
		// At -1.5 the zombie stands behind the player, outside the shield's cover.
		strike(zombie, player, -1.5);
		assertTrue(player.getHealth() < 20.0F);
		assertEquals(0, xp(shield));

		HOST.tick(21);
		strike(zombie, player, 1.5);
		assertTrue(xp(shield) > 0, "blocked");
		HOST.tick(10);
		// Ten ticks after the hit is too late, so the zombie gets no slowness.
		player.stopUsingItem();
		assertNull(zombie.method_6112(class_1294.field_5909));
	}
}
