/*
 * Swaps the stack that the armor renderer reads for each slot. Evolutionary armor below level 11
 * is drawn as an ordinary armor set chosen by level, while every other stack, and every level from
 * 11 up, passes through unchanged. The redirect reads the real stack, libertyGear$visualItem maps
 * the level and slot to a substitute item, and libertyGear$applyPearlTrim adds a trim to that
 * substitute. Only the calls inside method_4169 are redirected, and the substitute is a new stack,
 * so the equipped stack itself is not changed here.
 */
package com.talvitor.libertygear.client.mixin;

import com.talvitor.libertygear.item.EvolutionaryArmorItem;
import com.talvitor.libertygear.system.GearProgression;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_5455;
import net.minecraft.class_6880;
import net.minecraft.class_7924;
import net.minecraft.class_8053;
import net.minecraft.class_8054;
import net.minecraft.class_8055;
import net.minecraft.class_8056;
import net.minecraft.class_8057;
import net.minecraft.class_9282;
import net.minecraft.class_9334;
import net.minecraft.class_970;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Environment(EnvType.CLIENT)
@Mixin(class_970.class)
public abstract class EvolutionaryArmorVanillaVisualMixin {
    /**
     * Shared across all calls, so a failing trim lookup prints its warning once per client run
     * instead of on every render.
     */
    private static boolean libertyGear$trimWarningPrinted;

    @Redirect(
            method = "method_4169",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/class_1309;method_6118(Lnet/minecraft/class_1304;)" +
                            "Lnet/minecraft/class_1799;"
            )
    )
    private class_1799 libertyGear$replaceVisualStack(class_1309 entity, class_1304 slot) {
        // Performs the call that the redirect replaced, so every case that returns original
        // behaves as it would without the mixin.
        class_1799 original = entity.method_6118(slot);
        if (!(original.method_7909() instanceof EvolutionaryArmorItem)) return original;

        if (!GearProgression.isEvolutionary(original)) return original;
        int level = GearProgression.level(original);

        /* Levels 11+ render the original stack unchanged. */
        if (level >= 11) return original;

        class_1792 visualItem = libertyGear$visualItem(level, slot);
        // Any slot outside the four mapped cases gets the fallback item and keeps the original
        // stack.
        if (visualItem == class_1802.field_8162) return original;

        // A fresh stack is built on each call, so the components set below never reach the
        // equipped item.
        class_1799 visual = new class_1799(visualItem);
        // Only the set used at level 1 and below gets the colour component 0xF2F0E8.
        if (level <= 1) {
            visual.method_57379(class_9334.field_49644, new class_9282(0xF2F0E8, false));
        }
        libertyGear$applyPearlTrim(entity, visual);
        // Carries the original's method_7958 result over as a forced true on field_49641. When the
        // check is false, the substitute keeps its default.
        if (original.method_7958()) {
            visual.method_57379(class_9334.field_49641, true);
        }
        return visual;
    }

    /**
     * Picks a substitute by level band: 1 or less, 2, 3, 4 to 9, and 10 or more. Because the
     * caller returns earlier for 11 and up, the last band only sees level 10. Example: level 5 in
     * slot field_6174 falls past the first three checks into the level <= 9 switch and returns
     * field_8058.
     */
    private static class_1792 libertyGear$visualItem(int level, class_1304 slot) {
        if (level <= 1) return switch (slot) {
            case field_6169 -> class_1802.field_8267;
            case field_6174 -> class_1802.field_8577;
            case field_6172 -> class_1802.field_8570;
            case field_6166 -> class_1802.field_8370;
            default -> class_1802.field_8162;
        };
        if (level == 2) return switch (slot) {
            case field_6169 -> class_1802.field_8283;
            case field_6174 -> class_1802.field_8873;
            case field_6172 -> class_1802.field_8218;
            case field_6166 -> class_1802.field_8313;
            default -> class_1802.field_8162;
        };
        if (level == 3) return switch (slot) {
            case field_6169 -> class_1802.field_8743;
            case field_6174 -> class_1802.field_8523;
            case field_6172 -> class_1802.field_8396;
            case field_6166 -> class_1802.field_8660;
            default -> class_1802.field_8162;
        };
        if (level <= 9) return switch (slot) {
            case field_6169 -> class_1802.field_8805;
            case field_6174 -> class_1802.field_8058;
            case field_6172 -> class_1802.field_8348;
            case field_6166 -> class_1802.field_8285;
            default -> class_1802.field_8162;
        };
        return switch (slot) {
            case field_6169 -> class_1802.field_22027;
            case field_6174 -> class_1802.field_22028;
            case field_6172 -> class_1802.field_22029;
            case field_6166 -> class_1802.field_22030;
            default -> class_1802.field_8162;
        };
    }

    private static void libertyGear$applyPearlTrim(class_1309 entity, class_1799 visual) {
        try {
            // Looks up the trim material and pattern by key through the world's registry access.
            // If any step throws a RuntimeException, the substitute is returned without a trim.
            class_5455 access = entity.method_37908().method_30349();
            class_6880.class_6883<class_8054> trimMaterial = access
                    .method_30530(class_7924.field_42083)
                    .method_40290(class_8055.field_42004);
            class_6880.class_6883<class_8056> trimPattern = access
                    .method_30530(class_7924.field_42082)
                    .method_40290(class_8057.field_42018);
            // Every substitute gets the same material and pattern, whatever its level.
            visual.method_57379(class_9334.field_49607,
                    new class_8053(trimMaterial, trimPattern, false));
        } catch (RuntimeException exception) {
            // Warns only once, and later failures are silent. The warning goes to System.err
            // rather than to the mod logger.
            if (libertyGear$trimWarningPrinted) return;
            libertyGear$trimWarningPrinted = true;
            System.err.println("[LibertyGear/Armor] Could not create Quartz/Coast pearl trim: "
                    + exception.getMessage());
        }
    }
}
