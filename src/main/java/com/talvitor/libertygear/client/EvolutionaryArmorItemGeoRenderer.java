/*
 * Draws evolutionary armor items through EvolutionaryArmorGuiGeoModel. It adds an emissive layer
 * whose texture follows the level of the stack currently being rendered. In the GUI context
 * field_4317 the whole model is scaled down by a per-piece factor inside a pushed matrix, and
 * every other context renders unscaled.
 */
package com.talvitor.libertygear.client;

import com.talvitor.libertygear.item.EvolutionaryArmorItem;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1799;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_811;

import software.bernie.geckolib.renderer.GeoItemRenderer;

/**
 * GeckoLib item renderer for evolutionary armor with a per-level emissive layer, scaled per piece in the GUI.
 */
@Environment(EnvType.CLIENT)
public final class EvolutionaryArmorItemGeoRenderer extends GeoItemRenderer<EvolutionaryArmorItem> {
    public EvolutionaryArmorItemGeoRenderer() {
        super(new EvolutionaryArmorGuiGeoModel());
        // The lambda calls getCurrentItemStack each time the layer draws, so it sees the stack of
        // the current render call rather than one captured at construction.
        addRenderLayer(new DynamicEmissiveGeoLayer<>(this,
                item -> EvolutionaryArmorGuiGeoModel.emissiveTexture(item, getCurrentItemStack())));
    }

    @Override
    public void method_3166(class_1799 stack, class_811 type,
                            class_4587 poseStack, class_4597 buffers, int light, int overlay) {
        if (type == class_811.field_4317) {
            // Pushing and popping around the scale keeps the scale from leaking into whatever the
            // GUI draws next.
            poseStack.method_22903();
            float scale = guiScale(stack);
            poseStack.method_22905(scale, scale, scale);
            super.method_3166(stack, type, poseStack, buffers, light, overlay);
            poseStack.method_22909();
        } else {
            super.method_3166(stack, type, poseStack, buffers, light, overlay);
        }
    }

    /**
     * Items that are not evolutionary armor, and any unmatched type, get 0.34, the same factor as
     * leggings.
     */
    private static float guiScale(class_1799 stack) {
        if (!(stack.method_7909() instanceof EvolutionaryArmorItem armor)) {
            return 0.34F;
        }
        return switch (armor.libertyGear$type()) {
            case HELMET -> 0.42F;
            case CHESTPLATE -> 0.32F;
            case LEGGINGS -> 0.34F;
            case BOOTS -> 0.48F;
            default -> 0.34F;
        };
    }
}
