/*
 * Injects at the head of two class_1309 methods on the client. When wing flight or aquatic states
 * apply, it overrides their boolean result so the original body is skipped.
 */
package com.talvitor.wings.client.mixin;

import com.talvitor.wings.client.WingsClientFlightStates;
import com.talvitor.wings.client.WingsFlyingPose;
import com.talvitor.wings.flight.WingsFlightState;
import com.talvitor.wings.item.WingsEquipment;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1309;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Environment(EnvType.CLIENT)
@Mixin(class_1309.class)
public abstract class LivingEntityMixin {

    @Inject(method = "method_6128", at = @At("HEAD"), cancellable = true)
    private void talvitor_wings$useElytraPoseForWingFlight(CallbackInfoReturnable<Boolean> cir) {
        // If shouldUseFallFlyingPose is false, the original method_6128 runs unchanged.
        if (WingsFlyingPose.shouldUseFallFlyingPose((class_1309) (Object) this)) {
            cir.setReturnValue(true);
        }
    }

    @Inject(method = "method_20232", at = @At("HEAD"), cancellable = true)
    private void talvitor_wings$stabilizeAquaticSwimPose(CallbackInfoReturnable<Boolean> cir) {
        class_1309 entity = (class_1309) (Object) this;
        // Entities without wings equipped keep the original method_20232 result.
        if (!WingsEquipment.hasWingsEquipped(entity)) {
            return;
        }

        WingsFlightState state = WingsClientFlightStates.get(entity.method_5667());
        // Swim and fast states force true, while stand and plain AQUATIC force false; any other
        // state falls through to the original method.
        if (state == WingsFlightState.AQUATIC_SWIM || state == WingsFlightState.AQUATIC_FAST) {
            cir.setReturnValue(true);
        } else if (state == WingsFlightState.AQUATIC_STAND || state == WingsFlightState.AQUATIC) {
            cir.setReturnValue(false);
        }
    }
}
