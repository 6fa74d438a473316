/*
 * After EntityRenderer.extractRenderState fills an entity's render state, clears the fire
 * animation flag for any entity whose id ClientBlueFireStates reports as blue.
 */
package com.talvitor.wings.client.mixin;

import com.talvitor.libertygear.client.ClientBlueFireStates;

import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.world.entity.Entity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(EntityRenderer.class)
abstract class BlueFireRenderMixin {
    /**
     * Running at TAIL lets this overwrite the value the method itself just set. Entities not
     * marked blue keep that value unchanged.
     */
    @Inject(method = "extractRenderState", at = @At("TAIL"))
    private void libertyGear$replaceOrangeFire(Entity entity, EntityRenderState state, float partialTick, CallbackInfo ci) {
        if (ClientBlueFireStates.isBlue(entity.getId())) {
            state.displayFireAnimation = false;
        }
    }
}
