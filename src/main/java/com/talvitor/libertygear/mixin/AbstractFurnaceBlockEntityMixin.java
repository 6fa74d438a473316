/*
 * Makes furnace block entities require special fuel for refining and pearlforge recipes. Two flags
 * record which fuel started the current burn. They are set when method_11200 returns above zero,
 * saved and loaded under two tag keys, and exposed through FurnaceFuelAccess. A redirect swaps the
 * method_11192 check inside method_31651 for one that looks at the recipe's output, at
 * field_11981, and at either these flags or the stack in slot 1.
 */
package com.talvitor.libertygear.mixin;

import com.talvitor.libertygear.access.FurnaceFuelAccess;
import com.talvitor.libertygear.system.LatentEnergyRefining;

import net.minecraft.class_1799;
import net.minecraft.class_1860;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2371;
import net.minecraft.class_2487;
import net.minecraft.class_2609;
import net.minecraft.class_2680;
import net.minecraft.class_3720;
import net.minecraft.class_5455;
import net.minecraft.class_7225;
import net.minecraft.class_8786;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_2609.class)
public abstract class AbstractFurnaceBlockEntityMixin implements FurnaceFuelAccess {
    /**
     * Renaming either key makes furnaces saved under the old name load with that flag false.
     */
    @Unique
    private static final String CATALYST_BURN_KEY = "LibertyGearCatalystBurn";
    @Unique
    private static final String PEARLFORGE_BURN_KEY = "LibertyGearPearlforgeBurn";

    /**
     * The code treats field_11981 above zero as a burn in progress, which is when the stored
     * flags, not slot 1, decide.
     */
    @Shadow int field_11981;
    @Unique private boolean libertyGear$catalystBurn;
    @Unique private boolean libertyGear$pearlforgeBurn;

    @Inject(method = "method_11014", at = @At("TAIL"))
    private void libertyGear$loadCatalystBurn(class_2487 tag, class_7225.class_7874 registries, CallbackInfo ci) {
        // Runs at TAIL of loading, so the flags are restored after the vanilla data.
        libertyGear$catalystBurn = tag.method_10577(CATALYST_BURN_KEY);
        libertyGear$pearlforgeBurn = tag.method_10577(PEARLFORGE_BURN_KEY);
    }

    @Inject(method = "method_11007", at = @At("TAIL"))
    private void libertyGear$saveCatalystBurn(class_2487 tag, class_7225.class_7874 registries, CallbackInfo ci) {
        tag.method_10556(CATALYST_BURN_KEY, libertyGear$catalystBurn);
        tag.method_10556(PEARLFORGE_BURN_KEY, libertyGear$pearlforgeBurn);
    }

    @Inject(method = "method_11200", at = @At("RETURN"))
    private void libertyGear$trackCatalystFuel(class_1799 stack, CallbackInfoReturnable<Integer> cir) {
        // Only a stack that yields a positive value updates the flags, and both are reassigned
        // together, so an ordinary fuel clears both flags.
        if (cir.getReturnValueI() > 0) {
            libertyGear$catalystBurn = LatentEnergyRefining.isEnergizedCoal(stack);
            libertyGear$pearlforgeBurn = LatentEnergyRefining.isPearlforgeFuel(stack);
        }
    }

    /**
     * The handler is static because it replaces the call inside method_31651. The trailing level,
     * pos, state and furnace parameters are that method's own arguments, which the redirect also
     * receives.
     */
    @Redirect(
            method = "method_31651",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/class_2609;method_11192(Lnet/minecraft/class_5455;Lnet/minecraft/class_8786;Lnet/minecraft/class_2371;I)Z"
            )
    )
    private static boolean libertyGear$requireCatalystForRefining(
            class_5455 registryAccess,
            class_8786<? extends class_1860<?>> recipe,
            class_2371<class_1799> slots,
            int maxStackSize,
            class_1937 level,
            class_2338 pos,
            class_2680 state,
            class_2609 furnace
    ) {
        if (recipe != null) {
            class_1799 output = recipe.comp_1933().method_8110(registryAccess);
            // Pearlforge outputs return here so they skip the pearlforge-fuel block below. They
            // need pearlforge fuel and the ordinary space checks.
            if (LatentEnergyRefining.isPearlforgeOutput(output)) {
                return libertyGear$canPearlforgeWithCurrentFuel(slots, furnace)
                        && libertyGear$canBurn(registryAccess, recipe, slots, maxStackSize);
            }
            // A refining output with any fuel other than the catalyst refuses to cook.
            if (LatentEnergyRefining.isRefiningOutput(output) && !libertyGear$canRefineWithCurrentFuel(slots, furnace)) {
                return false;
            }
        }
        // Every other recipe, including a null one, is refused while pearlforge fuel is burning or
        // sitting in slot 1. That keeps the fuel for pearlforge outputs: with a pearlforge burn
        // active, an ordinary recipe returns false.
        if (libertyGear$hasPearlforgeFuelActiveOrQueued(slots, furnace)) {
            return false;
        }
        return libertyGear$canBurn(registryAccess, recipe, slots, maxStackSize);
    }

    @Override
    public boolean libertyGear$isCatalystBurn() {
        return libertyGear$catalystBurn;
    }

    @Override
    public void libertyGear$setCatalystBurn(boolean catalystBurn) {
        libertyGear$catalystBurn = catalystBurn;
    }

    @Override
    public boolean libertyGear$isPearlforgeBurn() {
        return libertyGear$pearlforgeBurn;
    }

    @Override
    public void libertyGear$setPearlforgeBurn(boolean pearlforgeBurn) {
        libertyGear$pearlforgeBurn = pearlforgeBurn;
    }

    @Unique
    private static boolean libertyGear$canRefineWithCurrentFuel(class_2371<class_1799> slots, class_2609 furnace) {
        // Only class_3720 furnaces can refine; any other furnace returns false.
        if (!(furnace instanceof class_3720)) {
            return false;
        }
        AbstractFurnaceBlockEntityMixin selfMixin = (AbstractFurnaceBlockEntityMixin) (Object) furnace;
        // During a burn, the flag set when that fuel was taken decides. With no burn, the stack in
        // slot 1 decides.
        if (selfMixin.field_11981 > 0) {
            return selfMixin.libertyGear$catalystBurn;
        }
        return LatentEnergyRefining.isEnergizedCoal(slots.get(1));
    }

    @Unique
    private static boolean libertyGear$canPearlforgeWithCurrentFuel(class_2371<class_1799> slots, class_2609 furnace) {
        // Same rule as the refining check, but for the pearlforge flag and pearlforge fuel.
        if (!(furnace instanceof class_3720)) {
            return false;
        }
        AbstractFurnaceBlockEntityMixin selfMixin = (AbstractFurnaceBlockEntityMixin) (Object) furnace;
        if (selfMixin.field_11981 > 0) {
            return selfMixin.libertyGear$pearlforgeBurn;
        }
        return LatentEnergyRefining.isPearlforgeFuel(slots.get(1));
    }

    @Unique
    private static boolean libertyGear$hasPearlforgeFuelActiveOrQueued(class_2371<class_1799> slots, class_2609 furnace) {
        // There is no class_3720 check here, so this block applies to every furnace type.
        AbstractFurnaceBlockEntityMixin selfMixin = (AbstractFurnaceBlockEntityMixin) (Object) furnace;
        if (selfMixin.field_11981 > 0) {
            return selfMixin.libertyGear$pearlforgeBurn;
        }
        return LatentEnergyRefining.isPearlforgeFuel(slots.get(1));
    }

    @Unique
    private static boolean libertyGear$canBurn(class_5455 registryAccess, class_8786<? extends class_1860<?>> recipe, class_2371<class_1799> slots, int maxStackSize) {
        // Slot 0 holds the input and slot 2 holds the result.
        class_1799 input = slots.get(0);
        if (input.method_7960()) {
            return false;
        }
        if (recipe == null) {
            return false;
        }
        class_1799 output = recipe.comp_1933().method_8110(registryAccess);
        if (output.method_7960()) {
            return false;
        }
        class_1799 result = slots.get(2);
        if (result.method_7960()) {
            return true;
        }
        // A result that does not match the output under method_31577 cannot take more items.
        if (!class_1799.method_31577(result, output)) {
            return false;
        }
        // The count must stay below both maxStackSize and the output's method_7914: with both at
        // 64, a count of 63 passes and a count of 64 fails.
        return result.method_7947() < maxStackSize && result.method_7947() < output.method_7914();
    }
}
