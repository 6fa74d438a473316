/*
 * Adds elemental behaviour to class_1665 instances: a tracked integer visual level, a particle
 * trail for lightning-marked arrows, and ice and lightning effects when an arrow hits an entity or
 * a block. The effects are driven by strings in the arrow's method_5752 set: an ice or lightning
 * marker, a bow_level_ number and a pierce_ number, which libertyGear$tagNumber reads. Each hit
 * handler first plays the frost visual when the ice marker is absent. It then stops if IMPACTED is
 * already present, and it adds IMPACTED before applying any effect, so the ice and lightning
 * payload runs at most once per arrow. Lightning can also come from a random roll scaled by the
 * bow level.
 */
package com.talvitor.libertygear.mixin;

import com.talvitor.libertygear.item.EvolutionaryBowItem;
import com.talvitor.libertygear.system.EvolutionArrowVisualAccess;
import com.talvitor.libertygear.system.GearAbilities;
import com.talvitor.libertygear.system.GearCompat;
import com.talvitor.libertygear.system.GearProgression;

import java.util.Comparator;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1538;
import net.minecraft.class_1665;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3965;
import net.minecraft.class_3966;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1665.class)
abstract class EvolutionArrowMixin implements EvolutionArrowVisualAccess {
    /**
     * Marker added once an ice or lightning effect has fired. Both hit handlers return early when
     * it is present, before any elemental effect or pierce.
     */
    private static final String IMPACTED = "liberty_gear:elemental_impacted";

    /**
     * Data key registered on class_1665 with the field_13327 serializer. It holds the bow visual
     * level that libertyGear$frostVisualImpact reads.
     */
    @Unique
    private static final class_2940<Integer> LIBERTY_GEAR_BOW_VISUAL_LEVEL = class_2945.method_12791(
        class_1665.class,
        class_2943.field_13327
    );

    /**
     * Appends the default value 0 for the visual-level key after the target method's own entries.
     */
    @Inject(method = "method_5693", at = @At("TAIL"))
    private void libertyGear$defineBowVisualLevel(class_2945.class_9222 builder, CallbackInfo ci) {
        builder.method_56912(LIBERTY_GEAR_BOW_VISUAL_LEVEL, 0);
    }

    @Override
    public int libertyGear$getBowVisualLevel() {
        return ((class_1665) (Object) this).method_5841().method_12789(LIBERTY_GEAR_BOW_VISUAL_LEVEL);
    }

    /**
     * Clamps to the range 0 to GearProgression.MAX_LEVEL before storing. For example, -3 is stored
     * as 0, and any value above the maximum is stored as the maximum.
     */
    @Override
    public void libertyGear$setBowVisualLevel(int level) {
        ((class_1665) (Object) this).method_5841().method_12778(LIBERTY_GEAR_BOW_VISUAL_LEVEL, Math.max(0, Math.min(GearProgression.MAX_LEVEL, level)));
    }

    /**
     * Runs after each method_5773 call and emits lightning-trail particles on even field_6012
     * values while the arrow is still moving.
     */
    @Inject(method = "method_5773", at = @At("TAIL"))
    private void libertyGear$elementalTrail(CallbackInfo ci) {
        class_1665 arrow = (class_1665) (Object) this;

        // Skips non-class_3218 worlds and arrows whose method_1027 velocity value is below 0.0001.
        // It also skips odd field_6012 values, which halves the particle rate.
        if (!(arrow.method_37908() instanceof class_3218 level) || arrow.method_18798().method_1027() < 0.000_1D || arrow.field_6012 % 2 != 0) {
            return;
        }

        double x = arrow.method_23317();
        double y = arrow.method_23318();
        double z = arrow.method_23321();
        // Only lightning-marked arrows get a trail; ice arrows get none here.
        if (arrow.method_5752().contains("liberty_gear:lightning")) {
            level.method_14199(class_2398.field_29644, x, y, z, 7, 0.14, 0.14, 0.14, 0.09);
            level.method_14199(class_2398.field_29643, x, y, z, 2, 0.06, 0.06, 0.06, 0.03);
        }
    }

    /**
     * Entity-hit hook. It needs a class_3218 world, a class_1309 target and a class_3222 owner,
     * and does nothing otherwise.
     */
    @Inject(method = "method_7454", at = @At("TAIL"))
    private void libertyGear$elementalHit(class_3966 hit, CallbackInfo ci) {
        class_1665 arrow = (class_1665) (Object) this;
        if (!(arrow.method_37908() instanceof class_3218 level) || !(hit.method_17782() instanceof class_1309 target) || !(arrow.method_24921() instanceof class_3222 owner)) {
            return;
        }

        // The frost visual plays before the IMPACTED check, so it repeats on every hit by an arrow
        // without the ice marker. Its height is 55% of the target's method_17682 above the
        // target's base.
        if (!arrow.method_5752().contains("liberty_gear:ice")) {
            libertyGear$frostVisualImpact(level, arrow, target.method_23317(), target.method_23318() + target.method_17682() * 0.55, target.method_23321());
        }

        if (arrow.method_5752().contains(IMPACTED)) {
            return;
        }
        // The bow level comes from a bow_level_ string. It is 15 when no such string exists or
        // when its suffix is not an integer.
        int gearLevel = libertyGear$tagNumber(arrow, "liberty_gear:bow_level_", 15);

        boolean ice = arrow.method_5752().contains("liberty_gear:ice");
        // A lightning-marked arrow always strikes. Otherwise the roll may still grant lightning,
        // and a failed roll is tried again on the next hit.
        boolean lightning = arrow.method_5752().contains("liberty_gear:lightning") || libertyGear$rollLightningImpact(level, gearLevel);
        // IMPACTED is set before the effects are applied, so a later hit by the same arrow skips
        // the effects and pierce.
        if (ice || lightning) {
            arrow.method_5780(IMPACTED);
        }

        // Ice requires canAbilityHit to pass for the owner and target, while lightning below does
        // not check the main target.
        if (ice && GearAbilities.canAbilityHit(owner, target)) {
            // Duration scales from 40 to 80 and amplifier from 1 to 3 through
            // GearProgression.interpolate on the bow level.
            int duration = GearProgression.interpolate(gearLevel, 40, 80);
            int amplifier = GearProgression.interpolate(gearLevel, 1, 3);
            // Keeps a larger existing method_32312 value rather than shortening it.
            target.method_32317(Math.max(target.method_32312(), duration));
            target.method_6092(new class_1293(class_1294.field_5909, duration, amplifier, false, true, true));
            level.method_14199(class_2398.field_28013, target.method_23317(), target.method_23318() + 1.0, target.method_23321(), 80, 0.85, 1.1, 0.85, 0.08);
            level.method_14199(class_2398.field_11230, target.method_23317(), target.method_23318() + 1.0, target.method_23321(), 28, 0.65, 0.8, 0.65, 0.12);
            level.method_14199(class_2398.field_11207, target.method_23317(), target.method_23318() + 1.0, target.method_23321(), 12, 0.45, 0.65, 0.45, 0.02);
            level.method_8396(null, target.method_24515(), class_3417.field_15081, class_3419.field_15248, 0.8F, 1.6F);
        }

        if (lightning) {
            level.method_14199(class_2398.field_29644, target.method_23317(), target.method_23318() + 1.0, target.method_23321(), 96, 1.15, 1.15, 1.15, 0.18);
            level.method_14199(class_2398.field_29643, target.method_23317(), target.method_23318() + 1.0, target.method_23321(), 30, 0.75, 0.95, 0.75, 0.12);
            // method_5883 may return null, so the bolt is positioned, tied to the owner and added
            // only when it was created.
            class_1538 bolt = class_1299.field_6112.method_5883(level);
            if (bolt != null) {
                bolt.method_5814(target.method_23317(), target.method_23318(), target.method_23321());
                bolt.method_6961(owner);
                level.method_8649(bolt);
            }
            level.method_8396(null, target.method_24515(), class_3417.field_14865, class_3419.field_15248, 0.7F, 1.25F);
            // Lightning jumps to the nearest valid entities around the struck target
            int chainTargets = Math.max(1, GearProgression.interpolate(gearLevel, 1, 3));
            // Chain damage per entity scales from 3.0 to 4.0, and the chain count above is at
            // least 1 whatever interpolate returns.
            float chainDamage = (float) GearProgression.interpolate(gearLevel, 3.0, 4.0);
            // Collects class_1309 entities in the target's box grown by 4.0, excluding the target
            // and anything canAbilityHit rejects. It sorts them by method_5858 to the target and
            // keeps the closest chainTargets.
            level.method_8390(
                    class_1309.class,
                    target.method_5829().method_1014(4.0),
                    candidate -> candidate != target && GearAbilities.canAbilityHit(owner, candidate)
                )
                .stream()
                .sorted(Comparator.comparingDouble(target::method_5858))
                .limit(chainTargets)
                .forEach(candidate -> {
                    // Each chained entity takes chainDamage from a source built from the owner,
                    // then gets a particle burst and its own bolt.
                    GearCompat.hurt(
                        candidate,
                        owner.method_48923().method_48802(owner),
                        chainDamage);
                    level.method_14199(
                        class_2398.field_29644,
                        candidate.method_23317(),
                        candidate.method_23318() + 1.0,
                        candidate.method_23321(),
                        38,
                        0.55,
                        0.75,
                        0.55,
                        0.14
                    );
                    class_1538 chainBolt = class_1299.field_6112.method_5883(level);
                    if (chainBolt != null) {
                        chainBolt.method_5814(candidate.method_23317(), candidate.method_23318(), candidate.method_23321());
                        chainBolt.method_6961(owner);
                        level.method_8649(chainBolt);
                    }
                });
        }

        // Pierce hits entities lying further along the arrow's flight path
        int pierce = libertyGear$tagNumber(arrow, "liberty_gear:pierce_", 0);
        // Without a pierce_ string the count is 0 and pierce is skipped. Pierce does not need ice
        // or lightning, and in that case IMPACTED is never set, so it can fire on each entity hit
        // of the same arrow.
        if (pierce > 0) {
            // The box is the target's box moved by the arrow velocity after method_1029 and
            // method_1021(6.0), then grown by 0.75. The closest pierce candidates each take a
            // fixed 4.0.
            level.method_8390(
                    class_1309.class,
                    target.method_5829().method_18804(arrow.method_18798().method_1029().method_1021(6.0)).method_1014(0.75),
                    candidate -> candidate != target && GearAbilities.canAbilityHit(owner, candidate)
                )
                .stream()
                .sorted(Comparator.comparingDouble(target::method_5858))
                .limit(pierce)
                .forEach(candidate -> GearCompat.hurt(candidate, owner.method_48923().method_48802(owner), 4.0F));
        }
    }

    /**
     * Block-hit hook with the same world and owner checks as the entity hook. The frost visual
     * uses the hit position from method_17784.
     */
    @Inject(method = "method_24920", at = @At("TAIL"))
    private void libertyGear$elementalBlockHit(class_3965 hit, CallbackInfo ci) {
        class_1665 arrow = (class_1665) (Object) this;
        if (!(arrow.method_37908() instanceof class_3218 level) || !(arrow.method_24921() instanceof class_3222 owner)) {
            return;
        }
        if (!arrow.method_5752().contains("liberty_gear:ice")) {
            class_243 visualImpact = hit.method_17784();
            libertyGear$frostVisualImpact(level, arrow, visualImpact.field_1352, visualImpact.field_1351, visualImpact.field_1350);
        }
        if (arrow.method_5752().contains(IMPACTED)) {
            return;
        }
        boolean ice = arrow.method_5752().contains("liberty_gear:ice");
        int gearLevel = libertyGear$tagNumber(arrow, "liberty_gear:bow_level_", 15);
        boolean lightning = arrow.method_5752().contains("liberty_gear:lightning") || libertyGear$rollLightningImpact(level, gearLevel);
        // When there is neither ice nor lightning, nothing is marked, so a later hit may still
        // roll lightning.
        if (!ice && !lightning) {
            return;
        }
        arrow.method_5780(IMPACTED);
        class_243 impact = hit.method_17784();

        if (lightning) {
            level.method_14199(class_2398.field_29644, impact.field_1352, impact.field_1351, impact.field_1350, 96, 1.15, 1.15, 1.15, 0.18);
            class_1538 bolt = class_1299.field_6112.method_5883(level);
            if (bolt != null) {
                bolt.method_5814(impact.field_1352, impact.field_1351, impact.field_1350);
                bolt.method_6961(owner);
                level.method_8649(bolt);
            }
            level.method_8396(null, hit.method_17777(), class_3417.field_14865, class_3419.field_15248, 0.7F, 1.25F);
        }

        // Ice at a block slows every class_1309 within 3 of the hit block's box that canAbilityHit
        // allows. It then runs libertyGear$frostWater around that block.
        if (ice) {
            int duration = GearProgression.interpolate(gearLevel, 40, 80);
            int amplifier = GearProgression.interpolate(gearLevel, 1, 3);
            level.method_14199(class_2398.field_28013, impact.field_1352, impact.field_1351, impact.field_1350, 90, 1.4, 0.7, 1.4, 0.08);
            level.method_8390(class_1309.class, new class_238(hit.method_17777()).method_1014(3.0), target -> GearAbilities.canAbilityHit(owner, target))
                .forEach(target -> {
                    target.method_32317(Math.max(target.method_32312(), duration));
                    target.method_6092(new class_1293(class_1294.field_5909, duration, amplifier, false, true, true));
                });
            libertyGear$frostWater(level, hit.method_17777());
            level.method_8396(null, hit.method_17777(), class_3417.field_15081, class_3419.field_15248, 0.7F, 1.7F);
        }
    }

    /**
     * Returns the integer after prefix in the first matching string the iteration reaches; a
     * malformed suffix returns fallback without checking other strings. For example,
     * "liberty_gear:pierce_2" with prefix "liberty_gear:pierce_" gives 2.
     */
    private static int libertyGear$tagNumber(class_1665 arrow, String prefix, int fallback) {
        for (String tag : arrow.method_5752()) {
            if (tag.startsWith(prefix)) {
                try {
                    return Integer.parseInt(tag.substring(prefix.length()));
                } catch (NumberFormatException ignored) {
                    return fallback;
                }
            }
        }
        return fallback;
    }

    private static boolean libertyGear$rollLightningImpact(class_3218 level, int gearLevel) {
        double chance = EvolutionaryBowItem.lightningImpactChance(gearLevel);
        // A chance of 0 or below never triggers. Otherwise a method_43058 draw below the chance
        // succeeds.
        return chance > 0.0 && level.field_9229.method_43058() < chance;
    }

    private static void libertyGear$frostVisualImpact(class_3218 level, class_1665 arrow, double x, double y, double z) {
        int visualLevel = ((EvolutionArrowVisualAccess) arrow).libertyGear$getBowVisualLevel();
        // Only visual levels 11 to 20 show frost, so rank runs from 1 to 10. For example, level 15
        // gives rank 5 and spread 0.445, with 27 field_28013 particles and 4 field_11207 particles
        // (5/2 is 2 in integer division).
        if (visualLevel < 11 || visualLevel > 20) {
            return;
        }

        int rank = visualLevel - 10;
        double spread = 0.22 + rank * 0.045;
        level.method_14199(class_2398.field_28013, x, y, z, 12 + rank * 3, spread, spread, spread, 0.025 + rank * 0.004);
        level.method_14199(class_2398.field_11207, x, y, z, 2 + rank / 2, spread * 0.55, spread * 0.55, spread * 0.55, 0.012);
        if (visualLevel >= 15) {
            level.method_14199(class_2398.field_11204, x, y, z, 2 + rank / 2, spread * 0.7, spread * 0.45, spread * 0.7, 0.025);
        }
        if (visualLevel >= 17) {
            level.method_14199(class_2398.field_11230, x, y, z, 4 + rank, spread * 0.8, spread * 0.8, spread * 0.8, 0.07);
        }
        if (visualLevel == 20) {
            level.method_14199(class_2398.field_11203, x, y, z, 12, spread, spread * 0.65, spread, 0.045);
        }
    }

    /**
     * Scans the 5x3x5 box around center. Each copied position that matches field_10382, with a
     * block above that passes method_26215, becomes field_10110 with a tick scheduled 60 plus
     * method_43048(40) later.
     */
    private static void libertyGear$frostWater(class_3218 level, class_2338 center) {
        for (class_2338 pos : class_2338.method_10097(center.method_10069(-2, -1, -2), center.method_10069(2, 1, 2))) {
            class_2338 place = new class_2338(pos);
            if (level.method_8320(place).method_27852(class_2246.field_10382) && level.method_8320(place.method_10084()).method_26215()) {
                level.method_8501(place, class_2246.field_10110.method_9564());
                level.method_39279(place, class_2246.field_10110, 60 + level.method_8409().method_43048(40));
            }
        }
    }
}
