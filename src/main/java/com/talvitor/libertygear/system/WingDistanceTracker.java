/*
 * Adds up per-player wing flight distance in DISTANCE and turns each full 100 blocks into XP on
 * the wings, carrying the remainder over to the next call.
 */
package com.talvitor.libertygear.system;

import com.talvitor.libertygear.config.GearConfig;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_1799;
import net.minecraft.class_3222;

public final class WingDistanceTracker {
	private static final Map<UUID, Double> DISTANCE = new HashMap<>();

	private WingDistanceTracker() {}

	public static void add(class_3222 player, class_1799 wings, double distance) {
		// Negative distances count as 0.
		double total = DISTANCE.getOrDefault(player.method_5667(), 0.0D) + Math.max(0.0D, distance);
		int points = (int) (total / 100.0D);
		if (points > 0) {
			// Wings at level 5 or below earn double XP per 100 blocks.
			long award = GearProgression.level(wings) <= 5 ? points * 2L : points;
			// Example: 250 blocks at level 3 with multiplier 1.0 gives 2 points, an award of 4 XP
			// and 50 blocks kept; a multiplier of 0 still awards 1.
			GearProgression.addXp(wings, Math.max(1L, Math.round(award * Math.max(0.0D, GearConfig.SERVER.wingsXpMultiplier))), player);
			total -= points * 100.0D;
		}
		DISTANCE.put(player.method_5667(), total);
	}
}
