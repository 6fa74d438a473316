/*
 * Client-side map from player UUID to last known flight state, filled from server packets and
 * local prediction; unknown players read as GROUNDED.
 */
package com.talvitor.wings.client;

import com.talvitor.wings.flight.WingsFlightState;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public final class WingsClientFlightStates {
    private static final Map<UUID, WingsFlightState> STATES = new HashMap<>();

    private WingsClientFlightStates() {
    }

    public static void set(UUID playerId, WingsFlightState state) {
        STATES.put(playerId, state);
    }

    public static WingsFlightState get(UUID playerId) {
        // An id stored with a null state returns null, since the default applies only to absent
        // keys.
        return STATES.getOrDefault(playerId, WingsFlightState.GROUNDED);
    }

    public static void clear() {
        STATES.clear();
    }
}
