/*
 * Tracks on the client which entity ids render blue fire, and until which world time. ignite
 * stores the current time plus the duration, isBlue compares against that, and tick drops entries
 * that have expired or whose entity no longer resolves. Unloading the world clears everything.
 * Example: ignite at time 1000 for 60 ticks gives expiry 1060, so the entity is blue through 1059
 * and is removed by tick at 1060.
 */
package com.talvitor.libertygear.client;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;

@Environment(EnvType.CLIENT)
public final class ClientBlueFireStates {
	private static final Map<Integer, Long> EXPIRY = new HashMap<>();

	private ClientBlueFireStates() {
	}

	public static void ignite(int entityId, int durationTicks) {
		class_310 client = class_310.method_1551();
		long now = client.field_1687 == null ? 0L : client.field_1687.method_8510();
		EXPIRY.put(entityId, now + durationTicks);
	}

	public static boolean isBlue(int entityId) {
		class_310 client = class_310.method_1551();
		Long expiry = EXPIRY.get(entityId);
		return expiry != null && client.field_1687 != null && client.field_1687.method_8510() < expiry;
	}

	public static void tick() {
		class_310 client = class_310.method_1551();
		if (client.field_1687 == null) {
			EXPIRY.clear();
			return;
		}
		long now = client.field_1687.method_8510();
		EXPIRY.entrySet().removeIf(entry -> entry.getValue() <= now || client.field_1687.method_8469(entry.getKey()) == null);
	}

	public static void clear() {
		EXPIRY.clear();
	}
}
