/*
 * Hooks the start of HumanoidArmorLayer.renderArmorPiece and cancels it for leg and foot armor
 * when the render state reports the aquatic form. Armor in other slots, and on states without the
 * flag, renders as usual.
 */
package com.talvitor.wings.client.mixin;

import com.mojang.blaze3d.vertex.PoseStack;
import com.talvitor.wings.client.WingsRenderStateAccess;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.layers.HumanoidArmorLayer;
import net.minecraft.client.renderer.entity.state.HumanoidRenderState;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(HumanoidArmorLayer.class)
public abstract class AquaticArmorLayerMixin {
	@Inject(
			method = "renderArmorPiece",
			at = @At("HEAD"),
			cancellable = true
	)
	private void talvitor_wings$hideLegArmorInAquatic(
			PoseStack matrices,
			SubmitNodeCollector submitNodeCollector,
			ItemStack stack,
			EquipmentSlot slot,
			int light,
			HumanoidRenderState renderState,
			CallbackInfo ci
	) {
		// Render states that do not implement WingsRenderStateAccess fail the instanceof check and
		// render normally. Cancelling at HEAD skips the whole method body for that one piece.
		if ((slot == EquipmentSlot.LEGS || slot == EquipmentSlot.FEET)
				&& renderState instanceof WingsRenderStateAccess access
				&& access.talvitor_wings$isAquatic()) {
			ci.cancel();
		}
	}
}
