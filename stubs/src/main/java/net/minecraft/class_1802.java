// Stand-in for Minecraft's Items: the vanilla items the mod and the stand-in world use, with their tiers.
package net.minecraft;

public final class class_1802 {
	public static final class_1792 field_8162 = register("air", new class_1792(new class_1792.class_1793()));
	public static final class_1792 field_8107 = register("arrow", new class_1744(new class_1792.class_1793()));
	public static final class_1792 field_8183 = register("blaze_powder", new class_1792(new class_1792.class_1793()));
	public static final class_1792 field_8102 = register("bow", new class_1753(new class_1792.class_1793().method_7895(384)));
	public static final class_1792 field_8313 = register("chainmail_boots", new class_1738(class_1740.CHAIN, class_1738.class_8051.field_41937, new class_1792.class_1793().method_7895(class_1738.class_8051.field_41937.getMaxDamage(15))));
	public static final class_1792 field_8873 = register("chainmail_chestplate", new class_1738(class_1740.CHAIN, class_1738.class_8051.field_41935, new class_1792.class_1793().method_7895(class_1738.class_8051.field_41935.getMaxDamage(15))));
	public static final class_1792 field_8283 = register("chainmail_helmet", new class_1738(class_1740.CHAIN, class_1738.class_8051.field_41934, new class_1792.class_1793().method_7895(class_1738.class_8051.field_41934.getMaxDamage(15))));
	public static final class_1792 field_8218 = register("chainmail_leggings", new class_1738(class_1740.CHAIN, class_1738.class_8051.field_41936, new class_1792.class_1793().method_7895(class_1738.class_8051.field_41936.getMaxDamage(15))));
	public static final class_1792 field_20412 = block(class_2246.COBBLESTONE);
	public static final class_1792 field_8465 = block(class_2246.CRAFTING_TABLE);
	public static final class_1792 field_8477 = register("diamond", new class_1792(new class_1792.class_1793()));
	public static final class_1792 field_8556 = register("diamond_axe", new class_1743(class_1834.DIAMOND, new class_1792.class_1793().method_57348(class_1766.method_57346(class_1834.DIAMOND, 5.0F, -3.0F))));
	public static final class_1792 field_8285 = register("diamond_boots", new class_1738(class_1740.DIAMOND, class_1738.class_8051.field_41937, new class_1792.class_1793().method_7895(class_1738.class_8051.field_41937.getMaxDamage(33))));
	public static final class_1792 field_8058 = register("diamond_chestplate", new class_1738(class_1740.DIAMOND, class_1738.class_8051.field_41935, new class_1792.class_1793().method_7895(class_1738.class_8051.field_41935.getMaxDamage(33))));
	public static final class_1792 field_8805 = register("diamond_helmet", new class_1738(class_1740.DIAMOND, class_1738.class_8051.field_41934, new class_1792.class_1793().method_7895(class_1738.class_8051.field_41934.getMaxDamage(33))));
	public static final class_1792 field_8348 = register("diamond_leggings", new class_1738(class_1740.DIAMOND, class_1738.class_8051.field_41936, new class_1792.class_1793().method_7895(class_1738.class_8051.field_41936.getMaxDamage(33))));
	public static final class_1792 field_8377 = register("diamond_pickaxe", new class_1810(class_1834.DIAMOND, new class_1792.class_1793().method_57348(class_1766.method_57346(class_1834.DIAMOND, 1.0F, -2.8F))));
	public static final class_1792 field_8250 = register("diamond_shovel", new class_1821(class_1834.DIAMOND, new class_1792.class_1793().method_57348(class_1766.method_57346(class_1834.DIAMOND, 1.5F, -3.0F))));
	public static final class_1792 field_8802 = register("diamond_sword", new class_1829(class_1834.DIAMOND, new class_1792.class_1793().method_57348(class_1829.method_57394(class_1834.DIAMOND, 3, -2.4F))));
	/**
	 * Minecraft's dragon's breath leaves a glass bottle behind in crafting, but no remainder is
	 * set here.
	 */
	public static final class_1792 field_8613 = register("dragon_breath", new class_1792(new class_1792.class_1793().method_7894(class_1814.field_8907)));
	public static final class_1792 field_38746 = register("echo_shard", new class_1792(new class_1792.class_1793()));
	/**
	 * This is a plain item, so unlike Minecraft's elytra it cannot be equipped or used to glide.
	 */
	public static final class_1792 field_8833 = register("elytra", new class_1792(new class_1792.class_1793().method_7895(432).method_7894(class_1814.field_8904)));
	/**
	 * This is a plain item, so unlike Minecraft's end crystal it cannot be placed.
	 */
	public static final class_1792 field_8301 = register("end_crystal", new class_1792(new class_1792.class_1793().method_7894(class_1814.field_8907)));
	/**
	 * This is a plain item, so unlike Minecraft's fire charge it does not light a fire when used
	 * on a block.
	 */
	public static final class_1792 field_8814 = register("fire_charge", new class_1792(new class_1792.class_1793()));
	public static final class_1792 field_8825 = register("golden_axe", new class_1743(class_1834.GOLD, new class_1792.class_1793().method_57348(class_1766.method_57346(class_1834.GOLD, 6.0F, -3.0F))));
	public static final class_1792 field_8753 = register("golden_boots", new class_1738(class_1740.GOLD, class_1738.class_8051.field_41937, new class_1792.class_1793().method_7895(class_1738.class_8051.field_41937.getMaxDamage(7))));
	public static final class_1792 field_8678 = register("golden_chestplate", new class_1738(class_1740.GOLD, class_1738.class_8051.field_41935, new class_1792.class_1793().method_7895(class_1738.class_8051.field_41935.getMaxDamage(7))));
	public static final class_1792 field_8862 = register("golden_helmet", new class_1738(class_1740.GOLD, class_1738.class_8051.field_41934, new class_1792.class_1793().method_7895(class_1738.class_8051.field_41934.getMaxDamage(7))));
	public static final class_1792 field_8416 = register("golden_leggings", new class_1738(class_1740.GOLD, class_1738.class_8051.field_41936, new class_1792.class_1793().method_7895(class_1738.class_8051.field_41936.getMaxDamage(7))));
	public static final class_1792 field_8335 = register("golden_pickaxe", new class_1810(class_1834.GOLD, new class_1792.class_1793().method_57348(class_1766.method_57346(class_1834.GOLD, 1.0F, -2.8F))));
	public static final class_1792 field_8322 = register("golden_shovel", new class_1821(class_1834.GOLD, new class_1792.class_1793().method_57348(class_1766.method_57346(class_1834.GOLD, 1.5F, -3.0F))));
	public static final class_1792 field_8845 = register("golden_sword", new class_1829(class_1834.GOLD, new class_1792.class_1793().method_57348(class_1829.method_57394(class_1834.GOLD, 3, -2.4F))));
	public static final class_1792 field_8475 = register("iron_axe", new class_1743(class_1834.IRON, new class_1792.class_1793().method_57348(class_1766.method_57346(class_1834.IRON, 6.0F, -3.1F))));
	public static final class_1792 field_8660 = register("iron_boots", new class_1738(class_1740.IRON, class_1738.class_8051.field_41937, new class_1792.class_1793().method_7895(class_1738.class_8051.field_41937.getMaxDamage(15))));
	public static final class_1792 field_8523 = register("iron_chestplate", new class_1738(class_1740.IRON, class_1738.class_8051.field_41935, new class_1792.class_1793().method_7895(class_1738.class_8051.field_41935.getMaxDamage(15))));
	public static final class_1792 field_8743 = register("iron_helmet", new class_1738(class_1740.IRON, class_1738.class_8051.field_41934, new class_1792.class_1793().method_7895(class_1738.class_8051.field_41934.getMaxDamage(15))));
	public static final class_1792 field_8620 = register("iron_ingot", new class_1792(new class_1792.class_1793()));
	public static final class_1792 field_8396 = register("iron_leggings", new class_1738(class_1740.IRON, class_1738.class_8051.field_41936, new class_1792.class_1793().method_7895(class_1738.class_8051.field_41936.getMaxDamage(15))));
	public static final class_1792 field_8403 = register("iron_pickaxe", new class_1810(class_1834.IRON, new class_1792.class_1793().method_57348(class_1766.method_57346(class_1834.IRON, 1.0F, -2.8F))));
	public static final class_1792 field_8699 = register("iron_shovel", new class_1821(class_1834.IRON, new class_1792.class_1793().method_57348(class_1766.method_57346(class_1834.IRON, 1.5F, -3.0F))));
	public static final class_1792 field_8371 = register("iron_sword", new class_1829(class_1834.IRON, new class_1792.class_1793().method_57348(class_1829.method_57394(class_1834.IRON, 3, -2.4F))));
	public static final class_1792 field_8370 = register("leather_boots", new class_1738(class_1740.LEATHER, class_1738.class_8051.field_41937, new class_1792.class_1793().method_7895(class_1738.class_8051.field_41937.getMaxDamage(5))));
	public static final class_1792 field_8577 = register("leather_chestplate", new class_1738(class_1740.LEATHER, class_1738.class_8051.field_41935, new class_1792.class_1793().method_7895(class_1738.class_8051.field_41935.getMaxDamage(5))));
	public static final class_1792 field_8267 = register("leather_helmet", new class_1738(class_1740.LEATHER, class_1738.class_8051.field_41934, new class_1792.class_1793().method_7895(class_1738.class_8051.field_41934.getMaxDamage(5))));
	public static final class_1792 field_8570 = register("leather_leggings", new class_1738(class_1740.LEATHER, class_1738.class_8051.field_41936, new class_1792.class_1793().method_7895(class_1738.class_8051.field_41936.getMaxDamage(5))));
	/**
	 * Minecraft makes its netherite tools, armor and ingot resist fire and lava, but none of the
	 * netherite items here do.
	 */
	public static final class_1792 field_22025 = register("netherite_axe", new class_1743(class_1834.field_22033, new class_1792.class_1793().method_57348(class_1766.method_57346(class_1834.field_22033, 5.0F, -3.0F))));
	public static final class_1792 field_22030 = register("netherite_boots", new class_1738(class_1740.field_21977, class_1738.class_8051.field_41937, new class_1792.class_1793().method_7895(class_1738.class_8051.field_41937.getMaxDamage(37))));
	public static final class_1792 field_22028 = register("netherite_chestplate", new class_1738(class_1740.field_21977, class_1738.class_8051.field_41935, new class_1792.class_1793().method_7895(class_1738.class_8051.field_41935.getMaxDamage(37))));
	public static final class_1792 field_22027 = register("netherite_helmet", new class_1738(class_1740.field_21977, class_1738.class_8051.field_41934, new class_1792.class_1793().method_7895(class_1738.class_8051.field_41934.getMaxDamage(37))));
	public static final class_1792 field_22020 = register("netherite_ingot", new class_1792(new class_1792.class_1793()));
	public static final class_1792 field_22029 = register("netherite_leggings", new class_1738(class_1740.field_21977, class_1738.class_8051.field_41936, new class_1792.class_1793().method_7895(class_1738.class_8051.field_41936.getMaxDamage(37))));
	public static final class_1792 field_22024 = register("netherite_pickaxe", new class_1810(class_1834.field_22033, new class_1792.class_1793().method_57348(class_1766.method_57346(class_1834.field_22033, 1.0F, -2.8F))));
	public static final class_1792 field_22023 = register("netherite_shovel", new class_1821(class_1834.field_22033, new class_1792.class_1793().method_57348(class_1766.method_57346(class_1834.field_22033, 1.5F, -3.0F))));
	public static final class_1792 field_22022 = register("netherite_sword", new class_1829(class_1834.field_22033, new class_1792.class_1793().method_57348(class_1829.method_57394(class_1834.field_22033, 3, -2.4F))));
	/**
	 * This is a plain item, so unlike Minecraft's smithing template it adds no tooltip lines
	 * naming what it applies to and what it needs.
	 */
	public static final class_1792 field_41946 = register("netherite_upgrade_smithing_template", new class_1792(new class_1792.class_1793()));
	/**
	 * Minecraft's nether star shows an enchantment glint, but no glint override is set here.
	 */
	public static final class_1792 field_8137 = register("nether_star", new class_1792(new class_1792.class_1793().method_7894(class_1814.field_8907)));
	public static final class_1792 field_8583 = block(class_2246.OAK_LOG);
	public static final class_1792 field_8614 = register("phantom_membrane", new class_1792(new class_1792.class_1793()));
	public static final class_1792 field_8255 = register("shield", new class_1819(new class_1792.class_1793().method_7895(336)));
	public static final class_1792 field_16308 = block(class_2246.SMITHING_TABLE);
	public static final class_1792 field_8062 = register("stone_axe", new class_1743(class_1834.STONE, new class_1792.class_1793().method_57348(class_1766.method_57346(class_1834.STONE, 7.0F, -3.2F))));
	public static final class_1792 field_8387 = register("stone_pickaxe", new class_1810(class_1834.STONE, new class_1792.class_1793().method_57348(class_1766.method_57346(class_1834.STONE, 1.0F, -2.8F))));
	public static final class_1792 field_8776 = register("stone_shovel", new class_1821(class_1834.STONE, new class_1792.class_1793().method_57348(class_1766.method_57346(class_1834.STONE, 1.5F, -3.0F))));
	public static final class_1792 field_8528 = register("stone_sword", new class_1829(class_1834.STONE, new class_1792.class_1793().method_57348(class_1829.method_57394(class_1834.STONE, 3, -2.4F))));
	public static final class_1792 field_8626 = block(class_2246.TNT);
	public static final class_1792 field_8406 = register("wooden_axe", new class_1743(class_1834.WOOD, new class_1792.class_1793().method_57348(class_1766.method_57346(class_1834.WOOD, 6.0F, -3.2F))));
	public static final class_1792 field_8647 = register("wooden_pickaxe", new class_1810(class_1834.WOOD, new class_1792.class_1793().method_57348(class_1766.method_57346(class_1834.WOOD, 1.0F, -2.8F))));
	public static final class_1792 field_8876 = register("wooden_shovel", new class_1821(class_1834.WOOD, new class_1792.class_1793().method_57348(class_1766.method_57346(class_1834.WOOD, 1.5F, -3.0F))));
	public static final class_1792 field_8091 = register("wooden_sword", new class_1829(class_1834.WOOD, new class_1792.class_1793().method_57348(class_1829.method_57394(class_1834.WOOD, 3, -2.4F))));
	public static final class_1792 COAL = register("coal", new class_1792(new class_1792.class_1793()));
	public static final class_1792 GOLD_INGOT = register("gold_ingot", new class_1792(new class_1792.class_1793()));
	public static final class_1792 STONE = block(class_2246.STONE);
	public static final class_1792 DIRT = block(class_2246.DIRT);
	public static final class_1792 GRASS_BLOCK = block(class_2246.GRASS_BLOCK);
	public static final class_1792 SAND = block(class_2246.SAND);
	public static final class_1792 GRAVEL = block(class_2246.field_10255);
	public static final class_1792 OAK_PLANKS = block(class_2246.OAK_PLANKS);
	public static final class_1792 COAL_ORE = block(class_2246.COAL_ORE);
	public static final class_1792 IRON_ORE = block(class_2246.field_10212);
	public static final class_1792 DIAMOND_ORE = block(class_2246.field_10442);
	public static final class_1792 OBSIDIAN = block(class_2246.OBSIDIAN);
	public static final class_1792 FURNACE = block(class_2246.FURNACE);
	public static final class_1792 BLAST_FURNACE = block(class_2246.BLAST_FURNACE);
	public static final class_1792 CHEST = block(class_2246.CHEST);

	private class_1802() {
	}

	private static class_1792 register(String path, class_1792 item) {
		return class_2378.method_10230(class_7923.field_41178, class_2960.method_60655("minecraft", path), item);
	}

	private static class_1792 block(class_2248 block) {
		return register(class_7923.BLOCK.method_10221(block).method_12832(), new class_1747(block, new class_1792.class_1793()));
	}
}
