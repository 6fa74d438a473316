/*
 * Drives the gear operator commands along two paths and checks each reply line and the change it
 * makes on the worn or held stacks. console() runs a command on the server console, and as() runs
 * it through a player's command source. Each helper returns only the output of its own command:
 * console() slices the shared console log from its size before the run, and as() clears the
 * player's message list first. Each test first resets the player at its own x through
 * HostFixture.freshPlayer, so tests sharing the running host start from a known inventory.
 */
package com.talvitor.libertygear;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.authlib.GameProfile;
import com.talvitor.libertygear.component.GearComponents;
import com.talvitor.libertygear.item.GearItems;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_2535;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.host.GameHost;

import org.junit.jupiter.api.Test;

class GearCommandsTest {
	/**
	 * The running host, whose runCommand output reaches HostFixture.CONSOLE through the line sink
	 * that HostFixture.host() hands to GameHost.start.
	 */
	private final GameHost host = HostFixture.host();

	/** What the console printed for the command. */
	private List<String> console(String command) {
		// Remembering the size first skips lines printed by earlier commands; List.copyOf detaches
		// the result from the live sublist, which later appends to CONSOLE would otherwise
		// invalidate.
		int before = HostFixture.CONSOLE.size();
		host.runCommand(command);
		return List.copyOf(HostFixture.CONSOLE.subList(before, HostFixture.CONSOLE.size()));
	}

	private static List<String> as(class_3222 player, String command) {
		// Clearing first leaves only this command's replies, which are then read back as plain
		// strings.
		player.messages.clear();
		player.server.getCommandManager().executeWithPrefix(player.getCommandSource(), command);
		return player.messages.stream().map(class_2561::getString).toList();
	}

	private static int level(class_1799 stack) {
		// Reads the gear level component, falling back to 0 when the stack has none, so a missing
		// level differs from the level 1 that a fresh sword reports below.
		return stack.method_57825(GearComponents.LEVEL, 0);
	}

	@Test
	void theConsoleAndOperatorsRunEachSubcommandWithItsFeedback() {
		class_3222 player = HostFixture.freshPlayer(4700.5);
		class_1799 sword = new class_1799(GearItems.EVOLUTIONARY_SWORD);
		class_1799 helmet = new class_1799(GearItems.EVOLUTIONARY_HELMET);
		player.method_5673(class_1304.field_6173, sword);
		player.method_5673(class_1304.field_6169, helmet);
		// Two root names, libertygear and evolution, lead to the same subcommands, and the slot
		// names mainhand and main both select the held stack.
		assertEquals(List.of("Set mainhand to level 5."), console("libertygear setlevel Player mainhand 5"));
		assertEquals(5, level(sword));
		assertEquals(List.of("Set helmet to level 7."), console("evolution setlevel Player helmet 7"));
		assertEquals(7, level(helmet));
		assertEquals(List.of("Added 40 item XP."), console("libertygear addxp Player main 40"));
		assertEquals(40L, sword.method_57825(GearComponents.XP, 0L));
		assertEquals(List.of("Set earth_break cooldown to 3000 ms."), console("libertygear setcooldown Player main earth_break 3000"));
		// The stored cooldown is a ready time in epoch milliseconds, so subtracting now gives the
		// time left; for 3000 ms it must fall in (2000, 3000] once the time spent since the
		// command is taken off.
		long left = sword.method_57825(GearComponents.COOLDOWNS, Map.of()).get(LibertyGearMod.id("earth_break")) - System.currentTimeMillis();
		assertTrue(left > 2_000 && left <= 3_000, "cooldown left " + left);
		// setalllevel reports how many evolutionary items the player has, here the sword and the
		// helmet, which gives 2.
		assertEquals(List.of("Set 2 evolutionary items for Player to level 3."), console("evolution setalllevel Player 3"));
		assertEquals(List.of(3, 3), List.of(level(sword), level(helmet)));

		// An operator player runs them too; setalllevel without a name and @s mean that player.
		assertEquals(List.of("Set 2 evolutionary items for Player to level 9."), as(player, "/libertygear setalllevel 9"));
		assertEquals(List.of("Evolution Core granted."), as(player, "/evolution givecore @s"));
		assertTrue(Arrays.stream(player.method_31548().main).anyMatch(stack -> stack.method_31574(GearItems.EVOLUTION_CORE)));
		// The feedback reaches the client's chat only after a tick, so host.client.chat is checked
		// after host.tick().
		host.tick();
		assertTrue(host.client.chat.stream().anyMatch(line -> line.getString().equals("Evolution Core granted.")), "feedback reaches the player's client");
	}

	@Test
	void badSlotsArgumentsPlayersAndPermissionsAreRefused() {
		class_3222 player = HostFixture.freshPlayer(4800.5);
		class_1799 sword = new class_1799(GearItems.EVOLUTIONARY_SWORD);
		player.method_5673(class_1304.field_6173, sword);
		player.method_5673(class_1304.field_6171, new class_1799(GearItems.MAJESTIC_WINGS));
		String noGear = "Selected slot does not contain evolutionary gear.";
		// An empty slot, a slot holding the wings (which are not evolutionary gear) and an unknown
		// slot name such as pocket all give the same refusal.
		assertEquals(List.of(noGear), console("libertygear setlevel Player offhand 5"));
		assertEquals(List.of(noGear), console("libertygear addxp Player boots 5"));
		assertEquals(List.of(noGear), console("libertygear setcooldown Player pocket earth_break 5"));
		// The argument types bound the level at 20 and the XP at a minimum of 1, so 21 and 0 fail
		// parsing before anything changes; the sword still at level 1 shows that none of the
		// refused commands touched it.
		assertTrue(console("libertygear setlevel Player mainhand 21").getFirst().startsWith("Integer must not be more than 20, found 21"));
		assertTrue(console("libertygear addxp Player mainhand 0").getFirst().startsWith("Integer must not be less than 1, found 0"));
		assertEquals(List.of("No player was found"), console("libertygear givecore Nobody"));
		assertEquals(1, level(sword));

		// A second player with no permission for these commands; the finally block disconnects
		// them so later tests again see only Player.
		class_3222 guest = host.server.method_3760().connect(new class_2535(), new GameProfile(UUID.nameUUIDFromBytes("Guest".getBytes()), "Guest"));
		try {
			// Without permission the reply is the parse error Unknown or incomplete command rather
			// than any gear message, and the guest's main inventory stays entirely empty.
			assertTrue(as(guest, "libertygear givecore @s").getFirst().startsWith("Unknown or incomplete command"));
			assertTrue(Arrays.stream(guest.method_31548().main).allMatch(class_1799::method_7960));
			// Targeting another player is refused in the same way, and Player's sword keeps level
			// 1.
			assertTrue(as(guest, "evolution setlevel Player mainhand 9").getFirst().startsWith("Unknown or incomplete command"));
			assertEquals(1, level(sword));
		} finally {
			host.server.method_3760().remove(guest);
		}
	}
}
