/*
 * After HumanoidModel.setupAnim has posed the model from a HumanoidRenderState, hides both leg
 * parts when that state reports the aquatic flag.
 */
package com.talvitor.wings.client.mixin;

import com.talvitor.wings.client.WingsRenderStateAccess;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.entity.state.HumanoidRenderState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(HumanoidModel.class)
public abstract class AquaticLegHideMixin {
	/**
	 * Injecting at TAIL means this runs after setupAnim's own posing, so its visible = false is
	 * the last write in the call.
	 */
	@Inject(method = "setupAnim(Lnet/minecraft/client/renderer/entity/state/HumanoidRenderState;)V", at = @At("TAIL"))
	private void talvitor_wings$hideLegsInAquatic(HumanoidRenderState renderState, CallbackInfo ci) {
		if (renderState instanceof WingsRenderStateAccess access) {
			if (access.talvitor_wings$isAquatic()) {
				// The cast goes through Object because the mixin class is not declared as a
				// HumanoidModel. At runtime this is the model itself.
				HumanoidModel<?> self = (HumanoidModel<?>)(Object)this;
				self.leftLeg.visible = false;
				self.rightLeg.visible = false;
			}
		}
	}
}
