/*
 * Runs in-game checks of the gear progression rules: XP caps, crafting and smithing upgrade gates,
 * essence and blast charging, vanilla conversion, tier names and visual stages, enchantment
 * curves, ability chances and wings takeoff. Each test builds fresh stacks, or takes a player from
 * the helper, and drives the system classes directly. Every check goes through method_46226, which
 * pairs a condition with a failure message, and every test calls method_36036 after its last
 * check. The private helpers build filled gear or bundle repeated assertions. Several tests reuse
 * one stack and re-level it between checks, so each check depends on the setLevel call made just
 * before it.
 */
package com.talvitor.libertygear.gametest;

import com.talvitor.libertygear.LibertyGearMod;
import com.talvitor.libertygear.component.GearComponents;
import com.talvitor.libertygear.item.EvolutionaryBowItem;
import com.talvitor.libertygear.item.GearItems;
import com.talvitor.libertygear.item.GearType;
import com.talvitor.libertygear.recipe.GearPromotionRecipe;
import com.talvitor.libertygear.system.GearConversion;
import com.talvitor.libertygear.system.GearEnchantments;
import com.talvitor.libertygear.system.GearEvents;
import com.talvitor.libertygear.system.GearProgression;
import com.talvitor.libertygear.system.GearSmithing;
import com.talvitor.libertygear.system.GearUpgradeRecipes;
import com.talvitor.libertygear.system.GearVisuals;
import com.talvitor.libertygear.system.LatentEnergyRefining;
import com.talvitor.libertygear.system.PickaxeBlast;
import com.talvitor.wings.flight.WingsFlightController;
import com.talvitor.wings.flight.WingsFlightState;
import com.talvitor.wings.item.WingsEquipment;
import com.talvitor.wings.slot.WingsSlotProviders;

import java.util.List;
import java.util.Map;

import net.minecraft.class_1304;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1887;
import net.minecraft.class_1890;
import net.minecraft.class_1893;
import net.minecraft.class_2246;
import net.minecraft.class_2561;
import net.minecraft.class_2609;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_4516;
import net.minecraft.class_6302;
import net.minecraft.class_6880;
import net.minecraft.class_7225;
import net.minecraft.class_7924;
import net.minecraft.class_9334;
import net.minecraft.class_9694;

/**
 * Each public method is a separate test registered through class_6302 with the same
 * fabric-gametest-api-v1:empty value; the class holds no fields, so tests share only what the
 * static system classes keep.
 */
public final class LibertyGearGameTests {
	/**
	 * Calls ensureState on a new sword and then expects level 1, 0 XP and a non-null COOLDOWNS
	 * component. A null result would mean the cooldown map is not stored on the stack at all.
	 */
	@class_6302(method_35936 = "fabric-gametest-api-v1:empty")
	public void componentsHaveSafeDefaults(class_4516 helper) {
		class_1799 sword = new class_1799(GearItems.EVOLUTIONARY_SWORD);
		GearProgression.ensureState(sword);

		helper.method_46226(GearProgression.level(sword) == 1, "New gear must start at level one");
		helper.method_46226(GearProgression.xp(sword) == 0L, "New gear must start without XP");
		helper.method_46226(sword.method_57824(GearComponents.COOLDOWNS) != null, "Cooldown map must serialize as a component");
		helper.method_36036();
	}

	/**
	 * Pins exact caps: a new sword has cap 23 at level 1 and 68 after setLevel(2), while a new
	 * pickaxe has 25 at level 1, so the cap depends on gear type as well as level. Any change to
	 * the values behind GearProgression.cap breaks these equalities.
	 */
	@class_6302(method_35936 = "fabric-gametest-api-v1:empty")
	public void xpCurveMatchesSpecification(class_4516 helper) {
		class_1799 sword = new class_1799(GearItems.EVOLUTIONARY_SWORD);
		helper.method_46226(GearProgression.cap(sword) == 23L, "Sword level-one cap must make Wood to Stone very fast");
		GearProgression.setLevel(sword, 2);
		helper.method_46226(GearProgression.cap(sword) == 68L, "Sword level-two cap must carry the first real challenge");

		class_1799 pickaxe = new class_1799(GearItems.EVOLUTIONARY_PICKAXE);
		helper.method_46226(GearProgression.cap(pickaxe) == 25L, "Pickaxe level-one cap must use the corrected base value");
		helper.method_36036();
	}

	/**
	 * Re-levels the same pickaxe through every level from 1 to 20 and checks that
	 * unlockedAbilities never contains auto_smelt; the failure message names the level that broke.
	 */
	@class_6302(method_35936 = "fabric-gametest-api-v1:empty")
	public void pickaxeNeverUnlocksAutoSmelt(class_4516 helper) {
		class_1799 pickaxe = new class_1799(GearItems.EVOLUTIONARY_PICKAXE);
		for (int level = 1; level <= 20; level++) {
			GearProgression.setLevel(pickaxe, level);
			helper.method_46226(
					!GearProgression.unlockedAbilities(pickaxe).contains("auto_smelt"),
					"Pickaxe level " + level + " must not unlock removed Auto-Smelt"
			);
		}
		helper.method_36036();
	}

	/**
	 * Reads the fuel-time map from class_2609.method_11196 and expects 600 for ENERGIZED_COAL and
	 * 200 for PEARLFORGE_FUEL. getOrDefault with 0 makes an unregistered item fail the check
	 * instead of unboxing a null.
	 */
	@class_6302(method_35936 = "fabric-gametest-api-v1:empty")
	public void energizedCoalFuelValueMatchesRefiningBudget(class_4516 helper) {
		helper.method_46226(class_2609.method_11196().getOrDefault(GearItems.ENERGIZED_COAL, 0) == 600,
				"Energized Coal must burn for exactly 600 ticks");
		helper.method_46226(class_2609.method_11196().getOrDefault(GearItems.PEARLFORGE_FUEL, 0) == 200,
				"Pearlforge Fuel must burn for exactly 200 ticks so it can enter furnace fuel slots");
		helper.method_36036();
	}

	/**
	 * Traces effectiveEssenceXp across level bands. Up to level 10 the value is full (iron 10,
	 * gold 35). From 11 through 15 it is halved with the fraction dropped, so gold's 35 becomes
	 * 17, not 18. From 16 iron and gold give 0. Diamond (150) and netherite (500) are checked only
	 * at level 20, where they stay full.
	 */
	@class_6302(method_35936 = "fabric-gametest-api-v1:empty")
	public void latentEnergyEssenceXpMathMatchesLevelBands(class_4516 helper) {
		class_1799 iron = new class_1799(GearItems.IRON_ESSENCE);
		class_1799 gold = new class_1799(GearItems.GOLD_ESSENCE);
		class_1799 diamond = new class_1799(GearItems.DIAMOND_ESSENCE);
		class_1799 netherite = new class_1799(GearItems.NETHERITE_ESSENCE);

		helper.method_46226(LatentEnergyRefining.effectiveEssenceXp(iron, 10) == 10L, "Iron must be full strength at level 10");
		helper.method_46226(LatentEnergyRefining.effectiveEssenceXp(gold, 10) == 35L, "Gold must be full strength at level 10");
		helper.method_46226(LatentEnergyRefining.effectiveEssenceXp(iron, 11) == 5L, "Iron must be half strength at level 11");
		helper.method_46226(LatentEnergyRefining.effectiveEssenceXp(gold, 11) == 17L, "Gold must round down at level 11");
		helper.method_46226(LatentEnergyRefining.effectiveEssenceXp(iron, 15) == 5L, "Iron must stay half strength through level 15");
		helper.method_46226(LatentEnergyRefining.effectiveEssenceXp(gold, 15) == 17L, "Gold must stay half strength through level 15");
		helper.method_46226(LatentEnergyRefining.effectiveEssenceXp(iron, 16) == 0L, "Iron must stop working at level 16");
		helper.method_46226(LatentEnergyRefining.effectiveEssenceXp(gold, 16) == 0L, "Gold must stop working at level 16");
		helper.method_46226(LatentEnergyRefining.effectiveEssenceXp(diamond, 20) == 150L, "Diamond math stays full strength");
		helper.method_46226(LatentEnergyRefining.effectiveEssenceXp(netherite, 20) == 500L, "Netherite math stays full strength");
		helper.method_36036();
	}

	/**
	 * Each assertEssenceSmithing call smiths a fresh result from the same level-10 base, so the
	 * expected XP is one essence's value (10, 35, 150, 500), not a running total.
	 */
	@class_6302(method_35936 = "fabric-gametest-api-v1:empty")
	public void essenceSmithingAddsXpAndRejectsInvalidBands(class_4516 helper) {
		class_1799 levelTen = new class_1799(GearItems.EVOLUTIONARY_PICKAXE);
		GearProgression.setLevel(levelTen, 10);
		assertEssenceSmithing(helper, levelTen, GearItems.IRON_ESSENCE, 10L);
		assertEssenceSmithing(helper, levelTen, GearItems.GOLD_ESSENCE, 35L);
		assertEssenceSmithing(helper, levelTen, GearItems.DIAMOND_ESSENCE, 150L);
		assertEssenceSmithing(helper, levelTen, GearItems.NETHERITE_ESSENCE, 500L);

		// At level 16 the iron and gold bands are closed and their results must be empty, while
		// diamond must still produce a result.
		class_1799 levelSixteen = new class_1799(GearItems.EVOLUTIONARY_PICKAXE);
		GearProgression.setLevel(levelSixteen, 16);
		helper.method_46226(GearSmithing.result(class_1799.field_8037, levelSixteen, new class_1799(GearItems.IRON_ESSENCE)).method_7960(),
				"Iron essence must be rejected at level 16");
		helper.method_46226(GearSmithing.result(class_1799.field_8037, levelSixteen, new class_1799(GearItems.GOLD_ESSENCE)).method_7960(),
				"Gold essence must be rejected at level 16");
		helper.method_46226(!GearSmithing.result(class_1799.field_8037, levelSixteen, new class_1799(GearItems.DIAMOND_ESSENCE)).method_7960(),
				"Diamond essence must still work at level 16");

		// Level 20 rejects even netherite essence, the highest-value essence tested.
		class_1799 maxLevel = new class_1799(GearItems.EVOLUTIONARY_PICKAXE);
		GearProgression.setLevel(maxLevel, 20);
		helper.method_46226(GearSmithing.result(class_1799.field_8037, maxLevel, new class_1799(GearItems.NETHERITE_ESSENCE)).method_7960(),
				"Essences must not apply at level 20");

		// readySword(13) has a full bar at a gate level. Essence must not be accepted here, so
		// even diamond gives an empty result.
		class_1799 readyGate = readySword(13);
		helper.method_46226(GearSmithing.result(class_1799.field_8037, readyGate, new class_1799(GearItems.DIAMOND_ESSENCE)).method_7960(),
				"Essences must not bypass a ready upgrade gate");
		helper.method_36036();
	}

	/**
	 * Damages the pickaxe by half of method_7936 so that a repair can be seen, then shift-smiths a
	 * stack of eight gold essences at level 10. consumedAddition must be 8 and XP must be 8 × 35 =
	 * 280. The output's method_7919 is compared with that of the input stack, which the batch
	 * leaves as it was.
	 */
	@class_6302(method_35936 = "fabric-gametest-api-v1:empty")
	public void essenceBatchAddsXpAndRepairsDurability(class_4516 helper) {
		class_1799 pickaxe = new class_1799(GearItems.EVOLUTIONARY_PICKAXE);
		GearProgression.setLevel(pickaxe, 10);
		pickaxe.method_7974(pickaxe.method_7936() / 2);
		GearSmithing.BatchResult batch = GearSmithing.batchResult(
				class_1799.field_8037,
				pickaxe,
				new class_1799(GearItems.GOLD_ESSENCE, 8)
		);
		helper.method_46226(batch.consumedAddition() == 8, "Shift-smithing must consume the useful essence stack");
		helper.method_46226(GearProgression.xp(batch.output()) == 280L, "Eight Gold Essences must grant eight times their XP");
		helper.method_46226(batch.output().method_7919() < pickaxe.method_7919(), "Essences must repair durability");
		helper.method_36036();
	}

	/**
	 * A single field_8626 is rejected at level 8, so charging opens at level 9. From level 9 three
	 * batches of 20, 20 and 10 items of three different kinds are chained, each output becoming
	 * the next base. After all three, PickaxeBlast.unlocked must be true and the level must still
	 * be 9, so charging never counts as a promotion.
	 */
	@class_6302(method_35936 = "fabric-gametest-api-v1:empty")
	public void pickaxeBlastChargingIsOptionalAndStackable(class_4516 helper) {
		class_1799 pickaxe = new class_1799(GearItems.EVOLUTIONARY_PICKAXE);
		GearProgression.setLevel(pickaxe, 8);
		helper.method_46226(GearSmithing.result(
				class_1799.field_8037,
				pickaxe,
				new class_1799(class_1802.field_8626)
		).method_7960(), "Blast charging must stay locked before level nine");
		GearProgression.setLevel(pickaxe, 9);
		pickaxe = GearSmithing.batchResult(
				class_1799.field_8037,
				pickaxe,
				new class_1799(class_1802.field_8626, 20)
		).output();
		pickaxe = GearSmithing.batchResult(
				class_1799.field_8037,
				pickaxe,
				new class_1799(class_1802.field_8814, 20)
		).output();
		pickaxe = GearSmithing.batchResult(
				class_1799.field_8037,
				pickaxe,
				new class_1799(class_1802.field_8183, 10)
		).output();
		helper.method_46226(PickaxeBlast.unlocked(pickaxe), "The complete material charge must unlock Blast Mining");
		helper.method_46226(GearProgression.level(pickaxe) == 9, "Blast charging must not promote or gate the pickaxe");
		helper.method_36036();
	}

	/**
	 * Level 9 equals 1.0 TNT with radius 4.0 and a 64-block limit, and level 20 equals 2.0 TNT
	 * with 128 blocks, double the budget. The level-15 radius must lie strictly between the
	 * level-9 and level-20 radii, so a curve that sits at either end by 15 fails. TNT values use a
	 * 0.0001 tolerance, while radius and block limit are compared exactly.
	 */
	@class_6302(method_35936 = "fabric-gametest-api-v1:empty")
	public void pickaxeBlastScalesFromOneToTwoTnt(class_4516 helper) {
		helper.method_46226(Math.abs(PickaxeBlast.tntEquivalent(9) - 1.0D) < 0.0001D,
				"Level nine Blast Mining must equal one TNT");
		helper.method_46226(PickaxeBlast.blastRadius(9) == 4.0D && PickaxeBlast.blastBlockLimit(9) == 64,
				"One-TNT Blast Mining must use the full starting radius and block budget");
		helper.method_46226(Math.abs(PickaxeBlast.tntEquivalent(20) - 2.0D) < 0.0001D
				&& PickaxeBlast.blastBlockLimit(20) == 128,
				"Level twenty Blast Mining must equal two TNT");
		helper.method_46226(PickaxeBlast.blastRadius(15) > PickaxeBlast.blastRadius(9)
				&& PickaxeBlast.blastRadius(15) < PickaxeBlast.blastRadius(20),
				"Blast Mining must grow gradually between levels nine and twenty");
		helper.method_36036();
	}

	/**
	 * GearConversion.convert on field_22022 must start at level 10, above the starting levels 3
	 * and 4 checked for the other conversions.
	 */
	@class_6302(method_35936 = "fabric-gametest-api-v1:empty")
	public void netheriteConversionStartsAtTen(class_4516 helper) {
		class_1799 netherite = GearConversion.convert(new class_1799(class_1802.field_22022));
		helper.method_46226(GearProgression.level(netherite) == 10, "Netherite equipment must begin at level ten");
		helper.method_36036();
	}

	/**
	 * Smithing with an empty template slot, a vanilla field_8371 base and EVOLUTION_CORE as the
	 * addition still converts. The result must be the evolutionary sword at level 3, the tier
	 * conversion keeps for that base.
	 */
	@class_6302(method_35936 = "fabric-gametest-api-v1:empty")
	public void evolutionCoreStillConvertsVanillaGear(class_4516 helper) {
		class_1799 converted = GearSmithing.result(
				class_1799.field_8037,
				new class_1799(class_1802.field_8371),
				new class_1799(GearItems.EVOLUTION_CORE)
		);
		helper.method_46226(converted.method_31574(GearItems.EVOLUTIONARY_SWORD), "Evolution Core plus vanilla gear must keep conversion behavior");
		helper.method_46226(GearProgression.level(converted) == 3, "Converted iron gear must keep its starting tier");
		helper.method_36036();
	}

	/**
	 * The converted bow's level-one cap must be 23, the same value the sword test expects, which
	 * is how the shared combat curve is checked.
	 */
	@class_6302(method_35936 = "fabric-gametest-api-v1:empty")
	public void bowConvertsAndUsesCombatCurve(class_4516 helper) {
		class_1799 bow = GearConversion.convert(new class_1799(class_1802.field_8102));
		helper.method_46226(bow.method_31574(GearItems.EVOLUTIONARY_BOW), "Vanilla bow must convert to evolutionary bow");
		helper.method_46226(GearProgression.cap(bow) == 23L, "Bow must use the combat XP curve");
		helper.method_36036();
	}

	/**
	 * A converted field_8377 must become the evolutionary pickaxe and start at level 4 rather than
	 * level 1.
	 */
	@class_6302(method_35936 = "fabric-gametest-api-v1:empty")
	public void vanillaConversionPreservesStartingTier(class_4516 helper) {
		class_1799 diamond = GearConversion.convert(new class_1799(class_1802.field_8377));
		helper.method_46226(diamond.method_31574(GearItems.EVOLUTIONARY_PICKAXE), "Diamond pickaxe must convert to evolutionary pickaxe");
		helper.method_46226(GearProgression.level(diamond) == 4, "Diamond equipment must begin at level four");
		helper.method_36036();
	}

	/**
	 * Adding exactly the cap to a new sword must leave it at level 1 and READY instead of
	 * leveling, because level 1 is a crafting gate. The 3×3 grid lists nine cells: the sword
	 * first, three field_20412 and five field_8037 fillers, so the list length equals width ×
	 * height. A valid promotion raises the level to 2 and resets XP to 0.
	 */
	@class_6302(method_35936 = "fabric-gametest-api-v1:empty")
	public void fullXpStopsAtEarlyGate(class_4516 helper) {
		class_1799 sword = new class_1799(GearItems.EVOLUTIONARY_SWORD);
		GearProgression.addXp(sword, GearProgression.cap(sword), null);

		helper.method_46226(GearProgression.level(sword) == 1, "Filled level-one gear must stop at the crafting gate");
		helper.method_46226(GearProgression.isReady(sword), "Filled gated gear must report READY");

		class_1799 upgraded = GearUpgradeRecipes.craftingResult(class_9694.method_59986(
				3,
				3,
				List.of(
						sword,
						new class_1799(class_1802.field_20412),
						new class_1799(class_1802.field_20412),
						new class_1799(class_1802.field_20412),
						class_1799.field_8037,
						class_1799.field_8037,
						class_1799.field_8037,
						class_1799.field_8037,
						class_1799.field_8037
				)
		));
		helper.method_46226(GearProgression.level(upgraded) == 2, "Correct crafting materials must promote one level");
		helper.method_46226(GearProgression.xp(upgraded) == 0L, "Promotion must reset XP");
		helper.method_36036();
	}

	/**
	 * Only checks that GearPromotionRecipe.SERIALIZER is non-null when the test runs.
	 */
	@class_6302(method_35936 = "fabric-gametest-api-v1:empty")
	public void gearPromotionRecipeIsPlaceable(class_4516 helper) {
		helper.method_46226(GearPromotionRecipe.SERIALIZER != null, "Crafting promotion recipe serializer must be available");
		helper.method_36036();
	}

	/**
	 * The same ready level-1 sword is tried in two 2×2 grids of four entries. Three field_8620
	 * give an empty result, while three field_20412 give level 2 with tier name stone.
	 */
	@class_6302(method_35936 = "fabric-gametest-api-v1:empty")
	public void woodToStoneUsesOnlyCobblestone(class_4516 helper) {
		class_1799 sword = readySword(1);
		class_1799 missingCobble = GearUpgradeRecipes.craftingResult(class_9694.method_59986(
				2,
				2,
				List.of(
						sword,
						new class_1799(class_1802.field_8620),
						new class_1799(class_1802.field_8620),
						new class_1799(class_1802.field_8620)
				)
		));
		helper.method_46226(missingCobble.method_7960(), "Level one must not require or accept iron for Wood to Stone");

		class_1799 upgraded = GearUpgradeRecipes.craftingResult(class_9694.method_59986(
				2,
				2,
				List.of(
						sword,
						new class_1799(class_1802.field_20412),
						new class_1799(class_1802.field_20412),
						new class_1799(class_1802.field_20412)
				)
		));
		helper.method_46226(GearProgression.level(upgraded) == 2, "Level one must promote to Stone using cobblestone only");
		helper.method_46226("stone".equals(GearProgression.tierName(upgraded)), "Level two must display as Stone tier");
		helper.method_36036();
	}

	/**
	 * nextStep on a fresh sword, which the messages treat as level one, must point to target level
	 * 2 named stone and have a single requirement whose preview is field_20412. orElseThrow fails
	 * the test by exception if no step exists. The last four checks pin tier names for levels 1 to
	 * 4 through the (type, level) overload of tierName.
	 */
	@class_6302(method_35936 = "fabric-gametest-api-v1:empty")
	public void upgradeDataShowsStoneTierForLevelOne(class_4516 helper) {
		class_1799 sword = new class_1799(GearItems.EVOLUTIONARY_SWORD);
		GearUpgradeRecipes.GearUpgradeStep step = GearUpgradeRecipes.nextStep(sword).orElseThrow();
		helper.method_46226(step.targetLevel() == 2, "Level one tooltip/guide data must point to level two");
		helper.method_46226(
				"stone".equals(GearProgression.tierName(GearProgression.type(sword), step.targetLevel())),
				"Level one tooltip/guide data must name Stone tier as the next upgrade"
		);
		helper.method_46226(
				step.requirements().size() == 1 && step.requirements().getFirst().preview().method_31574(class_1802.field_20412),
				"Level one tooltip/guide data must require only cobblestone"
		);
		helper.method_46226("wood".equals(GearProgression.tierName(GearProgression.type(sword), 1)), "Level one must be Wood tier");
		helper.method_46226("stone".equals(GearProgression.tierName(GearProgression.type(sword), 2)), "Level two must be Stone tier");
		helper.method_46226("iron".equals(GearProgression.tierName(GearProgression.type(sword), 3)), "Level three must be Iron tier");
		helper.method_46226("diamond".equals(GearProgression.tierName(GearProgression.type(sword), 4)), "Level four must be Diamond tier");
		helper.method_36036();
	}

	/**
	 * assertTier re-levels one shared sword. It expects wood, stone and iron for levels 1 to 3,
	 * diamond for every level from 4 through 9, and netherite at 10. Then every GearType except
	 * WINGS must return visual stage 0 for levels 1 to 10.
	 */
	@class_6302(method_35936 = "fabric-gametest-api-v1:empty")
	public void earlyVisualTiersStayVanilla(class_4516 helper) {
		class_1799 sword = new class_1799(GearItems.EVOLUTIONARY_SWORD);
		assertTier(helper, sword, 1, "wood");
		assertTier(helper, sword, 2, "stone");
		assertTier(helper, sword, 3, "iron");
		for (int level = 4; level <= 9; level++) {
			assertTier(helper, sword, level, "diamond");
		}
		assertTier(helper, sword, 10, "netherite");

		for (GearType type : GearType.values()) {
			if (type == GearType.WINGS) {
				continue;
			}
			for (int level = 1; level <= 10; level++) {
				helper.method_46226(GearVisuals.stage(type, level) == 0,
						type + " level " + level + " must not select an advanced visual stage");
			}
		}
		helper.method_36036();
	}

	/**
	 * For the six listed types, the stage must equal the level exactly from 11 to 20, so in this
	 * range stage numbers and level numbers are the same.
	 */
	@class_6302(method_35936 = "fabric-gametest-api-v1:empty")
	public void fullModelGearUsesEveryAdvancedStage(class_4516 helper) {
		GearType[] fullModelTypes = {
				GearType.SWORD,
				GearType.PICKAXE,
				GearType.HELMET,
				GearType.CHESTPLATE,
				GearType.LEGGINGS,
				GearType.BOOTS
		};
		for (GearType type : fullModelTypes) {
			for (int level = 11; level <= 20; level++) {
				helper.method_46226(GearVisuals.stage(type, level) == level,
						type + " level " + level + " must use its exact advanced visual stage");
			}
		}
		helper.method_36036();
	}

	/**
	 * Covers every GearType except WINGS over both ranges: stage 0 for levels 1 to 10 and stage
	 * equal to the level for 11 to 20. This extends the six-type check to any other non-wings
	 * type.
	 */
	@class_6302(method_35936 = "fabric-gametest-api-v1:empty")
	public void milestoneModelGearUsesReferenceStages(class_4516 helper) {
		for (GearType type : GearType.values()) {
			if (type == GearType.WINGS) {
				continue;
			}
			for (int level = 1; level <= 10; level++) {
				helper.method_46226(GearVisuals.stage(type, level) == 0,
						"Advanced models must start at eleven");
			}
			for (int level = 11; level <= 20; level++) {
				helper.method_46226(GearVisuals.stage(type, level) == level,
						type + " must use its own level model");
			}
		}
		helper.method_36036();
	}

	/**
	 * Re-levels one pickaxe and calls method_7951 on the default state of two blocks. Level 1 must
	 * refuse field_10212. Level 2 must accept field_10212 but refuse field_10442. Level 3 must
	 * accept field_10442.
	 */
	@class_6302(method_35936 = "fabric-gametest-api-v1:empty")
	public void earlyPickaxeMiningTiersAvoidDeadlock(class_4516 helper) {
		class_1799 pickaxe = new class_1799(GearItems.EVOLUTIONARY_PICKAXE);
		GearProgression.setLevel(pickaxe, 1);
		helper.method_46226(!pickaxe.method_7951(class_2246.field_10212.method_9564()),
				"Level one Wood pickaxe must not mine iron");
		GearProgression.setLevel(pickaxe, 2);
		helper.method_46226(pickaxe.method_7951(class_2246.field_10212.method_9564()),
				"Level two Stone pickaxe must mine iron");
		helper.method_46226(!pickaxe.method_7951(class_2246.field_10442.method_9564()),
				"Level two Stone pickaxe must not mine diamond");
		GearProgression.setLevel(pickaxe, 3);
		helper.method_46226(pickaxe.method_7951(class_2246.field_10442.method_9564()),
				"Level three Iron pickaxe must mine diamond");
		helper.method_36036();
	}

	/**
	 * One sword is promoted three times by refilling it. readySword(2) with three field_8620 gives
	 * level 3. After setLevel(3) and addXp(cap), three field_8477 give level 4. After setLevel(8)
	 * and a refill, a 1×2 grid with one field_8477 gives level 9. Each setLevel is followed by
	 * addXp(cap) because every gate here is tried on a full bar at its own level.
	 */
	@class_6302(method_35936 = "fabric-gametest-api-v1:empty")
	public void gatedCraftingPromotionsUseExpectedMaterials(class_4516 helper) {
		class_1799 sword = readySword(2);
		class_1799 levelThree = GearUpgradeRecipes.craftingResult(class_9694.method_59986(
				2,
				2,
				List.of(
						sword,
						new class_1799(class_1802.field_8620),
						new class_1799(class_1802.field_8620),
						new class_1799(class_1802.field_8620)
				)
		));
		helper.method_46226(GearProgression.level(levelThree) == 3, "Level two must promote with three iron ingots");

		GearProgression.setLevel(sword, 3);
		GearProgression.addXp(sword, GearProgression.cap(sword), null);
		class_1799 levelFour = GearUpgradeRecipes.craftingResult(class_9694.method_59986(
				2,
				2,
				List.of(
						sword,
						new class_1799(class_1802.field_8477),
						new class_1799(class_1802.field_8477),
						new class_1799(class_1802.field_8477)
				)
		));
		helper.method_46226(GearProgression.level(levelFour) == 4, "Level three must promote with three diamonds");

		GearProgression.setLevel(sword, 8);
		GearProgression.addXp(sword, GearProgression.cap(sword), null);
		class_1799 levelNine = GearUpgradeRecipes.craftingResult(class_9694.method_59986(
				1,
				2,
				List.of(
						sword,
						new class_1799(class_1802.field_8477)
				)
		));
		helper.method_46226(GearProgression.level(levelNine) == 9, "Level eight must promote with one diamond");
		helper.method_36036();
	}

	/**
	 * Overfilling by 100 past the cap still leaves level 9 and READY, so surplus XP does not cross
	 * the gate. With an empty template slot, field_22020 is rejected. With field_41946 as the
	 * template, the sword promotes to level 10 and keeps the same GEAR_UUID value. EVOLUTION_CORE
	 * must also work as the addition in place of the ingot.
	 */
	@class_6302(method_35936 = "fabric-gametest-api-v1:empty")
	public void levelNineRequiresTemplateInSmithing(class_4516 helper) {
		class_1799 sword = new class_1799(GearItems.EVOLUTIONARY_SWORD);
		GearProgression.ensureState(sword);
		GearProgression.setLevel(sword, 9);
		GearProgression.addXp(sword, GearProgression.cap(sword) + 100L, null);

		helper.method_46226(GearProgression.level(sword) == 9, "Level nine must stop for netherite");
		helper.method_46226(GearProgression.isReady(sword), "Filled milestone must report READY");

		class_1799 rejected = GearSmithing.result(class_1799.field_8037, sword, new class_1799(class_1802.field_22020));
		helper.method_46226(rejected.method_7960(), "Level nine must require a smithing template");

		class_1799 upgraded = GearSmithing.result(
				new class_1799(class_1802.field_41946),
				sword,
				new class_1799(class_1802.field_22020)
		);
		helper.method_46226(GearProgression.level(upgraded) == 10, "Filled level-nine gear must promote with template and ingot");
		helper.method_46226(upgraded.method_57824(GearComponents.GEAR_UUID).equals(sword.method_57824(GearComponents.GEAR_UUID)), "Promotion must preserve gear identity");

		class_1799 upgradedWithCore = GearSmithing.result(
				new class_1799(class_1802.field_41946),
				sword,
				new class_1799(GearItems.EVOLUTION_CORE)
		);
		helper.method_46226(GearProgression.level(upgradedWithCore) == 10, "Filled level-nine gear must also promote with template and Evolution Core");
		helper.method_36036();
	}

	/**
	 * Level 13 is a no-template gate: field_38746 with field_41946 in the template slot is
	 * rejected, and with an empty template slot it gives 14. The same sword is then re-leveled and
	 * refilled for the gates at 14, 18 and 19. Each is fed one addition (field_38746, field_8613,
	 * field_8137) and checked only for the next level.
	 */
	@class_6302(method_35936 = "fabric-gametest-api-v1:empty")
	public void highLevelGatesUseSmithing(class_4516 helper) {
		class_1799 sword = new class_1799(GearItems.EVOLUTIONARY_SWORD);
		GearProgression.setLevel(sword, 13);
		GearProgression.addXp(sword, GearProgression.cap(sword), null);

		helper.method_46226(GearProgression.level(sword) == 13, "Level thirteen must stop for smithing");
		helper.method_46226(GearSmithing.result(
				new class_1799(class_1802.field_41946),
				sword,
				new class_1799(class_1802.field_38746)
		).method_7960(), "Level thirteen must not accept a smithing template");
		helper.method_46226(GearProgression.level(GearSmithing.result(
				class_1799.field_8037,
				sword,
				new class_1799(class_1802.field_38746)
		)) == 14, "Level thirteen must promote with echo shard");

		GearProgression.setLevel(sword, 14);
		GearProgression.addXp(sword, GearProgression.cap(sword), null);
		helper.method_46226(GearProgression.level(GearSmithing.result(
				class_1799.field_8037,
				sword,
				new class_1799(class_1802.field_38746)
		)) == 15, "Sword level fourteen must promote with thematic echo shard");

		GearProgression.setLevel(sword, 18);
		GearProgression.addXp(sword, GearProgression.cap(sword), null);
		helper.method_46226(GearProgression.level(GearSmithing.result(
				class_1799.field_8037,
				sword,
				new class_1799(class_1802.field_8613)
		)) == 19, "Level eighteen must promote with dragon breath");

		GearProgression.setLevel(sword, 19);
		GearProgression.addXp(sword, GearProgression.cap(sword), null);
		helper.method_46226(GearProgression.level(GearSmithing.result(
				class_1799.field_8037,
				sword,
				new class_1799(class_1802.field_8137)
		)) == 20, "Sword level nineteen must promote with nether star");
		helper.method_36036();
	}

	/**
	 * MAJESTIC_WINGS stays outside progression: isEvolutionary and isReady are false, and smithing
	 * with a template and EVOLUTION_CORE yields nothing. The last check requires component
	 * field_49630 to be present on a fresh wings stack.
	 */
	@class_6302(method_35936 = "fabric-gametest-api-v1:empty")
	public void wingsArePassiveUtilityGear(class_4516 helper) {
		class_1799 wings = new class_1799(GearItems.MAJESTIC_WINGS);
		helper.method_46226(!GearProgression.isEvolutionary(wings), "Wings must not use the level/XP progression system");
		helper.method_46226(!GearProgression.isReady(wings), "Wings must not expose upgrade gates");
		helper.method_46226(GearSmithing.result(
				new class_1799(class_1802.field_41946),
				wings,
				new class_1799(GearItems.EVOLUTION_CORE)
		).method_7960(), "Wings must not promote in smithing");
		helper.method_46226(wings.method_57826(class_9334.field_49630), "Wings must be permanently unbreakable");
		helper.method_36036();
	}

	/**
	 * Puts level-20 armor in four slots and the wings in the slot from WingsSlotProviders.current,
	 * then requires hasWingsEquipped so armor does not hide the wings slot. Seven rounds of
	 * updateControls with only the first flag true, each followed by tick, must end in TAKEOFF
	 * with field_1351 velocity of at least 0.55. One more held tick must not return GROUNDED.
	 * clear runs last so the controller keeps no flight state for this player.
	 */
	@class_6302(method_35936 = "fabric-gametest-api-v1:empty")
	public void fullArmorSetCanTakeOffWithWings(class_4516 helper) {
		class_3222 player = helper.method_51891();
		player.method_24830(true);

		equipLevelTwentyArmor(player, class_1304.field_6169, GearItems.EVOLUTIONARY_HELMET);
		equipLevelTwentyArmor(player, class_1304.field_6174, GearItems.EVOLUTIONARY_CHESTPLATE);
		equipLevelTwentyArmor(player, class_1304.field_6172, GearItems.EVOLUTIONARY_LEGGINGS);
		equipLevelTwentyArmor(player, class_1304.field_6166, GearItems.EVOLUTIONARY_BOOTS);
		WingsSlotProviders.current().set(player, new class_1799(GearItems.MAJESTIC_WINGS));

		helper.method_46226(WingsEquipment.hasWingsEquipped(player),
				"A full armor set must not hide wings in the dedicated slot");
		// The state starts at GROUNDED, so if no tick ever changes it the TAKEOFF check below
		// fails.
		WingsFlightState state = WingsFlightState.GROUNDED;
		for (int tick = 0; tick < 7; tick++) {
			WingsFlightController.updateControls(player, true, false, false, false);
			state = WingsFlightController.tick(player);
		}
		helper.method_46226(state == WingsFlightState.TAKEOFF,
				"Holding jump for seven ticks must start takeoff with a full armor set");
		helper.method_46226(player.method_18798().field_1351 >= 0.55D,
				"Takeoff must apply upward velocity");
		WingsFlightController.updateControls(player, true, false, false, false);
		state = WingsFlightController.tick(player);
		helper.method_46226(state != WingsFlightState.GROUNDED,
				"Ground synchronization must not cancel takeoff on the following tick");
		WingsFlightController.clear(player);
		helper.method_36036();
	}

	/**
	 * The first argument is the level. At 10 the result equals the second argument, 5. At 20 it
	 * equals the third, 10. At 15 it must be 7, the midpoint 7.5 with its fraction dropped.
	 */
	@class_6302(method_35936 = "fabric-gametest-api-v1:empty")
	public void overcapInterpolationReachesExactTargets(class_4516 helper) {
		helper.method_46226(GearProgression.interpolate(10, 5, 10) == 5, "Overcap must begin at vanilla maximum");
		helper.method_46226(GearProgression.interpolate(15, 5, 10) == 7, "Overcap must interpolate through intermediate levels");
		helper.method_46226(GearProgression.interpolate(20, 5, 10) == 10, "Overcap must reach its exact level-20 target");
		helper.method_36036();
	}

	/**
	 * setCooldown stores a cooldown 60 seconds ahead on a level-20 sword, yet cooldownReady at the
	 * current time must still report true.
	 */
	@class_6302(method_35936 = "fabric-gametest-api-v1:empty")
	public void levelTwentyCooldownIsAlwaysCleared(class_4516 helper) {
		class_1799 sword = new class_1799(GearItems.EVOLUTIONARY_SWORD);
		GearProgression.setLevel(sword, 20);
		class_2960 ability = LibertyGearMod.id("blade_orbit");
		GearProgression.setCooldown(sword, ability, System.currentTimeMillis() + 60_000L);
		helper.method_46226(GearProgression.cooldownReady(sword, ability, System.currentTimeMillis()), "Level-20 cooldown must be zero");
		helper.method_36036();
	}

	/**
	 * With a player passed to addXp, filling the bar must set READY_TO_UPGRADE, record
	 * READY_NOTIFIED_LEVEL as 1 and set field_49641 to true. loseCurrentLevelXp(sword, 1.0) is
	 * followed by a refill, and the notified level must stay 1, so a repeat fill at the same level
	 * does not count again. After promotion, READY_TO_UPGRADE must be stored as FALSE, because
	 * Boolean.FALSE.equals(null) is false, and READY_NOTIFIED_LEVEL must read 0 with 0 as its
	 * default.
	 */
	@class_6302(method_35936 = "fabric-gametest-api-v1:empty")
	public void readyStateUsesSeparateComponent(class_4516 helper) {
		class_1799 sword = new class_1799(GearItems.EVOLUTIONARY_SWORD);
		class_3222 player = helper.method_51891();
		GearProgression.addXp(sword, GearProgression.cap(sword), player);

		helper.method_46226(Boolean.TRUE.equals(sword.method_57824(GearComponents.READY_TO_UPGRADE)),
				"Ready state must use its own component");
		helper.method_46226(sword.method_57825(GearComponents.READY_NOTIFIED_LEVEL, 0) == 1,
				"Ready notification must be recorded for this level");
		helper.method_46226(Boolean.TRUE.equals(sword.method_57824(class_9334.field_49641)),
				"Ready gear should visually highlight");

		GearProgression.loseCurrentLevelXp(sword, 1.0D);
		GearProgression.addXp(sword, GearProgression.cap(sword), player);
		helper.method_46226(sword.method_57825(GearComponents.READY_NOTIFIED_LEVEL, 0) == 1,
				"Ready notification state must not advance when the same level cap is reached again");

		class_1799 upgraded = GearUpgradeRecipes.craftingResult(class_9694.method_59986(
				3,
				3,
				List.of(
						sword,
						new class_1799(class_1802.field_20412),
						new class_1799(class_1802.field_20412),
						new class_1799(class_1802.field_20412),
						class_1799.field_8037,
						class_1799.field_8037,
						class_1799.field_8037,
						class_1799.field_8037,
						class_1799.field_8037
				)
		));
		helper.method_46226(Boolean.FALSE.equals(upgraded.method_57824(GearComponents.READY_TO_UPGRADE)),
				"Promotion must clear ready state");
		helper.method_46226(upgraded.method_57825(GearComponents.READY_NOTIFIED_LEVEL, 0) == 0,
				"Promotion must reset ready notification state");
		helper.method_36036();
	}

	/**
	 * Gets the enchantment registry from the helper's registry access, then reads the mending
	 * level with class_1890.method_8225 after GearEnchantments.apply. A level-9 pickaxe must have
	 * 1 and a level-9 chestplate 0. The same chestplate, re-leveled to 10 and applied again, must
	 * then have 1, so apply has to add enchantments on a later call for the same stack.
	 */
	@class_6302(method_35936 = "fabric-gametest-api-v1:empty")
	public void mendingExperienceOrbEligibility(class_4516 helper) {
		class_7225.class_7226<class_1887> registry = helper.method_35943().method_30349().method_46762(class_7924.field_41265);
		class_6880.class_6883<class_1887> mending = registry.method_46747(class_1893.field_9101);

		class_1799 pickaxe = new class_1799(GearItems.EVOLUTIONARY_PICKAXE);
		GearProgression.setLevel(pickaxe, 9);
		GearEnchantments.apply(pickaxe, helper.method_35943().method_30349());
		helper.method_46226(class_1890.method_8225(mending, pickaxe) == 1,
				"Tools may keep Mending at level nine for ExperienceOrb repair");

		class_1799 chestplate = new class_1799(GearItems.EVOLUTIONARY_CHESTPLATE);
		GearProgression.setLevel(chestplate, 9);
		GearEnchantments.apply(chestplate, helper.method_35943().method_30349());
		helper.method_46226(class_1890.method_8225(mending, chestplate) == 0,
				"Armor must not have Mending before level ten");

		GearProgression.setLevel(chestplate, 10);
		GearEnchantments.apply(chestplate, helper.method_35943().method_30349());
		helper.method_46226(class_1890.method_8225(mending, chestplate) == 1,
				"Armor Mending must be available from level ten for ExperienceOrb repair");
		helper.method_36036();
	}

	/**
	 * Each row is {level, expected Looting}, and a fresh sword per row keeps one row's apply from
	 * affecting the next. Both the applied enchantment and swordLootingLevel must match. For
	 * example, level 7 gives 0, level 9 gives 3, levels 14 and 15 both give 5, and level 20 gives
	 * 7.
	 */
	@class_6302(method_35936 = "fabric-gametest-api-v1:empty")
	public void swordLootingUsesRequestedCurve(class_4516 helper) {
		class_7225.class_7226<class_1887> registry = helper.method_35943().method_30349().method_46762(class_7924.field_41265);
		class_6880.class_6883<class_1887> looting = registry.method_46747(class_1893.field_9110);
		int[][] expected = {
				{7, 0},
				{8, 1},
				{9, 3},
				{10, 4},
				{14, 5},
				{15, 5},
				{19, 6},
				{20, 7}
		};

		for (int[] row : expected) {
			class_1799 sword = new class_1799(GearItems.EVOLUTIONARY_SWORD);
			GearProgression.setLevel(sword, row[0]);
			GearEnchantments.apply(sword, helper.method_35943().method_30349());
			helper.method_46226(class_1890.method_8225(looting, sword) == row[1],
					"Sword level " + row[0] + " must have Looting " + row[1]);
			helper.method_46226(GearEnchantments.swordLootingLevel(row[0]) == row[1],
					"Sword Looting helper must match applied enchantment");
		}
		helper.method_36036();
	}

	/**
	 * Pins three points, 3 at level 9, 4 at 10 and 7 at 20, the same values the looting table
	 * expects at those levels.
	 */
	@class_6302(method_35936 = "fabric-gametest-api-v1:empty")
	public void pickaxeFortuneUsesRequestedCurve(class_4516 helper) {
		helper.method_46226(GearEnchantments.pickaxeFortuneLevel(9) == 3, "Pickaxe level nine must have Fortune III");
		helper.method_46226(GearEnchantments.pickaxeFortuneLevel(10) == 4, "Pickaxe level ten must have Fortune IV");
		helper.method_46226(GearEnchantments.pickaxeFortuneLevel(20) == 7, "Pickaxe level twenty must have Fortune VII");
		helper.method_36036();
	}

	/**
	 * tripleShotArrowCount is 1 below level 15 and exactly 3 at 15, 18 and 20, so the count never
	 * grows past three among the levels tested. extraArrowBaseDamage only has to be higher at 20
	 * than at 15. Lightning chance must be exactly 0 at level 9, and within 0.0001 of 0.05 at 10
	 * and 0.45 at 20.
	 */
	@class_6302(method_35936 = "fabric-gametest-api-v1:empty")
	public void bowTripleShotAndLightningUseRequestedCaps(class_4516 helper) {
		helper.method_46226(EvolutionaryBowItem.tripleShotArrowCount(14) == 1, "Bow below level fifteen must not use triple shot");
		helper.method_46226(EvolutionaryBowItem.tripleShotArrowCount(15) == 3, "Bow level fifteen must use exactly three arrows");
		helper.method_46226(EvolutionaryBowItem.tripleShotArrowCount(18) == 3, "Bow level eighteen must still use exactly three arrows");
		helper.method_46226(EvolutionaryBowItem.tripleShotArrowCount(20) == 3, "Bow level twenty must still use exactly three arrows");
		helper.method_46226(
				EvolutionaryBowItem.extraArrowBaseDamage(20) > EvolutionaryBowItem.extraArrowBaseDamage(15),
				"Extra arrow damage must scale upward with level"
		);
		helper.method_46226(EvolutionaryBowItem.lightningImpactChance(9) == 0.0D, "Lightning impact chance must not start before level ten");
		helper.method_46226(Math.abs(EvolutionaryBowItem.lightningImpactChance(10) - 0.05D) < 0.0001D, "Lightning impact chance must start at five percent");
		helper.method_46226(Math.abs(EvolutionaryBowItem.lightningImpactChance(20) - 0.45D) < 0.0001D, "Lightning impact chance must reach forty five percent at level twenty");
		helper.method_36036();
	}

	/**
	 * Chance is 0 at level 9, 0.10 at 10 and 0.35 at 20. The damage scale goes from 0.50 at 10 to
	 * 1.00 at 20, so reflected damage runs from half to full.
	 */
	@class_6302(method_35936 = "fabric-gametest-api-v1:empty")
	public void shieldMirrorUsesRequestedCurve(class_4516 helper) {
		helper.method_46226(GearEvents.shieldMirrorChance(9) == 0.0D, "Shield mirror must not start before level ten");
		helper.method_46226(Math.abs(GearEvents.shieldMirrorChance(10) - 0.10D) < 0.0001D, "Shield mirror chance must start at ten percent");
		helper.method_46226(Math.abs(GearEvents.shieldMirrorChance(20) - 0.35D) < 0.0001D, "Shield mirror chance must end at thirty five percent");
		helper.method_46226(Math.abs(GearEvents.shieldMirrorDamageScale(10) - 0.50D) < 0.0001D, "Shield mirror damage must start at half reflected damage");
		helper.method_46226(Math.abs(GearEvents.shieldMirrorDamageScale(20) - 1.00D) < 0.0001D, "Shield mirror damage must end at full reflected damage");
		helper.method_36036();
	}

	/**
	 * The bubble opens at level 12, not 10: chance 0 at 11, 0.08 at 12 and 0.22 at 20. Duration
	 * rises from 60 to 100 ticks, three to five seconds at 20 ticks per second. The cooldown falls
	 * from 12,000 to 6,000 ms.
	 */
	@class_6302(method_35936 = "fabric-gametest-api-v1:empty")
	public void shieldBubbleScalesFromLevelTwelve(class_4516 helper) {
		helper.method_46226(GearEvents.shieldBubbleChance(11) == 0.0D, "Aegis Bubble must stay locked before level twelve");
		helper.method_46226(Math.abs(GearEvents.shieldBubbleChance(12) - 0.08D) < 0.0001D, "Aegis Bubble must begin at eight percent");
		helper.method_46226(Math.abs(GearEvents.shieldBubbleChance(20) - 0.22D) < 0.0001D, "Aegis Bubble must reach twenty-two percent");
		helper.method_46226(GearEvents.shieldBubbleDurationTicks(12) == 60, "Aegis Bubble must begin at three seconds");
		helper.method_46226(GearEvents.shieldBubbleDurationTicks(20) == 100, "Aegis Bubble must reach five seconds");
		helper.method_46226(GearEvents.shieldBubbleCooldownMs(12) == 12_000L, "Aegis Bubble must begin with a twelve-second cooldown");
		helper.method_46226(GearEvents.shieldBubbleCooldownMs(20) == 6_000L, "Aegis Bubble must end with a six-second cooldown");
		helper.method_36036();
	}

	/**
	 * Gives a ready level-1 sword ABILITY_MODE ice, a custom name in field_49631 and a raw
	 * cooldown 60 seconds ahead. A grid of three field_8583 must give nothing, and the cobblestone
	 * grid must carry all three over.
	 */
	@class_6302(method_35936 = "fabric-gametest-api-v1:empty")
	public void promotionPreservesStateAndRejectsWrongInputs(class_4516 helper) {
		class_1799 sword = readySword(1);
		class_2960 ability = LibertyGearMod.id("blade_orbit");
		sword.method_57379(GearComponents.ABILITY_MODE, LibertyGearMod.id("ice"));
		sword.method_57379(class_9334.field_49631, class_2561.method_43470("Release Blade"));
		GearProgression.setCooldownRaw(sword, ability, System.currentTimeMillis() + 60_000L);

		class_1799 wrongMaterial = GearUpgradeRecipes.craftingResult(class_9694.method_59986(
				2,
				2,
				List.of(
						sword,
						new class_1799(class_1802.field_8583),
						new class_1799(class_1802.field_8583),
						new class_1799(class_1802.field_8583)
				)
		));
		helper.method_46226(wrongMaterial.method_7960(), "Wood to Stone gate must reject missing cobblestone");

		class_1799 upgraded = GearUpgradeRecipes.craftingResult(class_9694.method_59986(
				3,
				3,
				List.of(
						sword,
						new class_1799(class_1802.field_20412),
						new class_1799(class_1802.field_20412),
						new class_1799(class_1802.field_20412),
						class_1799.field_8037,
						class_1799.field_8037,
						class_1799.field_8037,
						class_1799.field_8037,
						class_1799.field_8037
				)
		));
		helper.method_46226(GearProgression.level(upgraded) == 2, "Promotion must increase level by exactly one");
		helper.method_46226(GearProgression.xp(upgraded) == 0L, "Promotion must reset XP");
		helper.method_46226(Boolean.FALSE.equals(upgraded.method_57824(GearComponents.READY_TO_UPGRADE)), "Promotion must clear ready state");
		helper.method_46226(
				upgraded.method_57824(GearComponents.GEAR_UUID).equals(sword.method_57824(GearComponents.GEAR_UUID)),
				"Promotion must preserve gear UUID"
		);
		// The default normal passed to method_57825 means a dropped mode compares unequal to ice,
		// so losing the mode fails rather than passes.
		helper.method_46226(
				upgraded.method_57825(GearComponents.ABILITY_MODE, LibertyGearMod.id("normal")).equals(LibertyGearMod.id("ice")),
				"Promotion must preserve ability or bow mode"
		);
		helper.method_46226(upgraded.method_57825(GearComponents.COOLDOWNS, Map.of()).containsKey(ability), "Promotion must preserve cooldown state");
		helper.method_46226("Release Blade".equals(upgraded.method_57824(class_9334.field_49631).getString()), "Promotion must preserve custom name");

		// readySword(13) is a smithing-only gate. The crafting grid with field_38746 must fail,
		// and smithing with field_41946 in the template slot must fail too, because this gate
		// takes no template.
		class_1799 levelThirteen = readySword(13);
		class_1799 wrongStation = GearUpgradeRecipes.craftingResult(class_9694.method_59986(
				1,
				2,
				List.of(
						levelThirteen,
						new class_1799(class_1802.field_38746)
				)
		));
		helper.method_46226(wrongStation.method_7960(), "Smithing-only gates must reject Crafting Table attempts");

		class_1799 noTemplateGate = GearSmithing.result(
				new class_1799(class_1802.field_41946),
				levelThirteen,
				new class_1799(class_1802.field_38746)
		);
		helper.method_46226(noTemplateGate.method_7960(), "No-template smithing gates must reject a filled template slot");
		helper.method_36036();
	}

	/**
	 * Returns a new sword at the given level with XP equal to that level's cap, added with a null
	 * player. cap is read after setLevel, so it is the cap of the target level, and at a gate
	 * level this leaves the sword READY.
	 */
	private static class_1799 readySword(int level) {
		class_1799 sword = new class_1799(GearItems.EVOLUTIONARY_SWORD);
		GearProgression.ensureState(sword);
		GearProgression.setLevel(sword, level);
		GearProgression.addXp(sword, GearProgression.cap(sword), null);
		return sword;
	}

	/**
	 * Places a new piece of the item, leveled to 20 but given no XP, into the slot through
	 * method_5673.
	 */
	private static void equipLevelTwentyArmor(class_3222 player, class_1304 slot, class_1792 item) {
		class_1799 stack = new class_1799(item);
		GearProgression.setLevel(stack, 20);
		player.method_5673(slot, stack);
	}

	/**
	 * Smiths one essence onto base with an empty template slot, then checks for a non-empty
	 * result, XP equal to expectedXp and an unchanged level. The XP check is absolute, so base
	 * must start at 0 XP for expectedXp to be one essence's value.
	 */
	private static void assertEssenceSmithing(
			class_4516 helper,
			class_1799 base,
			class_1792 essence,
			long expectedXp
	) {
		class_1799 result = GearSmithing.result(class_1799.field_8037, base, new class_1799(essence));
		helper.method_46226(!result.method_7960(), "Essence smithing must produce a result for " + essence);
		helper.method_46226(GearProgression.xp(result) == expectedXp,
				"Essence smithing must add " + expectedXp + " XP for " + essence);
		helper.method_46226(GearProgression.level(result) == GearProgression.level(base),
				"Essence smithing must preserve level when it does not fill the cap");
	}

	/**
	 * Sets the level on the passed stack before checking, so callers that share one stack see the
	 * last level set. It requires both the tier name and a null GearVisuals.visual at that level.
	 */
	private static void assertTier(class_4516 helper, class_1799 stack, int level, String tier) {
		GearProgression.setLevel(stack, level);
		helper.method_46226(tier.equals(GearProgression.tierName(stack)),
				"Level " + level + " must display the " + tier + " tier");
		helper.method_46226(GearVisuals.visual(stack) == null,
				"Level " + level + " must not resolve to an advanced Geo visual");
	}
}
