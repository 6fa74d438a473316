/*
 * Renders the evolutionary shield both as a GeckoLib item and as a Fabric builtin dynamic item.
 * Levels up to 10, and any non-evolutionary stack (treated as level 1), draw the vanilla shield
 * model with a per-level texture. Higher levels go through EvolutionaryGearGeoRenderer with its
 * animations and transforms. The Fabric entry point forwards to method_3166, so both paths share
 * one level check.
 */
package com.talvitor.libertygear.client;

import com.talvitor.libertygear.item.EvolutionaryShieldItem;
import com.talvitor.libertygear.system.GearProgression;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.BuiltinItemRendererRegistry;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_5602;
import net.minecraft.class_600;
import net.minecraft.class_811;
import net.minecraft.class_918;

/** Hybrid shield renderer: levels 1-10 use the original vanilla-style shield renderer, levels 11-20 use GeckoLib. */
@Environment(EnvType.CLIENT)
public final class EvolutionaryShieldItemRenderer extends EvolutionaryGearGeoRenderer<EvolutionaryShieldItem>
        implements BuiltinItemRendererRegistry.DynamicItemRenderer {

    private static final int FINAL_VANILLA_LEVEL = 10;
    /**
     * Sized 11 so a level indexes directly; slot 0 stays null and is never read because the level
     * is clamped to at least 1.
     */
    private final class_2960[] vanillaTextures = new class_2960[11];
    /**
     * Built lazily on the first vanilla-path render from the client's field_27595 model layer,
     * then reused.
     */
    private class_600 shieldModel;

    public EvolutionaryShieldItemRenderer() {
        for (int level = 1; level <= FINAL_VANILLA_LEVEL; level++) {
            vanillaTextures[level] = class_2960.method_60655("liberty_gear",
                    "textures/entity/shield/evolutionary_shield_level_" + level + ".png");
        }
        // Prints once for each renderer instance constructed.
        System.out.println("[LibertyGear/Shield] Hybrid renderer active: vanilla levels 1-10, GeckoLib levels 11-20.");
    }

    @Override
    public void render(class_1799 stack, class_811 context, class_4587 matrices,
                       class_4597 buffers, int light, int overlay) {
        method_3166(stack, context, matrices, buffers, light, overlay);
    }

    @Override
    public void method_3166(class_1799 stack, class_811 displayContext, class_4587 poseStack,
                            class_4597 bufferSource, int packedLight, int packedOverlay) {
        // Level 10 takes the vanilla path and level 11 switches to GeckoLib.
        int level = GearProgression.isEvolutionary(stack) ? GearProgression.level(stack) : 1;
        if (level <= FINAL_VANILLA_LEVEL) {
            renderVanillaShield(stack, poseStack, bufferSource, packedLight, packedOverlay, level);
            return;
        }
        super.method_3166(stack, displayContext, poseStack, bufferSource, packedLight, packedOverlay);
    }

    private void renderVanillaShield(class_1799 stack, class_4587 poseStack, class_4597 bufferSource,
                                     int packedLight, int packedOverlay, int level) {
        if (shieldModel == null) {
            shieldModel = new class_600(class_310.method_1551().method_31974()
                    .method_32072(class_5602.field_27595));
        }

        // The clamp keeps the index in 1..10, so a level of 0 or less uses the level-1 texture.
        int safeLevel = Math.max(1, Math.min(FINAL_VANILLA_LEVEL, level));
        class_2960 texture = vanillaTextures[safeLevel];

        poseStack.method_22903();
        try {
            // Flips the Y and Z axes, as the vanilla shield model is drawn in item space.
            poseStack.method_22905(1.0F, -1.0F, -1.0F);

            // The glint is added when the stack reports one via method_7958.
            class_4588 consumer = class_918.method_29711(
                    bufferSource,
                    shieldModel.method_23500(texture),
                    true,
                    stack.method_7958());

            // The handle and the plate are drawn into the same consumer with the same light and
            // overlay.
            shieldModel.method_23775().method_22698(poseStack, consumer, packedLight, packedOverlay);
            shieldModel.method_23774().method_22698(poseStack, consumer, packedLight, packedOverlay);
        } finally {
            poseStack.method_22909();
        }
    }
}
