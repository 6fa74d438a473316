/*
 * Awards progression XP to evolutionary gear for combat, block breaking and armor wear. Each path
 * computes a base amount, applies a configured multiplier through scaled(), and passes the result
 * to GearProgression.addXp. Hits credit the weapon directly, while kills build one pool that
 * distribute() splits among the weapon, a shield stack and worn armor. Arrow-based awards find the
 * bow by matching the GEAR_UUID component of the arrow's source stack against inventory stacks,
 * and block awards skip positions that PlacedBlockTracker reports.
 */
package com.talvitor.libertygear.system;

import com.talvitor.libertygear.component.GearComponents;
import com.talvitor.libertygear.config.GearConfig;
import com.talvitor.libertygear.item.GearType;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1429;
import net.minecraft.class_1510;
import net.minecraft.class_1528;
import net.minecraft.class_1665;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3481;
import net.minecraft.class_7260;
import net.minecraft.class_7923;

public final class GearXp {
    private GearXp() {
    }

    public static void awardDamage(class_3222 player, float damage) {
        class_1799 weapon = player.method_6047();

        if (!GearProgression.isEvolutionary(weapon)) {
            return;
        }

        GearType type = GearProgression.type(weapon);
        // Floor first, then a minimum of 1, so a 0.4 hit still earns 1 before scaling. A 7.6 hit
        // gives 7, and with a combat multiplier of 1.5 it gives round(10.5) = 11.
        if (type == GearType.SWORD || type == GearType.BOW) {
            GearProgression.addXp(weapon, scaled(Math.max(1L, (long) Math.floor(damage)), GearConfig.SERVER.combatXpMultiplier), player);
        } else if (type == GearType.AXE) {
            // Axes earn on half the damage: 7.6 becomes 3.8, which floors to 3.
            GearProgression.addXp(weapon, scaled(Math.max(1L, (long) Math.floor(damage * 0.5F)), GearConfig.SERVER.combatXpMultiplier), player);
        }
    }

    public static void awardProjectileDamage(class_3222 player, class_1665 arrow, float damage) {
        class_1799 firedFrom = arrow.method_59958();
        UUID id = firedFrom.method_57824(GearComponents.GEAR_UUID);

        if (id == null) {
            return;
        }

        // XP goes to the matching inventory stack rather than to firedFrom, and the search stops
        // at the first bow carrying the same UUID. If no bow matches, nothing is awarded.
        for (int i = 0; i < player.method_31548().method_5439(); i++) {
            class_1799 candidate = player.method_31548().method_5438(i);
            if (id.equals(candidate.method_57824(GearComponents.GEAR_UUID)) && isType(candidate, GearType.BOW)) {
                GearProgression.addXp(candidate, scaled(Math.max(1L, (long) Math.floor(damage)), GearConfig.SERVER.combatXpMultiplier), player);

                return;
            }
        }
    }

    public static void awardKill(class_3222 player, class_1309 target) {
        awardKill(player, target, player.method_6047());
    }

    public static void awardProjectileKill(class_3222 player, class_1309 target, class_1665 arrow) {
        class_1799 firedFrom = arrow.method_59958();
        UUID id = firedFrom.method_57824(GearComponents.GEAR_UUID);
        // With no UUID or no matching bow the fallback stack is passed on, so the shield and armor
        // shares are still paid.
        class_1799 bow = id == null ? class_1799.field_8037 : findById(player, id, GearType.BOW);
        awardKill(player, target, bow);
    }

    private static void awardKill(class_3222 player, class_1309 target, class_1799 activeWeapon) {
        int raw = killXp(target);
        boolean animal = target instanceof class_1429;
        if (animal) {
            // Animal kills keep 20% of the base amount and at least 1: a base of 10 gives 2, and a
            // base of 1 rounds to 0 and is raised to 1.
            raw = Math.max(1, Math.round(raw * 0.20F));
        }

        // scaled() never returns less than 1 while the multiplier is positive, so the pool is only
        // 0 or negative when the combat multiplier is 0 or below.
        long pool = scaled(FarmProtection.adjustKillXp(player, target, raw), GearConfig.SERVER.combatXpMultiplier);
        distribute(player, pool, animal, activeWeapon);
    }

    // Splits the kill pool: 70% weapon, 10% shield, 20% shared across worn evolutionary armor.
    private static void distribute(class_3222 player, long pool, boolean animal, class_1799 weapon) {
        if (pool <= 0L) {
            return;
        }

        // share() returns at least 1 for every recipient, so on a pool of 1 the weapon, shield and
        // armor each get 1, more than the pool itself.
        if (isType(weapon, GearType.SWORD, GearType.BOW, GearType.AXE)) {
            GearProgression.addXp(weapon, share(pool, 0.70D), player);
        }

        class_1799 shield = player.method_6079();
        if (isType(shield, GearType.SHIELD)) {
            GearProgression.addXp(shield, share(pool, 0.10D), player);
        }

        List<class_1799> armor = new ArrayList<>();
        for (class_1304 slot : armorSlots()) {
            class_1799 stack = player.method_6118(slot);

            if (GearProgression.isEvolutionary(stack) && GearProgression.type(stack).isArmor()) {
                armor.add(stack);
            }
        }

        if (!armor.isEmpty()) {
            long armorPool = share(pool, 0.20D);
            // With a pool of 50 the armor gets 10; three pieces get 3 each, and the remainder of 1
            // goes to the first piece in armorSlots order. When the armor pool is smaller than the
            // piece count, each piece still gets 1 and the remainder goes negative, so no piece
            // gets an extra point.
            long each = Math.max(1L, armorPool / armor.size());
            long remainder = armorPool - each * armor.size();

            for (int i = 0; i < armor.size(); i++) {
                GearProgression.addXp(armor.get(i), each + (i < remainder ? 1L : 0L), player);
            }
        }
    }

    public static void awardArmorDurability(class_3222 player, class_1799 armor, int durabilityLost, boolean fullSet) {
        if (!GearProgression.isEvolutionary(armor) || !GearProgression.type(armor).isArmor() || durabilityLost <= 0) {
            return;
        }

        // The full-set bonus is 10% before rounding. Losing 4 durability at 2.5 per point with a
        // full set gives round(11.0) = 11, which is then scaled by the armor multiplier.
        long amount = Math.max(1L, Math.round(durabilityLost * GearConfig.SERVER.armorDurabilityXpPerPoint * (fullSet ? 1.10D : 1.0D)));
        GearProgression.addXp(armor, scaled(amount, GearConfig.SERVER.armorXpMultiplier), player);
    }

    public static void awardBlock(class_3222 player, class_2338 pos, class_2680 state) {
        class_1799 tool = player.method_6047();

        // Because || short-circuits, consume() runs only when the tool is evolutionary, so other
        // tools leave the tracked position in place. The level is cast to class_3218, which
        // requires a server-side player.
        if (!GearProgression.isEvolutionary(tool) || PlacedBlockTracker.consume((class_3218) player.method_37908(), pos)) {
            return;
        }

        long amount = switch (GearProgression.type(tool)) {
            case PICKAXE -> pickaxeXp(state);
            case AXE -> state.method_26164(class_3481.field_15475) ? 1L : 0L;
            case SHOVEL -> shovelXp(state);
            default -> 0L;
        };

        // A block outside the tool's table gives 0 and earns nothing; scaled() would otherwise
        // raise it to 1.
        if (amount > 0L) {
            GearProgression.addXp(tool, scaled(amount, GearConfig.SERVER.toolXpMultiplier), player);
        }
    }

    /**
     * Tiers are tested from highest to lowest and the first match wins, so a block in several tags
     * gets the largest value.
     */
    private static long pickaxeXp(class_2680 state) {
        if (state.method_27852(class_2246.field_22109)) {
            return 50L;
        }
        if (state.method_26164(class_3481.field_28989) || state.method_26164(class_3481.field_29194)) {
            return 25L;
        }
        if (state.method_26164(class_3481.field_23062)) {
            return 10L;
        }
        if (state.method_26164(class_3481.field_28988) || state.method_26164(class_3481.field_28990) || state.method_26164(class_3481.field_28991)) {
            return 5L;
        }
        if (state.method_26164(class_3481.field_29193) || state.method_26164(class_3481.field_29195) || state.method_27852(class_2246.field_10213)) {
            return 2L;
        }

        return 0L;
    }

    /**
     * Uses the same per-tool tables as awardBlock but does not consult PlacedBlockTracker. The
     * base is scaled, rounded and raised to at least 1: a base of 10 at scale 0.25 rounds 2.5 up
     * to 3, and a base of 2 at 0.1 becomes 1.
     */
    public static void awardAbilityBlock(class_3222 player, class_2680 state, double scale) {
        class_1799 tool = player.method_6047();

        if (!GearProgression.isEvolutionary(tool) || scale <= 0.0D) {
            return;
        }

        long base = switch (GearProgression.type(tool)) {
            case PICKAXE -> pickaxeXp(state);
            case AXE -> state.method_26164(class_3481.field_15475) ? 1L : 0L;
            case SHOVEL -> shovelXp(state);
            default -> 0L;
        };

        if (base > 0L) {
            GearProgression.addXp(tool, scaled(Math.max(1L, Math.round(base * scale)), GearConfig.SERVER.toolXpMultiplier), player);
        }
    }

    public static void awardWingDistance(class_3222 player, double distance) {
    }

    /**
     * Non-evolutionary stacks always fail, whatever types are passed.
     */
    private static boolean isType(class_1799 stack, GearType... types) {
        if (!GearProgression.isEvolutionary(stack)) {
            return false;
        }
        for (GearType type : types) {
            if (GearProgression.type(stack) == type) {
                return true;
            }
        }

        return false;
    }

    /**
     * Scans inventory slots in index order and returns the first evolutionary stack of the given
     * type with the same UUID, or class_1799.field_8037 when none matches.
     */
    private static class_1799 findById(class_3222 player, UUID id, GearType type) {
        for (int i = 0; i < player.method_31548().method_5439(); i++) {
            class_1799 stack = player.method_31548().method_5438(i);
            if (id.equals(stack.method_57824(GearComponents.GEAR_UUID)) && isType(stack, type)) {
                return stack;
            }
        }
        return class_1799.field_8037;
    }

    private static class_1304[] armorSlots() {
        // A new array is built on each call; its order decides which armor pieces receive the
        // remainder in distribute().
        return new class_1304[]{class_1304.field_6169, class_1304.field_6174, class_1304.field_6172, class_1304.field_6166};
    }

    /**
     * A multiplier of 0 or below turns the award off. Any positive multiplier yields at least 1,
     * so 3 x 0.1 gives round(0.3) = 0, which is raised to 1.
     */
    private static long scaled(long value, double multiplier) {
        return multiplier <= 0.0D ? 0L : Math.max(1L, Math.round(value * multiplier));
    }

    private static long share(long pool, double fraction) {
        return Math.max(1L, Math.round(pool * fraction));
    }

    private static long shovelXp(class_2680 state) {
        // These three blocks earn 2 and are checked before the 1-point tags and blocks; anything
        // else earns 0.
        if (state.method_27852(class_2246.field_37576) || state.method_27852(class_2246.field_10114) || state.method_27852(class_2246.field_22090)) {
            return 2L;
        }

        return state.method_26164(class_3481.field_29822) || state.method_26164(class_3481.field_15466)
                || state.method_26164(class_3481.field_29823) || state.method_27852(class_2246.field_10460)
                || state.method_27852(class_2246.field_10255) ? 1L : 0L;
    }

    private static int killXp(class_1309 target) {
        // The fixed-value entity classes are checked by instanceof before the registry lookup, so
        // subclasses of them take these values too.
        if (target instanceof class_1510) {
            return 750;
        }
        if (target instanceof class_1528) {
            return 750;
        }
        if (target instanceof class_7260) {
            return 250;
        }

        // Only the path of the registry id is compared and the namespace is ignored, so any entity
        // type whose path is one of these names gets the listed value.
        String id = class_7923.field_41177.method_10221(target.method_5864()).method_12832();
        return switch (id) {
            case "zombie", "skeleton", "spider" -> 20;
            case "creeper" -> 25;
            case "enderman", "blaze" -> 40;
            case "guardian" -> 45;
            case "ravager" -> 90;
            // Other entities earn target.method_6063() rounded, with a minimum of 1.
            default -> Math.max(1, Math.round(target.method_6063()));
        };
    }
}
