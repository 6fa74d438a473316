/*
 * Checks the mod as the running host starts it. The first test confirms the mod is loaded, its
 * core item is registered, the sword appears in a creative tab, the server config exists and the
 * mixins applied; it then checks that a console command both replies and takes effect. The second
 * test runs the mod's registered game tests and expects all 36 to pass.
 */
package com.talvitor.libertygear;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.talvitor.libertygear.access.FurnaceFuelAccess;
import com.talvitor.libertygear.item.GearItems;
import com.talvitor.wings.slot.WingsSlotHolder;

import java.nio.file.Files;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.impl.launch.MixinAgent;
import net.minecraft.class_2338;
import net.minecraft.class_2246;
import net.minecraft.class_3222;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import net.minecraft.host.GameHost;

import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.MixinEnvironment;

class StartTest {
	@Test
	void startLoadsTheModWithItsMixinsAndRunsConsoleCommands() {
		GameHost host = HostFixture.host();
		class_3222 player = host.player();
		assertTrue(FabricLoader.getInstance().isModLoaded(LibertyGearMod.MOD_ID));
		assertEquals(GearItems.EVOLUTION_CORE, class_7923.field_41178.get(LibertyGearMod.id("evolution_core")));
		assertTrue(class_7706.GROUPS.get(class_7706.field_40202).getDisplayStacks().stream().anyMatch(stack -> stack.method_31574(GearItems.EVOLUTIONARY_SWORD)));
		// The server config file is expected on disk once the game has started.
		assertTrue(Files.exists(FabricLoader.getInstance().getConfigDir().resolve("liberty_gear/server.json")));
		// The slot holders and furnace flags exist only once Mixin has applied its mixins.
		assertInstanceOf(WingsSlotHolder.class, player);
		// Placing a blast furnace gives a block entity that only implements FurnaceFuelAccess if
		// its mixin took effect.
		class_2338 pos = new class_2338(4, 64, 4);
		player.method_51469().method_8501(pos, class_2246.BLAST_FURNACE.method_9564());
		assertInstanceOf(FurnaceFuelAccess.class, player.method_51469().method_8321(pos));

		// Loading every mixin target applies each mixin; a missing injection target fails its class.
		MixinEnvironment.getCurrentEnvironment().audit();
		// MixinAgent.FAILURES lists mixins that failed to apply, so an empty list after the audit
		// means each one applied.
		assertEquals(List.of(), MixinAgent.FAILURES);

		host.runCommand("libertygear givecore Player");
		host.tick();
		// After the tick, the console line and the core in the main inventory are both checked.
		assertTrue(HostFixture.CONSOLE.contains("Evolution Core granted."), HostFixture.CONSOLE::toString);
		assertTrue(java.util.Arrays.stream(player.method_31548().main).anyMatch(stack -> stack.method_31574(GearItems.EVOLUTION_CORE)));
	}

	@Test
	void theModsGameTestsAllPass() {
		GameHost host = HostFixture.host();
		List<String> failures = host.runGameTests(line -> { });
		// Comparing the count matters because an empty failure list alone would also pass if fewer
		// tests had been registered or run.
		assertEquals(36, host.lastGameTestCount());
		assertEquals(List.of(), failures);
	}
}
