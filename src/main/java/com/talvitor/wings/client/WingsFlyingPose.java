/*
 * Decides whether a living entity should use the fall-flying pose. Only players with wings
 * equipped whose client-side flight state is non-aquatic and uses the fly animation qualify; any
 * other entity gets false.
 */
package com.talvitor.wings.client;

import com.talvitor.wings.flight.WingsFlightState;
import com.talvitor.wings.item.WingsEquipment;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1309;
import net.minecraft.class_1657;

@Environment(EnvType.CLIENT)
public final class WingsFlyingPose {
    private WingsFlyingPose() {
    }

    public static boolean shouldUseFallFlyingPose(class_1309 entity) {
        if (entity instanceof class_1657 player) {
            if (!WingsEquipment.hasWingsEquipped(player)) {
                return false;
            }

            WingsFlightState state = WingsClientFlightStates.get(player.method_5667());

            // Checked first so aquatic states never trigger the pose, whatever usesFlyAnimation
            // returns for them.
            if (state.isAquatic()) {
                return false;
            }

            return state.usesFlyAnimation();
        }

        return false;
    }
}
