package com.talvitor.libertygear;

import com.talvitor.libertygear.component.GearComponents;

import java.util.List;
import java.util.Map;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3222;
import net.minecraft.class_3218;
import net.minecraft.host.GameHost;

/**
 * What the ability tests do as the player or an operator would: take gear in hand at a level, use it with or
 * without sneaking, look somewhere, bring mobs, and put the land and the look back afterwards.
 */
public final class GearDriver {
	private GearDriver() {
	}

	/** The item in the first hotbar slot, set to the level (and given XP) by the operator commands. */
	public static class_1799 hold(class_1792 item, int level, int xp) {
		GameHost host = HostFixture.host();
		// Slot 0 is the main hand only while the selected slot is 0, which is how freshPlayer
		// leaves it.
		host.player().method_31548().main[0] = new class_1799(item);
		host.tick();
		host.runCommand("libertygear setlevel Player mainhand " + level);
		// addxp refuses amounts below 1, so zero XP skips the command instead of failing it.
		if (xp > 0) host.runCommand("libertygear addxp Player mainhand " + xp);
		host.tick();
		// Cleared so the test sees only the action bar lines of what it does next.
		host.client.actionBar.clear();
		return host.player().method_6047();
	}

	/** Right click with the main hand, the sneak key held or not; the client then hears back. */
	public static class_1269 use(boolean sneak) {
		GameHost host = HostFixture.host();
		// Pressed a tick before the use so the server sees sneaking when the item is used. It is
		// released afterwards so it does not stay held into the next step.
		host.client.field_1690.field_1832.setPressed(sneak);
		host.tick();
		class_1269 result = host.player().field_13974.interactItem(class_1268.field_5808);
		host.client.field_1690.field_1832.setPressed(false);
		host.tick();
		return result;
	}

	public static List<String> actionBar() {
		return HostFixture.host().client.actionBar.stream().map(class_2561::getString).toList();
	}

	/** The client's camera pitch, which its movement input carries to the server player. */
	public static void look(float pitch) {
		HostFixture.host().client.field_1724.setPitch(pitch);
		HostFixture.host().tick();
	}

	public static <T extends class_1309> T spawn(class_1299<T> type, double x, double z) {
		T mob = type.method_5883(world());
		// One above GROUND_Y, which restore leaves as the grass top layer.
		mob.refreshPositionAndAngles(x, class_1937.GROUND_Y + 1, z, 0.0F, 0.0F);
		world().method_8649(mob);
		return mob;
	}

	public static class_3218 world() {
		return HostFixture.host().player().method_51469();
	}

	public static class_2680 block(int x, int y, int z) {
		return world().method_8320(new class_2338(x, y, z));
	}

	public static long readyAt(class_1799 gear, String ability) {
		// 0 when the ability has no entry, meaning it is ready.
		return gear.method_57825(GearComponents.COOLDOWNS, Map.of()).getOrDefault(LibertyGearMod.id(ability), 0L);
	}

	/** Gives the flat land back between the corners (bedrock, stone, dirt, grass, air) and clears mobs and drops there. */
	public static void restore(int x0, int y0, int z0, int x1, int y1, int z1) {
		class_3218 world = world();
		for (int x = x0; x <= x1; x++) {
			for (int y = y0; y <= y1; y++) {
				for (int z = z0; z <= z1; z++) {
					// Layers by y: -64 is bedrock and anything above GROUND_Y is air. GROUND_Y
					// itself is grass, GROUND_Y-1 to GROUND_Y-3 are dirt, and GROUND_Y-4 and below
					// are stone.
					class_2680 flat = (y == -64 ? class_2246.BEDROCK : y > class_1937.GROUND_Y ? class_2246.AIR : y < class_1937.GROUND_Y - 3
							? class_2246.STONE : y < class_1937.GROUND_Y ? class_2246.DIRT : class_2246.GRASS_BLOCK).method_9564();
					// Only blocks that differ are set; blocks that already match are left
					// untouched.
					if (world.method_8320(new class_2338(x, y, z)) != flat) world.method_8501(new class_2338(x, y, z), flat);
				}
			}
		}
		// Reaches 16 blocks past each corner, and 17 on the high side because the corners are
		// inclusive block coordinates. This catches mobs and drops thrown out of the area.
		class_238 box = new class_238(x0 - 16, y0 - 16, z0 - 16, x1 + 17, y1 + 17, z1 + 17);
		// Players are kept; every other entity, including item drops, is discarded.
		world.method_8390(class_1297.class, box, entity -> !(entity instanceof class_3222)).forEach(class_1297::discard);
		// Pitch back to 0, as freshPlayer places the player.
		look(0.0F);
	}
}
