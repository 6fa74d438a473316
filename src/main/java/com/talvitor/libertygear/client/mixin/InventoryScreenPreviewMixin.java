/*
 * Brackets the static preview draw method of class_490 with InventoryPreviewRenderState.begin and
 * end, so other render code can tell when that entity preview is being drawn.
 */
package com.talvitor.libertygear.client.mixin;

import com.talvitor.libertygear.client.InventoryPreviewRenderState;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1309;
import net.minecraft.class_332;
import net.minecraft.class_490;

import org.joml.Quaternionf;
import org.joml.Vector3f;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_490.class)
public abstract class InventoryScreenPreviewMixin {
    /* Marks the span in which the inventory entity preview is being rendered. */
    @Inject(
            method = "method_48472(Lnet/minecraft/class_332;FFFLorg/joml/Vector3f;" +
                    "Lorg/joml/Quaternionf;Lorg/joml/Quaternionf;" +
                    "Lnet/minecraft/class_1309;)V",
            at = @At("HEAD")
    )
    private static void libertyGear$beginPreview(class_332 graphics, float x, float y,
                                                 float size, Vector3f translation,
                                                 Quaternionf rotation,
                                                 Quaternionf cameraOrientation,
                                                 class_1309 entity, CallbackInfo ci) {
        // Runs before the target body. Both handlers are static because the target method is
        // static, which Mixin requires for its injectors.
        InventoryPreviewRenderState.begin();
    }

    @Inject(
            method = "method_48472(Lnet/minecraft/class_332;FFFLorg/joml/Vector3f;" +
                    "Lorg/joml/Quaternionf;Lorg/joml/Quaternionf;" +
                    "Lnet/minecraft/class_1309;)V",
            at = @At("RETURN")
    )
    private static void libertyGear$endPreview(class_332 graphics, float x, float y,
                                               float size, Vector3f translation,
                                               Quaternionf rotation,
                                               Quaternionf cameraOrientation,
                                               class_1309 entity, CallbackInfo ci) {
        // A RETURN injection fires at each normal return but not when the method throws, so begin
        // and end pair up only when drawing completes normally.
        InventoryPreviewRenderState.end();
    }
}
