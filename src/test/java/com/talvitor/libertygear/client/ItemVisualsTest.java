/*
 * Drives the host client with gear at chosen levels and inspects the RenderLog of each frame. It
 * checks whether an item went through its item model or GeckoLib, the model predicate values, each
 * GeckoLib pass with its texture and animation, armor textures, and hidden bones. give places a
 * fresh stack and sets its level through the setlevel command. frame ticks once before returning
 * the log, while animation reads the current log without ticking. Each test calls
 * HostFixture.freshPlayer with its own value at the start and again at the end.
 */
package com.talvitor.libertygear.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.talvitor.libertygear.HostFixture;
import com.talvitor.libertygear.item.GearItems;

import java.util.List;
import java.util.Map;

import net.minecraft.class_1268;
import net.minecraft.class_1304;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_490;
import net.minecraft.class_811;
import net.minecraft.host.GameHost;
import net.minecraft.host.RenderLog;

import org.joml.Vector3f;
import org.junit.jupiter.api.Test;

/** Job 20: how held and worn gear is drawn, level by level, as the holder uses it. */
class ItemVisualsTest {
	/**
	 * These are the two item predicate ids whose float values the tests compare, alongside vanilla
	 * ids built inline.
	 */
	private static final class_2960 LEVEL = class_2960.method_60655("liberty_gear", "evolution_level");
	private static final class_2960 STAGE = class_2960.method_60655("liberty_gear", "visual_stage");
	private final GameHost host = HostFixture.host();

	/** Puts a new piece of gear in the named slot and sets its level as an operator would. */
	static void give(class_3222 player, String slot, class_1792 item, int level) {
		class_1799 stack = new class_1799(item);
		switch (slot) {
			case "mainhand" -> player.method_31548().main[player.method_31548().selectedSlot] = stack;
			case "offhand" -> player.method_31548().offHand[0] = stack;
			case "head" -> player.method_5673(class_1304.field_6169, stack);
			case "chest" -> player.method_5673(class_1304.field_6174, stack);
			case "legs" -> player.method_5673(class_1304.field_6172, stack);
			default -> player.method_5673(class_1304.field_6166, stack);
		}
		HostFixture.host().runCommand("libertygear setlevel Player " + slot + " " + level);
	}

	/** Each GeckoLib pass of a renderer in the frame: "model texture animation". */
	static List<String> passes(RenderLog log, String renderer) {
		return log.models.stream().filter(model -> model.renderer().equals(renderer))
				.map(model -> model.model().method_12832() + " " + model.layer().texture().method_12832() + " " + model.animation()).toList();
	}

	private RenderLog frame() {
		host.tick();
		return host.client.render();
	}

	/**
	 * This throws if the current log has no model from that renderer, so it fails loudly when the
	 * GeckoLib path was not used.
	 */
	private String animation(String renderer) {
		return host.client.render().models.stream().filter(model -> model.renderer().equals(renderer)).findFirst().orElseThrow().animation();
	}

	@Test
	void heldGearIsItsItemModelBelowLevel11AndItsLevelsGeckoLibModelAnimatedByUseFrom11() {
		class_3222 player = HostFixture.freshPlayer(6000.5);
		give(player, "mainhand", GearItems.EVOLUTIONARY_AXE, 5);
		RenderLog log = frame();
		// Below level 11 the axe goes through its item model and no GeckoLib model is logged.
		assertEquals("model", log.items.getFirst().via());
		// The expected level predicate equals level × 0.05: level 5 gives 0.25 here, and level 13
		// gives 0.65 below.
		assertEquals(Map.of(LEVEL, 0.25F, STAGE, 0.4F), log.items.getFirst().predicates());
		assertEquals(List.of(), log.models);

		host.runCommand("libertygear setlevel Player mainhand 13");
		log = frame();
		assertEquals("geckolib", log.items.getFirst().via());
		assertEquals(Map.of(LEVEL, 0.65F, STAGE, 1.0F), log.items.getFirst().predicates());
		// At level 13 the same model and animation are drawn twice, first with the materials
		// texture and then with the emissive one.
		assertEquals(List.of("geo/conquest_axe_refined_13.geo.json textures/item/conquest_axe_refined_materials.png animation.conquest_axe_refined_13.idle",
				"geo/conquest_axe_refined_13.geo.json textures/item/conquest_axe_refined_materials_emissive.png animation.conquest_axe_refined_13.idle"),
				passes(log, "EvolutionaryGearGeoRenderer"));
		// A log placed one block along x is broken by the holder. The next frame shows the
		// chopping animation, and seven ticks later it is back to idle.
		class_2338 block = new class_2338(6001, 64, 0);
		player.method_51469().method_8501(block, class_2246.OAK_LOG.method_9564());
		player.field_13974.tryBreakBlock(block);
		host.tick();
		assertEquals("animation.conquest_axe_refined_13.chopping", animation("EvolutionaryGearGeoRenderer"));
		host.tick(7);
		assertEquals("animation.conquest_axe_refined_13.idle", animation("EvolutionaryGearGeoRenderer"));

		// The bow's model, predicates and animation follow the draw: stage 1 to 12 ticks, 2 to 17, then 3.
		give(player, "mainhand", GearItems.EVOLUTIONARY_BOW, 12);
		host.tick();
		// Starting the draw: the first frame shows draw stage 0.33, pulling 1.0 and pull 0.05, on
		// the _1 model.
		player.field_13974.interactItem(class_1268.field_5808);
		log = frame();
		assertEquals(0.33F, log.items.getFirst().predicates().get(class_2960.method_60655("liberty_gear", "bow_draw")));
		assertEquals(1.0F, log.items.getFirst().predicates().get(class_2960.method_60655("minecraft", "pulling")));
		assertEquals(0.05F, log.items.getFirst().predicates().get(class_2960.method_60655("minecraft", "pull")));
		assertEquals("geo/conquest_bow_refined_12_1.geo.json textures/item/conquest_bow_refined_materials.png animation.conquest_bow_refined_12.draw1",
				passes(log, "EvolutionaryGearGeoRenderer").getFirst());
		host.tick(12);
		assertEquals("animation.conquest_bow_refined_12.draw2", animation("EvolutionaryGearGeoRenderer"));
		host.tick(5);
		assertEquals("animation.conquest_bow_refined_12.draw3", animation("EvolutionaryGearGeoRenderer"));
		// Releasing the draw goes back to the _0 model after one tick.
		player.stopUsingItem();
		host.tick();
		assertEquals("geo/conquest_bow_refined_12_0.geo.json", host.client.render().models.getFirst().model().method_12832());

		// Level 20 sword: channel while the blade orbit is held, attack on a swing.
		give(player, "mainhand", GearItems.EVOLUTIONARY_SWORD, 20);
		host.tick();
		// At level 20 a single master model with its own texture is used, and holding use plays
		// channel.
		player.field_13974.interactItem(class_1268.field_5808);
		log = frame();
		assertEquals("geo/conquest_sword20_master.geo.json textures/item/conquest_sword20_master.png animation.conquest_sword20_master.channel",
				passes(log, "EvolutionaryGearGeoRenderer").getFirst());
		player.stopUsingItem();
		// After use stops, breaking a block is the swing that plays attack.
		player.method_51469().method_8501(block, class_2246.OAK_LOG.method_9564());
		player.field_13974.tryBreakBlock(block);
		host.tick();
		assertEquals("animation.conquest_sword20_master.attack", animation("EvolutionaryGearGeoRenderer"));
		HostFixture.freshPlayer(6000.5);
	}

	@Test
	void shieldIsTheVanillaShieldWithItsLevelsTextureUpTo10AndGuardsThenReleasesAbove() {
		class_3222 player = HostFixture.freshPlayer(6100.5);
		give(player, "offhand", GearItems.EVOLUTIONARY_SHIELD, 10);
		RenderLog log = frame();
		// A level-10 shield has stage 0 and no GeckoLib model. Its level instead shows in the
		// texture of the vanilla shield's plate part.
		assertEquals(0.0F, log.items.getFirst().predicates().get(STAGE));
		assertEquals(List.of(), log.models);
		assertTrue(log.parts.stream().anyMatch(part -> part.name().equals("plate")
				&& part.layer().texture().method_12832().equals("textures/entity/shield/evolutionary_shield_level_10.png")), log.parts::toString);

		host.runCommand("libertygear setlevel Player offhand 11");
		log = frame();
		assertEquals(1.0F, log.items.getFirst().predicates().get(STAGE));
		assertEquals("geo/conquest_shield_refined_11.geo.json textures/item/conquest_shield_refined_materials.png animation.conquest_shield_refined_11.idle",
				passes(log, "EvolutionaryShieldItemRenderer").getFirst());
		// Using the shield's hand raises it: the blocking predicate reads 1.0 and guard plays. One
		// tick after use stops, release plays, and six ticks later it is back to idle.
		player.field_13974.interactItem(class_1268.field_5810);
		log = frame();
		assertEquals(1.0F, log.items.getFirst().predicates().get(class_2960.method_60655("minecraft", "blocking")));
		assertEquals("animation.conquest_shield_refined_11.guard", animation("EvolutionaryShieldItemRenderer"));
		player.stopUsingItem();
		host.tick();
		assertEquals("animation.conquest_shield_refined_11.release", animation("EvolutionaryShieldItemRenderer"));
		host.tick(6);
		assertEquals("animation.conquest_shield_refined_11.idle", animation("EvolutionaryShieldItemRenderer"));
		HostFixture.freshPlayer(6100.5);
	}

	@Test
	void armorBelow11IsVanillaArmorOfItsTierAndFrom11StormPaladinArmorWhoseGlowHidesInTheInventory() {
		class_3222 player = HostFixture.freshPlayer(6200.5);
		give(player, "head", GearItems.EVOLUTIONARY_HELMET, 1);
		give(player, "chest", GearItems.EVOLUTIONARY_CHESTPLATE, 2);
		give(player, "legs", GearItems.EVOLUTIONARY_LEGGINGS, 3);
		give(player, "feet", GearItems.EVOLUTIONARY_BOOTS, 9);
		RenderLog log = frame();
		// The regex strips the directory and .png, leaving bare names such as iron_layer_2. The
		// order is the order the log recorded the armor in.
		assertEquals(List.of("chainmail_layer_1", "iron_layer_2", "diamond_layer_1", "leather_layer_1"), log.armor.stream()
				.map(armor -> armor.texture().method_12832().replaceAll(".*/|\\.png", "")).toList());
		assertEquals(List.of(), log.models);
		host.runCommand("libertygear setlevel Player feet 10");
		// Raising the boots to level 10 draws netherite boots, which sit at index 2 of the log's
		// armor list.
		assertEquals("minecraft:netherite_boots", frame().armor.get(2).stack().method_7909().toString());

		host.runCommand("libertygear setlevel Player chest 16");
		log = frame();
		// At level 16 the chest entry has no vanilla texture. It is drawn by
		// StormPaladinArmorRenderer with a base pass and an emissive pass.
		assertEquals(null, log.armor.getFirst().texture());
		assertEquals(List.of("geo/conquest_chest_refined_16.geo.json textures/item/conquest_chest_refined_materials.png animation.conquest_chest_refined_16.idle",
				"geo/conquest_chest_refined_16.geo.json textures/item/conquest_chest_refined_materials_emissive.png animation.conquest_chest_refined_16.idle"),
				passes(log, "StormPaladinArmorRenderer"));
		// The first model lists these bones as hidden, the only parts of that model the test
		// expects left undrawn.
		assertEquals(List.of("armorHead", "armorRightLeg", "armorLeftLeg", "armorRightBoot", "armorLeftBoot"), log.models.getFirst().hiddenBones());

		// With the inventory open the glow is drawn with the transparent texture, in the world and in the preview.
		host.client.method_1507(new class_490(host.client.field_1724));
		List<String> emissive = frame().models.stream().filter(model -> model.layer().name().equals("eyes"))
				.map(model -> model.layer().texture().method_12832()).toList();
		assertEquals(List.of("textures/item/armor/transparency.png", "textures/item/armor/transparency.png"), emissive);
		host.client.method_1507(null);
		assertEquals("textures/item/conquest_chest_refined_materials_emissive.png", frame().models.get(1).layer().texture().method_12832());
		HostFixture.freshPlayer(6200.5);
	}

	@Test
	void droppedGearIsOnlyRecentredAtItsOwnSize() {
		class_3222 player = HostFixture.freshPlayer(6300.5);
		give(player, "mainhand", GearItems.EVOLUTIONARY_SWORD, 20);
		host.tick();
		// beginFrame starts an empty log that captures only the direct render call below.
		RenderLog log = RenderLog.beginFrame();
		// As the game draws a dropped stack: the item renderer in the ground context, with no holder.
		host.client.method_1480().method_23177(null, host.client.field_1724.method_6047(), class_811.field_4318, false, new class_4587(),
				new class_4597.class_4598(), host.client.field_1687, 0xF000F0, class_4608.field_21444, 0);
		// The pose's x scale must be 1.0 to within 1e-4.
		assertEquals(1.0F, log.models.getFirst().pose().getScale(new Vector3f()).x, 1.0E-4F, "no held-sword upscale on the ground");
		HostFixture.freshPlayer(6300.5);
	}
}
