package com.talvitor.wings.client;

import com.talvitor.wings.flight.WingsFlightState;
import com.talvitor.wings.item.WingsEquipment;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1657;
import net.minecraft.class_1799;

/**
 * Client-side check whether a player's lower body should be hidden because
 * the aquatic tail form is active.
 */
@Environment(EnvType.CLIENT)
public final class TailModeRenderHooks {
    /**
     * Static helpers only.
     */
    private TailModeRenderHooks() {
    }

    /**
     * Returns false for null or for a player with no wings stack; otherwise true only for an
     * aquatic state.
     */
    public static boolean shouldHideLowerBody(class_1657 player) {
        if (player == null) {
            return false;
        }

        class_1799 wingsStack = WingsEquipment.getWingsStack(player);

        if (wingsStack.method_7960()) {
            return false;
        }

        WingsFlightState state = WingsClientFlightStates.get(player.method_5667());
        // Needs no matching wings item, just any stack in the wings slot.
        return state != null && state.isAquatic();
    }
}
