/*
 * After the water fog environment sets up its fog, pushes the fog distances out when the camera's
 * entity is the local player, underwater, with the aquatic form. Fog for any other camera entity,
 * or for a player outside water or without that form, is left as computed.
 */
package com.talvitor.wings.client.mixin;

import com.talvitor.wings.item.WingsEquipment;

import net.minecraft.client.Camera;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.fog.FogData;
import net.minecraft.client.renderer.fog.environment.WaterFogEnvironment;
import net.minecraft.world.entity.Entity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(WaterFogEnvironment.class)
public abstract class WaterFogEnvironmentMixin {
	@Inject(method = "setupFog", at = @At("TAIL"))
	private void talvitor_wings$clearWaterFogForAquaticTail(
			FogData fogData,
			Camera camera,
			ClientLevel level,
			float renderDistance,
			DeltaTracker deltaTracker,
			CallbackInfo ci
	) {
		Entity entity = camera.entity();
		// The camera can follow another entity; only the local player gets clearer fog.
		if (!(entity instanceof LocalPlayer player)) {
			return;
		}

		if (!player.isUnderWater() || !WingsEquipment.hasAquaticForm(player)) {
			return;
		}

		// The distance is at least 96. For example, a renderDistance of 64 gives 96, and 160 stays
		// 160.
		float clearDistance = Math.max(renderDistance, 96.0F);
		// Start and end are equal, so the environmental fog begins only at that distance, with no
		// gradual fade before it.
		fogData.environmentalStart = clearDistance;
		fogData.environmentalEnd = clearDistance;
		// Sky and cloud fog ends are raised to the same distance, so the view clears evenly.
		fogData.skyEnd = clearDistance;
		fogData.cloudEnd = clearDistance;
	}
}
