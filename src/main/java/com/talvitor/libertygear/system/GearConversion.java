/*
 * Maps a set of class_1802 item constants to a GearType and a starting gear level, and turns a
 * matching stack into a level-initialized gear item. conversion walks an ordered chain of identity
 * checks, delegating the four armor slots to the armor helper, and returns null when nothing
 * matches; convert and canConvert both treat that null as not convertible. Tiers use levels 1, 2,
 * 3, 4 and 10, with two different constants sharing level 3 in each tool and armor group, while
 * BOW and SHIELD only have level 1.
 */
package com.talvitor.libertygear.system;

import com.talvitor.libertygear.item.GearItems;
import com.talvitor.libertygear.item.GearType;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;

public final class GearConversion {
    private GearConversion() {
    }

    /**
     * Returns class_1799.field_8037 rather than null when the item has no mapping. Otherwise the
     * output is built from base via method_56701 with the type's gear item and a count of 1, and
     * only then does GearProgression.initialize give it the mapped level.
     */
    public static class_1799 convert(class_1799 base) {
        Conversion conversion = conversion(base.method_7909());
        if (conversion == null) {
            return class_1799.field_8037;
        }

        class_1799 output = base.method_56701(GearItems.forType(conversion.type()), 1);
        GearProgression.initialize(output, conversion.level());
        return output;
    }

    /**
     * method_7960 is checked first, so an empty stack never reaches the item lookup.
     */
    public static boolean canConvert(class_1799 stack) {
        return !stack.method_7960() && conversion(stack.method_7909()) != null;
    }

    /**
     * Comparisons use ==, so each branch matches one exact item constant and the first match wins.
     * Example: class_1802.field_8845 hits the second constant of the level-3 sword branch, giving
     * Conversion(SWORD, 3).
     */
    private static Conversion conversion(class_1792 item) {
        if (item == class_1802.field_8102) {
            return new Conversion(GearType.BOW, 1);
        }
        if (item == class_1802.field_8255) {
            return new Conversion(GearType.SHIELD, 1);
        }

        if (item == class_1802.field_8091) {
            return new Conversion(GearType.SWORD, 1);
        }
        if (item == class_1802.field_8528) {
            return new Conversion(GearType.SWORD, 2);
        }
        if (item == class_1802.field_8371 || item == class_1802.field_8845) {
            return new Conversion(GearType.SWORD, 3);
        }
        if (item == class_1802.field_8802) {
            return new Conversion(GearType.SWORD, 4);
        }
        if (item == class_1802.field_22022) {
            return new Conversion(GearType.SWORD, 10);
        }

        if (item == class_1802.field_8647) {
            return new Conversion(GearType.PICKAXE, 1);
        }
        if (item == class_1802.field_8387) {
            return new Conversion(GearType.PICKAXE, 2);
        }
        if (item == class_1802.field_8403 || item == class_1802.field_8335) {
            return new Conversion(GearType.PICKAXE, 3);
        }
        if (item == class_1802.field_8377) {
            return new Conversion(GearType.PICKAXE, 4);
        }
        if (item == class_1802.field_22024) {
            return new Conversion(GearType.PICKAXE, 10);
        }

        if (item == class_1802.field_8406) {
            return new Conversion(GearType.AXE, 1);
        }
        if (item == class_1802.field_8062) {
            return new Conversion(GearType.AXE, 2);
        }
        if (item == class_1802.field_8475 || item == class_1802.field_8825) {
            return new Conversion(GearType.AXE, 3);
        }
        if (item == class_1802.field_8556) {
            return new Conversion(GearType.AXE, 4);
        }
        if (item == class_1802.field_22025) {
            return new Conversion(GearType.AXE, 10);
        }

        if (item == class_1802.field_8876) {
            return new Conversion(GearType.SHOVEL, 1);
        }
        if (item == class_1802.field_8776) {
            return new Conversion(GearType.SHOVEL, 2);
        }
        if (item == class_1802.field_8699 || item == class_1802.field_8322) {
            return new Conversion(GearType.SHOVEL, 3);
        }
        if (item == class_1802.field_8250) {
            return new Conversion(GearType.SHOVEL, 4);
        }
        if (item == class_1802.field_22023) {
            return new Conversion(GearType.SHOVEL, 10);
        }

        // Each armor call passes its slot's six constants in the fixed order the helper expects; a
        // null result falls through to the next slot, and the BOOTS call's null becomes
        // conversion's own null.
        Conversion armor = armor(item, GearType.HELMET, class_1802.field_8267, class_1802.field_8283, class_1802.field_8743,
                class_1802.field_8862, class_1802.field_8805, class_1802.field_22027);
        if (armor != null) {
            return armor;
        }
        armor = armor(item, GearType.CHESTPLATE, class_1802.field_8577, class_1802.field_8873, class_1802.field_8523,
                class_1802.field_8678, class_1802.field_8058, class_1802.field_22028);
        if (armor != null) {
            return armor;
        }
        armor = armor(item, GearType.LEGGINGS, class_1802.field_8570, class_1802.field_8218, class_1802.field_8396,
                class_1802.field_8416, class_1802.field_8348, class_1802.field_22029);
        if (armor != null) {
            return armor;
        }
        return armor(item, GearType.BOOTS, class_1802.field_8370, class_1802.field_8313, class_1802.field_8660,
                class_1802.field_8753, class_1802.field_8285, class_1802.field_22030);
    }

    /**
     * Positional mapping from the six candidates to levels 1, 2, 3, 3, 4 and 10, so swapping
     * arguments at a call site silently changes the level. Example: a value equal to the fifth
     * argument yields level 4.
     */
    private static Conversion armor(class_1792 value, GearType type, class_1792 leather, class_1792 chain, class_1792 iron,
            class_1792 gold, class_1792 diamond, class_1792 netherite) {
        if (value == leather) {
            return new Conversion(type, 1);
        }
        if (value == chain) {
            return new Conversion(type, 2);
        }
        if (value == iron || value == gold) {
            return new Conversion(type, 3);
        }
        if (value == diamond) {
            return new Conversion(type, 4);
        }
        if (value == netherite) {
            return new Conversion(type, 10);
        }
        return null;
    }

    /**
     * Pairs the GearType to produce with the level passed to GearProgression.initialize.
     */
    private record Conversion(GearType type, int level) {
    }
}
