/*
 * Renders the abyssal tail through GeckoLib and adds a body-render path for worn tails.
 * renderOnBody publishes a forced flight state and a per-player instance id, draws, then clears
 * both, and getInstanceId reads that id during the draw.
 */
package com.talvitor.wings.client;

import com.talvitor.wings.flight.WingsFlightState;
import com.talvitor.wings.item.AbyssalTailItem;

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
public class AbyssalTailGeoRenderer extends GeoItemRenderer<AbyssalTailItem> {
    private static final ThreadLocal<Long> BODY_RENDER_INSTANCE_ID = new ThreadLocal<>();

    public AbyssalTailGeoRenderer() {
        super(new AbyssalTailGeoModel());
    }

    @Override
    public long getInstanceId(AbyssalTailItem animatable) {
        Long bodyRenderInstanceId = BODY_RENDER_INSTANCE_ID.get();
        return bodyRenderInstanceId != null ? bodyRenderInstanceId : super.getInstanceId(animatable);
    }

    public void renderOnBody(class_1799 stack,
                             UUID playerId,
                             class_4587 matrices,
                             class_4597 buffers,
                             int light) {
        if (!(stack.method_7909() instanceof AbyssalTailItem)) {
            return;
        }

        class_638 level = class_310.method_1551().field_1687;

        if (level == null) {
            return;
        }

        WingsFlightState state = WingsClientFlightStates.get(playerId);

        // Non-aquatic synced states, such as GROUNDED, are drawn as AQUATIC, so the tail is always
        // posed in an aquatic state.
        AbyssalTailItem.setRenderedFlightState(state.isAquatic() ? state : WingsFlightState.AQUATIC);
        // This gives a per-player animation id: UUID halves 0x10 and 0x01 XOR to 17, and adding
        // 31249 gives 31266. The offset separates it from the wings' id for the same player.
        BODY_RENDER_INSTANCE_ID.set((playerId.getMostSignificantBits() ^ playerId.getLeastSignificantBits()) + 31249L);

        try {
            method_3166(stack, class_811.field_4315, matrices, buffers, light, class_4608.field_21444);
        } finally {
            BODY_RENDER_INSTANCE_ID.remove();
            AbyssalTailItem.clearRenderedFlightState();
        }
    }
}
