/*
 * Chooses the smithing output for gear by checking, in a fixed order, the special cases that only
 * apply with an empty template: core conversion, essence refining and pickaxe charging. Anything
 * else falls through to GearUpgradeRecipes. batchResult handles additions stacked above one, and
 * reports how many of them were consumed so that the caller can remove exactly that many.
 */
package com.talvitor.libertygear.system;

import com.talvitor.libertygear.item.GearItems;

import java.util.Optional;

import net.minecraft.class_1799;

public final class GearSmithing {
    private GearSmithing() {
    }

    /**
     * An empty base or addition always yields the empty stack. The first matching branch wins, so
     * an evolution core on a base that can be converted is never treated as essence or as a
     * charge.
     */
    public static class_1799 result(class_1799 template, class_1799 base, class_1799 addition) {
        if (!base.method_7960() && !addition.method_7960()) {
            if (template.method_7960() && addition.method_31574(GearItems.EVOLUTION_CORE) && GearConversion.canConvert(base)) {
                return GearConversion.convert(base);
            } else if (template.method_7960() && LatentEnergyRefining.isEssence(addition)) {
                return LatentEnergyRefining.smithingResult(base, addition);
            } else {
                // The single-result path charges with an amount of 1; larger stacks go through
                // batchResult.
                return template.method_7960() && PickaxeBlast.canCharge(base, addition) ? PickaxeBlast.charge(base, addition, 1).output() : GearUpgradeRecipes.smithingResult(template, base, addition);
            }
        } else {
            return class_1799.field_8037;
        }
    }

    /**
     * Counts as a gear attempt if the base is already evolutionary, or if the template is empty
     * and the addition is an evolution core or the base can be converted.
     */
    public static boolean isAttempt(class_1799 template, class_1799 base, class_1799 addition) {
        return GearProgression.isEvolutionary(base) || template.method_7960() && (addition.method_31574(GearItems.EVOLUTION_CORE) || GearConversion.canConvert(base));
    }

    /**
     * Returns EMPTY unless the template is empty, the base is present and the addition stack holds
     * more than one item. Essence needs an evolutionary base, and charging is tried only when
     * essence does not apply.
     */
    public static GearSmithing.BatchResult batchResult(class_1799 template, class_1799 base, class_1799 addition) {
        if (template.method_7960() && !base.method_7960() && addition.method_7947() > 1) {
            if (GearProgression.isEvolutionary(base) && LatentEnergyRefining.isEssence(addition)) {
                LatentEnergyRefining.EssenceResult result = LatentEnergyRefining.smithingResult(base, addition, addition.method_7947());
                // An empty output becomes EMPTY, so a reported consumed count always comes with a
                // real output.
                return result.output().method_7960() ? GearSmithing.BatchResult.EMPTY : new GearSmithing.BatchResult(result.output(), result.consumed());
            } else if (PickaxeBlast.canCharge(base, addition)) {
                PickaxeBlast.ChargeResult result = PickaxeBlast.charge(base, addition, addition.method_7947());
                return result.output().method_7960() ? GearSmithing.BatchResult.EMPTY : new GearSmithing.BatchResult(result.output(), result.consumed());
            } else {
                return GearSmithing.BatchResult.EMPTY;
            }
        } else {
            return GearSmithing.BatchResult.EMPTY;
        }
    }

    public static Optional<GearUpgradeRecipes.GearUpgradeStep> promotionStep(class_1799 template, class_1799 base, class_1799 addition) {
        return GearUpgradeRecipes.smithingStep(template, base, addition);
    }

    /**
     * consumedAddition counts how many addition items the batch used; EMPTY pairs the empty stack
     * with 0.
     */
    public static record BatchResult(class_1799 output, int consumedAddition) {
        public static final GearSmithing.BatchResult EMPTY = new GearSmithing.BatchResult(class_1799.field_8037, 0);
    }
}
