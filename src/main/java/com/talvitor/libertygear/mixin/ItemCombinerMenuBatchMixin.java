/*
 * Intercepts method_7601 on class_4861 menus to craft a whole batch at once, but only for
 * class_4862 instances and the method_48360 result slot. When GearSmithing.batchResult yields
 * output that consumes more than one addition, the output moves into the 36 slots after the result
 * slot. On success, one base and consumedAddition additions are removed, the result is cleared and
 * a sound plays. For pickaxe blast charges, the server player is also notified.
 */
package com.talvitor.libertygear.mixin;

import com.talvitor.libertygear.system.GearSmithing;
import com.talvitor.libertygear.system.PickaxeBlast;

import net.minecraft.class_1263;
import net.minecraft.class_1657;
import net.minecraft.class_1703;
import net.minecraft.class_1799;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3917;
import net.minecraft.class_4861;
import net.minecraft.class_4862;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_4861.class)
public abstract class ItemCombinerMenuBatchMixin extends class_1703 {
    @Shadow
    protected class_1263 field_22480;

    @Shadow
    public abstract int method_48360();

    protected ItemCombinerMenuBatchMixin(class_3917<?> type, int syncId) {
        super(type, syncId);
    }

    @Inject(method = "method_7601", at = @At("HEAD"), cancellable = true)
    private void libertyGear$batchSmithing(class_1657 player, int slotIndex, CallbackInfoReturnable<class_1799> cir) {
        if (!((Object) this instanceof class_4862) || slotIndex != method_48360()) {
            return;
        }

        class_1799 template = field_22480.method_5438(0);
        class_1799 base = field_22480.method_5438(1);
        class_1799 addition = field_22480.method_5438(2);
        boolean blastCharge = PickaxeBlast.canCharge(base, addition);
        GearSmithing.BatchResult batch = GearSmithing.batchResult(template, base, addition);
        // Empty output, or a batch using a single addition, falls through to the normal
        // single-craft path.
        if (batch.output().method_7960() || batch.consumedAddition() <= 1) {
            return;
        }

        // moving is handed to method_7616, so returned keeps a separate copy for the caller and
        // the blast notification.
        class_1799 moving = batch.output().method_7972();
        class_1799 returned = moving.method_7972();
        int inventoryStart = method_48360() + 1;
        // If the stack cannot be placed, an empty stack is returned and the inputs stay untouched.
        if (!method_7616(moving, inventoryStart, inventoryStart + 36, true)) {
            cir.setReturnValue(class_1799.field_8037);
            return;
        }

        field_22480.method_5434(1, 1);
        field_22480.method_5434(2, batch.consumedAddition());
        ((ItemCombinerMenuAccessor) this).libertyGear$resultSlots().method_5447(0, class_1799.field_8037);
        field_22480.method_5431();
        player.method_37908().method_8396(null, player.method_24515(), class_3417.field_22463, class_3419.field_15245, 1.0F, 1.0F);
        if (blastCharge && player instanceof class_3222 serverPlayer) {
            PickaxeBlast.notifyCharge(serverPlayer, returned);
        }
        cir.setReturnValue(returned);
    }
}
