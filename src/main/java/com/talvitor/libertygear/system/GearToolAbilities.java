/*
 * Runs the area and chain-breaking abilities of evolutionary gear. afterBreak picks at most one
 * ability from the tool's GearType, its ABILITY_MODE, its level and its cooldown, then hands the
 * work to blastMine, destroyConnected or destroyPlane. useBlock turns a strip of blocks into
 * field_10194 blocks for a shovel in path_maker mode. Each breaking helper puts the player's UUID
 * into ACTIVE for its whole run, and afterBreak ignores players found there, so blocks a helper
 * breaks cannot start a second ability. Cooldowns are stored on the item stack as absolute
 * millisecond deadlines, and terraform windows live in a static map shared by all players.
 */
package com.talvitor.libertygear.system;

import com.talvitor.libertygear.LibertyGearMod;
import com.talvitor.libertygear.component.GearComponents;
import com.talvitor.libertygear.config.GearConfig;
import com.talvitor.libertygear.item.GearType;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2398;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3481;
import net.minecraft.class_3965;

public final class GearToolAbilities {
	/**
	 * UUIDs of players whose ability is breaking blocks right now. Each helper adds and removes
	 * the UUID in try/finally, so an exception thrown mid-run cannot leave a player stuck in this
	 * set.
	 */
	private static final Set<UUID> ACTIVE = new HashSet<>();
	/**
	 * Maps a player UUID to the System.currentTimeMillis deadline of a terraform window. Entries
	 * are overwritten and never removed, and a deadline in the past counts as no open window.
	 */
	private static final Map<UUID, Long> TERRAFORM_ACTIVE = new HashMap<>();

	/**
	 * Keys under which each ability's cooldown deadline is stored on the tool. AREA_COOLDOWN is
	 * shared by deep_earth, excavator and terraform, so using any one of them delays the other
	 * two.
	 */
	private static final class_2960 VEIN_COOLDOWN = LibertyGearMod.id("vein_miner");
	private static final class_2960 TIMBER_COOLDOWN = LibertyGearMod.id("timber");
	private static final class_2960 AREA_COOLDOWN = LibertyGearMod.id("area_mining");
	private static final class_2960 PATH_COOLDOWN = LibertyGearMod.id("path_maker");
	private static final class_2960 BLAST_COOLDOWN = LibertyGearMod.id("blast_mining");

	private GearToolAbilities() {
	}

	public static void afterBreak(class_3222 player, class_2338 origin, class_2680 state) {
		class_1799 tool = player.method_6047();
		// A non-evolutionary tool gets no ability. A player already in ACTIVE is in the middle of
		// an ability, so any nested call for that player stops here.
		if (!GearProgression.isEvolutionary(tool) || ACTIVE.contains(player.method_5667())) {
			return;
		}
		GearType type = GearProgression.type(tool);
		// A stack with no ABILITY_MODE reads as normal, which matches none of the branches below.
		class_2960 mode = tool.method_57825(GearComponents.ABILITY_MODE, LibertyGearMod.id("normal"));
		// Wall-clock milliseconds, compared against the absolute deadlines that cooldownReady and
		// setCooldown keep on the stack.
		long now = System.currentTimeMillis();
		if (type == GearType.PICKAXE && mode.equals(PickaxeBlast.BLAST_MODE) && PickaxeBlast.unlocked(tool)
				&& GearProgression.cooldownReady(tool, BLAST_COOLDOWN, now)) {
			blastMine(player, origin);
			// interpolate is given 3000 ms and 1000 ms as its two ends and the gear level as its
			// position. The cooldown is set after the blast even if no block broke.
			int cooldown = GearProgression.interpolate(GearProgression.level(tool), 3000, 1000);
			GearProgression.setCooldown(tool, BLAST_COOLDOWN, now + cooldown);
		} else if (mode.equals(LibertyGearMod.id("vein_miner")) && GearProgression.level(tool) >= 15
				&& (isOre(state) || state.method_26164(class_3481.field_15475))
				&& GearProgression.cooldownReady(tool, VEIN_COOLDOWN, now)) {
			// This branch checks no GearType, so any evolutionary tool in vein_miner mode at level
			// 15 or above qualifies. If the origin carries tag field_15475, every block with that
			// tag joins the chain; otherwise only the origin's exact block does. The limit is
			// veinMinerLimit times a factor interpolated between 1.0 and 2.0, then rounded: a
			// limit of 32 with a factor of 1.5 allows 48 blocks.
			destroyConnected(player, origin, state.method_26204(), state.method_26164(class_3481.field_15475),
					(int) Math.round(GearConfig.SERVER.veinMinerLimit * GearProgression.interpolate(
							GearProgression.level(tool), 1.0D, 2.0D)));
			GearProgression.setCooldown(tool, VEIN_COOLDOWN, now + 3000L);
		} else if (mode.equals(LibertyGearMod.id("deep_earth")) && GearProgression.level(tool) >= 20
				&& GearProgression.cooldownReady(tool, AREA_COOLDOWN, now)) {
			// Like vein_miner, deep_earth checks no GearType. From level 20 it clears a fixed
			// radius-1 plane, which is eight blocks besides the origin, and then sets a 500 ms
			// cooldown.
			destroyPlane(player, origin, 1);
			GearProgression.setCooldown(tool, AREA_COOLDOWN, now + 500L);
		} else if (type == GearType.AXE && mode.equals(LibertyGearMod.id("timber"))
				&& GearProgression.level(tool) >= 15 && state.method_26164(class_3481.field_15475)
				&& GearProgression.cooldownReady(tool, TIMBER_COOLDOWN, now)) {
			// Passing true lets the chain spread through any block with tag field_15475, not only
			// the origin's block. The limit is timberLimit, scaled the same way as the vein limit.
			destroyConnected(player, origin, state.method_26204(), true,
					(int) Math.round(GearConfig.SERVER.timberLimit
							* GearProgression.interpolate(GearProgression.level(tool), 1.0D, 2.0D)));
			GearProgression.setCooldown(tool, TIMBER_COOLDOWN, now + 5000L);
		} else if (type == GearType.SHOVEL && mode.equals(LibertyGearMod.id("excavator"))
				&& GearProgression.level(tool) >= 15 && GearProgression.cooldownReady(tool, AREA_COOLDOWN, now)) {
			// The radius comes from interpolating between 1 and 2. A radius of 1 gives a 3 by 3
			// plane and a radius of 2 gives 5 by 5.
			destroyPlane(player, origin,
					GearProgression.interpolate(GearProgression.level(tool), 1, 2));
			GearProgression.setCooldown(tool, AREA_COOLDOWN, now + 1000L);
		} else if (type == GearType.SHOVEL && mode.equals(LibertyGearMod.id("terraform"))
				&& GearProgression.level(tool) >= 20
				&& (TERRAFORM_ACTIVE.getOrDefault(player.method_5667(), 0L) > now
						|| GearProgression.cooldownReady(tool, AREA_COOLDOWN, now))) {
			// A new window opens only after the previous one has passed. It lasts 10 s while the
			// shared area cooldown is set to 20 s. Inside the window every break clears a 7 by 7
			// plane without checking the cooldown, and the next window can open 10 s after this
			// one ends.
			if (TERRAFORM_ACTIVE.getOrDefault(player.method_5667(), 0L) <= now) {
				TERRAFORM_ACTIVE.put(player.method_5667(), now + 10000L);
				GearProgression.setCooldown(tool, AREA_COOLDOWN, now + 20000L);
			}
			destroyPlane(player, origin, 3);
		}
	}

	/**
	 * Lays a strip that starts at the hit block itself, runs length blocks along the player's
	 * facing and is 2 * halfWidth + 1 wide. With length 8 and halfWidth 1, up to 24 blocks can
	 * change.
	 */
	public static class_1269 useBlock(class_3222 player, class_1268 hand, class_3965 hit) {
		class_1799 shovel = player.method_5998(hand);
		if (!GearProgression.isEvolutionary(shovel) || GearProgression.type(shovel) != GearType.SHOVEL
				|| GearProgression.level(shovel) < 10 || !shovel.method_57825(GearComponents.ABILITY_MODE,
				LibertyGearMod.id("normal")).equals(LibertyGearMod.id("path_maker"))) {
			// The same result is returned when this handler does not apply and, further down, when
			// no block changed.
			return class_1269.field_5811;
		}
		long now = System.currentTimeMillis();
		if (!GearProgression.cooldownReady(shovel, PATH_COOLDOWN, now)) {
			// A stack that is on cooldown gets field_5814 rather than field_5811, so callers can
			// tell the two outcomes apart.
			return class_1269.field_5814;
		}
		class_3218 level = (class_3218) player.method_37908();
		class_2350 forward = player.method_5735();
		// side is forward turned by method_10170. The width offsets run along this direction.
		class_2350 side = forward.method_10170();
		int changed = 0;
		int length = GearProgression.interpolate(GearProgression.level(shovel), 8, 16);
		int halfWidth = GearProgression.interpolate(GearProgression.level(shovel), 1, 2);
		for (int distance = 0; distance < length; distance++) {
			for (int width = -halfWidth; width <= halfWidth; width++) {
				class_2338 pos = hit.method_17777().method_10079(forward, distance).method_10079(side, width);
				class_2680 state = level.method_8320(pos);
				// Only blocks with tag field_29822 whose block above passes method_26215 are
				// replaced. Other blocks in the grid are left alone and do not cut the strip
				// short.
				if (state.method_26164(class_3481.field_29822) && level.method_8320(pos.method_10084()).method_26215()) {
					level.method_8501(pos, class_2246.field_10194.method_9564());
					changed++;
				}
			}
		}
		if (changed > 0) {
			// Damage and XP are one per three changed blocks, with a minimum of one: 24 changes
			// give 8 and 2 changes give 1. The cooldown is set only when something changed, so a
			// use that changes nothing can be retried at once.
			GearCompat.hurtWithoutBreaking(shovel, Math.max(1, changed / 3), player);
			GearProgression.addXp(shovel, Math.max(1, changed / 3), player);
			GearProgression.setCooldown(shovel, PATH_COOLDOWN, now + 2000L);
			return class_1269.field_5812;
		}
		return class_1269.field_5811;
	}

	/**
	 * Breadth-first flood from origin through the six face neighbours, stopping once limit blocks
	 * are broken. Neighbours are queued only from blocks that actually broke, so the chain follows
	 * a connected body of matching blocks and stops at anything else.
	 */
	private static void destroyConnected(class_3222 player, class_2338 origin, class_2248 exactBlock, boolean anyLog,
			int limit) {
		class_3218 level = (class_3218) player.method_37908();
		ArrayDeque<class_2338> queue = new ArrayDeque<>();
		Set<Long> visited = new HashSet<>();
		queue.add(origin);
		ACTIVE.add(player.method_5667());
		try {
			int broken = 0;
			while (!queue.isEmpty() && broken < limit) {
				class_2338 pos = queue.removeFirst();
				// visited is keyed on the method_10063 long, so a position queued from several
				// neighbours is handled only once.
				if (!visited.add(pos.method_10063())) {
					continue;
				}
				// The origin is never checked or broken; it only seeds its six neighbours.
				if (pos.equals(origin)) {
					for (class_2350 direction : class_2350.values()) {
						queue.add(pos.method_10093(direction));
					}
					continue;
				}
				class_2680 state = level.method_8320(pos);
				if (state.method_26204() != exactBlock && !(anyLog && state.method_26164(class_3481.field_15475))) {
					continue;
				}
				// A position with a non-null method_8321 or a negative method_26214 is skipped.
				// broken rises only when method_8651 reports success, and each success costs the
				// held item one durability and awards an extra block.
				if (level.method_8321(pos) == null && state.method_26214(level, pos) >= 0.0F
						&& level.method_8651(pos, true, player)) {
					GearCompat.hurtWithoutBreaking(player.method_6047(), 1, player);
					AbilityBrokenBlockTracker.awardExtraBlock(player, state);
					broken++;
					for (class_2350 direction : class_2350.values()) {
						queue.add(pos.method_10093(direction));
					}
				}
			}
		} finally {
			ACTIVE.remove(player.method_5667());
		}
	}

	/**
	 * Breaks the square plane of side 2 * radius + 1 through origin, across the player's look
	 * axis, with no block limit. For radius 1 that is eight blocks besides the origin.
	 */
	private static void destroyPlane(class_3222 player, class_2338 origin, int radius) {
		class_3218 level = (class_3218) player.method_37908();
		// Looking more than 45 degrees up or down faces along Y, as the horizontal facing never does.
		class_2350.class_2351 axis = Math.abs(player.method_5720().field_1351) > Math.sqrt(0.5D)
				? class_2350.class_2351.field_11052 : player.method_5735().method_10166();
		ACTIVE.add(player.method_5667());
		try {
			for (int a = -radius; a <= radius; a++) {
				for (int b = -radius; b <= radius; b++) {
					class_2338 pos;
					// On the Y axis the plane spans x and z, for field_11048 it spans y and z, and
					// for any other axis it spans x and y.
					if (axis == class_2350.class_2351.field_11052) {
						pos = origin.method_10069(a, 0, b);
					} else if (axis == class_2350.class_2351.field_11048) {
						pos = origin.method_10069(0, a, b);
					} else {
						pos = origin.method_10069(a, b, 0);
					}
					if (pos.equals(origin)) {
						continue;
					}
					class_2680 state = level.method_8320(pos);
					// A block breaks only when method_8321 is null, it is not method_26215, its
					// method_26214 is not negative and the held item's method_7951 accepts it.
					// Failed breaks cost no durability.
					if (level.method_8321(pos) == null && !state.method_26215()
							&& state.method_26214(level, pos) >= 0.0F
							&& player.method_6047().method_7951(state)
							&& level.method_8651(pos, true, player)) {
						GearCompat.hurtWithoutBreaking(player.method_6047(), 1, player);
						AbilityBrokenBlockTracker.awardExtraBlock(player, state);
					}
				}
			}
		} finally {
			ACTIVE.remove(player.method_5667());
		}
	}

	/**
	 * True for a block in any of eight tags or for either of two specific blocks. Only the
	 * vein_miner branch calls it, and there tag field_15475 qualifies as well.
	 */
	private static boolean isOre(class_2680 state) {
		return state.method_26164(class_3481.field_29193) || state.method_26164(class_3481.field_29195)
				|| state.method_26164(class_3481.field_28988) || state.method_26164(class_3481.field_23062)
				|| state.method_26164(class_3481.field_28990) || state.method_26164(class_3481.field_28991)
				|| state.method_26164(class_3481.field_28989) || state.method_26164(class_3481.field_29194)
				|| state.method_27852(class_2246.field_22109) || state.method_27852(class_2246.field_10213);
	}

	/**
	 * Breaks blocks inside a sphere of blastRadius around origin, up to blastBlockLimit of them.
	 * The enclosing cube is scanned from the lowest y upward, so when the limit is reached the top
	 * layers are the ones left standing.
	 */
	private static void blastMine(class_3222 player, class_2338 origin) {
		class_3218 level = (class_3218) player.method_37908();
		class_1799 pickaxe = player.method_6047();
		int gearLevel = GearProgression.level(pickaxe);
		double radius = PickaxeBlast.blastRadius(gearLevel);
		int limit = PickaxeBlast.blastBlockLimit(gearLevel);
		// The cube's half-size is rounded up so the whole sphere fits inside it. For a radius of
		// 2.5 the scan covers 7 by 7 by 7: offset (2,1,1) has a squared distance of 6, inside
		// 6.25, while (2,2,0) has 8 and is outside.
		int wholeRadius = (int) Math.ceil(radius);
		int broken = 0;
		ACTIVE.add(player.method_5667());
		try {
			for (int y = -wholeRadius; y <= wholeRadius && broken < limit; y++) {
				for (int x = -wholeRadius; x <= wholeRadius && broken < limit; x++) {
					for (int z = -wholeRadius; z <= wholeRadius && broken < limit; z++) {
						if (x * x + y * y + z * z > radius * radius) {
							continue;
						}
						class_2338 pos = origin.method_10069(x, y, z);
						if (pos.equals(origin)) {
							continue;
						}
						class_2680 state = level.method_8320(pos);
						if (state.method_26215() || level.method_8321(pos) != null
								|| state.method_26214(level, pos) < 0.0F
								|| !pickaxe.method_7951(state)) {
							continue;
						}
						if (level.method_8651(pos, true, player)) {
							GearCompat.hurtWithoutBreaking(pickaxe, 1, player);
							AbilityBrokenBlockTracker.awardExtraBlock(player, state);
							broken++;
						}
					}
				}
			}
		} finally {
			ACTIVE.remove(player.method_5667());
		}
		// Effects run only after ACTIVE is cleared, and only if something broke. The first
		// particle count is min(8, 1 + level / 3), so level 9 gives 4; the second is min(24, 6 +
		// broken / 4), so 40 broken blocks give 16. The particle spreads grow with the radius.
		if (broken > 0) {
			level.method_14199(class_2398.field_11236, origin.method_10263() + 0.5D,
					origin.method_10264() + 0.5D, origin.method_10260() + 0.5D,
					Math.min(8, 1 + gearLevel / 3), radius * 0.18D, radius * 0.18D, radius * 0.18D, 0.02D);
			level.method_14199(class_2398.field_11251, origin.method_10263() + 0.5D,
					origin.method_10264() + 0.5D, origin.method_10260() + 0.5D,
					Math.min(24, 6 + broken / 4), radius * 0.35D, radius * 0.25D, radius * 0.35D, 0.03D);
			// The pitch is interpolated between 1.25 and 0.75 by gear level.
			level.method_8396(null, origin, class_3417.field_15152.comp_349(),
					class_3419.field_15245, 0.75F, (float) GearProgression.interpolate(gearLevel, 1.25D, 0.75D));
		}
	}
}
