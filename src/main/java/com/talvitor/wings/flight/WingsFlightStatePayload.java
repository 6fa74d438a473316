/*
 * Carries a player's UUID and flight state from server to clients. The UUID is encoded with
 * class_4844.field_48453 and the state as its ordinal integer, and the decoder maps the ordinal
 * back to a constant.
 */
package com.talvitor.wings.flight;

import com.talvitor.wings.WingsMod;

import java.util.UUID;

import net.minecraft.class_4844;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record WingsFlightStatePayload(UUID playerId, WingsFlightState state) implements class_8710 {
    public static final class_8710.class_9154<WingsFlightStatePayload> ID =
            new class_8710.class_9154<>(WingsMod.id("wings_flight_state"));
    /**
     * The state is written as its ordinal and read back through stateByOrdinal, so both sides must
     * share the same enum order.
     */
    public static final class_9139<class_9129, WingsFlightStatePayload> CODEC =
            class_9139.method_56435(
                    class_4844.field_48453,
                    WingsFlightStatePayload::playerId,
                    class_9135.method_56375(WingsFlightStatePayload::stateByOrdinal, WingsFlightState::ordinal),
                    WingsFlightStatePayload::state,
                    WingsFlightStatePayload::new
            );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }

    /**
     * An ordinal outside the enum's range decodes as GROUNDED instead of throwing.
     */
    private static WingsFlightState stateByOrdinal(int ordinal) {
        WingsFlightState[] states = WingsFlightState.values();
        if (ordinal < 0 || ordinal >= states.length) {
            return WingsFlightState.GROUNDED;
        }

        return states[ordinal];
    }
}
