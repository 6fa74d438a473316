/*
 * Turns a recent shield block into a bash. record stores the last blocked attacker, damage and
 * world time per player. release, called with the shield, acts only for evolutionary shields of
 * level 15 or higher and removes the stored entry before its other checks, so one block can
 * trigger at most one bash. Both methods share the LAST_BLOCK HashMap.
 */
package com.talvitor.libertygear.system;

import com.talvitor.libertygear.LibertyGearMod;
import com.talvitor.libertygear.item.GearType;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public final class ShieldBashTracker {
	private static final Map<UUID, Entry> LAST_BLOCK = new HashMap<>();
	private static final class_2960 BASH = LibertyGearMod.id("bash");

	private ShieldBashTracker() {}

	public static void record(class_3222 player, class_1309 attacker, float blockedDamage) {
		LAST_BLOCK.put(player.method_5667(), new Entry(attacker, blockedDamage, player.method_37908().method_8510()));
	}

	public static void release(class_3222 player, class_1799 shield) {
		if (!GearProgression.isEvolutionary(shield) || GearProgression.type(shield) != GearType.SHIELD || GearProgression.level(shield) < 15) return;
		Entry entry = LAST_BLOCK.remove(player.method_5667());
		long now = System.currentTimeMillis();
		// Fires only within 6 world ticks of the block, against a living attacker, once the BASH
		// cooldown has passed; the cooldown uses wall-clock milliseconds, while the window uses
		// world time.
		if (entry == null || player.method_37908().method_8510() - entry.tick > 6 || !entry.attacker.method_5805() || !GearProgression.cooldownReady(shield, BASH, now)) return;
		// Returns without effect if the ability cost cannot be paid; the entry is already removed
		// at this point.
		if (!GearProgression.consumeAbilityCost(shield, BASH, player, true)) return;
		class_1309 attacker = entry.attacker;
		// The reflected fraction rises from 0.50 to 1.0 with shield level through interpolate.
		float reflected = (float) GearProgression.interpolate(GearProgression.level(shield), 0.50D, 1.0D);
		GearCompat.hurt(attacker, player.method_48923().method_48802(player), entry.damage * reflected);
		// XP is 5 plus a quarter of the reflected damage, at least 1. Example: 8 damage reflected
		// at 0.5 gives 4, and 4 × 0.25 rounds to 1, so 6 XP.
		GearProgression.addXp(shield, 5L + Math.max(1L, Math.round(entry.damage * reflected * 0.25F)), player);
		// Horizontal direction from player to attacker with Y zeroed and normalized, so knockback
		// is 1.6 sideways plus a fixed 0.35 upward.
		class_243 away = attacker.method_19538().method_1020(player.method_19538()).method_18805(1.0D, 0.0D, 1.0D).method_1029();
		attacker.method_5762(away.field_1352 * 1.6D, 0.35D, away.field_1350 * 1.6D);
		attacker.method_6092(new class_1293(class_1294.field_5909, 20, 2));
		GearProgression.setCooldown(shield, BASH, now + 3000);
		player.method_37908().method_8396(null, player.method_24515(), class_3417.field_15150, class_3419.field_15248, 1.0F, 0.75F);
	}

	private record Entry(class_1309 attacker, float damage, long tick) {}
}
