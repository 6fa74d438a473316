/*
 * Cancels class_970's method_4169 at its head for players in tail mode, but only for slots
 * field_6172 and field_6166. Every other slot, non-player entities, and players for whom
 * shouldHideLowerBody is false render as normal.
 */
package com.talvitor.wings.client.mixin;

import com.talvitor.wings.client.TailModeRenderHooks;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_572;
import net.minecraft.class_970;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_970.class)
@Environment(EnvType.CLIENT)
public abstract class TailModeArmorLayerMixin {

    /**
     * This is a cancellable HEAD injection, so calling ci.cancel() skips the whole original method
     * for that slot.
     */
    @Inject(
            method = "method_4169",
            at = @At("HEAD"),
            cancellable = true
    )
    private void libertyGear$hideLowerArmorForTailMode(class_4587 poseStack,
                                                class_4597 bufferSource,
                                                class_1309 entity,
                                                class_1304 slot,
                                                int packedLight,
                                                class_572<?> armorModel,
                                                CallbackInfo ci) {
        if (!(entity instanceof class_1657 player)) {
            return;
        }

        // Both slot comparisons must be unequal to bail out, so exactly these two slots reach the
        // tail-mode test.
        if (slot != class_1304.field_6172 && slot != class_1304.field_6166) {
            return;
        }

        if (TailModeRenderHooks.shouldHideLowerBody(player)) {
            ci.cancel();
        }
    }
}
