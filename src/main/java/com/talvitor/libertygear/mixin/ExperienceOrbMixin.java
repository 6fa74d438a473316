/*
 * Takes over the orb's method_35051 for players holding or wearing an evolutionary item with
 * mending. The first damaged such item, searched across the two held stacks, four method_6118
 * slots and the wings slot, gets half the xp as repair boosted by its gear level; the rest goes to
 * GearProgression.addXp. If none is damaged, the last matching item gets all the xp, and the
 * original is cancelled with 0 returned.
 */
package com.talvitor.libertygear.mixin;

import com.talvitor.libertygear.system.GearProgression;
import com.talvitor.wings.slot.WingsSlotProviders;

import net.minecraft.class_1303;
import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_1887;
import net.minecraft.class_1890;
import net.minecraft.class_1893;
import net.minecraft.class_3222;
import net.minecraft.class_6880;
import net.minecraft.class_7924;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1303.class)
public abstract class ExperienceOrbMixin {
    @Inject(method = "method_35051", at = @At("HEAD"), cancellable = true)
    private void libertyGear$splitMendingXp(class_3222 player, int xp, CallbackInfoReturnable<Integer> cir) {
        class_6880.class_6883<class_1887> mending = player.method_56673()
            .method_46762(class_7924.field_41265)
            .method_46747(class_1893.field_9101);
        // Prefer a damaged evolutionary item with mending; otherwise take the last undamaged one found
        class_1799 selected = class_1799.field_8037;
        for (class_1799 stack : new class_1799[] {
            player.method_6047(),
            player.method_6079(),
            player.method_6118(class_1304.field_6169),
            player.method_6118(class_1304.field_6174),
            player.method_6118(class_1304.field_6172),
            player.method_6118(class_1304.field_6166),
            WingsSlotProviders.current().get(player)
        }) {
            // An item qualifies only if it is evolutionary and has a positive method_8225 mending
            // level.
            if (!GearProgression.isEvolutionary(stack) || class_1890.method_8225(mending, stack) <= 0) {
                continue;
            }
            selected = stack;
            if (stack.method_7986()) {
                break;
            }
        }
        // With no qualifying item, the original orb logic runs unchanged.
        if (selected.method_7960()) {
            return;
        }

        // Half of the orb repairs the item, the rest feeds gear progression
        int itemXp = xp;
        if (selected.method_7986()) {
            // For example, xp 7 gives repairXp 3 and itemXp 4. The method_60168 repair is scaled
            // by 1.0 to 2.0 with gear level, rounded, and damage never drops below 0.
            int repairXp = xp / 2;
            itemXp = xp - repairXp;
            int repair = class_1890.method_60168(player.method_51469(), selected, repairXp);
            repair = (int) Math.round(repair * GearProgression.interpolate(GearProgression.level(selected), 1.0, 2.0));
            selected.method_7974(Math.max(0, selected.method_7919() - repair));
        }
        GearProgression.addXp(selected, itemXp, player);
        cir.setReturnValue(0);
    }
}
