/*
 * Evolutionary bow whose behavior grows with gear level. From level 10 up it draws faster in
 * effect, fires faster projectiles and releases without the player holding arrows. From level 15
 * up it tags projectiles with elemental and pierce markers and adds extra arrows to a fully drawn
 * shot. Projectile creation and shooting share data only through the projectile: the bow level is
 * written as a tag and through EvolutionArrowVisualAccess, and the weapon stack is read back from
 * the arrow. Elemental shots are limited by a per-stack cooldown stored with GearProgression and
 * measured in wall-clock milliseconds.
 */
package com.talvitor.libertygear.item;

import com.talvitor.libertygear.LibertyGearMod;
import com.talvitor.libertygear.clientless.GearTooltips;
import com.talvitor.libertygear.component.GearComponents;
import com.talvitor.libertygear.config.GearConfig;
import com.talvitor.libertygear.system.EvolutionArrowVisualAccess;
import com.talvitor.libertygear.system.GearEnchantments;
import com.talvitor.libertygear.system.GearProgression;

import java.util.List;
import java.util.Optional;

import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1665;
import net.minecraft.class_1667;
import net.minecraft.class_1676;
import net.minecraft.class_1753;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_5632;

public final class EvolutionaryBowItem extends class_1753 implements GeckoEvolutionaryGearItem {
    private static final class_2960 ELEMENTAL_SHOT = LibertyGearMod.id("elemental_shot");

    public EvolutionaryBowItem(class_1792.class_1793 settings) {
        // The settings are passed through method_7895 with 384 before reaching the bow
        // constructor.
        super(settings.method_7895(384));
    }

    @Override
    public GearType libertyGear$type() {
        return GearType.BOW;
    }

    @Override
    public void method_7888(class_1799 stack, class_1937 level, class_1297 holder, int slot, boolean selected) {
        GearProgression.ensureState(stack);
        if (level instanceof class_3218 serverLevel) {
            // Legacy migration runs before apply on every server-side tick.
            GearEnchantments.migrateLegacy(stack, serverLevel.method_30349());
            GearEnchantments.apply(stack, serverLevel.method_30349());
        }
        super.method_7888(stack, level, holder, slot, selected);
    }

    @Override
    public void method_7840(class_1799 stack, class_1937 level, class_1309 user, int remainingUseTicks) {
        int gearLevel = GearProgression.level(stack);
        if (gearLevel >= 10) {
            // Scales the ticks actually drawn by 1.5 + 0.15 × (level − 10) and turns that back
            // into a remaining count. For example, at level 12 a 10-tick draw becomes round(10 ×
            // 1.8) = 18 effective ticks.
            int usedTicks = method_7881(stack, user) - remainingUseTicks;
            remainingUseTicks = method_7881(stack, user) - Math.round(usedTicks * (float) (1.50D + 0.15D * (gearLevel - 10)));
        }
        if (gearLevel >= 10 && user instanceof class_1657 player) {
            // Temporarily place an arrow in the inventory so the release finds ammunition.
            int slot = player.method_31548().method_7376();
            // A negative result means the search found no slot, so the last inventory slot is
            // borrowed instead.
            if (slot < 0) {
                slot = player.method_31548().method_5439() - 1;
            }
            // The slot's own stack is put back, so a bow held there keeps the wear of its release.
            class_1799 saved = player.method_31548().method_5438(slot);
            player.method_31548().method_5447(slot, new class_1799(class_1802.field_8107));
            try {
                super.method_7840(stack, level, user, remainingUseTicks);
            } finally {
                player.method_31548().method_5447(slot, saved);
            }
            // Returning here keeps super's release from running a second time.
            return;
        }
        super.method_7840(stack, level, user, remainingUseTicks);
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 level, class_1657 player, class_1268 hand) {
        class_1799 stack = player.method_5998(hand);
        // At level 10 and above, use starts immediately and method_22428 wraps the stack,
        // bypassing super's use handling.
        if (GearProgression.level(stack) >= 10) {
            player.method_6019(hand);
            return class_1271.method_22428(stack);
        }
        return super.method_7836(level, player, hand);
    }

    @Override
    protected class_1676 method_57344(class_1937 level, class_1309 shooter, class_1799 ammo, class_1799 weapon, boolean critical) {
        class_1676 projectile = super.method_57344(level, shooter, ammo, weapon, critical);
        int gearLevel = GearProgression.level(weapon);
        // Every projectile carries its bow level as a tag, for example
        // "liberty_gear:bow_level_12".
        projectile.method_5780("liberty_gear:bow_level_" + gearLevel);
        if (projectile instanceof EvolutionArrowVisualAccess visualAccess) {
            visualAccess.libertyGear$setBowVisualLevel(gearLevel);
        }
        if (level instanceof class_3218 && gearLevel >= 15) {
            // A missing mode and the explicit "normal" mode both act as "ice", so from level 15
            // the default is ice.
            class_2960 mode = weapon.method_57825(GearComponents.ABILITY_MODE, LibertyGearMod.id("normal"));
            if (mode.method_12832().equals("normal")) {
                mode = LibertyGearMod.id("ice");
            }
            long now = System.currentTimeMillis();
            // Ice is only tagged below level 20, and only when the cooldown has elapsed. At level
            // 20 and above, an ice-mode shot carries no elemental tag, while lightning is tagged
            // with no cooldown check.
            if (gearLevel < 20 && mode.method_12832().equals("ice") && GearProgression.cooldownReady(weapon, ELEMENTAL_SHOT, now)) {
                projectile.method_5780("liberty_gear:ice");
                // The cooldown end is stored as an absolute wall-clock time: now plus the
                // configured milliseconds, 5000 by default.
                GearProgression.setCooldown(weapon, ELEMENTAL_SHOT, now + GearConfig.SERVER.elementalBowCooldownMs);
            } else if (mode.method_12832().equals("lightning")) {
                projectile.method_5780("liberty_gear:lightning");
            }
        }
        if (gearLevel >= 15) {
            // The pierce amount is interpolated over the gear level between 2 and 4 and written
            // into the tag text.
            projectile.method_5780("liberty_gear:pierce_" + GearProgression.interpolate(gearLevel, 2, 4));
        }
        return projectile;
    }

    @Override
    protected void method_7763(class_1309 shooter, class_1676 projectile, int index, float velocity, float inaccuracy, float angle, class_1309 target) {
        // Only arrows carry their weapon stack. Any other projectile gives an empty stack, which
        // is treated as level 1 and gets neither the speed boost nor extra arrows.
        class_1799 weapon = projectile instanceof class_1665 arrow ? arrow.method_59958() : class_1799.field_8037;
        int gearLevel = GearProgression.isEvolutionary(weapon) ? GearProgression.level(weapon) : 1;
        super.method_7763(shooter, projectile, index, velocity, inaccuracy, angle, target);
        if (gearLevel >= 10) {
            // Applied after super has set the velocity: level 10 multiplies it by 1.25, and level
            // 20 by 1.75.
            double velocityScale = 1.25D + 0.05D * (gearLevel - 10);
            projectile.method_18799(projectile.method_18798().method_1021(velocityScale));
        }
        // Only a fully drawn primary shot spawns the extra arrows.
        if (shooter.method_37908() instanceof class_3218 level && GearProgression.isEvolutionary(weapon)
                && GearProgression.level(weapon) >= 15
                && !(velocity < 2.95F) && index == 0) {
            int count = tripleShotArrowCount(gearLevel);
            // With the count at 3, extraIndex takes 1 and 2. `side` is then (1 − 1) × 7 = 0,
            // replaced by 3.5, and (2 − 1) × 7 = 7.0.
            for (int extraIndex = 1; extraIndex < count; extraIndex++) {
                float side = (extraIndex - (count - 1) / 2.0F) * 7.0F;
                if (Math.abs(side) < 0.1F) {
                    side = 3.5F;
                }
                // Each extra arrow gets its own copy of the weapon stack, so later changes to the
                // bow do not reach arrows already in flight.
                class_1667 extra = new class_1667(level, shooter, new class_1799(class_1802.field_8107), weapon.method_7972());
                ((EvolutionArrowVisualAccess) extra).libertyGear$setBowVisualLevel(gearLevel);
                // The pickup setting is changed from the default, and base damage is set from the
                // interpolated 1–2 range.
                extra.field_7572 = class_1665.class_1666.field_7594;
                extra.method_7438(extraArrowBaseDamage(gearLevel));
                // Index 1 is passed for the extra arrows, and their speed is scaled with the same
                // formula as the primary shot.
                super.method_7763(shooter, extra, 1, velocity, inaccuracy, side, target);
                extra.method_18799(extra.method_18798().method_1021(1.25D + 0.05D * (gearLevel - 10)));
                // Extra arrows are added to the level here explicitly, one at a time inside the
                // loop.
                level.method_8649(extra);
            }
        }
    }

    /**
     * Counts the primary arrow, so "3" means two extras.
     */
    public static int tripleShotArrowCount(int gearLevel) {
        return gearLevel >= 15 ? 3 : 1;
    }

    public static double extraArrowBaseDamage(int gearLevel) {
        return GearProgression.interpolate(gearLevel, 1.0D, 2.0D);
    }

    /**
     * Below level 10 there is no chance at all. From there the chance is interpolated between 0.05
     * and 0.45 by GearProgression.
     */
    public static double lightningImpactChance(int gearLevel) {
        if (gearLevel < 10) {
            return 0.0D;
        }
        return GearProgression.interpolate(gearLevel, 0.05D, 0.45D);
    }

    @Override
    public int method_24792() {
        return 64;
    }

    @Override
    public void method_7851(class_1799 stack, class_1792.class_9635 context, List<class_2561> tooltip, class_1836 type) {
        GearTooltips.append(stack, tooltip::add);
        super.method_7851(stack, context, tooltip, type);
    }

    @Override
    public Optional<class_5632> method_32346(class_1799 stack) {
        return GearTooltips.upgradeImage(stack).or(() -> super.method_32346(stack));
    }
}
