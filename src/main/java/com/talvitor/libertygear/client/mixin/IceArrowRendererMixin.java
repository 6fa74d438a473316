/*
 * Gives arrows whose bow visual level is 11 or above the mod's ice arrow texture in place of the
 * one the renderer would otherwise choose.
 */
package com.talvitor.libertygear.client.mixin;

import com.talvitor.libertygear.LibertyGearMod;
import com.talvitor.libertygear.system.EvolutionArrowVisualAccess;
import com.talvitor.libertygear.system.GearProgression;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1667;
import net.minecraft.class_2960;
import net.minecraft.class_954;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Environment(EnvType.CLIENT)
@Mixin(class_954.class)
abstract class IceArrowRendererMixin {
    @Unique
    private static final class_2960 LIBERTY_GEAR_ICE_ARROW =
            LibertyGearMod.id("textures/entity/projectiles/evolutionary_ice_arrow.png");

    @Inject(method = "method_4130(Lnet/minecraft/class_1667;)Lnet/minecraft/class_2960;",
            at = @At("HEAD"), cancellable = true)
    private void libertyGear$useIceArrowTexture(class_1667 arrow,
                                                CallbackInfoReturnable<class_2960> cir) {
        // Every class_1667 must implement EvolutionArrowVisualAccess through another mixin, or
        // this cast throws. Outside 11 to MAX_LEVEL the callback leaves the return value
        // untouched, and the normal lookup runs.
        int level = ((EvolutionArrowVisualAccess) arrow).libertyGear$getBowVisualLevel();
        if (level >= 11 && level <= GearProgression.MAX_LEVEL) cir.setReturnValue(LIBERTY_GEAR_ICE_ARROW);
    }
}
