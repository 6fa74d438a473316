/*
 * Charges blast mining on evolutionary pickaxes of level 9 or higher. TNT, fire charges and blaze
 * powder fed to the pickaxe are counted in the PICKAXE_BLAST_CHARGE component map, keyed by the
 * three requirement ids. charge adds up to the missing amount and returns the updated stack with
 * the count used. unlocked reports when all three counts reach their cap, and notifyCharge tells
 * the player the result. The blast size methods scale with gear level through tntEquivalent.
 */
package com.talvitor.libertygear.system;

import com.talvitor.libertygear.LibertyGearMod;
import com.talvitor.libertygear.component.GearComponents;
import com.talvitor.libertygear.item.GearType;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

public final class PickaxeBlast {
	public static final class_2960 TNT = LibertyGearMod.id("blast_tnt");
	public static final class_2960 FIRE_CHARGE = LibertyGearMod.id("blast_fire_charge");
	public static final class_2960 BLAZE_POWDER = LibertyGearMod.id("blast_blaze_powder");
	public static final class_2960 BLAST_MODE = LibertyGearMod.id("blast_mining");
	public static final class_2960 FORTUNE_MODE = LibertyGearMod.id("fortune");
	public static final class_2960 SILK_TOUCH_MODE = LibertyGearMod.id("silk_touch");

	private PickaxeBlast() {
	}

	/**
	 * False once the material's counter is full, so callers can refuse more items of that kind.
	 */
	public static boolean canCharge(class_1799 pickaxe, class_1799 material) {
		return isEligiblePickaxe(pickaxe) && requirement(material) != null
				&& amount(pickaxe, requirement(material)) < required(requirement(material));
	}

	/**
	 * Consumes the smallest of limit, material count and missing amount. Example: 15 TNT stored,
	 * limit 64 and 32 TNT in hand give remaining 5 and consumed 5, leaving the counter at 20.
	 */
	public static ChargeResult charge(class_1799 pickaxe, class_1799 material, int limit) {
		class_2960 requirement = requirement(material);
		if (!isEligiblePickaxe(pickaxe) || requirement == null || limit <= 0) {
			return new ChargeResult(class_1799.field_8037, 0);
		}
		int remaining = required(requirement) - amount(pickaxe, requirement);
		int consumed = Math.min(Math.min(limit, material.method_7947()), Math.max(0, remaining));
		if (consumed <= 0) {
			return new ChargeResult(class_1799.field_8037, 0);
		}
		class_1799 output = pickaxe.method_46651(1);
		// The stored map is put into a mutable HashMap, updated, then written back with
		// Map.copyOf; counts for the other requirements are kept.
		Map<class_2960, Integer> charge = new HashMap<>(output.method_57825(GearComponents.PICKAXE_BLAST_CHARGE, Map.of()));
		// Also clamped to the cap, so the stored value never exceeds it.
		charge.put(requirement, Math.min(required(requirement), charge.getOrDefault(requirement, 0) + consumed));
		output.method_57379(GearComponents.PICKAXE_BLAST_CHARGE, Map.copyOf(charge));
		return new ChargeResult(output, consumed);
	}

	public static boolean unlocked(class_1799 pickaxe) {
		return isEligiblePickaxe(pickaxe)
				&& amount(pickaxe, TNT) >= required(TNT)
				&& amount(pickaxe, FIRE_CHARGE) >= required(FIRE_CHARGE)
				&& amount(pickaxe, BLAZE_POWDER) >= required(BLAZE_POWDER);
	}

	/**
	 * A missing component or key reads as 0, and so does a negative stored value.
	 */
	public static int amount(class_1799 pickaxe, class_2960 requirement) {
		Map<class_2960, Integer> charge = pickaxe.method_57825(GearComponents.PICKAXE_BLAST_CHARGE, Map.of());
		return Math.max(0, charge.getOrDefault(requirement, 0));
	}

	/**
	 * Caps are 20 TNT, 20 fire charges and 10 blaze powder, a total of 50 as shown by
	 * notifyCharge; any other id needs 0.
	 */
	public static int required(class_2960 requirement) {
		if (TNT.equals(requirement) || FIRE_CHARGE.equals(requirement)) {
			return 20;
		}
		if (BLAZE_POWDER.equals(requirement)) {
			return 10;
		}
		return 0;
	}

	/**
	 * Each count is capped by its requirement, so the total stays between 0 and 50.
	 */
	public static int total(class_1799 pickaxe) {
		return Math.min(required(TNT), amount(pickaxe, TNT))
				+ Math.min(required(FIRE_CHARGE), amount(pickaxe, FIRE_CHARGE))
				+ Math.min(required(BLAZE_POWDER), amount(pickaxe, BLAZE_POWDER));
	}

	/**
	 * Linear power rule: level 9 is one TNT, rising linearly to two TNTs at
	 * level 20.
	 */
	public static double tntEquivalent(int level) {
		// Levels below 9 count as 9, and levels above MAX_LEVEL count as MAX_LEVEL. Example: level
		// 20 gives 1 + 11/11 = 2.0, and level 14 gives about 1.45.
		int clampedLevel = Math.max(9, Math.min(GearProgression.MAX_LEVEL, level));
		return 1.0D + (clampedLevel - 9) / 11.0D;
	}

	/** A volumetric blast-radius projection of the linear explosive-power rule. */
	public static double blastRadius(int level) {
		// Radius grows with the cube root of power, so a power of 2.0 raises it from 4 to about
		// 5.04.
		return 4.0D * Math.cbrt(tntEquivalent(level));
	}

	public static int blastBlockLimit(int level) {
		// 64 blocks per TNT equivalent, rounded: 64 at power 1.0 and 128 at 2.0.
		return (int) Math.round(64.0D * tntEquivalent(level));
	}

	public static void notifyCharge(class_3222 player, class_1799 pickaxe) {
		// Sends the unlocked message once all three counters are full; otherwise it sends the
		// charge message with the current total out of 50.
		player.method_43502(unlocked(pickaxe)
				? class_2561.method_43471("message.liberty_gear.blast_unlocked")
				: class_2561.method_43469("message.liberty_gear.blast_charge", total(pickaxe), 50), true);
	}

	private static boolean isEligiblePickaxe(class_1799 stack) {
		// Level 9 is the minimum, matching the floor used in tntEquivalent.
		return GearProgression.isEvolutionary(stack)
				&& GearProgression.type(stack) == GearType.PICKAXE
				&& GearProgression.level(stack) >= 9;
	}

	/**
	 * Returns null for any other item; canCharge and charge check for null before using the
	 * result.
	 */
	private static class_2960 requirement(class_1799 material) {
		if (material.method_31574(class_1802.field_8626)) return TNT;
		if (material.method_31574(class_1802.field_8814)) return FIRE_CHARGE;
		if (material.method_31574(class_1802.field_8183)) return BLAZE_POWDER;
		return null;
	}

	public record ChargeResult(class_1799 output, int consumed) {
	}
}
