/*
 * Exercises the mod's client side through the host's client: the guide and R-key screens, the HUD
 * bar, tooltips, key and jump input sent to the server, the optional JEI plugin and the media
 * exporter. Each test resets the player at its own x with HostFixture.freshPlayer. It then sets
 * gear up by operator commands or direct equipping and ticks so the client and server exchange
 * state. Finally it renders a frame and inspects that frame's RenderLog of texts, fills and items.
 * Tests that rewrite client.json or set system properties restore them in finally blocks, because
 * the host keeps running for later tests.
 */
package com.talvitor.libertygear.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.talvitor.libertygear.HostFixture;
import com.talvitor.libertygear.LibertyGearMod;
import com.talvitor.libertygear.client.export.EvolutionItemMediaExporter;
import com.talvitor.libertygear.client.jei.LibertyGearJeiPlugin;
import com.talvitor.libertygear.component.GearComponents;
import com.talvitor.libertygear.item.GearItems;
import com.talvitor.libertygear.system.GearProgression;
import com.talvitor.libertygear.system.GearUpgradeRecipes;
import com.talvitor.wings.client.WingsClientFlightStates;
import com.talvitor.wings.flight.WingsFlightState;
import com.talvitor.wings.slot.WingsSlotProviders;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.RecipeType;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1268;
import net.minecraft.class_1304;
import net.minecraft.class_1735;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_4185;
import net.minecraft.class_490;
import net.minecraft.host.GameHost;
import net.minecraft.host.JeiHost;
import net.minecraft.host.RenderLog;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ClientUiTest {
	/**
	 * Key code the tests press for the mod's R key.
	 */
	private static final int KEY_R = 82;

	private static List<String> texts(RenderLog frame) {
		return frame.texts.stream().map(RenderLog.Text::text).toList();
	}

	/** The screen's full-size background is drawn once, before its buttons (white outlines), and so leaves them visible. */
	private static void assertBackgroundUnderButtons(GameHost host, RenderLog frame) {
		// A background is a fill from the origin covering exactly the current screen's scaled
		// width and height, and exactly one such fill must be drawn.
		List<RenderLog.Fill> backgrounds = frame.fills.stream().filter(fill -> fill.x1() == 0 && fill.y1() == 0
				&& fill.x2() == host.client.field_1755.field_22789 && fill.y2() == host.client.field_1755.field_22790).toList();
		assertEquals(1, backgrounds.size(), frame.fills::toString);
		// Fills are logged in drawing order, so the background must come before the first opaque
		// white fill, the first button outline; otherwise it would cover the buttons.
		assertTrue(frame.fills.indexOf(backgrounds.getFirst()) < frame.fills.indexOf(frame.fills.stream()
				.filter(fill -> fill.color() == 0xFFFFFFFF).findFirst().orElseThrow()), frame.fills::toString);
	}

	private static void pressButton(GameHost host, String label) {
		// Casts every child of the current screen to a button and presses the one whose label
		// matches exactly, calling onPress directly without a mouse click.
		host.client.field_1755.children().stream().map(class_4185.class::cast)
				.filter(button -> button.getMessage().getString().equals(label)).findFirst().orElseThrow().onPress();
	}

	private static class_1799 hold(GameHost host, class_3222 player, class_1792 item) {
		// The stack placed in the main hand is the one returned, so later component reads see what
		// commands change on it; the tick lets the client see the new item.
		class_1799 stack = new class_1799(item);
		player.method_5673(class_1304.field_6173, stack);
		host.tick();
		return stack;
	}

	private static long cooldown(class_1799 stack, String ability) {
		// Cooldown entries are ready times in milliseconds, with 0 when the ability has no entry.
		return stack.method_57825(GearComponents.COOLDOWNS, Map.of()).getOrDefault(LibertyGearMod.id(ability), 0L);
	}

	/** The player's inventory screen with the mouse over the hotbar's first slot (the main hand). */
	private static class_490 hoverMainHand(GameHost host) {
		// Opens the inventory screen and hovers the slot whose index is 0, so tooltips and the R
		// key act on the held stack.
		class_490 screen = new class_490(host.client.field_1724);
		host.client.method_1507(screen);
		class_1735 slot = screen.getScreenHandler().slots.stream().filter(s -> s.getIndex() == 0).findFirst().orElseThrow();
		screen.hoverSlot(slot);
		return screen;
	}

	@Test
	void usingTheGuideOpensItsSevenPagesWithTheUpgradePath() {
		GameHost host = HostFixture.host();
		class_3222 player = HostFixture.freshPlayer(5000.5);
		hold(host, player, GearItems.EVOLUTION_GUIDE);
		// Using the guide sends the open request to the client, and the tick delivers it so the
		// guide screen is open before rendering.
		player.field_13974.interactItem(class_1268.field_5808);
		host.tick();
		assertInstanceOf(EvolutionGuideScreen.class, host.client.field_1755);
		RenderLog firstFrame = host.client.render();
		List<String> first = texts(firstFrame);
		assertTrue(first.containsAll(List.of("Evolution Guide", "Evolutionary Gear", "1 / 7")), first::toString);
		assertBackgroundUnderButtons(host, firstFrame);

		// The forward arrow moves to page 2, the upgrade path.
		pressButton(host, "›");
		RenderLog frame = host.client.render();
		assertTrue(texts(frame).containsAll(List.of("Upgrade Path", "2 / 7")), texts(frame)::toString);
		// Each row, in step order: "from -> to", then the station and the step's items on the same line.
		List<RenderLog.Text> rows = frame.texts.stream().filter(text -> text.text().matches("\\d+ -> \\d+")).toList();
		assertFalse(rows.isEmpty());
		// Rows are matched to GearUpgradeRecipes.allSteps() by position, so the screen must list
		// the steps in that order. Each row's icons sit 4 pixels below its text's y, with the
		// station's preview item first and then each item of the step.
		for (int i = 0; i < rows.size(); i++) {
			GearUpgradeRecipes.GearUpgradeStep step = GearUpgradeRecipes.allSteps().get(i);
			assertEquals((step.targetLevel() - 1) + " -> " + step.targetLevel(), rows.get(i).text());
			int iconY = rows.get(i).y() + 4;
			List<class_1792> icons = frame.items.stream().filter(item -> Math.round(item.at().y) == iconY).map(item -> item.stack().method_7909()).toList();
			List<class_1792> expected = new java.util.ArrayList<>(List.of(step.station().previewStack().method_7909()));
			GearUpgradeRecipes.allPreviewStacks(step).forEach(stack -> expected.add(stack.method_7909()));
			assertEquals(expected, icons);
		}

		// Two backward presses from page 2 go past page 1 and wrap to the last page, 7 / 7.
		pressButton(host, "‹");
		pressButton(host, "‹");
		assertTrue(texts(host.client.render()).contains("7 / 7"));
	}

	@Test
	void hudShowsHeldGearProgressModeCooldownAndGodSet() throws Exception {
		GameHost host = HostFixture.host();
		class_3222 player = HostFixture.freshPlayer(5100.5);
		// With nothing held, no HUD line of the form L followed by a level is drawn.
		assertFalse(texts(host.client.render()).stream().anyMatch(text -> text.matches("L\\d+ .*")));

		class_1799 sword = hold(host, player, GearItems.EVOLUTIONARY_SWORD);
		host.runCommand("libertygear addxp Player mainhand 10");
		host.tick();
		RenderLog frame = host.client.render();
		// The bar shows 10 XP as a rounded percentage of the cap: with the level 1 sword's cap of
		// 23, round(1000.0 / 23) = round(43.48) = 43, shown as L1  43%.
		assertTrue(texts(frame).contains("L1  " + Math.round(1000.0 / GearProgression.cap(sword)) + "%"), texts(frame)::toString);
		assertTrue(frame.fills.stream().anyMatch(fill -> fill.color() == 0xFF36C8E8));

		// Full XP at the crafting gate: READY, the bar turns gold.
		host.runCommand("libertygear addxp Player mainhand 100000");
		// The cooldown line shows the seconds left to one decimal, so a 5000 ms cooldown reads 4.x
		// or 5.0 after the tick.
		host.runCommand("libertygear setcooldown Player mainhand blade_orbit 5000");
		host.tick();
		frame = host.client.render();
		assertTrue(texts(frame).contains("L1  100%"), texts(frame)::toString);
		assertTrue(frame.fills.stream().anyMatch(fill -> fill.color() == 0xFFE6B84A));
		assertTrue(texts(frame).stream().anyMatch(text -> text.matches("blade_orbit  [45]\\.\\ds")), texts(frame)::toString);

		// Sneak-use at level 10 switches the sword to blade orbit, shown under the bar.
		host.runCommand("libertygear setlevel Player mainhand 10");
		// Sneak is held on the client across a tick so the server knows it when the item is used,
		// and released with another tick before rendering; setlevel 10 leaves the XP at 0%.
		host.client.field_1690.field_1832.setPressed(true);
		host.tick();
		player.field_13974.interactItem(class_1268.field_5808);
		host.client.field_1690.field_1832.setPressed(false);
		host.tick();
		assertTrue(texts(host.client.render()).containsAll(List.of("L10  0%", "blade orbit")));

		// Nothing while the game's HUD is hidden, or with the HUD off in client.json (read as the client starts).
		host.client.field_1690.field_1842 = true;
		assertFalse(texts(host.client.render()).contains("L10  0%"));
		host.client.field_1690.field_1842 = false;
		// client.json is saved, then rewritten, and ClientGearConfig.load() rereads it; the
		// finally block writes the saved text back and reloads it.
		Path clientJson = FabricLoader.getInstance().getConfigDir().resolve("liberty_gear/client.json");
		String saved = Files.readString(clientJson);
		try {
			Files.writeString(clientJson, "{\"hud\": false}");
			ClientGearConfig.load();
			assertFalse(texts(host.client.render()).contains("L10  0%"));
		} finally {
			Files.writeString(clientJson, saved);
			ClientGearConfig.load();
		}

		// With all four armour pieces and the sword set to level 20, the HUD shows GOD SET in
		// place of the held item's L20 line.
		Map.of(class_1304.field_6169, GearItems.EVOLUTIONARY_HELMET, class_1304.field_6174, GearItems.EVOLUTIONARY_CHESTPLATE,
				class_1304.field_6172, GearItems.EVOLUTIONARY_LEGGINGS, class_1304.field_6166, GearItems.EVOLUTIONARY_BOOTS)
				.forEach((slot, item) -> player.method_5673(slot, new class_1799(item)));
		host.runCommand("libertygear setalllevel Player 20");
		host.tick();
		List<String> god = texts(host.client.render());
		assertTrue(god.contains("GOD SET"), god::toString);
		assertFalse(god.stream().anyMatch(text -> text.startsWith("L20")));
	}

	@Test
	void wornAbilityKeyDoubleJumpAndWingsControlsReachTheServer() {
		GameHost host = HostFixture.host();
		class_3222 player = HostFixture.freshPlayer(5200.5);
		class_1799 leggings = new class_1799(GearItems.EVOLUTIONARY_LEGGINGS);
		player.method_5673(class_1304.field_6172, leggings);
		host.runCommand("libertygear setlevel Player legs 15");
		host.tick();

		// Sneak + R twice in one tick: two cycle requests, one handled.
		host.client.actionBar.clear();
		host.client.field_1690.field_1832.setPressed(true);
		host.client.keyPress(KEY_R);
		host.client.keyPress(KEY_R);
		host.tick(2);
		// A single action bar line shows that the second cycle request did not select another
		// mode.
		assertEquals(List.of("Selected: Dash"), host.client.actionBar.stream().map(line -> line.getString()).toList());
		host.client.field_1690.field_1832.setPressed(false);
		host.tick();
		// Cycling only selects, so dash has no cooldown yet; pressing R without sneak then uses it
		// and sets a ready time in the future.
		assertEquals(0L, cooldown(leggings, "dash"));
		host.client.keyPress(KEY_R);
		host.tick(2);
		assertTrue(cooldown(leggings, "dash") > System.currentTimeMillis());

		// A jump press in the air asks for one double jump until the player lands again; level 20 boots cost
		// nothing and have no cooldown, so only the client limits the requests.
		player.method_5673(class_1304.field_6166, new class_1799(GearItems.EVOLUTIONARY_BOOTS));
		host.runCommand("libertygear setlevel Player feet 20");
		// Double jumps are counted by their sound played at x 5200, the player's column, so sounds
		// from other positions are left out.
		java.util.function.LongSupplier doubleJumps = () -> player.method_51469().sounds.stream()
				.filter(sound -> sound.sound() == class_3417.field_47196 && sound.pos().method_10263() == 5200).count();
		long before = doubleJumps.getAsLong();
		// Each round waits 40 ticks to land and then presses jump three times, yet each landing
		// must add exactly one double jump, so extra presses in the air ask for nothing more.
		for (int landing = 1; landing <= 2; landing++) {
			host.tick(40);
			assertTrue(player.method_24828());
			for (int press = 0; press < 3; press++) {
				host.client.field_1690.field_1903.setPressed(true);
				host.tick(2);
				host.client.field_1690.field_1903.setPressed(false);
				host.tick();
			}
			assertFalse(player.method_24828());
			assertEquals(before + landing, doubleJumps.getAsLong());
		}

		// Holding jump with wings on: the controls sent each tick make the server take off.
		WingsSlotProviders.current().set(player, new class_1799(GearItems.MAJESTIC_WINGS));
		// The ticks let the player land after the double jumps before jump is held with the wings
		// worn.
		host.tick(30);
		assertTrue(player.method_24828());
		host.client.field_1690.field_1903.setPressed(true);
		host.tick(10);
		// The client's flight state for the player leaves GROUNDED once the held jump has made the
		// server take off.
		assertNotEquals(WingsFlightState.GROUNDED, WingsClientFlightStates.get(host.client.field_1724.method_5667()));
		// The reset takes the wings and keys off again, so later tests start on the ground.
		HostFixture.freshPlayer(5200.5);
	}

	@Test
	void rOverGearInAContainerOpensItsUpgradeRecipeOnlyWithoutJei() {
		GameHost host = HostFixture.host();
		class_3222 player = HostFixture.freshPlayer(5300.5);
		hold(host, player, GearItems.EVOLUTIONARY_SWORD);
		class_490 inventory = hoverMainHand(host);
		// While jei is reported as an extra loaded mod, R leaves the inventory open; once the
		// property is cleared, the next press opens the mod's own recipe screen.
		System.setProperty("fabric.stub.extraMods", "jei");
		try {
			host.client.keyPress(KEY_R);
			assertEquals(inventory, host.client.field_1755);
		} finally {
			System.clearProperty("fabric.stub.extraMods");
		}
		host.client.keyPress(KEY_R);
		host.tick();
		assertInstanceOf(UpgradeRecipeScreen.class, host.client.field_1755);
		RenderLog recipeFrame = host.client.render();
		List<String> recipe = texts(recipeFrame);
		// The sword's first step, from level 1 to 2, is shown at a crafting table with a count of
		// 3.
		assertTrue(recipe.containsAll(List.of("Gear Upgrade", "Level 1 -> 2 (stone)", "Crafting Table", "x3")), recipe::toString);
		assertBackgroundUnderButtons(host, recipeFrame);
		// This key press leaves no screen at all rather than returning to the inventory the recipe
		// screen was opened from.
		host.client.keyPress(256);
		assertNull(host.client.field_1755);
	}

	@Test
	void rPassesOnWithoutANextStepAndHudSizesStayClamped() throws Exception {
		GameHost host = HostFixture.host();
		class_3222 player = HostFixture.freshPlayer(5700.5);
		// Level 20 gear and plain items have no upgrade: the container screen stays open.
		for (class_1792 item : List.of(GearItems.EVOLUTIONARY_AXE, net.minecraft.class_1802.field_8620)) {
			hold(host, player, item);
			host.runCommand("libertygear setlevel Player mainhand 20");
			host.tick();
			class_490 inventory = hoverMainHand(host);
			host.client.keyPress(KEY_R);
			assertEquals(inventory, host.client.field_1755);
		}
		host.client.method_1507(null);

		// A bar wider than 160 or nearer the bottom than 22 from client.json is held inside the screen.
		hold(host, player, GearItems.EVOLUTIONARY_AXE);
		Path clientJson = FabricLoader.getInstance().getConfigDir().resolve("liberty_gear/client.json");
		String saved = Files.readString(clientJson);
		try {
			// A hudWidth of 900 and a hudOffsetY of 0 are out of range, so the bar's background
			// fill must come out exactly 160 wide, with its top 22 above the scaled bottom.
			Files.writeString(clientJson, "{\"hud\": true, \"hudWidth\": 900, \"hudOffsetY\": 0}");
			ClientGearConfig.load();
			RenderLog frame = host.client.render();
			int height = host.client.getScaledHeight();
			assertTrue(frame.fills.stream().anyMatch(fill -> fill.color() == 0xB0101220
					&& fill.x2() - fill.x1() == 160 && fill.y1() == height - 22), frame.fills::toString);
		} finally {
			Files.writeString(clientJson, saved);
			ClientGearConfig.load();
		}
	}

	@Test
	void gearTooltipsShowProgressGateBlastAndTheNextStepsIcons() {
		GameHost host = HostFixture.host();
		class_3222 player = HostFixture.freshPlayer(5400.5);
		hold(host, player, GearItems.EVOLUTIONARY_SWORD);
		host.runCommand("libertygear addxp Player mainhand 10");
		host.tick();
		hoverMainHand(host);
		RenderLog frame = host.client.render();
		// A level 1 sword with 10 XP shows 10 of its 23 XP, the station for the next step, and the
		// count 3 for that step's item.
		assertTrue(texts(frame).containsAll(List.of("Evolutionary Sword", "Level 1 (wood) - 10/23 XP", "Next: level 2 at a Crafting Table", "3")), texts(frame)::toString);
		// The next step's three cobblestone: one half-size icon with its count beside it.
		RenderLog.Item icon = frame.items.stream().filter(item -> item.stack().method_31574(net.minecraft.class_1802.field_20412)).findFirst().orElseThrow();
		assertEquals(8.0F, icon.pose().getScale(new org.joml.Vector3f()).x, 0.01F);

		// A level 10 pickaxe: blast progress and harvest mode, no next gate (11 has none) and so no icon row.
		hold(host, player, GearItems.EVOLUTIONARY_PICKAXE);
		host.runCommand("libertygear setlevel Player mainhand 10");
		host.tick();
		hoverMainHand(host);
		List<String> pickaxe = texts(host.client.render());
		// setlevel leaves the pickaxe at 0 XP of its level 10 cap, and its blast charge and fuel
		// counts start empty.
		assertTrue(pickaxe.containsAll(List.of("Level 10 (netherite) - 0/" + GearProgression.cap(player.method_6047()) + " XP",
				"Blast charge: □□□□□□□□□□ 0/50", "TNT 0/20, Fire Charges 0/20, Blaze Powder 0/10", "Harvest mode: Fortune")), pickaxe::toString);
		assertFalse(pickaxe.stream().anyMatch(text -> text.startsWith("Next:")));

		host.runCommand("libertygear setlevel Player mainhand 20");
		host.tick();
		hoverMainHand(host);
		List<String> god = texts(host.client.render());
		assertTrue(god.contains("Level 20 (god_tier)"), god::toString);
		// At level 20 only the level and tier line remains, with no XP line and no Next line.
		assertFalse(god.stream().anyMatch(text -> text.endsWith(" XP") || text.startsWith("Next:")), god::toString);
	}

	@Test
	void jeiLoadedWithTheGameListsEachStepPerGearTypeAndRShowsTheHoveredStacksSteps() {
		GameHost host = HostFixture.host();
		// The property has to be set before rejoin, and after it is cleared a second rejoin leaves
		// host.jei null for later tests.
		System.setProperty("fabric.stub.extraMods", "jei");
		try {
			// JEI starts with the world the client joins.
			host.rejoin();
			jeiRegistrationsAndRecipeScreen(host, host.jei);
		} finally {
			System.clearProperty("fabric.stub.extraMods");
			host.rejoin();
		}
		assertNull(host.jei);
	}

	private static void jeiRegistrationsAndRecipeScreen(GameHost host, JeiHost jei) {
		class_3222 player = HostFixture.freshPlayer(5500.5);
		// The first registered category must be the gear upgrade one.
		RecipeType<?> upgrade = jei.categories.keySet().iterator().next();
		assertEquals("liberty_gear:gear_upgrade", upgrade.uid().toString());
		// Steps 2..14 and 19 for all ten gear types, 15 and 20 once per type through their typed items.
		List<LibertyGearJeiPlugin.GearUpgradeJeiRecipe> recipes = jei.recipes.get(upgrade).stream().map(LibertyGearJeiPlugin.GearUpgradeJeiRecipe.class::cast).toList();
		assertEquals(130, recipes.size());
		// For every recipe, the base is one level below the target and already ready, the result
		// is the same item at the target level, and the ingredients match the preview stacks for
		// the base's gear type.
		for (LibertyGearJeiPlugin.GearUpgradeJeiRecipe recipe : recipes) {
			int target = recipe.step().targetLevel();
			assertEquals(target - 1, GearProgression.level(recipe.base()));
			assertTrue(GearProgression.isReady(recipe.base()));
			assertEquals(target, GearProgression.level(recipe.result()));
			assertEquals(recipe.base().method_7909(), recipe.result().method_7909());
			assertEquals(GearUpgradeRecipes.previewStacks(recipe.step(), GearProgression.type(recipe.base())).stream().map(class_1799::method_7909).toList(),
					recipe.ingredients().stream().map(class_1799::method_7909).toList());
		}
		// The catalysts come in this order: two vanilla items, then the guide.
		assertEquals(List.of(net.minecraft.class_1802.field_8465, net.minecraft.class_1802.field_16308, GearItems.EVOLUTION_GUIDE),
				jei.catalysts.get(upgrade).stream().map(class_1799::method_7909).toList());
		LibertyGearJeiPlugin.GearUpgradeJeiRecipe bowTo15 = recipes.stream()
				.filter(recipe -> recipe.step().targetLevel() == 15 && recipe.base().method_31574(GearItems.EVOLUTIONARY_BOW)).findFirst().orElseThrow();
		// Subtype names tell stacks of one item apart by level, so the level 14 and level 15 bows
		// count as different stacks.
		assertEquals("bow_level_14", jei.subtypeName(bowTo15.base()));
		assertEquals("bow_level_15", jei.subtypeName(bowTo15.result()));
		assertEquals(List.of(net.minecraft.class_1802.field_8614), bowTo15.ingredients().stream().map(class_1799::method_7909).toList());

		// R over a level 9 pickaxe with full XP: JEI's screen shows the step that made it and the level 10 step it is ready for.
		hold(host, player, GearItems.EVOLUTIONARY_PICKAXE);
		host.runCommand("libertygear setlevel Player mainhand 9");
		// Adding exactly the cap fills the XP, so the level 9 pickaxe is ready when R is pressed.
		GearProgression.addXp(player.method_6047(), GearProgression.cap(player.method_6047()), null);
		host.tick();
		hoverMainHand(host);
		host.client.keyPress(KEY_R);
		JeiHost.RecipesScreen screen = assertInstanceOf(JeiHost.RecipesScreen.class, host.client.field_1755);
		// The screen lists the step that produced level 9 first and then the level 10 step.
		assertEquals(List.of(9, 10), screen.shown.stream().map(shown -> ((LibertyGearJeiPlugin.GearUpgradeJeiRecipe) shown.recipe()).step().targetLevel()).toList());
		RenderLog frame = host.client.render();
		assertTrue(texts(frame).containsAll(List.of("Gear Upgrade", "Crafting Table", "Smithing Table")), texts(frame)::toString);
		LibertyGearJeiPlugin.GearUpgradeJeiRecipe to10 = (LibertyGearJeiPlugin.GearUpgradeJeiRecipe) screen.shown.get(1).recipe();
		List<class_1799> drawn = frame.items.stream().map(RenderLog.Item::stack).toList();
		for (class_1799 ingredient : to10.ingredients()) assertTrue(drawn.stream().anyMatch(stack -> stack.method_31574(ingredient.method_7909())), ingredient::toString);
		assertTrue(drawn.stream().anyMatch(stack -> stack.method_31574(GearItems.EVOLUTIONARY_PICKAXE) && GearProgression.level(stack) == 10));
		// The layout puts the station first, then four inputs, then the output.
		assertEquals(List.of(RecipeIngredientRole.CRAFTING_STATION, RecipeIngredientRole.INPUT, RecipeIngredientRole.INPUT, RecipeIngredientRole.INPUT,
				RecipeIngredientRole.INPUT, RecipeIngredientRole.OUTPUT), jei.layout(screen.shown.get(1).type(), to10).slots.stream().map(slot -> slot.role).toList());
		host.client.keyPress(256);
		assertNull(host.client.field_1755);

		// A diamond (an ingredient only) and wings have no recipe of their own: the inventory stays.
		for (class_1792 item : List.of(net.minecraft.class_1802.field_8477, GearItems.MAJESTIC_WINGS)) {
			hold(host, player, item);
			class_490 inventory = hoverMainHand(host);
			host.client.keyPress(KEY_R);
			assertEquals(inventory, host.client.field_1755);
		}
		// The reset leaves the player empty-handed when this test ends.
		HostFixture.freshPlayer(5500.5);
	}

	@Test
	void mediaExporterWritesOnePngPerPageThenCloses(@TempDir Path output) throws Exception {
		GameHost host = HostFixture.host();
		HostFixture.freshPlayer(5600.5);
		// One property turns the exporter on and the other sets the folder the PNGs go to; both
		// are cleared afterwards so later tests export nothing.
		System.setProperty("evolution.exportItemMedia", "true");
		System.setProperty("evolution.exportItemMedia.outputRoot", output.toString());
		try {
			// What the client entrypoint registers when the game starts with the property.
			EvolutionItemMediaExporter.register();
			host.tick();
			assertEquals("Evolution advanced visual review", host.client.field_1755.getTitle().getString());
			// Up to 200 render-and-tick rounds give the exporter time to write each page, and the
			// loop ends early once it closes its screen.
			for (int frame = 0; frame < 200 && host.client.field_1755 != null; frame++) {
				host.client.render();
				host.tick();
			}
		} finally {
			System.clearProperty("evolution.exportItemMedia");
			System.clearProperty("evolution.exportItemMedia.outputRoot");
		}
		assertNull(host.client.field_1755);
		// Exactly one PNG per page, twelve in all, named after the page; sorting both lists makes
		// the comparison independent of the order the files were written in.
		List<String> pages = List.of("sword", "pickaxe", "axe", "shovel", "bow", "shield", "helmet", "chestplate", "leggings", "boots", "accessories", "core-and-essences");
		try (var files = Files.list(output)) {
			assertEquals(pages.stream().map(page -> page + ".png").sorted().toList(), files.map(file -> file.getFileName().toString()).sorted().toList());
		}
		java.awt.image.BufferedImage png = javax.imageio.ImageIO.read(output.resolve("sword.png").toFile());
		// The sword image must be 854 pixels wide and hold this exact ARGB value at pixel (400,
		// 400).
		assertEquals(854, png.getWidth());
		assertEquals(0xFF090B10, png.getRGB(400, 400));
	}
}
