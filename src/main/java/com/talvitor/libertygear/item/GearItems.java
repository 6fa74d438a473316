/*
 * Registers every item of this mod into class_7923.field_41178 and keeps each registered instance
 * in a constant. Registration runs in the static initializer in field order, so the first use of
 * the class, such as a call to bootstrap, registers everything before any listener is added. Plain
 * items go through register, the evolutionary gear through registerGear, which pre-sets the
 * progression components, and pearls through a loop that makes one item per family and tier.
 * forType maps a GearType to its item, and bootstrap places the items into three class_7706 tabs
 * through Fabric's ItemGroupEvents.
 */
package com.talvitor.libertygear.item;

import com.talvitor.libertygear.LibertyGearMod;
import com.talvitor.libertygear.component.GearComponents;
import com.talvitor.wings.item.AbyssalTailItem;
import com.talvitor.wings.item.MajesticWingsItem;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_1738;
import net.minecraft.class_1740;
import net.minecraft.class_1766;
import net.minecraft.class_1792;
import net.minecraft.class_1814;
import net.minecraft.class_1829;
import net.minecraft.class_1834;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3481;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import net.minecraft.class_9300;
import net.minecraft.class_9334;

public final class GearItems {
	/**
	 * Each factory gets a fresh settings object and may chain onto it before building the item;
	 * this one adds method_7894(field_8907).
	 */
	public static final class_1792 EVOLUTION_CORE = register("evolution_core", p -> new class_1792(p.method_7894(class_1814.field_8907)));
	public static final class_1792 EVOLUTION_GUIDE = register("evolution_guide", p -> new EvolutionGuideItem(p.method_7889(1).method_7894(class_1814.field_8907)));
	/**
	 * Method references build the item from the settings unchanged.
	 */
	public static final class_1792 ENERGIZED_COAL = register("energized_coal", class_1792::new);
	public static final class_1792 ENERGIZED_IRON = register("energized_iron", class_1792::new);
	public static final class_1792 ENERGIZED_GOLD = register("energized_gold", class_1792::new);
	public static final class_1792 ENERGIZED_DIAMOND = register("energized_diamond", class_1792::new);
	public static final class_1792 ENERGIZED_NETHERITE = register("energized_netherite", p -> new class_1792(p.method_7894(class_1814.field_8907)));
	public static final class_1792 IRON_ESSENCE = register("iron_essence", p -> new class_1792(p.method_7894(class_1814.field_8907)));
	public static final class_1792 GOLD_ESSENCE = register("gold_essence", p -> new class_1792(p.method_7894(class_1814.field_8907)));
	public static final class_1792 DIAMOND_ESSENCE = register("diamond_essence", p -> new class_1792(p.method_7894(class_1814.field_8903)));
	public static final class_1792 NETHERITE_ESSENCE = register("netherite_essence", p -> new class_1792(p.method_7894(class_1814.field_8904)));
	public static final class_1792 PEARLFORGE_FUEL = register("pearlforge_fuel", p -> new class_1792(p.method_7894(class_1814.field_8907)));
	public static final class_1792 BOUND_ENDER_PEARL = register("bound_ender_pearl", p -> new class_1792(p.method_7894(class_1814.field_8907)));
	public static final class_1792 FORGED_ENDER_PEARL = register("forged_ender_pearl", p -> new class_1792(p.method_7894(class_1814.field_8907)));
	public static final class_1792 ABYSSAL_CORE = register("abyssal_core", p -> new class_1792(p.method_7894(class_1814.field_8903)));
	/**
	 * Runs here in field order, so all 42 pearls are registered after the items above and before
	 * the gear.
	 */
	public static final Map<String, class_1792> PEARL_ITEMS = registerPearlItems();
	/**
	 * The sword is a plain EvolutionaryItem; its settings gain method_57394(field_22033, 3, -2.4F)
	 * on top of the registerGear components.
	 */
	public static final class_1792 EVOLUTIONARY_SWORD = registerGear("evolutionary_sword", GearType.SWORD, p -> new EvolutionaryItem(GearType.SWORD, p.method_57348(class_1829.method_57394(class_1834.field_22033, 3, -2.4F))));
	public static final class_1792 EVOLUTIONARY_BOW = registerGear("evolutionary_bow", GearType.BOW, EvolutionaryBowItem::new);
	/**
	 * The pickaxe also sets component field_50077 from field_22033.method_58418(field_33715).
	 */
	public static final class_1792 EVOLUTIONARY_PICKAXE = registerGear("evolutionary_pickaxe", GearType.PICKAXE, p -> new EvolutionaryItem(GearType.PICKAXE, p.method_57348(class_1766.method_57346(class_1834.field_22033, 1.0F, -2.8F)).method_57349(class_9334.field_50077, class_1834.field_22033.method_58418(class_3481.field_33715))));
	public static final class_1792 EVOLUTIONARY_AXE = registerGear("evolutionary_axe", GearType.AXE, EvolutionaryAxeItem::new);
	public static final class_1792 EVOLUTIONARY_SHOVEL = registerGear("evolutionary_shovel", GearType.SHOVEL, EvolutionaryShovelItem::new);
	/**
	 * The shield adds method_7895(336) to the shared gear settings.
	 */
	public static final class_1792 EVOLUTIONARY_SHIELD = registerGear("evolutionary_shield", GearType.SHIELD, p -> new EvolutionaryShieldItem(p.method_7895(336)));
	/**
	 * The four armor items share field_21977 and differ only in GearType and class_8051 value.
	 */
	public static final class_1792 EVOLUTIONARY_HELMET = registerGear("evolutionary_helmet", GearType.HELMET, p -> new EvolutionaryArmorItem(GearType.HELMET, class_1740.field_21977, class_1738.class_8051.field_41934, p));
	public static final class_1792 EVOLUTIONARY_CHESTPLATE = registerGear("evolutionary_chestplate", GearType.CHESTPLATE, p -> new EvolutionaryArmorItem(GearType.CHESTPLATE, class_1740.field_21977, class_1738.class_8051.field_41935, p));
	public static final class_1792 EVOLUTIONARY_LEGGINGS = registerGear("evolutionary_leggings", GearType.LEGGINGS, p -> new EvolutionaryArmorItem(GearType.LEGGINGS, class_1740.field_21977, class_1738.class_8051.field_41936, p));
	public static final class_1792 EVOLUTIONARY_BOOTS = registerGear("evolutionary_boots", GearType.BOOTS, p -> new EvolutionaryArmorItem(GearType.BOOTS, class_1740.field_21977, class_1738.class_8051.field_41937, p));
	/**
	 * Wings and tail use register, not registerGear, so they get none of the progression
	 * components even though forType returns the wings for WINGS; both set field_49630 to new
	 * class_9300(false).
	 */
	public static final class_1792 MAJESTIC_WINGS = register("majestic_wings", p -> new MajesticWingsItem(p.method_7889(1).method_7894(class_1814.field_8904).method_57349(class_9334.field_49630, new class_9300(false))));
	public static final class_1792 ABYSSAL_TAIL = register("abyssal_tail", p -> new AbyssalTailItem(p.method_7889(1).method_7894(class_1814.field_8904).method_57349(class_9334.field_49630, new class_9300(false))));
	/**
	 * Declared last, so its registration follows every other item.
	 */
	public static final class_1792 LEGACY_MAJESTIC_WINGS = registerLegacyWings();

	private GearItems() {
	}

	/**
	 * The item the factory returns is what gets registered under LibertyGearMod.id(path) and
	 * returned, so each constant holds the registered instance.
	 */
	private static class_1792 register(String path, Function<class_1792.class_1793, class_1792> factory) {
		return class_2378.method_10230(class_7923.field_41178, LibertyGearMod.id(path), factory.apply(new class_1792.class_1793()));
	}

	/**
	 * New gear starts at level 1 with 0 XP, mode id normal, migration version 2 and
	 * READY_TO_UPGRADE false; each call builds its own HashMaps, so no two gear items share a
	 * default map instance.
	 */
	private static class_1792 registerGear(String path, GearType type, Function<class_1792.class_1793, class_1792> factory) {
		class_1792.class_1793 settings = new class_1792.class_1793()
				.method_7889(1)
				.method_57349(GearComponents.LEVEL, 1)
				.method_57349(GearComponents.XP, 0L)
				.method_57349(GearComponents.COOLDOWNS, new HashMap<>())
				.method_57349(GearComponents.ABILITY_MODE, LibertyGearMod.id("normal"))
				;
		settings.method_57349(GearComponents.INTRINSIC_ENCHANTMENTS, new HashMap<>());
		settings.method_57349(GearComponents.MIGRATION_VERSION, 2);
		settings.method_57349(GearComponents.ABILITY_COSTS, new HashMap<>());
		settings.method_57349(GearComponents.READY_TO_UPGRADE, false);
		settings.method_57349(GearComponents.READY_NOTIFIED_LEVEL, 0);
		return class_2378.method_10230(class_7923.field_41178, LibertyGearMod.id(path), factory.apply(settings));
	}

	private static Map<String, class_1792> registerPearlItems() {
		Map<String, class_1792> result = new LinkedHashMap<>();
		// Six families times seven tiers give 42 items, keyed and registered as tier_family_pearl,
		// e.g. infused_raw_phantom_pearl.
		for (String family : List.of("phantom", "nautilus", "elytra", "dragon", "tidal", "abyssal")) {
			for (String tier : List.of("raw", "infused_raw", "tempered", "infused_tempered", "resonant", "infused_resonant", "refined")) {
				String path = tier + "_" + family + "_pearl";
				// Each pass of the loop has its own tier, so the lambda sees that pass's value;
				// only refined pearls get field_8903, the rest field_8907.
				result.put(path, register(path, p -> new class_1792(p.method_7894(tier.equals("refined") ? class_1814.field_8903 : class_1814.field_8907))));
			}
		}
		// An unmodifiable view keeps the insertion order, so the creative tab lists the pearls by
		// family and tier.
		return Collections.unmodifiableMap(result);
	}

	// Keeps the old wings id registered so existing stacks still load
	private static class_1792 registerLegacyWings() {
		// The id is under the talvitor_wings namespace, not this mod's namespace.
		class_2960 id = class_2960.method_60655("talvitor_wings", "majestic_wings");
		// A bare class_1792 with field_49630 set, not a MajesticWingsItem, and bootstrap never
		// adds it to a tab.
		return class_2378.method_10230(class_7923.field_41178, id, new class_1792(new class_1792.class_1793().method_7889(1).method_57349(class_9334.field_49630, new class_9300(false))));
	}

	/**
	 * The switch has no default, so adding a GearType constant without a case here stops
	 * compilation; WINGS resolves to MAJESTIC_WINGS, never ABYSSAL_TAIL.
	 */
	public static class_1792 forType(GearType type) {
		return switch (type) {
			case SWORD -> EVOLUTIONARY_SWORD;
			case BOW -> EVOLUTIONARY_BOW;
			case PICKAXE -> EVOLUTIONARY_PICKAXE;
			case AXE -> EVOLUTIONARY_AXE;
			case SHOVEL -> EVOLUTIONARY_SHOVEL;
			case SHIELD -> EVOLUTIONARY_SHIELD;
			case HELMET -> EVOLUTIONARY_HELMET;
			case CHESTPLATE -> EVOLUTIONARY_CHESTPLATE;
			case LEGGINGS -> EVOLUTIONARY_LEGGINGS;
			case BOOTS -> EVOLUTIONARY_BOOTS;
			case WINGS -> MAJESTIC_WINGS;
		};
	}

	public static void bootstrap() {
		// Entries are appended in call order; combat gear, armor, wings and tail go to
		// field_40202.
		ItemGroupEvents.modifyEntriesEvent(class_7706.field_40202).register(entries -> {
			entries.method_45421(EVOLUTIONARY_SWORD);
			entries.method_45421(EVOLUTIONARY_BOW);
			entries.method_45421(EVOLUTIONARY_SHIELD);
			entries.method_45421(EVOLUTIONARY_HELMET);
			entries.method_45421(EVOLUTIONARY_CHESTPLATE);
			entries.method_45421(EVOLUTIONARY_LEGGINGS);
			entries.method_45421(EVOLUTIONARY_BOOTS);
			entries.method_45421(MAJESTIC_WINGS);
			entries.method_45421(ABYSSAL_TAIL);
		});
		// Core, guide and the three mining tools go to field_41060.
		ItemGroupEvents.modifyEntriesEvent(class_7706.field_41060).register(entries -> {
			entries.method_45421(EVOLUTION_CORE);
			entries.method_45421(EVOLUTION_GUIDE);
			entries.method_45421(EVOLUTIONARY_PICKAXE);
			entries.method_45421(EVOLUTIONARY_AXE);
			entries.method_45421(EVOLUTIONARY_SHOVEL);
		});
		// Materials go to field_41062, followed by every pearl.
		ItemGroupEvents.modifyEntriesEvent(class_7706.field_41062).register(entries -> {
			entries.method_45421(ENERGIZED_COAL);
			entries.method_45421(ENERGIZED_IRON);
			entries.method_45421(ENERGIZED_GOLD);
			entries.method_45421(ENERGIZED_DIAMOND);
			entries.method_45421(ENERGIZED_NETHERITE);
			entries.method_45421(IRON_ESSENCE);
			entries.method_45421(GOLD_ESSENCE);
			entries.method_45421(DIAMOND_ESSENCE);
			entries.method_45421(NETHERITE_ESSENCE);
			entries.method_45421(PEARLFORGE_FUEL);
			entries.method_45421(BOUND_ENDER_PEARL);
			entries.method_45421(FORGED_ENDER_PEARL);
			entries.method_45421(ABYSSAL_CORE);
			PEARL_ITEMS.values().forEach(entries::method_45421);
		});
	}
}
