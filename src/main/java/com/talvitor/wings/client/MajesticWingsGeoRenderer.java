/*
 * Renders the majestic wings item through GeckoLib, shrinking it in the GUI display mode and
 * shifting it onto a player's back when it is drawn by renderOnBody. A thread-local instance id
 * marks body renders: renderOnBody sets it around the draw, and method_3166, getInstanceId and
 * preRender read it to choose their behaviour.
 */
package com.talvitor.wings.client;

import com.talvitor.wings.flight.WingsFlightState;
import com.talvitor.wings.item.MajesticWingsItem;

import java.util.UUID;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_638;
import net.minecraft.class_811;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.renderer.GeoItemRenderer;

@Environment(EnvType.CLIENT)
public class MajesticWingsGeoRenderer extends GeoItemRenderer<MajesticWingsItem> {
    /**
     * Scales each axis to two fifths for standalone GUI renders.
     */
    private static final float TALVITOR_WINGS_GUI_SCALE = 0.4F;
    private static final ThreadLocal<Long> BODY_RENDER_INSTANCE_ID = new ThreadLocal<>();

    public MajesticWingsGeoRenderer() {
        super(new MajesticWingsGeoModel());
        addRenderLayer(new MajesticWingsEmissiveLayer(
                this,
                class_2960.method_60655("talvitor_wings", "textures/entity/majestic_wings_emissive.png")
        ));
    }

    @Override
    public void method_3166(
            class_1799 stack,
            class_811 transformType,
            class_4587 poseStack,
            class_4597 bufferSource,
            int packedLight,
            int packedOverlay
    ) {
        // Only GUI-mode draws outside renderOnBody are scaled; all other draws take the unscaled
        // path below.
        boolean standaloneGuiItem = transformType == class_811.field_4317 && BODY_RENDER_INSTANCE_ID.get() == null;

        if (!standaloneGuiItem) {
            super.method_3166(stack, transformType, poseStack, bufferSource, packedLight, packedOverlay);
            return;
        }

        // Push before scaling and pop in finally, so the scale stays local to this draw and the
        // caller's pose stack stays balanced even if rendering throws.
        poseStack.method_22903();

        try {
            poseStack.method_22905(TALVITOR_WINGS_GUI_SCALE, TALVITOR_WINGS_GUI_SCALE, TALVITOR_WINGS_GUI_SCALE);
            super.method_3166(stack, transformType, poseStack, bufferSource, packedLight, packedOverlay);
        } finally {
            poseStack.method_22909();
        }
    }

    @Override
    public long getInstanceId(MajesticWingsItem animatable) {
        Long bodyRenderInstanceId = BODY_RENDER_INSTANCE_ID.get();
        return bodyRenderInstanceId != null ? bodyRenderInstanceId : super.getInstanceId(animatable);
    }

    @Override
    public void preRender(
            class_4587 poseStack,
            MajesticWingsItem animatable,
            BakedGeoModel model,
            class_4597 bufferSource,
            class_4588 buffer,
            boolean isReRender,
            float partialTick,
            int packedLight,
            int packedOverlay,
            int renderColor
    ) {
        super.preRender(poseStack, animatable, model, bufferSource, buffer, isReRender, partialTick, packedLight, packedOverlay, renderColor);

        // Skipping re-renders, such as the emissive layer, stops the shift from being applied a
        // second time on top of the already shifted pose.
        if (BODY_RENDER_INSTANCE_ID.get() != null && !isReRender) {
            // Shift the model onto the player's back when rendered on the body.
            poseStack.method_46416(-0.5F, -0.51F, -0.5F);
        }
    }

    public void renderOnBody(class_1799 stack,
                             UUID playerId,
                             class_4587 matrices,
                             class_4597 buffers,
                             int light) {
        if (!(stack.method_7909() instanceof MajesticWingsItem)) {
            return;
        }

        class_638 level = class_310.method_1551().field_1687;

        if (level == null) {
            return;
        }

        WingsFlightState state = WingsClientFlightStates.get(playerId);

        // The wings never show an aquatic pose: any aquatic state, such as AQUATIC_SWIM, is drawn
        // as GROUNDED.
        if (state.isAquatic()) {
            state = WingsFlightState.GROUNDED;
        }

        MajesticWingsItem.setRenderedFlightState(state);
        // No offset is added here; for example, UUID halves 0x10 and 0x01 give 17. The tail
        // renderers add offsets so their ids differ from this one.
        BODY_RENDER_INSTANCE_ID.set(playerId.getMostSignificantBits() ^ playerId.getLeastSignificantBits());

        try {
            method_3166(stack, class_811.field_4315, matrices, buffers, light, class_4608.field_21444);
        } finally {
            BODY_RENDER_INSTANCE_ID.remove();
            MajesticWingsItem.clearRenderedFlightState();
        }
    }
}
