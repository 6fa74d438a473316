/*
 * Grants and strips enchantments on evolutionary gear according to its GearProgression level and
 * type, keeping a parallel INTRINSIC_ENCHANTMENTS map of enchantment id to level on the stack.
 * apply is the main path: below level 10 it uses fixed per-type tables, and at 10 and above it
 * hands off to applyOvercap, whose values come from GearProgression.interpolate. Writes go through
 * ensure, which only raises levels on the stack and records them in the intrinsic map, and
 * removeAny, which clears both; removeAtMost clears only the stack's enchantment. migrateLegacy is
 * a one-time pass gated by MIGRATION_VERSION.
 */
package com.talvitor.libertygear.system;

import com.talvitor.libertygear.LibertyGearMod;
import com.talvitor.libertygear.component.GearComponents;
import com.talvitor.libertygear.item.GearType;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_1799;
import net.minecraft.class_1887;
import net.minecraft.class_1890;
import net.minecraft.class_1893;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_5455;
import net.minecraft.class_6880;
import net.minecraft.class_7225;
import net.minecraft.class_7924;

public final class GearEnchantments {
    private GearEnchantments() {
    }

    /**
     * Runs once per stack: a stack already at MIGRATION_VERSION 2 returns immediately, and every
     * other path ends by writing 2. Stacks at level 5 or more are only marked; below 5, each call
     * removes an enchantment only when its level is between 1 and the given ceiling. Example: a
     * level-4 SWORD loses field_9118 at level 1 or 2 and field_9119 at level 1, while a field_9118
     * at 3 stays.
     */
    public static void migrateLegacy(class_1799 stack, class_5455 access) {
        if (stack.method_57825(GearComponents.MIGRATION_VERSION, 0) >= 2) {
            return;
        }

        class_7225.class_7226<class_1887> registry = access.method_46762(class_7924.field_41265);
        int level = GearProgression.level(stack);
        if (level >= 5) {
            stack.method_57379(GearComponents.MIGRATION_VERSION, 2);
            return;
        }

        switch (GearProgression.type(stack)) {
            case SWORD -> {
                if (level >= 3) {
                    removeAtMost(stack, registry, class_1893.field_9118, level == 3 ? 1 : 2);
                }
                if (level >= 4) {
                    removeAtMost(stack, registry, class_1893.field_9119, 1);
                }
            }
            // The ceiling is level - 1, so a level-2 tool drops field_9131 only at level 1, and a
            // level-4 tool drops it at levels 1 to 3.
            case PICKAXE, AXE, SHOVEL -> {
                if (level >= 2) {
                    removeAtMost(stack, registry, class_1893.field_9131, level - 1);
                }
            }
            case HELMET, CHESTPLATE, LEGGINGS, BOOTS -> {
                if (level >= 3) {
                    removeAtMost(stack, registry, class_1893.field_9119, 1);
                }
                if (level >= 4) {
                    removeAtMost(stack, registry, class_1893.field_9111, 2);
                }
            }
            default -> {
            }
        }
        stack.method_57379(GearComponents.MIGRATION_VERSION, 2);
    }

    /**
     * Returns without change for stacks GearProgression does not report as evolutionary. Because
     * ensure never lowers a level, every value below is a floor: an existing higher enchantment
     * stays.
     */
    public static void apply(class_1799 stack, class_5455 access) {
        if (!GearProgression.isEvolutionary(stack)) {
            return;
        }

        class_7225.class_7226<class_1887> registry = access.method_46762(class_7924.field_41265);
        int level = GearProgression.level(stack);
        GearType type = GearProgression.type(stack);

        if (level >= 10) {
            applyOvercap(stack, registry, type, level);
            return;
        }
        // Runs before the per-type table so that armor below level 10 loses the enchantments
        // applyOvercap grants armor.
        cleanupPreTenArmor(stack, registry, type);

        // Within this switch the level is below 10. The common ramp gives the first enchantment
        // level - 4 from level 5 (reaching 4 at levels 8 and 9) and field_9119 level - 5 from
        // level 6, capped at 3. Example: a level-7 SWORD gets field_9118 3, field_9119 2,
        // field_9124 1 and no field_9110, since swordLootingLevel(7) is 0.
        switch (type) {
            case SWORD -> {
                if (level >= 5) {
                    ensure(stack, registry, class_1893.field_9118, level >= 16 ? 5 : level >= 9 ? 4 : level - 4);
                }
                if (level >= 6) {
                    ensure(stack, registry, class_1893.field_9119, level >= 9 ? 3 : level - 5);
                }
                if (level >= 7) {
                    ensure(stack, registry, class_1893.field_9124, 1);
                }
                if (level >= 8) {
                    ensure(stack, registry, class_1893.field_9115, 1);
                }
                int looting = swordLootingLevel(level);
                if (looting > 0) {
                    ensure(stack, registry, class_1893.field_9110, looting);
                }
            }
            case PICKAXE -> {
                if (level >= 5) {
                    ensure(stack, registry, class_1893.field_9131, level >= 16 ? 5 : level >= 9 ? 4 : level - 4);
                }
                if (level >= 6) {
                    ensure(stack, registry, class_1893.field_9119, level >= 9 ? 3 : level - 5);
                }
                if (level >= 7) {
                    // Gives 1 at levels 7 and 8 and 3 at level 9, the same steps as
                    // pickaxeFortuneLevel.
                    ensure(stack, registry, class_1893.field_9130, level >= 9 ? 3 : 1);
                }
            }
            case AXE -> {
                if (level >= 5) {
                    ensure(stack, registry, class_1893.field_9131, level >= 16 ? 5 : level >= 9 ? 4 : level - 4);
                }
                if (level >= 6) {
                    ensure(stack, registry, class_1893.field_9119, level >= 9 ? 3 : level - 5);
                }
                if (level >= 7) {
                    ensure(stack, registry, class_1893.field_9118, level >= 9 ? 3 : 1);
                }
            }
            case SHOVEL -> {
                if (level >= 5) {
                    ensure(stack, registry, class_1893.field_9131, level >= 16 ? 5 : level >= 9 ? 4 : level - 4);
                }
                if (level >= 6) {
                    ensure(stack, registry, class_1893.field_9119, level >= 9 ? 3 : level - 5);
                }
                if (level >= 8) {
                    ensure(stack, registry, class_1893.field_9130, 1);
                }
            }
            case HELMET -> {
                armorBasics(stack, registry, level);
                if (level >= 6) {
                    // Levels 6 and 7 give 1, levels 8 and 9 give 2.
                    ensure(stack, registry, class_1893.field_9127, level >= 16 ? 3 : level >= 8 ? 2 : 1);
                }
            }
            case CHESTPLATE -> {
                armorBasics(stack, registry, level);
            }
            case LEGGINGS -> {
                armorBasics(stack, registry, level);
            }
            case BOOTS -> {
                armorBasics(stack, registry, level);
                if (level >= 6) {
                    // Every level from 6 to 9 gives 1 on this path.
                    ensure(stack, registry, class_1893.field_9129, level >= 16 ? 4 : level >= 12 ? 3 : 1);
                }
            }
            case BOW -> {
                if (level >= 5) {
                    ensure(stack, registry, class_1893.field_9103, level >= 9 ? 4 : level - 4);
                }
                if (level >= 6) {
                    ensure(stack, registry, class_1893.field_9119, level >= 9 ? 3 : level - 5);
                }
                if (level >= 7) {
                    ensure(stack, registry, class_1893.field_9116, level >= 9 ? 2 : 1);
                }
                if (level >= 8) {
                    ensure(stack, registry, class_1893.field_9126, 1);
                }
            }
            case SHIELD -> {
                if (level >= 5) {
                    ensure(stack, registry, class_1893.field_9119, 3);
                }
            }
            case WINGS -> {
                if (level >= 5) {
                    ensure(stack, registry, class_1893.field_9119, 3);
                }
            }
        }

        // Armor is excluded here, matching cleanupPreTenArmor, which removes field_9101 from armor
        // below level 10.
        if (level >= 9 && !type.isArmor()) {
            ensure(stack, registry, class_1893.field_9101, 1);
        }
    }

    /**
     * Reached only for level 10 and above. Each pair handed to GearProgression.interpolate sets
     * the range for one enchantment, and the field_9119 value is computed once and reused by every
     * type. Every type also gets field_9101 at 1, and the pickaxe's field_9130 or field_9099
     * depends on its harvest mode.
     */
    private static void applyOvercap(class_1799 stack, class_7225.class_7226<class_1887> registry, GearType type, int level) {
        int unbreaking = GearProgression.interpolate(level, 3, 5);
        switch (type) {
            case SWORD -> {
                ensure(stack, registry, class_1893.field_9118, GearProgression.interpolate(level, 5, 10));
                ensure(stack, registry, class_1893.field_9124, GearProgression.interpolate(level, 2, 4));
                ensure(stack, registry, class_1893.field_9115, GearProgression.interpolate(level, 3, 6));
                ensure(stack, registry, class_1893.field_9110, swordLootingLevel(level));
                ensure(stack, registry, class_1893.field_9119, unbreaking);
            }
            case PICKAXE -> {
                ensure(stack, registry, class_1893.field_9131, GearProgression.interpolate(level, 5, 10));
                applyPickaxeHarvestMode(stack, registry, level);
                ensure(stack, registry, class_1893.field_9119, unbreaking);
            }
            case AXE -> {
                ensure(stack, registry, class_1893.field_9131, GearProgression.interpolate(level, 5, 10));
                ensure(stack, registry, class_1893.field_9118, GearProgression.interpolate(level, 5, 10));
                ensure(stack, registry, class_1893.field_9130, GearProgression.interpolate(level, 3, 5));
                ensure(stack, registry, class_1893.field_9119, unbreaking);
            }
            case SHOVEL -> {
                ensure(stack, registry, class_1893.field_9131, GearProgression.interpolate(level, 5, 10));
                ensure(stack, registry, class_1893.field_9130, GearProgression.interpolate(level, 3, 5));
                ensure(stack, registry, class_1893.field_9119, unbreaking);
            }
            case HELMET -> {
                armorOvercap(stack, registry, level, unbreaking);
                ensure(stack, registry, class_1893.field_9127, GearProgression.interpolate(level, 3, 6));
            }
            case CHESTPLATE -> {
                armorOvercap(stack, registry, level, unbreaking);
                ensure(stack, registry, class_1893.field_9097, GearProgression.interpolate(level, 3, 5));
            }
            case LEGGINGS -> {
                armorOvercap(stack, registry, level, unbreaking);
                ensure(stack, registry, class_1893.field_38223, GearProgression.interpolate(level, 3, 5));
            }
            case BOOTS -> {
                armorOvercap(stack, registry, level, unbreaking);
                ensure(stack, registry, class_1893.field_9129, GearProgression.interpolate(level, 4, 7));
                ensure(stack, registry, class_1893.field_9128, GearProgression.interpolate(level, 3, 5));
            }
            case BOW -> {
                ensure(stack, registry, class_1893.field_9103, GearProgression.interpolate(level, 5, 10));
                ensure(stack, registry, class_1893.field_9116, GearProgression.interpolate(level, 2, 5));
                ensure(stack, registry, class_1893.field_9126, GearProgression.interpolate(level, 1, 3));
                ensure(stack, registry, class_1893.field_9119, unbreaking);
                ensure(stack, registry, class_1893.field_9125, 1);
            }
            case SHIELD, WINGS -> ensure(stack, registry, class_1893.field_9119, unbreaking);
        }
        ensure(stack, registry, class_1893.field_9101, 1);

        // Stored with put rather than ensure's max-merge, so the mending_internal entry follows
        // the current interpolated value; it goes only into the intrinsic map, never into the
        // stack's enchantments. The stored map may be immutable, hence the HashMap copy before
        // editing.
        Map<class_2960, Integer> intrinsic = new HashMap<>(stack.method_57825(GearComponents.INTRINSIC_ENCHANTMENTS, Map.of()));
        intrinsic.put(LibertyGearMod.id("mending_internal"), GearProgression.interpolate(level, 1, 2));
        stack.method_57379(GearComponents.INTRINSIC_ENCHANTMENTS, Map.copyOf(intrinsic));
    }

    /**
     * Shared by all four armor types: field_9111 from interpolate(level, 4, 6) plus the
     * precomputed field_9119.
     */
    private static void armorOvercap(class_1799 stack, class_7225.class_7226<class_1887> registry, int level, int unbreaking) {
        ensure(stack, registry, class_1893.field_9111, GearProgression.interpolate(level, 4, 6));
        ensure(stack, registry, class_1893.field_9119, unbreaking);
    }

    private static void armorBasics(class_1799 stack, class_7225.class_7226<class_1887> registry, int level) {
        if (level >= 5) {
            // Level 5 gives 1, then it ramps up to 3 at level 7 and stays there. Levels 14 and up
            // give 4.
            ensure(stack, registry, class_1893.field_9111, level >= 14 ? 4 : level >= 7 ? 3 : level - 4);
        }
        if (level >= 6) {
            // Gives 1 at level 6, 2 at level 7 and 3 from level 8.
            ensure(stack, registry, class_1893.field_9119, level >= 9 ? 3 : level - 5);
        }
    }

    /**
     * Also used by applyOvercap; below 10 it returns 0 through level 7, 1 at level 8 and 3 at
     * level 9.
     */
    public static int swordLootingLevel(int level) {
        if (level >= 10) {
            return GearProgression.interpolate(level, 4, 7);
        }
        if (level >= 9) {
            return 3;
        }
        if (level >= 8) {
            return 1;
        }
        return 0;
    }

    /**
     * Differs from swordLootingLevel only in starting at level 7, so level 7 returns 1 here but 0
     * there.
     */
    public static int pickaxeFortuneLevel(int level) {
        if (level >= 10) {
            return GearProgression.interpolate(level, 4, 7);
        }
        if (level >= 9) {
            return 3;
        }
        if (level >= 7) {
            return 1;
        }
        return 0;
    }

    /**
     * A stack without a HARVEST_MODE component is treated as FORTUNE_MODE. The opposite
     * enchantment is removed before the chosen one is ensured, so after a mode switch the stack
     * and intrinsic map keep only the current choice's entry.
     */
    private static void applyPickaxeHarvestMode(class_1799 stack, class_7225.class_7226<class_1887> registry, int level) {
        class_2960 mode = stack.method_57825(GearComponents.HARVEST_MODE, PickaxeBlast.FORTUNE_MODE);
        if (mode.equals(PickaxeBlast.SILK_TOUCH_MODE)) {
            removeAny(stack, registry, class_1893.field_9130);
            ensure(stack, registry, class_1893.field_9099, 1);
        } else {
            removeAny(stack, registry, class_1893.field_9099);
            ensure(stack, registry, class_1893.field_9130, pickaxeFortuneLevel(level));
        }
    }

    /**
     * field_9105 is removed along with the four that applyOvercap adds to armor; tool types return
     * untouched.
     */
    private static void cleanupPreTenArmor(class_1799 stack, class_7225.class_7226<class_1887> registry, GearType type) {
        if (!type.isArmor()) {
            return;
        }
        removeAny(stack, registry, class_1893.field_9101);
        removeAny(stack, registry, class_1893.field_9097);
        removeAny(stack, registry, class_1893.field_38223);
        removeAny(stack, registry, class_1893.field_9128);
        removeAny(stack, registry, class_1893.field_9105);
    }

    /**
     * Looks up the holder, then edits the stack's enchantments through method_57531, writing only
     * when the current level is lower, so a higher level is kept. The intrinsic map then merges
     * the id with Math::max. Example: an existing 4 with a requested 3 stays 4. The map is copied
     * into a HashMap first because the Map.of() default and the Map.copyOf values written here are
     * immutable.
     */
    private static void ensure(class_1799 stack, class_7225.class_7226<class_1887> registry, class_5321<class_1887> key, int level) {
        class_6880.class_6883<class_1887> holder = registry.method_46747(key);
        class_1890.method_57531(stack, mutable -> {
            if (mutable.method_57546(holder) < level) {
                mutable.method_57547(holder, level);
            }
        });
        Map<class_2960, Integer> intrinsic = new HashMap<>(stack.method_57825(GearComponents.INTRINSIC_ENCHANTMENTS, Map.of()));
        intrinsic.merge(key.method_29177(), level, Math::max);
        stack.method_57379(GearComponents.INTRINSIC_ENCHANTMENTS, Map.copyOf(intrinsic));
    }

    /**
     * Removes the enchantment only when its current level is from 1 to maximum, leaving higher
     * levels in place, and unlike removeAny it leaves the intrinsic map untouched.
     */
    private static void removeAtMost(class_1799 stack, class_7225.class_7226<class_1887> registry, class_5321<class_1887> key, int maximum) {
        class_6880.class_6883<class_1887> holder = registry.method_46747(key);
        class_1890.method_57531(stack, mutable -> {
            if (mutable.method_57546(holder) > 0 && mutable.method_57546(holder) <= maximum) {
                mutable.method_57548(value -> value.equals(holder));
            }
        });
    }

    /**
     * Removes the enchantment at any level and drops its id from the intrinsic map, so a later
     * ensure records its level afresh.
     */
    private static void removeAny(class_1799 stack, class_7225.class_7226<class_1887> registry, class_5321<class_1887> key) {
        class_6880.class_6883<class_1887> holder = registry.method_46747(key);
        class_1890.method_57531(stack, mutable -> {
            if (mutable.method_57546(holder) > 0) {
                mutable.method_57548(value -> value.equals(holder));
            }
        });
        Map<class_2960, Integer> intrinsic = new HashMap<>(stack.method_57825(GearComponents.INTRINSIC_ENCHANTMENTS, Map.of()));
        intrinsic.remove(key.method_29177());
        stack.method_57379(GearComponents.INTRINSIC_ENCHANTMENTS, Map.copyOf(intrinsic));
    }
}
