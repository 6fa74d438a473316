/*
 * Checks how evolutionary gear climbs levels at the crafting and smithing screens. Each test sets
 * up a fresh player and a screen, fills the input slots with put and reads the offered stack with
 * result. It then either shift-clicks that stack out with method_7601 or takes it through craft or
 * smith. Gear comes from gear(item, level, xp), and ready raises the XP to the level's cap, which
 * every passing gate here starts from. Shift-clicked results land in main[8], and taken empties
 * that slot so each round starts from an empty slot.
 */
package com.talvitor.libertygear.progression;

import static com.talvitor.libertygear.progression.Gear.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.talvitor.libertygear.HostFixture;
import com.talvitor.libertygear.item.GearItems;
import com.talvitor.libertygear.system.GearProgression;

import java.util.Arrays;

import net.minecraft.class_1703;
import net.minecraft.class_1714;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1890;
import net.minecraft.class_1893;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_4862;
import net.minecraft.class_7924;
import net.minecraft.class_9334;

import org.junit.jupiter.api.Test;

/** Jobs 3 and 4: promotion at the crafting table and the smithing table. */
class PromotionTest {
	static final class_1792 SWORD = GearItems.EVOLUTIONARY_SWORD, PICKAXE = GearItems.EVOLUTIONARY_PICKAXE, CORE = GearItems.EVOLUTION_CORE;
	static final class_1792 COBBLE = class_1802.field_20412, DIAMOND = class_1802.field_8477, TEMPLATE = class_1802.field_41946;
	static final class_1792 ECHO = class_1802.field_38746, STAR = class_1802.field_8137;
	/**
	 * The empty stack, used to leave a slot empty, such as the template slot when a gate needs
	 * none.
	 */
	static final class_1799 NONE = class_1799.field_8037;

	@Test
	void readySwordAndThreeCobblestoneCraftIntoLevelTwo() {
		class_3222 player = HostFixture.freshPlayer(1500.5);
		// Crafting screen: result in slot 0 and grid from slot 1, as result and put assume.
		class_1714 table = new class_1714(1, player.method_31548());
		put(table, ready(SWORD, 1), stack(COBBLE, 1), stack(COBBLE, 1));
		// Sword in slot 1 and cobblestone only in slots 2 and 3, so no recipe matches yet.
		assertTrue(result(table).method_7960(), "two cobblestone are not enough");
		// Slot 4 now holds a stack of two, which counts as one more cobblestone slot, making
		// three.
		table.setStackInSlot(4, stack(COBBLE, 2));
		assertEquals(2, level(result(table)));
		// Promotion starts the new level at zero XP.
		assertEquals(0, xp(result(table)));
		// Slot 0 is the crafting result, and shift-clicking it sends the sword to main[8].
		table.method_7601(player, 0);
		assertEquals(2, level(player.method_31548().main[8]));
		// The two-cobblestone slot drops to one, because each occupied slot gives up a single
		// item.
		assertEquals(1, table.getSlot(4).method_7677().method_7947(), "one of each input is used");
		assertTrue(table.getSlot(1).method_7677().method_7960());
	}

	@Test
	void readyPickaxeAndNetheriteTemplateAndIngotSmithIntoLevelTen() {
		class_3222 player = HostFixture.freshPlayer(1600.5);
		class_4862 table = new class_4862(1, player.method_31548());
		// Level 9 at its cap is ready for the level-10 gate; the damage of 100 set next lets the
		// repair be checked.
		class_1799 pickaxe = ready(PICKAXE, 9);
		pickaxe.method_7974(100);
		// Template in slot 0, pickaxe in slot 1 and two of the addition in slot 2.
		put(table, stack(TEMPLATE, 1), pickaxe, stack(class_1802.field_22020, 2));
		assertEquals(10, level(result(table)));
		assertEquals(0, result(table).method_7919(), "level 10 is fully repaired");
		// Slot 3 is the smithing result.
		table.method_7601(player, 3);
		assertEquals(10, level(player.method_31548().main[8]));
		assertTrue(table.getSlot(0).method_7677().method_7960());
		assertTrue(table.getSlot(1).method_7677().method_7960());
		assertEquals(1, table.getSlot(2).method_7677().method_7947());
	}

	@Test
	void vanillaGearAndACoreConvertKeepingEnchantmentsAndName() {
		class_3222 player = HostFixture.freshPlayer(1610.5);
		class_4862 table = new class_4862(1, player.method_31548());
		// A base outside the mod's gear is given damage 10, an enchantment at level 2 via
		// class_1890.method_57531 and the name Edge, to see what conversion carries over.
		class_1799 diamond = stack(class_1802.field_8802, 1);
		diamond.method_7974(10);
		class_1890.method_57531(diamond, enchantments -> enchantments.method_57547(player.method_51469().method_30349()
				.method_46762(class_7924.field_41265).method_46747(class_1893.field_9118), 2));
		diamond.method_57379(class_9334.field_49631, class_2561.method_43470("Edge"));
		// No template: the core alone converts.
		put(table, NONE, diamond, stack(CORE, 1));
		table.method_7601(player, 3);
		class_1799 sword = player.method_31548().main[8];
		assertTrue(sword.method_31574(SWORD));
		// The converted level comes from the base: this one gives 4, and the second base below
		// gives 10.
		assertEquals(4, level(sword));
		assertEquals(2, class_1890.levelOf(class_1893.field_9118, sword));
		assertEquals("Edge", sword.method_57824(class_9334.field_49631).getString());
		// Damage is carried over as it is, not repaired.
		assertEquals(10, sword.method_7919());
		// put writes all three slots each time, so nothing from the earlier round stays in the
		// screen.
		put(table, NONE, stack(class_1802.field_22024, 1), stack(CORE, 1));
		assertEquals(10, level(result(table)), "netherite converts to level 10");
		put(table, NONE, stack(class_1802.field_8620, 1), stack(CORE, 1));
		assertTrue(result(table).method_7960(), "an iron ingot is no gear");
	}

	@Test
	void shiftClickChargesALevelNinePickaxeWithAllTheTntItNeeds() {
		class_3222 player = HostFixture.freshPlayer(1620.5);
		class_4862 table = new class_4862(1, player.method_31548());
		// A level-8 pickaxe with 64 of the first charge material offers nothing.
		put(table, NONE, gear(PICKAXE, 8, 0), stack(class_1802.field_8626, 64));
		assertTrue(result(table).method_7960(), "below level 9 nothing charges");
		// Only the base changes, and the 64 stay in slot 2.
		table.setStackInSlot(1, gear(PICKAXE, 9, 0));
		table.method_7601(player, 3);
		// 20 of the 64 are taken, leaving 44, and the charge reads 20 of the 50 a full charge
		// holds.
		assertEquals(44, table.getSlot(2).method_7677().method_7947());
		assertEquals("Blast charge: 20/50", player.messages.getLast().getString());
		// Feeds the charged pickaxe back in as base for each further material and picks it up
		// after each shift-click.
		class_1799 pickaxe = taken(player);
		for (class_1799 material : new class_1799[] {stack(class_1802.field_8814, 20), stack(class_1802.field_8183, 12)}) {
			put(table, NONE, pickaxe, material);
			table.method_7601(player, 3);
			pickaxe = taken(player);
		}
		// The three materials fill 20 + 20 + 10 = 50, the same split that ToolAbilitiesTest's
		// charge writes directly.
		assertEquals(2, table.getSlot(2).method_7677().method_7947(), "blaze powder needs only 10");
		assertEquals("Blast Mining unlocked!", player.messages.getLast().getString());
		assertTrue(GearProgression.unlockedAbilities(pickaxe).contains("blast_mining"));
	}

	@Test
	void essencesAddXpAndRepairOneAtATimeOrAsABatch() {
		class_3222 player = HostFixture.freshPlayer(1630.5);
		class_4862 table = new class_4862(1, player.method_31548());
		class_1799 sword = gear(SWORD, 11, 0);
		sword.method_57379(class_9334.field_50072, 1000);
		// Damage 100 lets each essence's repair show: one iron essence brings it to 90.
		sword.method_7974(100);
		put(table, NONE, sword, stack(GearItems.IRON_ESSENCE, 1));
		assertEquals(5, xp(result(table)), "basic essence gives half from level 11");
		assertEquals(90, result(table).method_7919());
		// Only slot 2 is replaced and the iron-essence result is never taken, so the batch starts
		// from XP 0.
		table.setStackInSlot(2, stack(GearItems.NETHERITE_ESSENCE, 64));
		table.method_7601(player, 3);
		// 500 XP each carries through levels 11 (cap 5625) and 12 (6975) and holds at 13's gate (8550):
		// the 43rd essence reaches it and the rest stay.
		assertEquals(21, table.getSlot(2).method_7677().method_7947());
		// 42 essences give 21000, which is 8400 past the 12600 of levels 11 and 12 and still under
		// 8550; the 43rd gives 8900, held at 8550.
		class_1799 batch = player.method_31548().main[8];
		// The batch also repairs the full 100 damage.
		assertEquals(0, batch.method_7919());
		assertEquals(13, level(batch));
		assertEquals(8550, xp(batch));
		assertTrue(isReady(batch));
	}

	@Test
	void craftingGatesTakeExactlyTheirMaterials() {
		class_1714 table = new class_1714(1, HostFixture.freshPlayer(1510.5).method_31548());
		class_1799 iron = stack(class_1802.field_8620, 1);
		// Level 2 to 3 takes three iron, one in each of three slots.
		assertEquals(3, level(craft(table, ready(SWORD, 2), iron, iron.method_7972(), iron.method_7972())));
		assertEquals(9, level(craft(table, ready(SWORD, 8), stack(DIAMOND, 1))));
		// Rejected grids, in order: four cobblestone instead of three, three plus a stray item,
		// three in a single slot, two swords, a diamond at level 3 and at level 9, and a sword at
		// 22 XP, below level 1's cap.
		for (class_1799[] wrong : new class_1799[][] {
				{ready(SWORD, 1), stack(COBBLE, 1), stack(COBBLE, 1), stack(COBBLE, 1), stack(COBBLE, 1)},
				{ready(SWORD, 1), stack(COBBLE, 1), stack(COBBLE, 1), stack(COBBLE, 1), stack(class_1802.DIRT, 1)},
				{ready(SWORD, 1), stack(COBBLE, 3)},
				{ready(SWORD, 1), ready(SWORD, 1), stack(COBBLE, 1), stack(COBBLE, 1), stack(COBBLE, 1)},
				{ready(SWORD, 3), stack(DIAMOND, 1)},
				{ready(SWORD, 9), stack(DIAMOND, 1)},
				{gear(SWORD, 1, 22), stack(COBBLE, 1), stack(COBBLE, 1), stack(COBBLE, 1)}}) {
			// The message supplier names the failing grid only when an assertion fails.
			assertTrue(craft(table, wrong).method_7960(), () -> Arrays.toString(wrong));
		}
	}

	@Test
	void smithingGatesTakeTheirTemplateAndTheAdditionForTheType() {
		class_3222 player = HostFixture.freshPlayer(1520.5);
		class_4862 table = new class_4862(1, player.method_31548());
		// The level-10 gate needs the template; with it, boots take a core where the pickaxe in
		// the earlier test took another addition.
		assertEquals(10, level(smith(table, stack(TEMPLATE, 1), ready(GearItems.EVOLUTIONARY_BOOTS, 9), stack(CORE, 1))));
		// From level 13 on no template is used and the addition depends on the gear type: ECHO
		// promotes the sword at 13 and the shield at 14, while the bow at 14 needs another item.
		assertEquals(14, level(smith(table, NONE, ready(SWORD, 13), stack(ECHO, 1))));
		assertEquals(15, level(smith(table, NONE, ready(GearItems.EVOLUTIONARY_BOW, 14), stack(class_1802.field_8614, 1))));
		assertEquals(15, level(smith(table, NONE, ready(GearItems.EVOLUTIONARY_SHIELD, 14), stack(ECHO, 1))));
		assertEquals(19, level(smith(table, NONE, ready(GearItems.EVOLUTIONARY_AXE, 18), stack(class_1802.field_8613, 1))));
		assertEquals(20, level(smith(table, NONE, ready(SWORD, 19), stack(STAR, 1))));
		assertEquals(20, level(smith(table, NONE, ready(PICKAXE, 19), stack(class_1802.field_8301, 1))));
		// Rejected: the level-10 gate without its template, a template where none belongs, ECHO on
		// the bow, STAR on the pickaxe, and a sword with no XP.
		for (class_1799[] wrong : new class_1799[][] {
				{NONE, ready(SWORD, 9), stack(class_1802.field_22020, 1)},
				{stack(TEMPLATE, 1), ready(SWORD, 13), stack(ECHO, 1)},
				{NONE, ready(GearItems.EVOLUTIONARY_BOW, 14), stack(ECHO, 1)},
				{NONE, ready(PICKAXE, 19), stack(STAR, 1)},
				{NONE, gear(SWORD, 13, 0), stack(ECHO, 1)}}) {
			assertTrue(smith(table, wrong).method_7960(), () -> Arrays.toString(wrong));
		}
	}

	/** Gear whose XP has reached its level's cap. */
	static class_1799 ready(class_1792 item, int level) {
		// Builds once with XP 0 only so that cap can read the level's cap from a stack, then
		// rebuilds with that XP.
		class_1799 stack = gear(item, level, 0);
		return gear(item, level, GearProgression.cap(stack));
	}

	static class_1799 stack(class_1792 item, int count) {
		return new class_1799(item, count);
	}

	static class_1799 result(class_1703 screen) {
		// The crafting result sits in slot 0 and the smithing result in slot 3.
		return screen.getSlot(screen instanceof class_1714 ? 0 : 3).method_7677();
	}

	/** Puts the stacks in the screen's input slots in order, as clicks would. */
	static void put(class_1703 screen, class_1799... stacks) {
		// Crafting inputs begin at slot 1, and smithing inputs are slots 0 to 2.
		int first = screen instanceof class_1714 ? 1 : 0;
		for (int i = 0; i < stacks.length; i++) screen.setStackInSlot(first + i, stacks[i]);
	}

	/** Fills the grid with the stacks and takes what the result slot offers, if anything. */
	static class_1799 craft(class_1714 table, class_1799... stacks) {
		// Unused cells become NONE, so the whole grid is rewritten and nothing lingers from an
		// earlier craft.
		class_1799[] grid = new class_1799[9];
		Arrays.fill(grid, NONE);
		System.arraycopy(stacks, 0, grid, 0, stacks.length);
		put(table, grid);
		// An empty stack when no recipe matches, which the rejection loops check with method_7960.
		return table.takeResult();
	}

	/** Puts template, base and addition in and takes what the result slot offers, if anything. */
	static class_1799 smith(class_4862 table, class_1799... stacks) {
		put(table, stacks);
		// Takes on behalf of the host's player, not the test's.
		return table.takeResult(HostFixture.host().player());
	}

	/** The result the last shift-click put at the hotbar's end, picked up. */
	static class_1799 taken(class_3222 player) {
		class_1799 stack = player.method_31548().main[8];
		// Leaves main[8] empty so the next shift-click result lands there again.
		player.method_31548().main[8] = class_1799.field_8037;
		return stack;
	}
}
