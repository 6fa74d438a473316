/*
 * Keeps the latest orbit state per player UUID on the client; update stores or removes an entry,
 * and clear empties all of them.
 */
package com.talvitor.libertygear.client;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1799;

@Environment(EnvType.CLIENT)
final class ClientOrbitStates {
	private static final Map<UUID, State> STATES = new HashMap<>();

	static void update(UUID id, boolean active, class_1799 sword, long startedAt) {
		// sword is only read when active is true, so a removal may pass null.
		if (active) STATES.put(id, new State(sword.method_7972(), startedAt));
		else STATES.remove(id);
	}

	static State get(UUID id) { return STATES.get(id); }
	static void clear() { STATES.clear(); }

	@Environment(EnvType.CLIENT)
	record State(class_1799 sword, long startedAt) {}
}
