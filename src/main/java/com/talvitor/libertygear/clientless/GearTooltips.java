/*
 * Builds tooltip lines and an optional preview image for evolutionary gear, reading level, XP, cap
 * and tier from GearProgression, the next upgrade step from GearUpgradeRecipes and blast state
 * from PickaxeBlast. append writes lines to the consumer in a fixed order: a level line, then a
 * step line if one exists, then, for pickaxes at level 9 or above, blast status and, from level
 * 10, the harvest mode. Stacks that are not evolutionary get no lines and no image.
 */
package com.talvitor.libertygear.clientless;

import com.talvitor.libertygear.component.GearComponents;
import com.talvitor.libertygear.item.GearType;
import com.talvitor.libertygear.system.GearProgression;
import com.talvitor.libertygear.system.GearUpgradeRecipes;
import com.talvitor.libertygear.system.PickaxeBlast;

import java.util.List;
import java.util.Optional;
import java.util.function.Consumer;

import net.minecraft.class_124;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_5632;

public final class GearTooltips {
    private GearTooltips() {
    }

    public static void append(class_1799 stack, Consumer<class_2561> tooltip) {
        if (!GearProgression.isEvolutionary(stack)) {
            return;
        }

        int level = GearProgression.level(stack);
        long xp = GearProgression.xp(stack);
        long cap = GearProgression.cap(stack);
        // Below the maximum the line shows XP against the cap; at the maximum only level and tier
        // are shown. Each branch's color condition always resolves to the same constant.
        if (level < GearProgression.MAX_LEVEL) {
            tooltip.accept(class_2561.method_43469("tooltip.liberty_gear.compact_level", level, GearProgression.tierName(stack), xp, cap)
                .method_27692(level >= GearProgression.MAX_LEVEL ? class_124.field_1076 : class_124.field_1065));
        } else {
            tooltip.accept(class_2561.method_43469("tooltip.liberty_gear.level", level, GearProgression.tierName(stack))
                .method_27692(level >= GearProgression.MAX_LEVEL ? class_124.field_1076 : class_124.field_1065));
        }

        // With no next step the Optional is empty and no step line is written; otherwise isReady
        // chooses between the ready and next-step texts.
        GearUpgradeRecipes.nextStep(stack).ifPresent(step -> {
        if (GearProgression.isReady(stack)) {
            tooltip.accept(class_2561.method_43469("tooltip.liberty_gear.compact_ready", step.targetLevel(), step.station().displayName())
                    .method_27695(class_124.field_1060, class_124.field_1067));
        } else {
            tooltip.accept(class_2561.method_43469("tooltip.liberty_gear.compact_next", step.targetLevel(), step.station().displayName())
                    .method_27692(class_124.field_1054));
        }
        });

        if (GearProgression.type(stack) == GearType.PICKAXE && level >= 9) {
            if (PickaxeBlast.unlocked(stack)) {
                tooltip.accept(class_2561.method_43471("tooltip.liberty_gear.blast_ready")
                        .method_27692(class_124.field_1060));
            } else {
                // Blast progress is measured against a fixed total of 50, which is passed both to
                // the bar and to the text.
                int total = PickaxeBlast.total(stack);
                tooltip.accept(class_2561.method_43469("tooltip.liberty_gear.blast_progress", progressBar(total, 50), total, 50)
                        .method_27692(class_124.field_1065));
                tooltip.accept(class_2561.method_43469("tooltip.liberty_gear.blast_materials",
                        PickaxeBlast.amount(stack, PickaxeBlast.TNT),
                        PickaxeBlast.required(PickaxeBlast.TNT),
                        PickaxeBlast.amount(stack, PickaxeBlast.FIRE_CHARGE),
                        PickaxeBlast.required(PickaxeBlast.FIRE_CHARGE),
                        PickaxeBlast.amount(stack, PickaxeBlast.BLAZE_POWDER),
                        PickaxeBlast.required(PickaxeBlast.BLAZE_POWDER))
                        .method_27692(class_124.field_1080));
            }
            if (level >= 10) {
                // PickaxeBlast.FORTUNE_MODE is passed as the fallback when the stack has no
                // HARVEST_MODE value.
                class_2960 mode = stack.method_57825(GearComponents.HARVEST_MODE, PickaxeBlast.FORTUNE_MODE);
                // Only the identifier's path forms the key, so a mode whose path is x yields
                // "mode.liberty_gear.x".
                tooltip.accept(class_2561.method_43469("tooltip.liberty_gear.harvest_mode", class_2561.method_43471("mode.liberty_gear." + mode.method_12832()))
                        .method_27692(class_124.field_1075));
            }
        }
    }

    /**
     * Renders a ten-cell bar with floor(value * 10 / maximum) cells filled, clamped to 0..10; for
     * example 23 of 50 gives 4 filled and 6 empty, and 60 of 50 is capped at 10.
     */
    private static String progressBar(int value, int maximum) {
        int filled = Math.min(10, Math.max(0, (int) Math.floor(value * 10.0D / maximum)));
        return "■".repeat(filled) + "□".repeat(10 - filled);
    }

    public static Optional<class_5632> upgradeImage(class_1799 stack) {
        if (!GearProgression.isEvolutionary(stack)) {
            return Optional.empty();
        }

        // Empty previews are dropped and each kept stack is copied; if nothing remains, no image
        // is returned.
        List<class_1799> entries = GearUpgradeRecipes.upgradePreviewStacks(stack).stream()
                .filter(preview -> !preview.method_7960())
                .map(class_1799::method_7972)
                .toList();
        return entries.isEmpty() ? Optional.empty() : Optional.of(new GearUpgradeTooltipComponent(entries));
    }
}
