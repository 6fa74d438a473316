/*
 * Hooks Fabric server events to drive evolutionary gear: damage, death, block-break, block-use and
 * end-of-tick callbacks hand off to GearXp, GearProgression, GearToolAbilities and the private
 * ability methods below. Armor durability is tracked across two callbacks: ALLOW_DAMAGE stores a
 * per-player snapshot in ARMOR_BEFORE_DAMAGE, and afterDamage consumes it. EXECUTING and CLEAVING
 * are reentrancy guards, because the extra damage those abilities deal fires AFTER_DAMAGE again.
 * Shield bubbles are keyed by player UUID with a world-time expiry that the server tick draws and
 * clears. All of this state sits in static collections shared by every player.
 */
package com.talvitor.libertygear.system;

import com.talvitor.libertygear.LibertyGearMod;
import com.talvitor.libertygear.config.GearConfig;
import com.talvitor.libertygear.item.GearItems;
import com.talvitor.libertygear.item.GearType;
import com.talvitor.wings.item.AbyssalTailItem;
import com.talvitor.wings.item.MajesticWingsItem;
import com.talvitor.wings.slot.TailSlotProviders;
import com.talvitor.wings.slot.WingsSlotProviders;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.minecraft.class_1269;
import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1510;
import net.minecraft.class_1528;
import net.minecraft.class_1657;
import net.minecraft.class_1665;
import net.minecraft.class_1747;
import net.minecraft.class_1799;
import net.minecraft.class_2398;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_7260;
import net.minecraft.class_8103;

public final class GearEvents {
    /**
     * UUIDs of targets currently being executed. The execution damage re-enters afterDamage, and
     * this set stops that nested call from rolling again on the same target.
     */
    private static final Set<UUID> EXECUTING = new HashSet<>();
    /**
     * Attackers in the middle of a cleave. Each splash hit they deal reaches afterDamage with the
     * same attacker, and this set stops it from starting another cleave.
     */
    private static final Set<UUID> CLEAVING = new HashSet<>();
    /**
     * Per-player copies of evolutionary armor taken in ALLOW_DAMAGE, read and removed by
     * handleArmorDurability once damage lands. An entry left by damage that never lands is
     * overwritten by the next snapshot.
     */
    private static final Map<UUID, Map<class_1304, class_1799>> ARMOR_BEFORE_DAMAGE = new HashMap<>();
    /**
     * Player UUID to the world time (method_8510 ticks) when the aegis bubble visuals end, whereas
     * the item cooldowns use wall-clock milliseconds.
     */
    private static final Map<UUID, Long> SHIELD_BUBBLES = new HashMap<>();
    /**
     * Cooldown and cost keys handed to GearProgression for the chestplate death save, the axe
     * cleave and the shield bubble.
     */
    private static final class_2960 IMMORTAL = LibertyGearMod.id("immortal");
    private static final class_2960 CLEAVE = LibertyGearMod.id("cleave");
    private static final class_2960 AEGIS_BUBBLE = LibertyGearMod.id("aegis_bubble");

    private GearEvents() {
    }

    /**
     * Wires every handler; call it once, since each call adds another listener to the same events.
     */
    public static void register() {
        ServerLivingEntityEvents.AFTER_DAMAGE.register(GearEvents::afterDamage);
        // Kill XP goes only to a class_3222 killer; when the direct source is a class_1665, the
        // projectile path also receives that entity.
        ServerLivingEntityEvents.AFTER_DEATH.register((entity, source) -> {
            class_1297 attacker = source.method_5529();
            if (attacker instanceof class_3222 player) {
                class_1297 direct = source.method_5526();
                if (direct instanceof class_1665 arrow) {
                    GearXp.awardProjectileKill(player, entity, arrow);
                } else {
                    GearXp.awardKill(player, entity);
                }
            }
        });
        ServerLivingEntityEvents.ALLOW_DAMAGE.register((entity, source, amount) -> {
            // The snapshot is taken before the cancel check below, so it also happens for damage
            // that is then cancelled.
            if (entity instanceof class_3222 player) snapshotArmor(player);
            // Returning false cancels the damage: sources tagged class_8103.field_42250 are
            // dropped when the boots are evolutionary at level 20 or more, while level 19 or
            // non-evolutionary boots let them through.
            if (entity instanceof class_3222 player && source.method_48789(class_8103.field_42250)) {
                class_1799 boots = player.method_6118(class_1304.field_6166);
                return !GearProgression.isEvolutionary(boots) || GearProgression.level(boots) < 20;
            }
            return true;
        });
        ServerPlayerEvents.ALLOW_DEATH.register(GearEvents::allowPlayerDeath);
        // Majestic wings and Abyssal tail in the custom slots carry over to the new player, with
        // the wings normalized first; any other item in those slots is not carried over.
        ServerPlayerEvents.COPY_FROM.register((oldPlayer, newPlayer, alive) -> {
            class_1799 wings = WingsSlotProviders.current().get(oldPlayer);
            if (wings.method_7909() instanceof MajesticWingsItem) {
                MajesticWingsItem.normalizeStack(wings);
                WingsSlotProviders.current().set(newPlayer, wings.method_7972());
            }
            class_1799 tail = TailSlotProviders.current().get(oldPlayer);
            if (tail.method_7909() instanceof AbyssalTailItem) {
                TailSlotProviders.current().set(newPlayer, tail.method_7972());
            }
        });
        PlayerBlockBreakEvents.AFTER.register((level, player, pos, state, blockEntity) -> {
            // Runs only when method_8608 is false and the player is a class_3222; XP is awarded
            // before the tool ability acts on the same position.
            if (!level.method_8608() && player instanceof class_3222 serverPlayer) {
                GearXp.awardBlock(serverPlayer, pos, state);
                GearToolAbilities.afterBreak(serverPlayer, pos, state);
            }
        });
        UseBlockCallback.EVENT.register((player, level, hand, hit) -> {
            if (!level.method_8608() && player instanceof class_3222 serverPlayer) {
                // A tool ability result other than class_1269.field_5811 is returned at once,
                // skipping the placement tracking below.
                var ability = GearToolAbilities.useBlock(serverPlayer, hand, hit);
                if (ability != class_1269.field_5811) return ability;
            }
            // For a held class_1747, works out where the block lands: the clicked position if its
            // state's method_45474 is true, otherwise the neighbour on the clicked face, and marks
            // that position.
            if (!level.method_8608() && level instanceof class_3218 serverLevel
                    && player.method_5998(hand).method_7909() instanceof class_1747) {
                var place = level.method_8320(hit.method_17777()).method_45474()
                        ? hit.method_17777()
                        : hit.method_17777().method_10093(hit.method_17780());
                PlacedBlockTracker.mark(serverLevel, place);
            }
            return class_1269.field_5811;
        });
        // Each server tick runs blue fire first, then for every listed player the legacy wing
        // migration, armor effects and bubble expiry/particles.
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            BlueFireSystem.tick(server);
            for (class_3222 player : server.method_3760().method_14571()) {
                migrateLegacyWings(player);
                applyArmorPassives(player);
                tickShieldBubble(player);
            }
        });
    }

    /**
     * Runs for every damaged living entity. A class_3222 attacker gets damage XP (damageTaken
     * floored at 0) plus executioner and cleave rolls; a damaged player gets durability XP and
     * armor-based returns; blocked hits feed the shield abilities.
     */
    private static void afterDamage(class_1309 entity, class_1282 source, float baseDamage, float damageTaken, boolean blocked) {
        if (source.method_5529() instanceof class_3222 attacker) {
            if (source.method_5526() instanceof class_1665 arrow) {
                GearXp.awardProjectileDamage(attacker, arrow, Math.max(0, damageTaken));
            } else {
                GearXp.awardDamage(attacker, Math.max(0, damageTaken));
            }
            tryExecutioner(attacker, entity);
            tryCleave(attacker, entity, damageTaken);
        }
        // Only hits that dealt damage consume the armor snapshot.
        if (entity instanceof class_3222 player && damageTaken > 0) {
            handleArmorDurability(player);
            double extraProtection = 0;
            // Each evolutionary armor piece at level 10 or more adds (interpolate(level, 4, 6) -
            // 4) * 0.02; four pieces whose interpolate gives 6 add 0.04 each, 0.16 in total, so
            // 16% of damageTaken goes to method_6025. The sum is capped at 0.4.
            for (class_1304 slot : new class_1304[]{class_1304.field_6169, class_1304.field_6174, class_1304.field_6172, class_1304.field_6166}) {
                class_1799 stack = player.method_6118(slot);
                if (GearProgression.isEvolutionary(stack) && GearProgression.type(stack).isArmor() && GearProgression.level(stack) >= 10) {
                    extraProtection += (GearProgression.interpolate(GearProgression.level(stack), 4, 6) - 4) * 0.02D;
                }
            }
            if (extraProtection > 0) player.method_6025((float) (damageTaken * Math.min(0.4D, extraProtection)));
            class_1799 chest = player.method_6118(class_1304.field_6174);
            // A chestplate at level 20 or more adds a further 10% of damageTaken; only
            // isEvolutionary is checked here, not the type.
            if (GearProgression.isEvolutionary(chest) && GearProgression.level(chest) >= 20) {
                player.method_6025(damageTaken * 0.10f);
            }
        }
        if (entity instanceof class_3222 player && blocked) {
            // Both hands are checked, so two evolutionary shields each gain XP and each roll
            // bubble and mirror. XP is round(baseDamage) with a minimum of 1, so 0.3 blocked still
            // gives 1.
            for (class_1799 stack : new class_1799[]{player.method_6047(), player.method_6079()}) {
                if (GearProgression.isEvolutionary(stack) && GearProgression.type(stack) == GearType.SHIELD) {
                    GearProgression.addXp(stack, Math.max(1, Math.round(baseDamage)), player);
                    // Bash tracking needs method_5529 to be a class_1309; bubble and mirror run
                    // regardless.
                    if (source.method_5529() instanceof class_1309 attacker) {
                        ShieldBashTracker.record(player, attacker, baseDamage);
                    }
                    tryShieldBubble(player, stack);
                    tryShieldMirror(player, stack, source, baseDamage);
                }
            }
        }
    }

    /**
     * Rolls shieldMirrorChance and on success hits the living source back with blockedDamage times
     * shieldMirrorDamageScale, attributed to the player, granting round(returned * 0.35) XP, at
     * least 1. Example: 10 blocked at scale 0.5 returns 5 and gives round(1.75) = 2 XP. Below
     * level 10 the chance is 0 and it returns at once.
     */
    private static void tryShieldMirror(
            class_3222 player,
            class_1799 shield,
            class_1282 source,
            float blockedDamage
    ) {
        int level = GearProgression.level(shield);
        double chance = shieldMirrorChance(level);
        if (chance <= 0.0D || player.method_59922().method_43058() >= chance) return;
        class_1309 attacker = reflectedAttacker(source);
        // Skips when there is no living source, when the source is the player, or when its
        // method_5805 is false.
        if (attacker == null || attacker == player || !attacker.method_5805()) return;
        float returnedDamage = (float) (blockedDamage * shieldMirrorDamageScale(level));
        if (returnedDamage <= 0.0F) return;
        GearCompat.hurt(attacker, player.method_48923().method_48802(player), returnedDamage);
        GearProgression.addXp(shield, Math.max(1L, Math.round(returnedDamage * 0.35F)), player);
        player.method_37908().method_8396(null, player.method_24515(), class_3417.field_15150,
                class_3419.field_15248, 1.0F, 1.45F);
        ((class_3218) player.method_37908()).method_14199(class_2398.field_11215,
                player.method_23317(), player.method_23318() + 1.0D, player.method_23321(), 18, 0.45D, 0.55D, 0.45D, 0.05D);
    }

    /**
     * Prefers method_5529 and falls back to method_5526, returning null when neither is a
     * class_1309.
     */
    private static class_1309 reflectedAttacker(class_1282 source) {
        class_1297 entity = source.method_5529();
        if (entity instanceof class_1309 living) return living;
        entity = source.method_5526();
        return entity instanceof class_1309 living ? living : null;
    }

    /**
     * Zero below level 10; from there GearProgression.interpolate runs between 0.10 and 0.35.
     */
    public static double shieldMirrorChance(int level) {
        if (level < 10) return 0.0D;
        return GearProgression.interpolate(level, 0.10D, 0.35D);
    }

    /**
     * Same level-10 gate, interpolating the returned share of blocked damage from 0.50 to 1.00.
     */
    public static double shieldMirrorDamageScale(int level) {
        if (level < 10) return 0.0D;
        return GearProgression.interpolate(level, 0.50D, 1.00D);
    }

    /**
     * Starts at 0.08 at level 12 and adds 0.0175 per level, with the level capped at MAX_LEVEL;
     * level 16 gives 0.08 + 4 × 0.0175 = 0.15.
     */
    public static double shieldBubbleChance(int level) {
        if (level < 12) return 0.0D;
        return 0.08D + (Math.min(GearProgression.MAX_LEVEL, level) - 12) * 0.0175D;
    }

    /**
     * 60 ticks at level 12 plus 5 per level above, capped at MAX_LEVEL; level 16 gives 80 ticks.
     */
    public static int shieldBubbleDurationTicks(int level) {
        if (level < 12) return 0;
        return 60 + (int) Math.floor((Math.min(GearProgression.MAX_LEVEL, level) - 12) * 5.0D);
    }

    /**
     * 12,000 ms at level 12 minus 750 per level above; level 16 gives 9,000 ms, compared against
     * System.currentTimeMillis.
     */
    public static long shieldBubbleCooldownMs(int level) {
        if (level < 12) return 0L;
        return 12_000L - (Math.min(GearProgression.MAX_LEVEL, level) - 12) * 750L;
    }

    /**
     * Checks the level, then the wall-clock cooldown, then the chance roll. The cooldown is set
     * only on success, so a failed roll can retry on the next block. On success it applies two
     * effects (the first at amplifier 1 from level 18), records the expiry in world ticks, sets
     * the cooldown and grants 5 XP.
     */
    private static void tryShieldBubble(class_3222 player, class_1799 shield) {
        int level = GearProgression.level(shield);
        long now = System.currentTimeMillis();
        if (level < 12 || !GearProgression.cooldownReady(shield, AEGIS_BUBBLE, now)) return;
        if (player.method_59922().method_43058() >= shieldBubbleChance(level)) return;

        int duration = shieldBubbleDurationTicks(level);
        player.method_6092(new class_1293(class_1294.field_5898, duration, level >= 18 ? 1 : 0, false, false, true));
        player.method_6092(new class_1293(class_1294.field_5907, duration, 0, false, false, true));
        SHIELD_BUBBLES.put(player.method_5667(), player.method_37908().method_8510() + duration);
        GearProgression.setCooldownRaw(shield, AEGIS_BUBBLE, now + shieldBubbleCooldownMs(level));
        GearProgression.addXp(shield, 5L, player);
        player.method_37908().method_8396(null, player.method_24515(), class_3417.field_43154,
                class_3419.field_15248, 1.0F, 1.25F);
        GearCompat.actionBar(player, class_2561.method_43471("message.liberty_gear.aegis_bubble"));

        // Push nearby valid targets away horizontally from the player
        double pushRadius = GearProgression.interpolate(level, 2.0D, 3.5D);
        for (class_1309 nearby : player.method_37908().method_8390(class_1309.class,
                player.method_5829().method_1014(pushRadius),
                target -> GearAbilities.canAbilityHit(player, target))) {
            double dx = nearby.method_23317() - player.method_23317();
            double dz = nearby.method_23321() - player.method_23321();
            // Knockback is 0.7 along the horizontal unit vector away from the player, plus 0.2
            // upward; the length is floored at 0.01 so an entity at the same x/z does not divide
            // by zero.
            double length = Math.max(0.01D, Math.sqrt(dx * dx + dz * dz));
            nearby.method_5762(dx / length * 0.7D, 0.2D, dz / length * 0.7D);
        }
    }

    /**
     * Clears the entry once world time reaches the expiry or method_5805 is false; otherwise it
     * draws particles every fourth tick.
     */
    private static void tickShieldBubble(class_3222 player) {
        Long expires = SHIELD_BUBBLES.get(player.method_5667());
        if (expires == null) return;
        long tick = player.method_37908().method_8510();
        if (tick >= expires || !player.method_5805()) {
            SHIELD_BUBBLES.remove(player.method_5667());
            return;
        }
        if (tick % 4L != 0L || !(player.method_37908() instanceof class_3218 level)) return;
        double centerY = player.method_23318() + 1.0D;
        double radius = 1.15D;
        // Three rings of 12 points sit at -0.65, 0 and +0.65 around centerY; the middle ring has
        // radius 1.15 and the outer ones 1.15 × 0.72 ≈ 0.83. The tick * 0.04 term turns the
        // pattern 0.16 radians between drawn frames.
        for (int ring = -1; ring <= 1; ring++) {
            double y = centerY + ring * 0.65D;
            double ringRadius = ring == 0 ? radius : radius * 0.72D;
            for (int point = 0; point < 12; point++) {
                double angle = Math.PI * 2.0D * point / 12.0D + tick * 0.04D;
                level.method_14199(class_2398.field_11207,
                        player.method_23317() + Math.cos(angle) * ringRadius,
                        y,
                        player.method_23321() + Math.sin(angle) * ringRadius,
                        1, 0, 0, 0, 0);
            }
        }
    }

    /**
     * Records only evolutionary armor slots, so the snapshot holds 4 entries only when all four
     * slots hold such pieces.
     */
    private static void snapshotArmor(class_3222 player) {
        Map<class_1304, class_1799> snapshot = new HashMap<>();
        for (class_1304 slot : new class_1304[]{class_1304.field_6169, class_1304.field_6174, class_1304.field_6172, class_1304.field_6166}) {
            class_1799 stack = player.method_6118(slot);
            if (GearProgression.isEvolutionary(stack) && GearProgression.type(stack).isArmor()) snapshot.put(slot, stack.method_7972());
        }
        ARMOR_BEFORE_DAMAGE.put(player.method_5667(), snapshot);
    }

    /**
     * Removing the snapshot means it is used once. A same-type evolutionary piece still in the
     * slot counts the rise in method_7919 as lost durability; anything else counts as broken.
     */
    private static void handleArmorDurability(class_3222 player) {
        Map<class_1304, class_1799> before = ARMOR_BEFORE_DAMAGE.remove(player.method_5667());
        if (before == null || before.isEmpty()) return;
        boolean fullSet = before.size() == 4;
        for (var entry : before.entrySet()) {
            class_1799 old = entry.getValue();
            class_1799 current = player.method_6118(entry.getKey());
            int lost;
            if (GearProgression.isEvolutionary(current) && GearProgression.type(current) == GearProgression.type(old)) {
                lost = Math.max(0, current.method_7919() - old.method_7919());
            } else {
                // The piece broke: restore a downgraded copy instead of losing it
                lost = Math.max(1, old.method_7936() - old.method_7919());
                if (GearProgression.level(old) > 1) {
                    current = old.method_7972();
                    GearProgression.downgradeBrokenArmor(current);
                    player.method_5673(entry.getKey(), current);
                }
            }
            GearXp.awardArmorDurability(player, current, lost, fullSet);
        }
    }

    /**
     * Needs an evolutionary axe in the main hand at level 10 or more, attacker.field_6017 above 0,
     * method_24828 false, a ready cooldown and no cleave already running. It then hits every
     * ability-valid entity in range of the primary target except the attacker and the primary,
     * scaling damage from 0.4 to 1.0 by level.
     */
    private static void tryCleave(class_3222 attacker, class_1309 primary, float damage) {
        class_1799 axe = attacker.method_6047();
        if (!GearProgression.isEvolutionary(axe) || GearProgression.type(axe) != GearType.AXE
                || GearProgression.level(axe) < 10 || attacker.field_6017 <= 0.0F || attacker.method_24828()
                || !GearProgression.cooldownReady(axe, CLEAVE, System.currentTimeMillis()) || CLEAVING.contains(attacker.method_5667())) {
            return;
        }
        // The guard is set before the splash and cleared in finally, since each splash hit
        // re-enters afterDamage with this attacker.
        CLEAVING.add(attacker.method_5667());
        try {
            double radius = GearProgression.interpolate(GearProgression.level(axe), 2.5, 4.0);
            float scale = (float) GearProgression.interpolate(GearProgression.level(axe), 0.4, 1.0);
            for (class_1309 target : attacker.method_37908().method_8390(
                    class_1309.class,
                    primary.method_5829().method_1014(radius),
                    candidate -> candidate != attacker
                            && candidate != primary
                            && GearAbilities.canAbilityHit(attacker, candidate))) {
                GearCompat.hurt(target, attacker.method_48923().method_48802(attacker), damage * scale);
            }
        } finally {
            CLEAVING.remove(attacker.method_5667());
        }
        // The one-second cooldown starts after the splash, even when no targets were found.
        GearProgression.setCooldown(axe, CLEAVE, System.currentTimeMillis() + 1_000L);
    }

    /**
     * Needs an evolutionary sword at level 20 or more. Each hit has a 10% chance (random float
     * below 0.10) to deal Float.MAX_VALUE, skipping class_1657, class_1510, class_1528 and
     * class_7260 targets and any whose method_5805 is false.
     */
    private static void tryExecutioner(class_3222 attacker, class_1309 target) {
        class_1799 sword = attacker.method_6047();
        if (!GearProgression.isEvolutionary(sword) || GearProgression.type(sword) != GearType.SWORD || GearProgression.level(sword) < 20) return;
        if (target instanceof class_1657 || target instanceof class_1510 || target instanceof class_1528 || target instanceof class_7260
                || !target.method_5805() || EXECUTING.contains(target.method_5667())) return;
        if (attacker.method_59922().method_43057() >= 0.10f) return;
        EXECUTING.add(target.method_5667());
        try {
            GearCompat.hurt(target, attacker.method_48923().method_48802(attacker), Float.MAX_VALUE);
        } finally {
            EXECUTING.remove(target.method_5667());
        }
    }

    /**
     * Returning false cancels the death. A level 15 or higher chestplate with a ready cooldown
     * pays the ability cost; if payment fails, the death goes ahead without the death penalty. On
     * success it sets a 20-minute (1,200,000 ms) cooldown, calls method_6033 with method_6063 and
     * applies two 100-tick effects.
     */
    private static boolean allowPlayerDeath(class_3222 player, class_1282 source, float amount) {
        class_1799 chest = player.method_6118(class_1304.field_6174);
        long now = System.currentTimeMillis();
        if (GearProgression.isEvolutionary(chest) && GearProgression.level(chest) >= 15 && GearProgression.cooldownReady(chest, IMMORTAL, now)) {
            if (!GearProgression.consumeAbilityCost(chest, IMMORTAL, player, true)) return true;
            GearProgression.setCooldown(chest, IMMORTAL, now + 20 * 60_000L);
            player.method_6033(player.method_6063());
            player.method_6092(new class_1293(class_1294.field_5924, 100, 1, false, false, true));
            player.method_6092(new class_1293(class_1294.field_5907, 100, 1, false, false, true));
            GearCompat.actionBar(player, class_2561.method_43471("message.liberty_gear.immortal"));
            return false;
        }
        // The penalty falls only on deaths that go ahead along this path.
        applyDeathPenalty(player);
        return true;
    }

    /**
     * Checks seven stacks: both hands, the four armor slots and the wings slot; each evolutionary
     * one loses current-level XP by GearConfig.SERVER.deathXpLoss.
     */
    private static void applyDeathPenalty(class_3222 player) {
        for (class_1799 stack : new class_1799[]{
                player.method_6047(),
                player.method_6079(),
                player.method_6118(class_1304.field_6169),
                player.method_6118(class_1304.field_6174),
                player.method_6118(class_1304.field_6172),
                player.method_6118(class_1304.field_6166),
                WingsSlotProviders.current().get(player)
        }) {
            if (GearProgression.isEvolutionary(stack)) {
                GearProgression.loseCurrentLevelXp(stack, GearConfig.SERVER.deathXpLoss);
            }
        }
    }

    /**
     * Runs every tick, reapplying effects with short durations (40 or 240 ticks) so they last
     * while the conditions hold and run out after.
     */
    private static void applyArmorPassives(class_3222 player) {
        class_1799 helmet = player.method_6118(class_1304.field_6169);
        if (GearProgression.isEvolutionary(helmet) && GearProgression.level(helmet) >= 10 && player.method_5869()) {
            player.method_6092(new class_1293(class_1294.field_5923, 40, 0, true, false, false));
        }
        if (GearProgression.isEvolutionary(helmet) && GearProgression.level(helmet) >= 20) {
            player.method_6092(new class_1293(class_1294.field_5925, 240, 0, true, false, false));
        }
        class_1799 boots = player.method_6118(class_1304.field_6166);
        if (GearProgression.isEvolutionary(boots) && GearProgression.type(boots) == GearType.BOOTS && GearProgression.level(boots) >= 10 && player.method_5799()) {
            // The amplifier is interpolate(level, 3, 5) minus 4, floored at 0, so it reaches 1
            // only when interpolate gives 5.
            int amplifier = Math.max(0, GearProgression.interpolate(GearProgression.level(boots), 3, 5) - 4);
            player.method_6092(new class_1293(class_1294.field_5900, 40, amplifier, true, false, false));
        }

        // The full-set bonus stops at the first non-evolutionary slot and needs all four pieces at
        // MAX_LEVEL; it then adds two effects and calls method_6016 on two others each tick.
        int minimum = GearProgression.MAX_LEVEL;
        boolean full = true;
        for (class_1304 slot : new class_1304[]{class_1304.field_6169, class_1304.field_6174, class_1304.field_6172, class_1304.field_6166}) {
            class_1799 armor = player.method_6118(slot);
            if (!GearProgression.isEvolutionary(armor)) { full = false; break; }
            minimum = Math.min(minimum, GearProgression.level(armor));
        }
        if (full && minimum >= GearProgression.MAX_LEVEL) {
            player.method_6092(new class_1293(class_1294.field_5904, 240, 0, true, false, false));
            player.method_6092(new class_1293(class_1294.field_5918, 240, 0, true, false, false));
            player.method_6016(class_1294.field_5899);
            player.method_6016(class_1294.field_5920);
        }
    }

    /**
     * Every tick, replaces LEGACY_MAJESTIC_WINGS in the wings slot and in each inventory slot with
     * a method_60503 stack of MAJESTIC_WINGS, normalized and written back to the same slot.
     */
    private static void migrateLegacyWings(class_3222 player) {
        class_1799 wings = WingsSlotProviders.current().get(player);
        if (wings.method_31574(GearItems.LEGACY_MAJESTIC_WINGS)) {
            class_1799 replacement = wings.method_60503(GearItems.MAJESTIC_WINGS);
            MajesticWingsItem.normalizeStack(replacement);
            WingsSlotProviders.current().set(player, replacement);
        }
        for (int i = 0; i < player.method_31548().method_5439(); i++) {
            class_1799 stack = player.method_31548().method_5438(i);
            if (stack.method_31574(GearItems.LEGACY_MAJESTIC_WINGS)) {
                class_1799 replacement = stack.method_60503(GearItems.MAJESTIC_WINGS);
                MajesticWingsItem.normalizeStack(replacement);
                player.method_31548().method_5447(i, replacement);
            }
        }
    }
}
