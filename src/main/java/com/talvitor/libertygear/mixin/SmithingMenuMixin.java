/*
 * Reroutes three class_4862 steps to GearSmithing: building the result, allowing its pickup, and
 * consuming inputs when it is taken. Each step recomputes GearSmithing.result from the three input
 * slots, so each step works from the current inputs.
 */
package com.talvitor.libertygear.mixin;

import com.talvitor.libertygear.system.GearProgression;
import com.talvitor.libertygear.system.GearSmithing;
import com.talvitor.libertygear.system.GearUpgradeRecipes;
import com.talvitor.libertygear.system.PickaxeBlast;

import net.minecraft.class_1263;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_3222;
import net.minecraft.class_4862;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_4862.class)
public abstract class SmithingMenuMixin {
    @Inject(method = "method_24928", at = @At("HEAD"), cancellable = true)
    private void libertyGear$createEvolutionResult(CallbackInfo ci) {
        ItemCombinerMenuAccessor access = (ItemCombinerMenuAccessor) this;
        class_1263 input = access.libertyGear$inputSlots();
        class_1799 template = input.method_5438(0);
        class_1799 base = input.method_5438(1);
        class_1799 addition = input.method_5438(2);
        class_1799 output = GearSmithing.result(template, base, addition);
        // When isAttempt reports a gear attempt, even an empty output replaces the vanilla result
        // and cancels it. Only when there is neither a result nor an attempt does vanilla logic
        // run.
        if (output.method_7960() && !GearSmithing.isAttempt(template, base, addition)) {
            return;
        }
        access.libertyGear$resultSlots().method_5447(0, output);
        ci.cancel();
    }

    @Inject(method = "method_24927", at = @At("HEAD"), cancellable = true)
    private void libertyGear$allowEvolutionResultPickup(class_1657 player, boolean hasStack, CallbackInfoReturnable<Boolean> cir) {
        ItemCombinerMenuAccessor access = (ItemCombinerMenuAccessor) this;
        class_1263 input = access.libertyGear$inputSlots();
        class_1799 output = GearSmithing.result(input.method_5438(0), input.method_5438(1), input.method_5438(2));
        // Forces true only for a non-empty gear result; otherwise the original check decides.
        if (!output.method_7960()) {
            cir.setReturnValue(true);
        }
    }

    @Inject(method = "method_24923", at = @At("HEAD"), cancellable = true)
    private void libertyGear$consumeEvolutionInputs(class_1657 player, class_1799 output, CallbackInfo ci) {
        // Non-evolutionary outputs, and inputs with no gear result, leave the original consumption
        // to run.
        if (!GearProgression.isEvolutionary(output)) {
            return;
        }

        ItemCombinerMenuAccessor access = (ItemCombinerMenuAccessor) this;
        class_1263 input = access.libertyGear$inputSlots();
        class_1799 expected = GearSmithing.result(input.method_5438(0), input.method_5438(1), input.method_5438(2));
        if (expected.method_7960()) {
            return;
        }

        // Computed before the slots shrink, because canCharge reads the base and addition that are
        // removed below.
        boolean blastCharge = PickaxeBlast.canCharge(input.method_5438(1), input.method_5438(2));
        // The template is only consumed when the promotion step requires one
        boolean templateRequired = GearSmithing.promotionStep(input.method_5438(0), input.method_5438(1), input.method_5438(2))
            .flatMap(GearUpgradeRecipes.GearUpgradeStep::template)
            .isPresent();
        if (templateRequired) {
            input.method_5434(0, 1);
        }
        // Exactly one base and one addition are consumed per take, unlike the batch path in
        // ItemCombinerMenuBatchMixin.
        input.method_5434(1, 1);
        input.method_5434(2, 1);
        access.libertyGear$resultSlots().method_5447(0, class_1799.field_8037);
        if (blastCharge && player instanceof class_3222 serverPlayer) {
            PickaxeBlast.notifyCharge(serverPlayer, output);
        }
        ci.cancel();
    }
}
