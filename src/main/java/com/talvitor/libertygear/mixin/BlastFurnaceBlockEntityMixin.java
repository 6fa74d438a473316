/*
 * Gives class_3720 furnaces fixed values from method_11200 for energized coal and pearlforge fuel,
 * and sets the matching burn flags. The injection is at HEAD and cancellable, so for these two
 * stacks the rest of the method is skipped. Other stacks continue unchanged.
 */
package com.talvitor.libertygear.mixin;

import com.talvitor.libertygear.access.FurnaceFuelAccess;
import com.talvitor.libertygear.system.LatentEnergyRefining;

import net.minecraft.class_1799;
import net.minecraft.class_3720;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_3720.class)
public abstract class BlastFurnaceBlockEntityMixin {
    @Inject(method = "method_11200", at = @At("HEAD"), cancellable = true)
    private void libertyGear$keepCatalystAtThreeRefines(class_1799 stack, CallbackInfoReturnable<Integer> cir) {
        if (LatentEnergyRefining.isEnergizedCoal(stack)) {
            // The flags are set here directly, and each branch sets both, so exactly one of them
            // is true for the new burn.
            FurnaceFuelAccess access = (FurnaceFuelAccess) this;
            access.libertyGear$setCatalystBurn(true);
            access.libertyGear$setPearlforgeBurn(false);
            cir.setReturnValue(LatentEnergyRefining.ENERGIZED_COAL_BURN_TICKS);
        } else if (LatentEnergyRefining.isPearlforgeFuel(stack)) {
            FurnaceFuelAccess access = (FurnaceFuelAccess) this;
            access.libertyGear$setCatalystBurn(false);
            access.libertyGear$setPearlforgeBurn(true);
            cir.setReturnValue(LatentEnergyRefining.PEARLFORGE_FUEL_BURN_TICKS);
        }
    }
}
