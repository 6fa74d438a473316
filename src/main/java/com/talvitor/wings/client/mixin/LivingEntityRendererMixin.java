/*
 * At the end of LivingEntityRenderer.extractRenderState, copies wings data into render states that
 * implement WingsRenderStateAccess. For players it stores the UUID, the aquatic flag from the
 * client flight state, and a wings stack chosen by that flag. For other living entities it resets
 * all three, so the armor layer and model mixins always read values for the current entity.
 */
package com.talvitor.wings.client.mixin;

import com.talvitor.wings.client.WingsClientFlightStates;
import com.talvitor.wings.client.WingsRenderStateAccess;
import com.talvitor.wings.flight.WingsFlightState;
import com.talvitor.wings.item.WingsEquipment;

import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(LivingEntityRenderer.class)
public abstract class LivingEntityRendererMixin {
	@Inject(
			method = "extractRenderState(Lnet/minecraft/world/entity/LivingEntity;Lnet/minecraft/client/renderer/entity/state/LivingEntityRenderState;F)V",
			at = @At("TAIL")
	)
	private void talvitor_wings$extractWingsRenderState(LivingEntity entity, LivingEntityRenderState renderState, float tickDelta, CallbackInfo ci) {
		// States that do not implement the interface are left untouched.
		if (!(renderState instanceof WingsRenderStateAccess wingsState)) {
			return;
		}

		if (entity instanceof Player player) {
			wingsState.talvitor_wings$setPlayerId(player.getUUID());
			// The flight state is looked up by UUID from client-side storage, not read from the
			// player entity.
			WingsFlightState flightState = WingsClientFlightStates.get(player.getUUID());
			boolean aquatic = flightState.isAquatic();
			wingsState.talvitor_wings$setAquatic(aquatic);
			// The aquatic form renders getAquaticRenderStack; otherwise the regular wings stack
			// from getWingsStack is used.
			wingsState.talvitor_wings$setWingsStack(aquatic ? WingsEquipment.getAquaticRenderStack(player)
					: WingsEquipment.getWingsStack(player));
		} else {
			// Every field is written on each call, so a non-player state carries null, EMPTY and
			// false, not values left from an earlier entity.
			wingsState.talvitor_wings$setPlayerId(null);
			wingsState.talvitor_wings$setWingsStack(ItemStack.EMPTY);
			wingsState.talvitor_wings$setAquatic(false);
		}
	}
}
