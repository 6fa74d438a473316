/*
 * Hooks the end of each class_1665 method_5773 call to hand the arrow to IceArrowTrail.spawn.
 */
package com.talvitor.libertygear.client.mixin;

import com.talvitor.libertygear.client.IceArrowTrail;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1665;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_1665.class)
abstract class IceArrowTrailMixin {
    @Inject(method = "method_5773", at = @At("TAIL"))
    private void libertyGear$spawnFrostStorm(CallbackInfo ci) {
        // The cast through Object is needed because the mixin class is not a subtype of class_1665
        // at compile time. At runtime, this is the target instance.
        IceArrowTrail.spawn((class_1665) (Object) this);
    }
}
