/*
 * Tracks the level (1 to 20) and XP of each evolutionary gear stack in data components, with a
 * per-level XP cap taken from a base table and scaled by gear type. addXp carries overflow across
 * levels until it reaches a level whose next step has a smithing gate. There the XP is pinned at
 * the cap and the stack is flagged ready. promote then advances exactly one level if an upgrade
 * step targets it. Ability unlocks, cooldown scaling, fractional ability costs and tier names are
 * all read from the stored level, and level changes re-run GearMaterialSync.apply and
 * applyVisualStage.
 */
package com.talvitor.libertygear.system;

import com.talvitor.libertygear.LibertyGearMod;
import com.talvitor.libertygear.component.GearComponents;
import com.talvitor.libertygear.item.EvolutionaryGear;
import com.talvitor.libertygear.item.GearType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_1799;
import net.minecraft.class_2398;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3532;
import net.minecraft.class_9334;

public final class GearProgression {
    public static final int MAX_LEVEL = 20;
    private static final class_2960 NORMAL_MODE = LibertyGearMod.id("normal");
    /**
     * Base XP needed to leave each level, indexed by level. Index 0 is never read because cap
     * clamps its index to 1..19.
     */
    private static final long[] BASE_CAPS = new long[]{0L, 25L, 75L, 220L, 650L, 900L, 1250L, 1650L, 2150L, 4000L, 5000L, 6250L, 7750L, 9500L, 11500L, 14000L, 17000L, 20500L, 25000L, 32000L};

    private GearProgression() {
    }

    public static boolean isEvolutionary(class_1799 stack) {
        return !stack.method_7960() && stack.method_7909() instanceof EvolutionaryGear;
    }

    public static GearType type(class_1799 stack) {
        return ((EvolutionaryGear)stack.method_7909()).libertyGear$type();
    }

    public static int level(class_1799 stack) {
        // A missing level reads as 1, and a stored value outside 1..20 is clamped into range.
        return class_3532.method_15340(stack.method_57825(GearComponents.LEVEL, 1), 1, MAX_LEVEL);
    }

    public static long xp(class_1799 stack) {
        // A missing XP value reads as 0, and a negative stored value is also read as 0.
        return Math.max(0L, stack.method_57825(GearComponents.XP, 0L));
    }

    public static long cap(class_1799 stack) {
        return cap(type(stack), level(stack));
    }

    public static long cap(GearType type, int level) {
        // Level 20 reuses level 19's entry, so the cap stays defined at max level.
        int index = class_3532.method_15340(level, 1, 19);
        // Example: SWORD at level 3 gives 220 * 0.9 = 198; HELMET at level 1 gives 25 * 0.5 =
        // 12.5, which rounds up to 13.
        double multiplier = switch(type) {
            case PICKAXE -> 1.0;
            case SWORD, BOW -> 0.9;
            case AXE -> 0.75;
            case SHOVEL, WINGS -> 0.65;
            case SHIELD -> 0.55;
            case HELMET, CHESTPLATE, LEGGINGS, BOOTS -> 0.5;
        };
        return Math.max(1L, (long)Math.ceil(BASE_CAPS[index] * multiplier));
    }

    public static boolean isReady(class_1799 stack) {
        // Ready needs both a smithing gate on the current level and XP at or above that level's
        // cap; XP alone never sets it.
        return isEvolutionary(stack) && GearUpgradeRecipes.hasGate(stack) && xp(stack) >= cap(stack);
    }

    /**
     * Overwrites every tracked component and draws a new UUID on each call, so calling it on an
     * existing item resets its identity and progress.
     */
    public static void initialize(class_1799 stack, int level) {
        stack.method_57379(GearComponents.LEVEL, class_3532.method_15340(level, 1, MAX_LEVEL));
        stack.method_57379(GearComponents.XP, 0L);
        stack.method_57379(GearComponents.COOLDOWNS, Map.of());
        stack.method_57379(GearComponents.ABILITY_MODE, NORMAL_MODE);
        stack.method_57379(GearComponents.GEAR_UUID, UUID.randomUUID());
        stack.method_57379(GearComponents.INTRINSIC_ENCHANTMENTS, Map.of());
        stack.method_57379(GearComponents.MIGRATION_VERSION, 2);
        stack.method_57379(GearComponents.ABILITY_COSTS, Map.of());
        stack.method_57379(GearComponents.READY_TO_UPGRADE, false);
        stack.method_57379(GearComponents.READY_NOTIFIED_LEVEL, 0);
        stack.method_57379(GearComponents.PICKAXE_BLAST_CHARGE, Map.of());
        stack.method_57379(GearComponents.HARVEST_MODE, PickaxeBlast.FORTUNE_MODE);
        GearMaterialSync.apply(stack);
        applyVisualStage(stack);
    }

    /**
     * Adds only the components that are missing, so existing progress, UUID and cooldowns survive
     * repeated calls.
     */
    public static void ensureState(class_1799 stack) {
        if (isEvolutionary(stack)) {
            if (stack.method_57824(GearComponents.LEVEL) == null) {
                stack.method_57379(GearComponents.LEVEL, 1);
            }

            if (stack.method_57824(GearComponents.XP) == null) {
                stack.method_57379(GearComponents.XP, 0L);
            }

            if (stack.method_57824(GearComponents.COOLDOWNS) == null) {
                stack.method_57379(GearComponents.COOLDOWNS, Map.of());
            }

            if (stack.method_57824(GearComponents.ABILITY_MODE) == null) {
                stack.method_57379(GearComponents.ABILITY_MODE, NORMAL_MODE);
            }

            if (stack.method_57824(GearComponents.GEAR_UUID) == null) {
                stack.method_57379(GearComponents.GEAR_UUID, UUID.randomUUID());
            }

            if (stack.method_57824(GearComponents.INTRINSIC_ENCHANTMENTS) == null) {
                stack.method_57379(GearComponents.INTRINSIC_ENCHANTMENTS, Map.of());
            }

            if (stack.method_57824(GearComponents.ABILITY_COSTS) == null) {
                stack.method_57379(GearComponents.ABILITY_COSTS, Map.of());
            }

            if (stack.method_57824(GearComponents.READY_TO_UPGRADE) == null) {
                stack.method_57379(GearComponents.READY_TO_UPGRADE, false);
            }

            if (stack.method_57824(GearComponents.READY_NOTIFIED_LEVEL) == null) {
                stack.method_57379(GearComponents.READY_NOTIFIED_LEVEL, 0);
            }

            if (stack.method_57824(GearComponents.PICKAXE_BLAST_CHARGE) == null) {
                stack.method_57379(GearComponents.PICKAXE_BLAST_CHARGE, Map.of());
            }

            if (stack.method_57824(GearComponents.HARVEST_MODE) == null) {
                stack.method_57379(GearComponents.HARVEST_MODE, PickaxeBlast.FORTUNE_MODE);
            }

            // Readiness is recomputed before applyVisualStage, which reads READY_TO_UPGRADE.
            updateReadyState(stack);
            GearMaterialSync.apply(stack);
            applyVisualStage(stack);
        }
    }

    /**
     * Returns an immutable list, empty for non-evolutionary stacks; the thresholds are cumulative,
     * so a level 20 item lists every ability of its type.
     */
    public static List<String> unlockedAbilities(class_1799 stack) {
        if (!isEvolutionary(stack)) {
            return List.of();
        } else {
            int level = level(stack);
            List<String> result = new ArrayList<>();
            switch (type(stack)) {
                case PICKAXE -> {
                    // Blast mining also needs PickaxeBlast.unlocked, so level alone does not grant
                    // it.
                    if (level >= 9 && PickaxeBlast.unlocked(stack)) {
                        result.add("blast_mining");
                    }

                    if (level >= 10) {
                        result.add("silk_fortune");
                    }

                    if (level >= 15) {
                        result.add("vein_miner");
                    }

                    if (level >= 20) {
                        result.add("deep_earth");
                    }
                }
                case SWORD -> {
                    if (level >= 10) {
                        result.add("blade_orbit");
                    }

                    if (level >= 15) {
                        result.add("earth_break");
                    }

                    if (level >= 20) {
                        result.add("executioner");
                    }
                }
                case BOW -> {
                    if (level >= 10) {
                        result.add("quick_draw");
                    }

                    if (level >= 15) {
                        result.add("triple_shot");
                    }

                    if (level >= 20) {
                        result.add("elemental_arrows");
                    }
                }
                case AXE -> {
                    if (level >= 10) {
                        result.add("cleave");
                    }

                    if (level >= 15) {
                        result.add("timber");
                    }

                    if (level >= 20) {
                        result.add("shatter");
                    }
                }
                case SHOVEL -> {
                    if (level >= 10) {
                        result.add("path_maker");
                    }

                    if (level >= 15) {
                        result.add("excavator");
                    }

                    if (level >= 20) {
                        result.add("terraform");
                    }
                }
                case WINGS -> {
                    if (level >= 10) {
                        result.add("boost");
                    }

                    if (level >= 15) {
                        result.add("hover");
                    }

                    if (level >= 20) {
                        result.add("eternal_wings");
                    }
                }
                case SHIELD -> {
                    // The shield gains two abilities at once at level 10.
                    if (level >= 10) {
                        result.add("fortified");
                        result.add("reflect");
                    }

                    if (level >= 12) {
                        result.add("aegis_bubble");
                    }

                    if (level >= 15) {
                        result.add("bash");
                    }
                }
                case HELMET -> {
                    if (level >= 10) {
                        result.add("aqua_mind");
                    }

                    if (level >= 15) {
                        result.add("oracle");
                    }

                    if (level >= 20) {
                        result.add("true_sight");
                    }
                }
                case CHESTPLATE -> {
                    if (level >= 10) {
                        result.add("fortified");
                    }

                    if (level >= 15) {
                        result.add("immortal");
                    }

                    if (level >= 20) {
                        result.add("titan_heart");
                    }
                }
                case LEGGINGS -> {
                    if (level >= 10) {
                        result.add("swift_sneak");
                    }

                    if (level >= 15) {
                        result.add("dash");
                    }

                    if (level >= 20) {
                        result.add("momentum");
                    }
                }
                case BOOTS -> {
                    if (level >= 10) {
                        result.add("surefooted");
                    }

                    if (level >= 15) {
                        result.add("double_jump");
                    }

                    if (level >= 20) {
                        result.add("feather_soul");
                    }
                }
            }

            return List.copyOf(result);
        }
    }

    /**
     * Returns the XP actually kept, which is 0 when the stack is not evolutionary, the amount is
     * not positive, the level is already 20, or the stack is already ready.
     */
    public static long addXp(class_1799 stack, long amount, class_3222 owner) {
        if (isEvolutionary(stack) && amount > 0L && level(stack) < MAX_LEVEL && !isReady(stack)) {
            long before = xp(stack);
            boolean wasReady = isReady(stack);
            long value = before + amount;
            int current = level(stack);
            boolean leveled = false;

            // Spends overflow level by level. Example for a pickaxe at level 1 with 20 XP gaining
            // 100, with no gate at levels 1 or 2: 120 - 25 = 95 at level 2, then 95 - 75 = 20 at
            // level 3, then the loop stops because 20 < 220.
            while(current < MAX_LEVEL) {
                long cap = cap(type(stack), current);
                if (value < cap) {
                    break;
                }

                // Levels that need a smithing upgrade hold the XP at the cap
                if (GearUpgradeRecipes.hasGate(stackAtLevel(stack, current))) {
                    // Any XP above the cap is dropped. For example, value 300 at a gated cap of
                    // 220 keeps 220 and loses 80.
                    value = cap;
                    break;
                }

                value -= cap;
                ++current;
                leveled = true;
            }

            // LEVEL is written before XP and readiness so that updateReadyState checks the gate
            // and cap of the new level.
            stack.method_57379(GearComponents.LEVEL, current);
            stack.method_57379(GearComponents.XP, value);
            updateReadyState(stack);
            if (!wasReady && isReady(stack)) {
                applyVisualStage(stack);
            }

            // Each automatic level-up in this call repairs half of the maximum durability once,
            // not once per level gained.
            if (leveled) {
                repairFraction(stack, 0.5);
                GearMaterialSync.apply(stack);
                applyVisualStage(stack);
                if (owner != null) {
                    GearCompat.actionBar(owner, class_2561.method_43469("message.liberty_gear.level_up", new Object[]{current}));
                    playLevelUpAnimation(owner, current);
                }
            }

            // READY_NOTIFIED_LEVEL stops the ready message and sound from repeating for the same
            // level; the message names the next level, current + 1.
            if (isReady(stack) && owner != null && stack.method_57825(GearComponents.READY_NOTIFIED_LEVEL, 0) != current) {
                stack.method_57379(GearComponents.READY_NOTIFIED_LEVEL, current);
                GearCompat.actionBar(owner, class_2561.method_43469("message.liberty_gear.ready_upgrade", new Object[]{current + 1}));
                owner.method_37908().method_8396(null, owner.method_24515(), class_3417.field_14627, class_3419.field_15248, 0.8F, 1.25F);
            }

            // Because of pinning, this can be less than the amount added, and it is clamped so it
            // is never negative.
            return Math.max(0L, xp(stack) - before);
        } else {
            return 0L;
        }
    }

    /**
     * Only a one-level step is accepted, and only when the stack is ready and GearUpgradeRecipes
     * has a next step with that exact target. Otherwise nothing changes and false is returned.
     */
    public static boolean promote(class_1799 stack, int targetLevel) {
        int current = level(stack);
        boolean valid = targetLevel == current + 1 && isReady(stack) && GearUpgradeRecipes.nextStep(stack).filter((step) -> step.targetLevel() == targetLevel).isPresent();
        if (!valid) {
            return false;
        } else {
            stack.method_57379(GearComponents.LEVEL, targetLevel);
            stack.method_57379(GearComponents.XP, 0L);
            stack.method_57379(GearComponents.READY_TO_UPGRADE, false);
            stack.method_57379(GearComponents.READY_NOTIFIED_LEVEL, 0);
            // Promotion to level 10, 15 or 20 restores full durability; any other promotion
            // restores half.
            if (targetLevel != 10 && targetLevel != 15 && targetLevel != 20) {
                repairFraction(stack, 0.5);
            } else {
                stack.method_7974(0);
            }

            GearMaterialSync.apply(stack);
            applyVisualStage(stack);
            return true;
        }
    }

    private static void playLevelUpAnimation(class_3222 owner, int level) {
        // Reaching level 10 or higher raises the pitch from 1.15 to 1.35 and, on a server level,
        // adds a third particle burst.
        owner.method_37908().method_8396(null, owner.method_24515(), class_3417.field_14709, class_3419.field_15248, 0.9F, level >= 10 ? 1.35F : 1.15F);
        if (owner.method_37908() instanceof class_3218 serverLevel) {
            serverLevel.method_14199(class_2398.field_11215, owner.method_23317(), owner.method_23318() + 1.0, owner.method_23321(), 36, 0.55, 0.85, 0.55, 0.08);
            serverLevel.method_14199(class_2398.field_11211, owner.method_23317(), owner.method_23318() + 1.1, owner.method_23321(), 12, 0.45, 0.65, 0.45, 0.02);
            if (level >= 10) {
                serverLevel.method_14199(class_2398.field_11248, owner.method_23317(), owner.method_23318() + 1.4, owner.method_23321(), 16, 0.5, 0.5, 0.5, 0.05);
            }
        }

    }

    /**
     * An ability with no entry counts as 0, so it is ready; a stack with no cooldown map is always
     * ready.
     */
    public static boolean cooldownReady(class_1799 stack, class_2960 ability, long now) {
        Map<class_2960, Long> values = stack.method_57824(GearComponents.COOLDOWNS);
        return values == null || values.getOrDefault(ability, 0L) <= now;
    }

    /**
     * Below level 20 the requested duration is shortened by (20 - level) / (20 - unlock), clamped
     * to 0..1. Example: unlock 10 at level 12 gives 8/10, so a 10000 ms request becomes 8000 ms.
     * For unlock 20 the divisor is forced to 1, so the factor clamps to 1 until level 20.
     */
    public static void setCooldown(class_1799 stack, class_2960 ability, long readyAt) {
        int level = level(stack);
        if (level >= MAX_LEVEL) {
            // At level 20 the ability's cooldown entry is removed instead of set, so max-level
            // gear has no cooldowns.
            Map<class_2960, Long> cleared = new HashMap<>(stack.method_57825(GearComponents.COOLDOWNS, Map.of()));
            cleared.remove(ability);
            stack.method_57379(GearComponents.COOLDOWNS, Map.copyOf(cleared));
        } else {
            int unlock = abilityUnlock(ability);
            long now = System.currentTimeMillis();
            double factor = class_3532.method_15350((double)(MAX_LEVEL - level) / Math.max(1, MAX_LEVEL - unlock), 0.0, 1.0);
            readyAt = now + Math.round(Math.max(0L, readyAt - now) * factor);
            // The stored map is copied into a HashMap before editing, because the map written back
            // is immutable (Map.of or Map.copyOf).
            Map<class_2960, Long> values = new HashMap<>(stack.method_57825(GearComponents.COOLDOWNS, Map.of()));
            values.put(ability, readyAt);
            stack.method_57379(GearComponents.COOLDOWNS, Map.copyOf(values));
        }
    }

    /**
     * Stores the time unscaled; a time already past removes the entry rather than keeping an
     * expired one.
     */
    public static void setCooldownRaw(class_1799 stack, class_2960 ability, long readyAt) {
        Map<class_2960, Long> values = new HashMap<>(stack.method_57825(GearComponents.COOLDOWNS, Map.of()));
        if (readyAt <= System.currentTimeMillis()) {
            values.remove(ability);
        } else {
            values.put(ability, readyAt);
        }

        stack.method_57379(GearComponents.COOLDOWNS, Map.copyOf(values));
    }

    /**
     * Returns the level at which scaling starts for each ability id path; unknown ids default to
     * 10.
     */
    private static int abilityUnlock(class_2960 ability) {
        return switch(ability.method_12832()) {
            case "earth_break", "vein_miner", "timber", "excavator", "area_mining", "bash", "oracle", "immortal", "dash", "double_jump", "hover" -> 15;
            case "lightning", "elemental_shot" -> 18;
            case "deep_earth", "shatter", "terraform", "reflect" -> 20;
            default -> 10;
        };
    }

    /**
     * Charges one XP only when the fraction accumulated per ability reaches 1. Each use adds (20 -
     * level) / 10, clamped to 0..1. Example: at level 15 each use adds 0.5, so every second use
     * costs 1 XP; at level 10 or lower every use costs 1.
     */
    public static boolean consumeAbilityCost(class_1799 stack, class_2960 ability, class_3222 owner, boolean durability) {
        if (level(stack) >= MAX_LEVEL) {
            return true;
        } else {
            double increment = class_3532.method_15350((MAX_LEVEL - level(stack)) / 10.0, 0.0, 1.0);
            Map<class_2960, Double> costs = new HashMap<>(stack.method_57825(GearComponents.ABILITY_COSTS, Map.of()));
            double accumulated = costs.getOrDefault(ability, 0.0) + increment;
            if (accumulated >= 1.0) {
                // Refuses the use when no XP is left, or when durability is charged and the item
                // is one point from breaking, so an ability use never consumes the last durability
                // point.
                if (xp(stack) < 1L || durability && stack.method_7963() && stack.method_7919() >= stack.method_7936() - 1) {
                    return false;
                }

                stack.method_57379(GearComponents.XP, xp(stack) - 1L);
                if (durability && stack.method_7963()) {
                    GearCompat.hurtWithoutBreaking(stack, 1, owner);
                }

                // The whole unit is subtracted and the remainder carries over, so 1.5 accumulated
                // keeps 0.5 for the next use.
                --accumulated;
            }

            costs.put(ability, accumulated);
            stack.method_57379(GearComponents.ABILITY_COSTS, Map.copyOf(costs));
            return true;
        }
    }

    /**
     * Holds the from value up to level 10 and the to value from level 20, and steps linearly
     * between them with the result floored. Example: level 15, from 4 to 10 gives 4 + floor(6 *
     * 0.5) = 7.
     */
    public static int interpolate(int level, int from, int to) {
        if (level <= 10) {
            return from;
        } else {
            return level >= 20 ? to : from + (int)Math.floor((to - from) * ((level - 10) / 10.0));
        }
    }

    public static double interpolate(int level, double from, double to) {
        return level <= 10 ? from : (level >= 20 ? to : from + (to - from) * ((level - 10) / 10.0));
    }

    /**
     * Sets the level directly, without gates or repair, and clears XP and the ready flags.
     */
    public static void setLevel(class_1799 stack, int level) {
        stack.method_57379(GearComponents.LEVEL, class_3532.method_15340(level, 1, MAX_LEVEL));
        stack.method_57379(GearComponents.XP, 0L);
        stack.method_57379(GearComponents.READY_TO_UPGRADE, false);
        stack.method_57379(GearComponents.READY_NOTIFIED_LEVEL, 0);
        GearMaterialSync.apply(stack);
        applyVisualStage(stack);
    }

    /**
     * Applies only to evolutionary armor above level 1. It drops one level and then sets damage to
     * three quarters of the maximum; for example, a maximum of 400 leaves 100 durability.
     */
    public static void downgradeBrokenArmor(class_1799 stack) {
        if (isEvolutionary(stack) && type(stack).isArmor() && level(stack) > 1) {
            stack.method_57379(GearComponents.LEVEL, level(stack) - 1);
            stack.method_57379(GearComponents.XP, 0L);
            stack.method_57379(GearComponents.READY_TO_UPGRADE, false);
            stack.method_57379(GearComponents.READY_NOTIFIED_LEVEL, 0);
            GearMaterialSync.apply(stack);
            applyVisualStage(stack);
            stack.method_7974(Math.max(0, stack.method_7936() * 3 / 4));
        }
    }

    /**
     * Keeps (1 - fraction) of the XP, rounded. Example: 100 XP with fraction 0.25 keeps 75. A
     * fraction above 1 clamps to 0. Readiness is rechecked because XP may now be below the cap.
     */
    public static void loseCurrentLevelXp(class_1799 stack, double fraction) {
        stack.method_57379(GearComponents.XP, Math.max(0L, Math.round(xp(stack) * (1.0 - fraction))));
        updateReadyState(stack);
    }

    public static String tierName(class_1799 stack) {
        return tierName(type(stack), level(stack));
    }

    /**
     * Level 20 is god_tier for every type. Wings at levels 10 to 14 are awakened and at 15 to 19
     * legendary; every other type maps levels 10 to 19 to netherite and levels 1 to 4 to material
     * names.
     */
    public static String tierName(GearType type, int level) {
        if (level >= 20) {
            return "god_tier";
        } else if (type == GearType.WINGS) {
            if (level >= 15) {
                return "legendary";
            } else if (level >= 10) {
                return "awakened";
            } else {
                String path;
                switch (Math.min(level, 4)) {
                    case 1 -> path = "wood";
                    case 2 -> path = "stone";
                    case 3 -> path = "iron";
                    case 4 -> path = "diamond";
                    default -> path = "netherite";
                }

                return path;
            }
        } else {
            String path;
            switch (level >= 10 ? 5 : Math.min(level, 4)) {
                case 1 -> path = "wood";
                case 2 -> path = "stone";
                case 3 -> path = "iron";
                case 4 -> path = "diamond";
                default -> path = "netherite";
            }

            return path;
        }
    }

    /**
     * Lowers damage by ceil(max * fraction), never below zero. Example: a maximum of 400 at 0.5
     * removes 200, so damage 300 becomes 100 and damage 150 becomes 0.
     */
    private static void repairFraction(class_1799 stack, double fraction) {
        if (stack.method_7963()) {
            stack.method_7974(Math.max(0, stack.method_7919() - (int)Math.ceil(stack.method_7936() * fraction)));
        }

    }

    /**
     * Sets a boolean display component that is true at level 10 or higher, or while the stack is
     * flagged ready to upgrade.
     */
    public static void applyVisualStage(class_1799 stack) {
        if (isEvolutionary(stack)) {
            String path = switch(type(stack)) {
                case PICKAXE -> "evolutionary_pickaxe";
                case SWORD -> "evolutionary_sword";
                case BOW -> "evolutionary_bow";
                case AXE -> "evolutionary_axe";
                case SHOVEL -> "evolutionary_shovel";
                case WINGS -> "majestic_wings";
                case SHIELD -> "evolutionary_shield";
                case HELMET -> "evolutionary_helmet";
                case CHESTPLATE -> "evolutionary_chestplate";
                case LEGGINGS -> "evolutionary_leggings";
                case BOOTS -> "evolutionary_boots";
            };
            stack.method_57379(class_9334.field_49641, level(stack) >= 10 || stack.method_57825(GearComponents.READY_TO_UPGRADE, false));
        }
    }

    /**
     * The gate is checked on a one-item copy set to a candidate level, so addXp can test later
     * levels without changing the real stack.
     */
    private static class_1799 stackAtLevel(class_1799 stack, int level) {
        class_1799 copy = stack.method_46651(1);
        copy.method_57379(GearComponents.LEVEL, level);
        return copy;
    }

    /**
     * Non-evolutionary stacks are left untouched, so no ready flag is ever added to them.
     */
    private static void updateReadyState(class_1799 stack) {
        if (isEvolutionary(stack)) {
            stack.method_57379(GearComponents.READY_TO_UPGRADE, isReady(stack));
        }

    }
}
