/*
 * Runs the active abilities of evolving gear: held sword, tool and bow mode switching, the sword's
 * held orbit attack and forward shockwave, an armor-breaking axe hit, and worn helmet, leggings,
 * wings and boots abilities. useHeld routes a right-click by gear type, sneaking and level into
 * mode cycling or an ability, and onUseTick, releaseUse and validateOrbit then carry the orbit for
 * as long as the sword stays in use. Most abilities follow one order: check the stack's cooldown,
 * pay the cost through GearProgression, apply the effect, store the next cooldown, then play a
 * sound or send an effect payload to the player and everyone tracking them. Three static
 * collections keyed by player UUID keep per-player state between calls: the selected worn ability,
 * which players are orbiting, and the last tick an action was allowed.
 */
package com.talvitor.libertygear.system;

import com.talvitor.libertygear.LibertyGearMod;
import com.talvitor.libertygear.component.GearComponents;
import com.talvitor.libertygear.config.GearConfig;
import com.talvitor.libertygear.item.GearType;
import com.talvitor.libertygear.network.AbilityFxPayload;
import com.talvitor.libertygear.network.OrbitStatePayload;
import com.talvitor.wings.item.WingsEquipment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.fabric.api.networking.v1.PlayerLookup;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1569;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3965;
import net.minecraft.class_5134;

public final class GearAbilities {
	/**
	 * Ability ids, used both as ABILITY_MODE values and as keys for cooldowns and costs in
	 * GearProgression.
	 */
	public static final class_2960 BLADE_ORBIT = LibertyGearMod.id("blade_orbit");
	public static final class_2960 EARTH_BREAK = LibertyGearMod.id("earth_break");
	public static final class_2960 SHATTER = LibertyGearMod.id("shatter");
	public static final class_2960 ORACLE = LibertyGearMod.id("oracle");
	public static final class_2960 DASH = LibertyGearMod.id("dash");
	public static final class_2960 BOOST = LibertyGearMod.id("boost");
	public static final class_2960 DOUBLE_JUMP = LibertyGearMod.id("double_jump");

	/**
	 * Index into the list built by wornAbilities; it is stored raw and reduced modulo the current
	 * list size when read, because the player's equipment can change between calls.
	 */
	private static final Map<UUID, Integer> WORN_SELECTION = new HashMap<>();
	/**
	 * Players whose orbit start has been broadcast; setOrbiting uses add and remove results so
	 * that each start and stop is sent only once.
	 */
	private static final Set<UUID> ORBITING = new HashSet<>();
	/**
	 * World tick of each player's last allowed action, read and overwritten by allowAction.
	 */
	private static final Map<UUID, Long> LAST_ACTION_TICK = new HashMap<>();

	private GearAbilities() {
	}

	/** Allows at most one action per player per world tick. */
	public static boolean allowAction(class_3222 player) {
		// The check uses the world time, not wall-clock milliseconds, so two calls within the same
		// tick are treated as one action whatever their real spacing.
		long tick = player.method_37908().method_8510();
		// put stores the new tick and returns the old one in one step, so the first call in a tick
		// returns true and a second call in that same tick returns false.
		Long previous = LAST_ACTION_TICK.put(player.method_5667(), tick);
		return previous == null || previous != tick;
	}

	public static class_1269 useHeld(class_1937 level, class_1657 player, class_1268 hand) {
		class_1799 stack = player.method_5998(hand);
		// Stacks that are not evolutionary gear return the pass result so that normal item use
		// goes ahead.
		if (!GearProgression.isEvolutionary(stack))
			return class_1269.field_5811;
		GearType type = GearProgression.type(stack);
		if (type == GearType.SWORD) {
			// Sneaking with a sword only cycles its mode; the mode is written on the server, and
			// both sides return the same result so they agree.
			if (player.method_5715()) {
				if (!level.method_8608())
					cycleSwordMode(stack, player);
				return class_1269.field_5812;
			}
			class_2960 mode = stack.method_57825(GearComponents.ABILITY_MODE, BLADE_ORBIT);
			// Earth break is used only when it is the selected mode and the sword is at least
			// level 15; otherwise the code falls back to the orbit below.
			if (mode.equals(EARTH_BREAK) && GearProgression.level(stack) >= 15) {
				if (!level.method_8608() && player instanceof class_3222 serverPlayer)
					earthBreak(serverPlayer, stack);
				return class_1269.field_5812;
			}
			if (GearProgression.level(stack) >= 10
					&& GearProgression.cooldownReady(stack, BLADE_ORBIT, System.currentTimeMillis())) {
				// Starting item use on this hand is what makes onUseTick and releaseUse run for
				// the orbit; the orbit state itself is set only on the server.
				player.method_6019(hand);
				if (!level.method_8608() && player instanceof class_3222 serverPlayer)
					setOrbiting(serverPlayer, stack, true);
				return class_1269.field_21466;
			}
		}
		// A sword that reaches this point gets no ability and falls through to the pass result at
		// the end. For pickaxes, axes and shovels, sneaking toggles the harvest mode on a pickaxe
		// of level 10 or more and otherwise cycles the tool mode.
		if ((type == GearType.PICKAXE || type == GearType.AXE || type == GearType.SHOVEL) && player.method_5715()) {
			if (type == GearType.PICKAXE && GearProgression.level(stack) >= 10) {
				toggleHarvestMode(stack, player);
				return class_1269.field_5812;
			}
			cycleToolMode(stack, player);
			return class_1269.field_5812;
		}
		// Without sneaking, a pickaxe still cycles its tool mode once blast is unlocked or it
		// reaches level 15; the change happens on the server only.
		if (type == GearType.PICKAXE && (PickaxeBlast.unlocked(stack) || GearProgression.level(stack) >= 15)) {
			if (!level.method_8608())
				cycleToolMode(stack, player);
			return class_1269.field_5812;
		}

		return class_1269.field_5811;
	}

	public static void cycleBow(class_3222 player) {
		class_1799 bow = player.method_6047();
		if (!GearProgression.isEvolutionary(bow) || GearProgression.type(bow) != GearType.BOW
				|| GearProgression.level(bow) < 18)
			return;
		// An unset mode counts as ice, and any mode other than lightning flips to lightning, so
		// the bow alternates between the two.
		class_2960 current = bow.method_57825(GearComponents.ABILITY_MODE, LibertyGearMod.id("ice"));
		class_2960 next = current.method_12832().equals("lightning") ? LibertyGearMod.id("ice")
				: LibertyGearMod.id("lightning");
		bow.method_57379(GearComponents.ABILITY_MODE, next);
		GearCompat.actionBar(player, class_2561.method_43469("message.liberty_gear.mode", next.method_12832()));
	}

	private static void cycleSwordMode(class_1799 sword, class_1657 player) {
		// The list grows with level: at level 12 it is [BLADE_ORBIT], at level 15 or more it is
		// [BLADE_ORBIT, EARTH_BREAK].
		List<class_2960> modes = new ArrayList<>();
		if (GearProgression.level(sword) >= 10)
			modes.add(BLADE_ORBIT);
		if (GearProgression.level(sword) >= 15)
			modes.add(EARTH_BREAK);
		if (modes.isEmpty())
			return;
		class_2960 current = sword.method_57825(GearComponents.ABILITY_MODE, modes.getFirst());
		int index = modes.indexOf(current);
		// A mode missing from the list gives index -1 and resets to the first entry. For example,
		// at level 15 with EARTH_BREAK set, index 1 gives (1 + 1) % 2 = 0, so the sword goes back
		// to BLADE_ORBIT.
		class_2960 next = modes.get((index < 0 ? 0 : index + 1) % modes.size());
		sword.method_57379(GearComponents.ABILITY_MODE, next);
		if (player instanceof class_3222 serverPlayer)
			GearCompat.actionBar(serverPlayer, class_2561.method_43469("message.liberty_gear.mode", next.method_12832()));
	}

	public static void onUseTick(class_1937 level, class_1309 user, class_1799 stack, int remainingUseTicks) {
		if (!(user instanceof class_3222 player) || !GearProgression.isEvolutionary(stack)
				|| GearProgression.type(stack) != GearType.SWORD || GearProgression.level(stack) < 10)
			return;

		// Elapsed use time, counted on the basis that use starts with 72,000 remaining ticks.
		int usedTicks = 72_000 - remainingUseTicks;
		// The orbit cost is charged once every 20 used ticks. When it cannot be paid, use stops
		// and the orbit ends before any damage is dealt in that tick.
		if (usedTicks > 0 && usedTicks % 20 == 0
				&& !GearProgression.consumeAbilityCost(stack, BLADE_ORBIT, player, true)) {
			player.method_6021();
			setOrbiting(player, stack, false);
			return;
		}

		// Hit interval from level through interpolate with bounds 5 and 1, so higher levels strike
		// on more ticks. Damage is the player's attack attribute times a factor between 0.50 and
		// 1.00, and radius runs from 2.5 to 4.0.
		int interval = GearProgression.interpolate(GearProgression.level(stack), 5, 1);
		if (usedTicks < 0 || usedTicks % interval != 0)
			return;
		double damage = player.method_45325(class_5134.field_23721)
				* GearProgression.interpolate(GearProgression.level(stack), 0.50, 1.00);
		double radius = GearProgression.interpolate(GearProgression.level(stack), 2.5, 4.0);
		// Targets must pass canAbilityHit and also be in the player's line of sight, so the orbit
		// does not strike through walls.
		for (class_1309 target : level.method_8390(class_1309.class, player.method_5829().method_1014(radius),
				target -> canAbilityHit(player, target) && player.method_6057(target))) {
			GearCompat.hurt(target, player.method_48923().method_48802(player), (float) damage);
		}
		class_243 center = player.method_19538().method_1031(0.0, 1.0, 0.0);
		// Particle count grows with level, and particles spread over 55% of the hit radius around
		// a point one block above the player's feet; from level 20 a second particle burst is
		// added.
		int visualCount = GearProgression.interpolate(GearProgression.level(stack), 8, 28);
		((class_3218)level).method_14199(class_2398.field_11215, center.field_1352, center.field_1351, center.field_1350, visualCount, radius * 0.55,
				0.35, radius * 0.55, 0.04);
		if (GearProgression.level(stack) >= 20) {
			((class_3218)level).method_14199(class_2398.field_29644, center.field_1352, center.field_1351, center.field_1350, 12, radius * 0.55,
					0.25, radius * 0.55, 0.08);
		}
	}

	public static void releaseUse(class_1799 stack, class_1309 user) {
		if (!GearProgression.isEvolutionary(stack) || GearProgression.type(stack) != GearType.SWORD
				|| GearProgression.level(stack) < 10)
			return;
		// Letting go starts the orbit recovery from the configured delay. useHeld checks this
		// cooldown before it will start a new orbit.
		GearProgression.setCooldown(stack, BLADE_ORBIT,
				System.currentTimeMillis() + GearConfig.SERVER.bladeOrbitRecoveryMs);
		if (user instanceof class_3222 player)
			setOrbiting(player, stack, false);
	}

	private static void setOrbiting(class_3222 player, class_1799 sword, boolean active) {
		// This returns early when the set is already in the requested state, so repeated start or
		// stop calls send no duplicate packets.
		if (active ? !ORBITING.add(player.method_5667()) : !ORBITING.remove(player.method_5667()))
			return;
		OrbitStatePayload payload = new OrbitStatePayload(player.method_5667(), active,
				active ? sword.method_7972() : class_1799.field_8037, player.method_37908().method_8510());
		// Trackers and the player are put into one set so that each recipient gets the packet only
		// once, even if the tracking list already holds the player.
		Set<class_3222> recipients = new HashSet<>(PlayerLookup.tracking(player));
		recipients.add(player);
		for (class_3222 recipient : recipients) {
			if (ServerPlayNetworking.canSend(recipient, OrbitStatePayload.ID))
				ServerPlayNetworking.send(recipient, payload);
		}
	}

	/**
	 * Goes through every player on the server and sends the receiver one start packet for each
	 * player who is orbiting at the moment.
	 */
	public static void syncOrbitsTo(class_3222 recipient) {
		for (class_3222 player : recipient.method_37908().method_8503().method_3760().method_14571())
			syncOrbitTo(player, recipient);
	}

	public static void syncOrbitTo(class_3222 player, class_3222 recipient) {
		if (!ORBITING.contains(player.method_5667()))
			return;
		class_1799 sword = player.method_6030();
		// The orbit is re-sent only while an evolutionary sword is still the item in use and the
		// receiver can accept the payload.
		if (GearProgression.isEvolutionary(sword) && GearProgression.type(sword) == GearType.SWORD
				&& ServerPlayNetworking.canSend(recipient, OrbitStatePayload.ID)) {
			ServerPlayNetworking.send(recipient, new OrbitStatePayload(player.method_5667(), true, sword.method_7972(),
					player.method_37908().method_8510()));
		}
	}

	/**
	 * Ends a recorded orbit once the player is no longer using an item, or is using something
	 * other than an evolutionary sword, so the stop is still broadcast when use ends without
	 * releaseUse.
	 */
	public static void validateOrbit(class_3222 player) {
		if (!ORBITING.contains(player.method_5667()))
			return;
		class_1799 use = player.method_6030();
		if (!player.method_6115() || !GearProgression.isEvolutionary(use)
				|| GearProgression.type(use) != GearType.SWORD) {
			setOrbiting(player, use, false);
		}
	}

	public static class_1269 shatter(class_1657 player, class_1309 target, class_1799 axe) {
		// Not eligible (client side, below level 20, or on cooldown) returns the pass result; a
		// cost that cannot be paid returns the fail result instead.
		if (!(player instanceof class_3222 serverPlayer) || GearProgression.level(axe) < 20
				|| !GearProgression.cooldownReady(axe, SHATTER, System.currentTimeMillis()))
			return class_1269.field_5811;
		if (!GearProgression.consumeAbilityCost(axe, SHATTER, serverPlayer, true))
			return class_1269.field_5814;
		for (class_1304 slot : new class_1304[] { class_1304.field_6169, class_1304.field_6174, class_1304.field_6172,
				class_1304.field_6166 }) {
			class_1799 armor = target.method_6118(slot);
			if (armor.method_7963())
				GearCompat.hurtWithoutBreaking(armor, Math.max(40, armor.method_7936() / 5), serverPlayer);
		}
		// Both effects last 200 ticks; the first one uses amplifier 1 and the second amplifier 0.
		target.method_6092(new class_1293(class_1294.field_5911, 200, 1));
		target.method_6092(new class_1293(class_1294.field_5909, 200, 0));
		GearProgression.setCooldown(axe, SHATTER, System.currentTimeMillis() + 15_000L);
		serverPlayer.method_37908().method_8396(null, target.method_24515(), class_3417.field_14833, class_3419.field_15248, 1.0F, 0.7F);
		return class_1269.field_5812;
	}

	public static void cycleWorn(class_3222 player) {
		List<WornAbility> abilities = wornAbilities(player);
		if (abilities.isEmpty())
			return;
		// A missing selection counts as -1, so the first press selects index 0. With three
		// abilities, stored 2 moves to (2 + 1) % 3 = 0.
		int next = (WORN_SELECTION.getOrDefault(player.method_5667(), -1) + 1) % abilities.size();
		WORN_SELECTION.put(player.method_5667(), next);
		GearCompat.actionBar(player, class_2561.method_43469("message.liberty_gear.selected",
				class_2561.method_43471("ability.liberty_gear." + abilities.get(next).name)));
	}

	public static void activateWorn(class_3222 player) {
		List<WornAbility> abilities = wornAbilities(player);
		if (abilities.isEmpty())
			return;
		// Here a missing selection counts as 0, and floorMod keeps a stale index in range: stored
		// 2 with only two abilities now worn gives 0.
		int index = Math.floorMod(WORN_SELECTION.getOrDefault(player.method_5667(), 0), abilities.size());
		switch (abilities.get(index)) {
		case ORACLE_ABILITY -> oracle(player);
		case DASH_ABILITY -> dash(player);
		case BOOST_ABILITY -> boost(player);
		}
	}

	public static void doubleJump(class_3222 player) {
		class_1799 boots = player.method_6118(class_1304.field_6166);
		// Only works from level 15 and only while the player is in the air, so a normal jump from
		// the ground is never replaced.
		if (!GearProgression.isEvolutionary(boots) || GearProgression.level(boots) < 15 || player.method_24828())
			return;
		long now = System.currentTimeMillis();
		if (!GearProgression.cooldownReady(boots, DOUBLE_JUMP, now))
			return;
		if (!GearProgression.consumeAbilityCost(boots, DOUBLE_JUMP, player, true))
			return;
		class_243 movement = player.method_18798();
		// Horizontal velocity is kept and vertical velocity is set to 0.55 whatever the fall speed
		// was. The flag marks the new velocity so it is sent to the client.
		player.method_18800(movement.field_1352, 0.55, movement.field_1350);
		player.field_6037 = true;
		// Cooldown is 500 ms from level 20 and 1000 ms below that.
		GearProgression.setCooldown(boots, DOUBLE_JUMP, now + (GearProgression.level(boots) >= 20 ? 500L : 1000L));
		player.method_37908().method_8396(null, player.method_24515(), class_3417.field_47196, class_3419.field_15248, 0.8F, 1.2F);
		sendFx(player, "double_jump");
	}

	private static void earthBreak(class_3222 player, class_1799 sword) {
		long now = System.currentTimeMillis();
		if (!GearProgression.cooldownReady(sword, EARTH_BREAK, now))
			return;
		if (!GearProgression.consumeAbilityCost(sword, EARTH_BREAK, player, true))
			return;
		// The cost is paid before this 6-block ray check, and a ray that does not end on a block
		// stops the ability with no cooldown set.
		class_239 hit = player.method_5745(6.0, 0.0F, false);
		if (!(hit instanceof class_3965 blockHit))
			return;
		// Look direction with the vertical part removed and scaled back to unit length, so the
		// wave stays level whatever the pitch.
		class_243 direction = player.method_5720().method_18805(1.0, 0.0, 1.0).method_1029();
		Set<class_1309> hitEntities = new HashSet<>();
		class_3218 level = (class_3218) player.method_37908();
		// Length runs from 8 to 14 steps, half-width from 1.5 to 2.5 and damage factor from 1.25
		// to 2.0.
		int length = GearProgression.interpolate(GearProgression.level(sword), 8, 14);
		double halfWidth = GearProgression.interpolate(GearProgression.level(sword), 1.5, 2.5);
		double damageScale = GearProgression.interpolate(GearProgression.level(sword), 1.25, 2.0);
		// Walk the shockwave forward, stopping at the first solid block in its path.
		for (int i = 1; i <= length; i++) {
			class_243 point = player.method_19538().method_1019(direction.method_1021(i));
			// The block one unit above the player's feet at each step is what stops the wave.
			class_2338 path = class_2338.method_49637(point.field_1352, player.method_23318() + 1.0, point.field_1350);
			if (level.method_8320(path).method_51366())
				break;
			// Boxes are 2 × halfWidth wide and one block apart, so they overlap; hitEntities makes
			// sure each entity is damaged and knocked back only once per wave.
			class_238 box = new class_238(point.field_1352 - halfWidth, player.method_23318() - 1.0, point.field_1350 - halfWidth, point.field_1352 + halfWidth,
					player.method_23318() + 2.5, point.field_1350 + halfWidth);
			for (class_1309 target : level.method_8390(class_1309.class, box,
					target -> canAbilityHit(player, target))) {
				if (hitEntities.add(target)) {
					GearCompat.hurt(target, player.method_48923().method_48802(player),
							(float) (player.method_45325(class_5134.field_23721) * damageScale));
					// Knockback pushes along the wave's direction at 1.4 times per horizontal
					// axis, with a fixed 0.45 lift.
					target.method_5762(direction.field_1352 * 1.4, 0.45, direction.field_1350 * 1.4);
				}
			}
			level.method_14199(class_2398.field_17430, point.field_1352, player.method_23318() + 0.15, point.field_1350, 4, 0.8, 0.1, 0.8, 0.01);
		}
		GearProgression.setCooldown(sword, EARTH_BREAK, now + GearConfig.SERVER.earthBreakCooldownMs);
		level.method_8396(null, blockHit.method_17777(), class_3417.field_15152.comp_349(), class_3419.field_15248, 0.8F, 0.65F);
		sendFx(player, "earth_break");
	}

	public static boolean canAbilityHit(class_1657 owner, class_1309 target) {
		// The target must be alive and not the owner. && binds tighter than ||, so players are hit
		// only when the friendly-fire setting is on, while monster types are hit in every case.
		return target != owner && target.method_5805()
				&& (target instanceof class_1569 || GearConfig.SERVER.abilityFriendlyFire && target instanceof class_1657);
	}

	private static void sendFx(class_3222 player, String ability) {
		// Effects are placed one block above the player's feet; the recipient set works as in
		// setOrbiting.
		AbilityFxPayload payload = new AbilityFxPayload(ability, player.method_23317(), player.method_23318() + 1.0, player.method_23321());
		Set<class_3222> recipients = new HashSet<>(PlayerLookup.tracking(player));
		recipients.add(player);
		for (class_3222 recipient : recipients) {
			if (ServerPlayNetworking.canSend(recipient, AbilityFxPayload.ID))
				ServerPlayNetworking.send(recipient, payload);
		}
	}

	private static void oracle(class_3222 player) {
		class_1799 helmet = player.method_6118(class_1304.field_6169);
		long now = System.currentTimeMillis();
		if (!GearProgression.cooldownReady(helmet, ORACLE, now))
			return;
		if (!GearProgression.consumeAbilityCost(helmet, ORACLE, player, true))
			return;
		int level = GearProgression.level(helmet);
		// Radius runs from 24 to 48 blocks and duration from 160 to 240 ticks. The effect is
		// applied to monster types only and is built with the last three flags set to false,
		// false, true.
		double radius = GearProgression.interpolate(level, 24.0, 48.0);
		int duration = GearProgression.interpolate(level, 160, 240);
		for (class_1309 target : player.method_37908().method_8390(class_1309.class,
				player.method_5829().method_1014(radius), t -> t instanceof class_1569)) {
			target.method_6092(new class_1293(class_1294.field_5912, duration, 0, false, false, true));
		}
		// Cooldown is 15 s from level 20 and 20 s below that.
		GearProgression.setCooldown(helmet, ORACLE, now + (level >= 20 ? 15_000L : 20_000L));
		sendFx(player, "oracle");
	}

	private static void dash(class_3222 player) {
		class_1799 leggings = player.method_6118(class_1304.field_6172);
		long now = System.currentTimeMillis();
		if (!GearProgression.cooldownReady(leggings, DASH, now))
			return;
		if (!GearProgression.consumeAbilityCost(leggings, DASH, player, true))
			return;
		int level = GearProgression.level(leggings);
		class_243 look = player.method_5720().method_18805(1.0, 0.0, 1.0).method_1029();
		double distance = GearProgression.interpolate(level, 6.0, 10.0);
		// Horizontal speed scales with distance: 6 gives 1.25 and 10 gives about 2.08. Vertical
		// speed keeps the current value but is raised to at least 0.10 to lift the player
		// slightly.
		double strength = distance / 6.0 * 1.25;
		player.method_18800(look.field_1352 * strength, Math.max(0.10, player.method_18798().field_1351), look.field_1350 * strength);
		player.field_6037 = true;
		// From level 20 the dash also applies a 60-tick effect at amplifier 1.
		if (level >= 20)
			player.method_6092(new class_1293(class_1294.field_5904, 60, 1, false, false, true));
		GearProgression.setCooldown(leggings, DASH, now + (level >= 20 ? 3_000L : 5_000L));
		player.method_37908().method_8396(null, player.method_24515(), class_3417.field_47198, class_3419.field_15248, 0.8F, 1.1F);
		sendFx(player, "dash");
	}

	private static void boost(class_3222 player) {
		class_1799 wings = WingsEquipment.getWingsStack(player);
		long now = System.currentTimeMillis();
		// Boost needs only a wings stack and a ready cooldown: it pays no cost, and it stores its
		// cooldown through setCooldownRaw instead of setCooldown.
		if (wings.method_7960() || !GearProgression.cooldownReady(wings, BOOST, now))
			return;
		double strength = 1.65;
		// The full look vector, pitch included, times 1.65 is added to the current velocity, so
		// repeated boosts stack with existing speed.
		player.method_18799(player.method_18798().method_1019(player.method_5720().method_1029().method_1021(strength)));
		player.field_6037 = true;
		GearProgression.setCooldownRaw(wings, BOOST, now + GearConfig.SERVER.boostCooldownMs);
		player.method_37908().method_8396(null, player.method_24515(), class_3417.field_14702, class_3419.field_15248, 0.9F, 1.1F);
		sendFx(player, "boost");
	}

	private static void cycleToolMode(class_1799 stack, class_1657 player) {
		List<class_2960> modes = new ArrayList<>();
		// Normal is always first, so an unknown or missing mode cycles back to it. For example, an
		// axe at level 20 has [normal, timber, shatter], and timber moves on to shatter.
		modes.add(LibertyGearMod.id("normal"));
		int level = GearProgression.level(stack);
		switch (GearProgression.type(stack)) {
		case PICKAXE -> {
			// Blast needs both level 9 and the unlock on the stack.
			if (level >= 9 && PickaxeBlast.unlocked(stack))
				modes.add(PickaxeBlast.BLAST_MODE);
			if (level >= 15)
				modes.add(LibertyGearMod.id("vein_miner"));
			if (level >= 20)
				modes.add(LibertyGearMod.id("deep_earth"));
		}
		case AXE -> {
			if (level >= 15)
				modes.add(LibertyGearMod.id("timber"));
			if (level >= 20)
				modes.add(LibertyGearMod.id("shatter"));
		}
		case SHOVEL -> {
			if (level >= 10)
				modes.add(LibertyGearMod.id("path_maker"));
			if (level >= 15)
				modes.add(LibertyGearMod.id("excavator"));
			if (level >= 20)
				modes.add(LibertyGearMod.id("terraform"));
		}
		// Other gear types leave the stack as it is.
		default -> {
			return;
		}
		}
		class_2960 current = stack.method_57825(GearComponents.ABILITY_MODE, modes.getFirst());
		int next = (modes.indexOf(current) + 1) % modes.size();
		stack.method_57379(GearComponents.ABILITY_MODE, modes.get(next));
		// The mode is written on both sides, but the action bar message is sent from the server
		// only.
		if (!player.method_37908().method_8608() && player instanceof class_3222 serverPlayer)
			GearCompat.actionBar(serverPlayer, class_2561.method_43469("message.liberty_gear.mode", modes.get(next).method_12832()));
	}

	private static void toggleHarvestMode(class_1799 pickaxe, class_1657 player) {
		// An unset harvest mode counts as fortune, so the first toggle switches to silk touch.
		class_2960 current = pickaxe.method_57825(GearComponents.HARVEST_MODE, PickaxeBlast.FORTUNE_MODE);
		class_2960 next = current.equals(PickaxeBlast.SILK_TOUCH_MODE) ? PickaxeBlast.FORTUNE_MODE
				: PickaxeBlast.SILK_TOUCH_MODE;
		pickaxe.method_57379(GearComponents.HARVEST_MODE, next);
		if (!player.method_37908().method_8608() && player instanceof class_3222 serverPlayer) {
			// Enchantments are applied again from the new harvest mode on the server, using the
			// player's registry access. The sound's pitch is higher for silk touch (1.25) than for
			// fortune (0.90).
			GearEnchantments.apply(pickaxe, serverPlayer.method_56673());
			GearCompat.actionBar(serverPlayer, class_2561.method_43469("message.liberty_gear.harvest_mode",
					class_2561.method_43471("mode.liberty_gear." + next.method_12832())));
			serverPlayer.method_37908().method_8396(null, serverPlayer.method_24515(), class_3417.field_15015.comp_349(),
					class_3419.field_15248, 0.65F, next.equals(PickaxeBlast.SILK_TOUCH_MODE) ? 1.25F : 0.90F);
		}
	}

	private static List<WornAbility> wornAbilities(class_3222 player) {
		// The order of this list sets the cycle order and the indexes stored in WORN_SELECTION:
		// oracle, then dash, then boost, each present only when its gear qualifies.
		List<WornAbility> result = new ArrayList<>();
		class_1799 helmet = player.method_6118(class_1304.field_6169);
		class_1799 leggings = player.method_6118(class_1304.field_6172);
		class_1799 wings = WingsEquipment.getWingsStack(player);
		if (GearProgression.isEvolutionary(helmet) && GearProgression.level(helmet) >= 15)
			result.add(WornAbility.ORACLE_ABILITY);
		if (GearProgression.isEvolutionary(leggings) && GearProgression.level(leggings) >= 15)
			result.add(WornAbility.DASH_ABILITY);
		if (!wings.method_7960())
			result.add(WornAbility.BOOST_ABILITY);
		return result;
	}

	/**
	 * Worn abilities that can be selected; name forms the translation key "ability.liberty_gear."
	 * plus the name shown when cycling.
	 */
	private enum WornAbility {
		ORACLE_ABILITY("oracle"), DASH_ABILITY("dash"), BOOST_ABILITY("boost");

		private final String name;

		WornAbility(String name) {
			this.name = name;
		}
	}
}
