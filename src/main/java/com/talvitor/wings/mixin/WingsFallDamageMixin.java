/*
 * Runs at the start of method_5747 for every class_1309. For a class_1657 where
 * WingsEquipment.hasWingsEquipped is true, it ends the call early.
 */
package com.talvitor.wings.mixin;

import com.talvitor.wings.item.WingsEquipment;

import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.minecraft.class_1657;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1309.class)
public abstract class WingsFallDamageMixin {
    @Inject(
            method = "method_5747",
            at = @At("HEAD"),
            cancellable = true
    )
    private void talvitor_wings$preventWingFallDamage(
            float fallDistance,
            float damageMultiplier,
            class_1282 damageSource,
            CallbackInfoReturnable<Boolean> cir
    ) {
        class_1309 entity = (class_1309) (Object) this;
        // Players wearing wings take no fall damage
        if (entity instanceof class_1657 && WingsEquipment.hasWingsEquipped(entity)) {
            // field_6017 is zeroed before the early return. The instanceof test runs first, so no
            // other class_1309 reaches the equipment lookup.
            entity.field_6017 = 0.0F;
            // Setting a return value on this cancellable callback cancels method_5747, so its body
            // is skipped and the caller receives false.
            cir.setReturnValue(false);
        }
    }
}
