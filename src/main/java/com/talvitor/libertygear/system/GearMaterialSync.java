/*
 * Keeps an evolutionary gear stack's components in line with a reference item chosen by its type
 * and level, then layers level-based attribute modifiers on top. apply is the entry point: it
 * returns at once for stacks GearProgression does not mark as evolutionary, and handles WINGS by
 * toggling a single component. For other types it builds a reference stack from reference(),
 * copies three components from it, then runs the sword, chestplate, durability and shield steps in
 * that order. Later steps read the attribute component that earlier steps wrote, so reordering
 * them changes the result.
 */
package com.talvitor.libertygear.system;

import com.talvitor.libertygear.LibertyGearMod;
import com.talvitor.libertygear.item.GearType;

import net.minecraft.class_1322;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_5134;
import net.minecraft.class_9274;
import net.minecraft.class_9285;
import net.minecraft.class_9300;
import net.minecraft.class_9331;
import net.minecraft.class_9334;

public final class GearMaterialSync {
    /**
     * Single operation constant reused by every modifier this class creates.
     */
    private static final class_1322.class_1323 ADD = class_1322.class_1323.field_6328;
    private GearMaterialSync()
    {
    }

    public static void apply(class_1799 stack) {
        if (!GearProgression.isEvolutionary(stack)) {
            return;
        }
        GearType type = GearProgression.type(stack);
        int level = GearProgression.level(stack);
        // WINGS skip reference copying entirely; at level 20 and above field_49630 is set to a
        // class_9300 built with false, and below 20 it is removed, so a level drop undoes it.
        if (type == GearType.WINGS) {
            if (level >= 20) {
                stack.method_57379(class_9334.field_49630, new class_9300(false));
            } else {
                stack.method_57381(class_9334.field_49630);
            }
            return;
        }
        // The item is wrapped in a fresh class_1799 only so its default components can be read;
        // the material tier comes from the level.
        class_1799 reference = new class_1799(reference(type, level));
        // A component absent on the reference leaves the stack's current value untouched rather
        // than clearing it.
        copy(stack, reference, class_9334.field_50077);
        copy(stack, reference, class_9334.field_50072);
        copy(stack, reference, class_9334.field_49636);
        // Sword attributes replace the attribute component wholesale, discarding what was just
        // copied from the reference.
        if (type == GearType.SWORD) {
            applySwordAttributes(stack, level);
        }
        // The chestplate step appends to the copied attributes instead of replacing them.
        if (type == GearType.CHESTPLATE && level >= 10) {
            applyChestAttributes(stack, level);
        }
        // From level 20, armor and shields whose reference reports method_7963 as true get
        // field_50072 overwritten with four times the reference's method_7936, e.g. 100 becomes
        // 400.
        if ((type.isArmor() || type == GearType.SHIELD) && level >= 20 && reference.method_7963()) {
            stack.method_57379(class_9334.field_50072, reference.method_7936() * 4);
        }
        if (type == GearType.SHIELD && level >= 10) {
            double resistance = GearProgression.interpolate(level, 0.2, 0.5);
            // Falls back to field_49326 when the stack has no attribute component, then appends
            // under slot group field_49219.
            class_9285 base = stack.method_57825(class_9334.field_49636, class_9285.field_49326);
            stack.method_57379(class_9334.field_49636, base.method_57484(class_5134.field_23718, new class_1322(LibertyGearMod.id("fortified_shield"), resistance, ADD), class_9274.field_49219));
        }
    }

    /**
     * 按等级设置剑的显示伤害（最高 12），并在 Lv20 起增加实体交互距离。
     */
    private static void applySwordAttributes(class_1799 stack, int level) {
        // Example traces: level 3 gives min(9, 7) = 7, level 5 and above caps at 9, 10–14 gives
        // 10, 15–19 gives 11 and 20+ gives 12; the modifier stores displayedDamage minus 1, so
        // level 3 adds 6.0.
        double displayedDamage = level >= 20 ? 12.0D : (level >= 15 ? 11.0D : (level >= 10 ? 10.0D : Math.min(9, level + 4)));
        // The builder starts empty, so only these modifiers survive; attack speed is a fixed -2.4
        // at every level.
        class_9285.class_9286 builder = class_9285.method_57480()
                .method_57487(class_5134.field_23721, new class_1322(LibertyGearMod.id("evolutionary_sword_damage"), displayedDamage - 1.0D, ADD), class_9274.field_49217)
                .method_57487(class_5134.field_23723, new class_1322(LibertyGearMod.id("evolutionary_sword_speed"), -2.4D, ADD), class_9274.field_49217);
        if (level >= 20) {
            // Reach bonus of 2.0 is added only from level 20.
            builder.method_57487(class_5134.field_47759, new class_1322(LibertyGearMod.id("executioner_reach"), 2.0D, ADD), class_9274.field_49217);
        }
        stack.method_57379(class_9334.field_49636, builder.method_57486());
    }

    /**
     * Called only when the caller has checked level >= 10; it builds on whatever attributes the
     * stack already holds.
     */
    private static void applyChestAttributes(class_1799 stack, int level) {
        class_9285 base = stack.method_57825(class_9334.field_49636, class_9285.field_49326);
        double resistance = GearProgression.interpolate(level, 0.2, 0.5);
        base = base.method_57484(class_5134.field_23718, new class_1322(LibertyGearMod.id("fortified_chestplate"), resistance, ADD), class_9274.field_49222);
        if (level >= 20) {
            base = base.method_57484(class_5134.field_23716, new class_1322(LibertyGearMod.id("titan_heart"), 8.0D, ADD), class_9274.field_49222);
        }
        // Each method_57484 result is reassigned to base, so the stored value carries both
        // additions.
        stack.method_57379(class_9334.field_49636, base);
    }

    private static <T> void copy(class_1799 target, class_1799 source, class_9331<T> component) {
        T value = source.method_57824(component);
        if (value != null) {
            target.method_57379(component, value);
        }
    }

    /**
     * Levels 1–4 map to tiers 1–4, level 10 and above to tier 5, and 5–9 stay at tier 4; a level
     * of 0 or below also reaches the default arm, since min(4, 0) is 0.
     */
    private static class_1792 reference(GearType type, int level) {
        int material = level >= 10 ? 5 : Math.min(4, level);
        return switch (type) {
            case SWORD -> switch (material) {
                case 1 -> class_1802.field_8091;
                case 2 -> class_1802.field_8528;
                case 3 -> class_1802.field_8371;
                case 4 -> class_1802.field_8802;
                default -> class_1802.field_22022;
            };
            // BOW, SHIELD and WINGS use one fixed item regardless of tier.
            case BOW -> class_1802.field_8102;
            case PICKAXE -> switch (material) {
                case 1 -> class_1802.field_8647;
                case 2 -> class_1802.field_8387;
                case 3 -> class_1802.field_8403;
                case 4 -> class_1802.field_8377;
                default -> class_1802.field_22024;
            };
            case AXE -> switch (material) {
                case 1 -> class_1802.field_8406;
                case 2 -> class_1802.field_8062;
                case 3 -> class_1802.field_8475;
                case 4 -> class_1802.field_8556;
                default -> class_1802.field_22025;
            };
            case SHOVEL -> switch (material) {
                case 1 -> class_1802.field_8876;
                case 2 -> class_1802.field_8776;
                case 3 -> class_1802.field_8699;
                case 4 -> class_1802.field_8250;
                default -> class_1802.field_22023;
            };
            case SHIELD -> class_1802.field_8255;
            case HELMET -> switch (material) {
                case 1 -> class_1802.field_8267;
                case 2 -> class_1802.field_8283;
                case 3 -> class_1802.field_8743;
                case 4 -> class_1802.field_8805;
                default -> class_1802.field_22027;
            };
            case CHESTPLATE -> switch (material) {
                case 1 -> class_1802.field_8577;
                case 2 -> class_1802.field_8873;
                case 3 -> class_1802.field_8523;
                case 4 -> class_1802.field_8058;
                default -> class_1802.field_22028;
            };
            case LEGGINGS -> switch (material) {
                case 1 -> class_1802.field_8570;
                case 2 -> class_1802.field_8218;
                case 3 -> class_1802.field_8396;
                case 4 -> class_1802.field_8348;
                default -> class_1802.field_22029;
            };
            case BOOTS -> switch (material) {
                case 1 -> class_1802.field_8370;
                case 2 -> class_1802.field_8313;
                case 3 -> class_1802.field_8660;
                case 4 -> class_1802.field_8285;
                default -> class_1802.field_22030;
            };
            case WINGS -> class_1802.field_8833;
        };
    }
}
