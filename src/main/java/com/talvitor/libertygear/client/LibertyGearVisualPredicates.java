/*
 * Registers model-predicate functions so item models can switch on evolution state. Each listed
 * evolutionary item gets an evolution-level value and a stepped visual stage. The bow and shield
 * also get draw, pulling, pull and blocking values from the holding entity's current use. A static
 * flag guards register, so repeated calls add nothing.
 */
package com.talvitor.libertygear.client;

import com.talvitor.libertygear.LibertyGearMod;
import com.talvitor.libertygear.item.GearItems;
import com.talvitor.libertygear.item.GearType;
import com.talvitor.libertygear.system.GearProgression;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1309;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_5272;
import net.minecraft.class_638;

/**
 * Registers all gear visual-model predicates in one place.
 */
@Environment(EnvType.CLIENT)
public final class LibertyGearVisualPredicates {
    private static final class_2960 VISUAL_STAGE = LibertyGearMod.id("visual_stage");
    private static final class_2960 BOW_DRAW = LibertyGearMod.id("bow_draw");
    private static final class_2960 EVOLUTION_LEVEL = LibertyGearMod.id("evolution_level");
    private static final class_2960 PULLING = class_2960.method_60655("minecraft", "pulling");
    private static final class_2960 PULL = class_2960.method_60655("minecraft", "pull");
    private static final class_2960 BLOCKING = class_2960.method_60655("minecraft", "blocking");

    private static boolean registered;

    private LibertyGearVisualPredicates() {
    }

    public static void register() {
        if (registered) return;
        registered = true;

        registerStage(GearItems.EVOLUTIONARY_SWORD);
        registerStage(GearItems.EVOLUTIONARY_PICKAXE);
        registerStage(GearItems.EVOLUTIONARY_AXE);
        registerStage(GearItems.EVOLUTIONARY_SHOVEL);
        registerStage(GearItems.EVOLUTIONARY_BOW);
        registerStage(GearItems.EVOLUTIONARY_SHIELD);
        registerStage(GearItems.EVOLUTIONARY_HELMET);
        registerStage(GearItems.EVOLUTIONARY_CHESTPLATE);
        registerStage(GearItems.EVOLUTIONARY_LEGGINGS);
        registerStage(GearItems.EVOLUTIONARY_BOOTS);

        // bow_draw gives three coarse steps, while the standard pull value below rises smoothly;
        // both read zero when the stack's item is not the one in use.
        class_5272.method_27879(GearItems.EVOLUTIONARY_BOW, BOW_DRAW, LibertyGearVisualPredicates::bowDraw);

        class_5272.method_27879(GearItems.EVOLUTIONARY_BOW, PULLING, (stack, world, entity, seed) ->
                isUsing(entity, stack) ? 1.0F : 0.0F
        );
        class_5272.method_27879(GearItems.EVOLUTIONARY_BOW, PULL, (stack, world, entity, seed) -> {
            if (!isUsing(entity, stack)) return 0.0F;
            // Pull reaches 1.0 after 20 use ticks; 10 ticks gives 0.5.
            return Math.min(entity.method_6048() / 20.0F, 1.0F);
        });

        class_5272.method_27879(GearItems.EVOLUTIONARY_SHIELD, BLOCKING, (stack, world, entity, seed) ->
                isUsing(entity, stack) ? 1.0F : 0.0F
        );

        System.out.println("[LibertyGear/Visuals] Registered one normalized visual predicate system.");
    }

    private static void registerStage(class_1792 item) {
        class_5272.method_27879(item, EVOLUTION_LEVEL, (stack, world, entity, seed) ->
                GearProgression.isEvolutionary(stack) ? GearProgression.level(stack) / 20.0F : 0.0F
        );
        class_5272.method_27879(item, VISUAL_STAGE, (stack, world, entity, seed) -> visualStage(stack));
    }

    /**
     * Maps the gear level to the model stage value.
     */
    private static float visualStage(class_1799 stack) {
        if (stack.method_7960() || !GearProgression.isEvolutionary(stack)) return 0.0F;

        int level = GearProgression.level(stack);
        GearType type = GearProgression.type(stack);

        // Shields keep the base model through level 10 and jump straight to 1.00 at level 11.
        if (type == GearType.SHIELD && level <= 10) return 0.00F;

        // +11..+20 -> 1.00
        if (level >= 11) return 1.00F;
        // Thresholds are checked from the top down, so level 10 stops here at 0.80 and level 4
        // falls through to 0.40.
        if (level >= 10) return 0.80F;
        // +4..+9 share the same stage.
        if (level >= 4) return 0.40F;
        if (level >= 3) return 0.30F;
        if (level >= 2) return 0.20F;
        // +0 .. +1 base item.
        return 0.00F;
    }

    private static float bowDraw(class_1799 stack, class_638 world, class_1309 entity, int seed) {
        if (!isUsing(entity, stack)) return 0.0F;
        int ticks = entity.method_6048();
        // Ticks 0..12 give 0.33, 13..17 give 0.66 and 18 or more give 1.0.
        if (ticks >= 18) return 1.0F;
        if (ticks >= 13) return 0.66F;
        return 0.33F;
    }

    private static boolean isUsing(class_1309 entity, class_1799 stack) {
        // Matches by item type only, so another stack of the same item in use also counts; a null
        // entity reads false.
        return entity != null
                && entity.method_6115()
                && !entity.method_6030().method_7960()
                && entity.method_6030().method_7909() == stack.method_7909();
    }
}
