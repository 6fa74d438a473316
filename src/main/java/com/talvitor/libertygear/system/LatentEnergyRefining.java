/*
 * Runs the refining and essence rules. It registers two fuel burn times with Fabric's FuelRegistry
 * and applies essence smithing, which adds progression XP and repairs damage. It also tests items
 * against the refining and pearlforge output lists. smithingResult drives the essence loop: for
 * each essence it asks effectiveEssenceXp, which scales baseEssenceXp by gear level, and
 * repairWithEssence, which uses repairPerEssence. It stops once an essence changes nothing.
 * Results come back as EssenceResult pairs; when nothing applies, the pair is an empty stack and
 * zero.
 */
package com.talvitor.libertygear.system;

import com.talvitor.libertygear.LibertyGearMod;
import com.talvitor.libertygear.item.GearItems;

import java.util.Set;

import net.fabricmc.fabric.api.registry.FuelRegistry;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public final class LatentEnergyRefining {
	/**
	 * Burn times are in ticks: at 20 ticks per second, 600 is 30 seconds and 200 is 10 seconds.
	 */
	public static final int ENERGIZED_COAL_BURN_TICKS = 600;
	public static final int PEARLFORGE_FUEL_BURN_TICKS = 200;
	/**
	 * Item path names, matched only under the mod's namespace by isPearlforgeOutput; Set.of
	 * rejects duplicates when the class loads, so every entry must be unique.
	 */
	private static final Set<String> PEARLFORGE_REFINING_OUTPUTS = Set.of(
			"forged_ender_pearl",
			"tempered_phantom_pearl", "resonant_phantom_pearl", "refined_phantom_pearl",
			"tempered_nautilus_pearl", "resonant_nautilus_pearl", "refined_nautilus_pearl",
			"tempered_elytra_pearl", "resonant_elytra_pearl", "refined_elytra_pearl",
			"tempered_dragon_pearl", "resonant_dragon_pearl", "refined_dragon_pearl",
			"tempered_tidal_pearl", "resonant_tidal_pearl", "refined_tidal_pearl",
			"tempered_abyssal_pearl", "resonant_abyssal_pearl", "refined_abyssal_pearl"
	);

	private LatentEnergyRefining() {
	}

	public static void registerFuel() {
		FuelRegistry.INSTANCE.add(GearItems.ENERGIZED_COAL, ENERGIZED_COAL_BURN_TICKS);
		FuelRegistry.INSTANCE.add(GearItems.PEARLFORGE_FUEL, PEARLFORGE_FUEL_BURN_TICKS);
	}

	/**
	 * Single-essence form with limit 1, so at most one essence is applied; only the stack is
	 * returned, and it is empty when nothing changed.
	 */
	public static class_1799 smithingResult(class_1799 base, class_1799 addition) {
		return smithingResult(base, addition, 1).output();
	}

	/**
	 * Applies up to min(limit, addition count) essences one at a time to output. Each pass
	 * snapshots level, XP and damage, adds effective XP recomputed from the current level (so
	 * halving can start mid-batch), then repairs. It stops at the first essence that changes none
	 * of the three, so fully leveled, undamaged gear uses no essences. Example: limit 64 with 3
	 * diamond essences on gear that keeps changing gives consumed 3.
	 */
	public static EssenceResult smithingResult(class_1799 base, class_1799 addition, int limit) {
		// Non-evolutionary gear, a non-essence addition or a non-positive limit all give the empty
		// result.
		if (!GearProgression.isEvolutionary(base) || !isEssence(addition) || limit <= 0) {
			return new EssenceResult(class_1799.field_8037, 0);
		}
		class_1799 output = base.method_46651(1);
		int consumed = 0;
		// The addition's count caps the loop, so a limit above the stack size cannot spend
		// essences that are not there.
		int maximum = Math.min(limit, addition.method_7947());
		for (int i = 0; i < maximum; i++) {
			long xpBefore = GearProgression.xp(output);
			int levelBefore = GearProgression.level(output);
			int damageBefore = output.method_7919();
			long xp = effectiveEssenceXp(addition, levelBefore);
			if (xp > 0L) {
				// No player is passed here, unlike the shield and wing callers.
				GearProgression.addXp(output, xp, null);
			}
			repairWithEssence(output, addition);
			boolean changed = GearProgression.level(output) != levelBefore
					|| GearProgression.xp(output) != xpBefore
					|| output.method_7919() != damageBefore;
			if (!changed) {
				break;
			}
			consumed++;
		}
		// If even the first essence changed nothing, the caller gets the empty result rather than
		// output.
		return consumed > 0 ? new EssenceResult(output, consumed) : new EssenceResult(class_1799.field_8037, 0);
	}

	/**
	 * Example with gold (base 35): 35 below level 11, 35/2 = 17 by integer division at levels 11
	 * to 15, and 0 from 16; diamond and netherite keep their full value at any level.
	 */
	public static long effectiveEssenceXp(class_1799 stack, int gearLevel) {
		long base = baseEssenceXp(stack);
		if (base <= 0L) {
			return 0L;
		}
		// The level-16 test must come before the level-11 test, or basic essences would still give
		// half XP at high levels.
		if (isBasicEssence(stack) && gearLevel >= 16) {
			return 0L;
		}
		if (isBasicEssence(stack) && gearLevel >= 11) {
			// Basic essences give half XP from level 11 and none from level 16.
			return base / 2L;
		}
		return base;
	}

	/**
	 * Any other item gives 0, which isEssence and effectiveEssenceXp treat as not an essence.
	 */
	public static long baseEssenceXp(class_1799 stack) {
		if (stack.method_31574(GearItems.IRON_ESSENCE)) return 10L;
		if (stack.method_31574(GearItems.GOLD_ESSENCE)) return 35L;
		if (stack.method_31574(GearItems.DIAMOND_ESSENCE)) return 150L;
		if (stack.method_31574(GearItems.NETHERITE_ESSENCE)) return 500L;
		return 0L;
	}

	public static boolean isEssence(class_1799 stack) {
		return baseEssenceXp(stack) > 0L;
	}

	/**
	 * Repair is a fraction of the gear's maximum durability, rounded up and at least 1. Example:
	 * maximum 1561 with diamond at 0.04 gives ceil(62.44) = 63. Returns 0 for undamaged gear, for
	 * gear that fails the first check, and for non-essences.
	 */
	public static int repairPerEssence(class_1799 gear, class_1799 essence) {
		if (!gear.method_7963() || gear.method_7919() <= 0) {
			return 0;
		}
		double fraction = essence.method_31574(GearItems.IRON_ESSENCE) ? 0.01
				: essence.method_31574(GearItems.GOLD_ESSENCE) ? 0.02
				: essence.method_31574(GearItems.DIAMOND_ESSENCE) ? 0.04
				: essence.method_31574(GearItems.NETHERITE_ESSENCE) ? 0.08 : 0.0;
		return fraction <= 0.0 ? 0 : Math.max(1, (int) Math.ceil(gear.method_7936() * fraction));
	}

	public static boolean isEnergizedCoal(class_1799 stack) {
		return stack.method_31574(GearItems.ENERGIZED_COAL);
	}

	public static boolean isPearlforgeFuel(class_1799 stack) {
		return stack.method_31574(GearItems.PEARLFORGE_FUEL);
	}

	/**
	 * True for the four energized materials and for every item isEssence accepts.
	 */
	public static boolean isRefiningOutput(class_1799 stack) {
		return stack.method_31574(GearItems.ENERGIZED_IRON)
				|| stack.method_31574(GearItems.ENERGIZED_GOLD)
				|| stack.method_31574(GearItems.ENERGIZED_DIAMOND)
				|| stack.method_31574(GearItems.ENERGIZED_NETHERITE)
				|| isEssence(stack);
	}

	/**
	 * Requires both the mod namespace and a listed path, so an item with the same path in another
	 * namespace does not match; empty stacks return false before the registry lookup.
	 */
	public static boolean isPearlforgeOutput(class_1799 stack) {
		if (stack.method_7960()) {
			return false;
		}
		class_2960 id = class_7923.field_41178.method_10221(stack.method_7909());
		return LibertyGearMod.MOD_ID.equals(id.method_12836()) && PEARLFORGE_REFINING_OUTPUTS.contains(id.method_12832());
	}

	/**
	 * Compares items by identity; only iron and gold count as basic, and these are the ones
	 * effectiveEssenceXp reduces at high levels.
	 */
	private static boolean isBasicEssence(class_1799 stack) {
		class_1792 item = stack.method_7909();
		return item == GearItems.IRON_ESSENCE || item == GearItems.GOLD_ESSENCE;
	}

	/**
	 * Damage drops by the repair amount, clamped at 0 so it never goes below fully repaired.
	 */
	private static void repairWithEssence(class_1799 gear, class_1799 essence) {
		int repair = repairPerEssence(gear, essence);
		if (repair > 0) {
			gear.method_7974(Math.max(0, gear.method_7919() - repair));
		}
	}

	/**
	 * consumed tells the caller how many addition items to remove; output is empty whenever
	 * consumed is 0.
	 */
	public record EssenceResult(class_1799 output, int consumed) {
	}
}
