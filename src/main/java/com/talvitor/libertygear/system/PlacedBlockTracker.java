/*
 * Keeps packed block positions per dimension key. mark adds a position, and consume removes it and
 * returns true only if it had been marked, so a second consume of the same position returns false
 * until it is marked again.
 */
package com.talvitor.libertygear.system;

import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_5321;

/** Tracks marked block positions per dimension; each mark can be consumed once. */
public final class PlacedBlockTracker {
	/**
	 * ConcurrentHashMap and synchronized sets allow mark and consume from different threads; the
	 * contents live only in memory.
	 */
	private static final Map<class_5321<class_1937>, Set<Long>> PLACED = new ConcurrentHashMap<>();

	private PlacedBlockTracker() {}

	public static void mark(class_3218 level, class_2338 pos) {
		PLACED.computeIfAbsent(level.method_27983(), k -> Collections.synchronizedSet(new HashSet<>())).add(pos.method_10063());
	}

	public static boolean consume(class_3218 level, class_2338 pos) {
		Set<Long> set = PLACED.get(level.method_27983());
		return set != null && set.remove(pos.method_10063());
	}
}
