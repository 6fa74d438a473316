/*
 * Draws a majestic wings stack with the aquatic tail model when it is worn on the body.
 * renderOnBody skips other items or a missing world, forces an aquatic flight state and a
 * per-player instance id, renders, then clears both; getInstanceId returns that id while it is
 * set.
 */
package com.talvitor.wings.client;

import com.talvitor.wings.flight.WingsFlightState;
import com.talvitor.wings.item.MajesticWingsItem;

import java.util.UUID;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_638;
import net.minecraft.class_811;

import software.bernie.geckolib.renderer.GeoItemRenderer;

@Environment(EnvType.CLIENT)
public class AquaticTailGeoRenderer extends GeoItemRenderer<MajesticWingsItem> {
    /**
     * Set only during renderOnBody, on the thread doing the rendering.
     */
    private static final ThreadLocal<Long> BODY_RENDER_INSTANCE_ID = new ThreadLocal<>();

    public AquaticTailGeoRenderer() {
        super(new AquaticTailGeoModel());
    }

    @Override
    public long getInstanceId(MajesticWingsItem animatable) {
        Long bodyRenderInstanceId = BODY_RENDER_INSTANCE_ID.get();
        return bodyRenderInstanceId != null ? bodyRenderInstanceId : super.getInstanceId(animatable);
    }

    public void renderOnBody(class_1799 stack,
                             UUID playerId,
                             class_4587 matrices,
                             class_4597 buffers,
                             int light) {
        if (!(stack.method_7909() instanceof MajesticWingsItem item)) {
            return;
        }

        class_638 level = class_310.method_1551().field_1687;

        if (level == null) {
            return;
        }

        WingsFlightState state = WingsClientFlightStates.get(playerId);

        // Keeps the player's own aquatic variant, for example AQUATIC_FAST, and maps any other
        // state to AQUATIC.
        MajesticWingsItem.setRenderedFlightState(state.isAquatic() ? state : WingsFlightState.AQUATIC);
        // For example, UUID halves that XOR to 17 give 10488459. The offset differs from the wings
        // renderer (none) and the abyssal tail (31249), so the tail and wings on one player
        // animate separately.
        BODY_RENDER_INSTANCE_ID.set((playerId.getMostSignificantBits() ^ playerId.getLeastSignificantBits()) + 10488442L);

        try {
            method_3166(stack, class_811.field_4315, matrices, buffers, light, class_4608.field_21444);
        } finally {
            BODY_RENDER_INSTANCE_ID.remove();
            MajesticWingsItem.clearRenderedFlightState();
        }
    }
}
