/*
 * Lists the flight and swim states a player can be in, with groupings for the fly animation and
 * for aquatic states.
 */
package com.talvitor.wings.flight;

public enum WingsFlightState {
    /**
     * Constant order is part of the network format, because the payload sends the ordinal, so
     * reordering or inserting constants changes what clients decode.
     */
    GROUNDED,
    TAKEOFF,
    FLYING,
    ASCENDING,
    HOVER_LOCKED,
    CONTROLLED_DESCENT,
    LANDING,
    AQUATIC,
    AQUATIC_STAND,
    AQUATIC_SWIM,
    AQUATIC_FAST;

    public boolean usesFlyAnimation() {
        return this == FLYING || this == HOVER_LOCKED || this == CONTROLLED_DESCENT;
    }

    public boolean isAquatic() {
        return this == AQUATIC || this == AQUATIC_STAND || this == AQUATIC_SWIM || this == AQUATIC_FAST;
    }
}
