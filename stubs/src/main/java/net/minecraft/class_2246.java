// Stand-in for Minecraft's Blocks: the blocks the stand-in world is built from, with their tags.
package net.minecraft;

import java.util.List;

public final class class_2246 {
	private static final class_6862<class_2248> PICKAXE = class_3481.field_33715;
	private static final class_6862<class_2248> AXE = class_3481.AXE_MINEABLE;
	private static final class_6862<class_2248> SHOVEL = class_3481.SHOVEL_MINEABLE;

	public static final class_2248 AIR = register("air", new class_2248(0.0F, false, false));
	public static final class_2248 STONE = register("stone", solid(1.5F, PICKAXE));
	public static final class_2248 COBBLESTONE = register("cobblestone", solid(2.0F, PICKAXE));
	public static final class_2248 BEDROCK = register("bedrock", solid(-1.0F));
	public static final class_2248 OBSIDIAN = register("obsidian", solid(50.0F, PICKAXE, class_3481.NEEDS_DIAMOND_TOOL));
	public static final class_2248 DIRT = register("dirt", solid(0.5F, SHOVEL, class_3481.field_29822));
	public static final class_2248 GRASS_BLOCK = register("grass_block", solid(0.6F, SHOVEL, class_3481.field_29822));
	public static final class_2248 field_37576 = register("mud", solid(0.5F, SHOVEL, class_3481.field_29822));
	public static final class_2248 field_10194 = register("dirt_path", solid(0.65F, SHOVEL));
	public static final class_2248 SAND = register("sand", solid(0.5F, SHOVEL, class_3481.field_15466));
	public static final class_2248 field_10255 = register("gravel", solid(0.6F, SHOVEL));
	public static final class_2248 field_10460 = register("clay", solid(0.6F, SHOVEL));
	public static final class_2248 field_10114 = register("soul_sand", solid(0.5F, SHOVEL));
	public static final class_2248 field_22090 = register("soul_soil", solid(0.5F, SHOVEL));
	public static final class_2248 SNOW_BLOCK = register("snow_block", solid(0.2F, SHOVEL, class_3481.field_29823));
	public static final class_2248 OAK_LOG = register("oak_log", solid(2.0F, AXE, class_3481.field_15475));
	public static final class_2248 OAK_PLANKS = register("oak_planks", solid(2.0F, AXE));
	/**
	 * Leaves carry no hoe-mineable tag here, unlike Minecraft, where leaves mine faster with a
	 * hoe.
	 */
	public static final class_2248 OAK_LEAVES = register("oak_leaves", solid(0.2F, class_3481.LEAVES));
	public static final class_2248 COAL_ORE = register("coal_ore", solid(3.0F, PICKAXE, class_3481.field_29193));
	public static final class_2248 COPPER_ORE = register("copper_ore", solid(3.0F, PICKAXE, class_3481.field_29195, class_3481.NEEDS_STONE_TOOL));
	public static final class_2248 field_10212 = register("iron_ore", solid(3.0F, PICKAXE, class_3481.field_28988, class_3481.NEEDS_STONE_TOOL));
	public static final class_2248 GOLD_ORE = register("gold_ore", solid(3.0F, PICKAXE, class_3481.field_23062, class_3481.NEEDS_IRON_TOOL));
	public static final class_2248 REDSTONE_ORE = register("redstone_ore", solid(3.0F, PICKAXE, class_3481.field_28990, class_3481.NEEDS_IRON_TOOL));
	public static final class_2248 LAPIS_ORE = register("lapis_ore", solid(3.0F, PICKAXE, class_3481.field_28991, class_3481.NEEDS_STONE_TOOL));
	public static final class_2248 EMERALD_ORE = register("emerald_ore", solid(3.0F, PICKAXE, class_3481.field_29194, class_3481.NEEDS_IRON_TOOL));
	public static final class_2248 field_10442 = register("diamond_ore", solid(3.0F, PICKAXE, class_3481.field_28989, class_3481.NEEDS_IRON_TOOL));
	public static final class_2248 field_10213 = register("nether_quartz_ore", solid(3.0F, PICKAXE));
	public static final class_2248 field_22109 = register("ancient_debris", solid(30.0F, PICKAXE, class_3481.NEEDS_DIAMOND_TOOL));
	public static final class_2248 field_10382 = register("water", new class_2248(100.0F, false, true));
	public static final class_2248 LAVA = register("lava", new class_2248(100.0F, false, true));
	/** Frosted ice ages on each scheduled tick and melts back into water after its fourth. */
	public static final class_2248 field_10110 = register("frosted_ice", new class_2248(0.5F, true, false) {
		private final java.util.Map<class_2338, Integer> ages = new java.util.HashMap<>();

		@Override
		public void scheduledTick(class_2680 state, class_3218 world, class_2338 pos) {
			// Ages on every tick with no light, chance or neighbor check and rechecks after a
			// fixed 20 ticks, where Minecraft's frosted ice ages only with enough light and by
			// chance or few frosted neighbors, and waits 20 to 40 ticks; the age sits in this map
			// by position, not in the block state.
			int age = ages.merge(pos, 1, Integer::sum);
			if (age >= 4) {
				ages.remove(pos);
				world.method_8501(pos, field_10382.method_9564());
			} else {
				world.method_39279(pos, this, 20);
			}
		}
	}.tagged(List.of(PICKAXE)));
	public static final class_2248 CRAFTING_TABLE = register("crafting_table", solid(2.5F, AXE));
	public static final class_2248 SMITHING_TABLE = register("smithing_table", solid(2.5F, AXE));
	public static final class_2248 FURNACE = register("furnace", new class_2248(3.5F, true, false) {
		@Override
		public class_2586 createBlockEntity(class_2338 pos) {
			return new class_3866(pos);
		}
	}.tagged(List.of(PICKAXE)));
	public static final class_2248 BLAST_FURNACE = register("blast_furnace", new class_2248(3.5F, true, false) {
		@Override
		public class_2586 createBlockEntity(class_2338 pos) {
			return new class_3720(pos);
		}
	}.tagged(List.of(PICKAXE)));
	public static final class_2248 CHEST = register("chest", new class_2248(2.5F, true, false) {
		@Override
		public class_2586 createBlockEntity(class_2338 pos) {
			return new class_2595(pos);
		}
	}.tagged(List.of(AXE)));
	public static final class_2248 TNT = register("tnt", solid(0.0F));

	private class_2246() {
	}

	@SafeVarargs
	private static class_2248 solid(float hardness, class_6862<class_2248>... tags) {
		return new class_2248(hardness, true, false).tagged(List.of(tags));
	}

	/** Tags that follow from others: mining tiers and the wrong-tool tags of each tool material. */
	private static class_2248 register(String path, class_2248 block) {
		var tags = block.tags();
		boolean diamond = tags.contains(class_3481.NEEDS_DIAMOND_TOOL);
		boolean iron = diamond || tags.contains(class_3481.NEEDS_IRON_TOOL);
		boolean stone = iron || tags.contains(class_3481.NEEDS_STONE_TOOL);
		if (stone) {
			tags.add(class_3481.INCORRECT_FOR_WOODEN_TOOL);
			tags.add(class_3481.INCORRECT_FOR_GOLD_TOOL);
		}
		if (iron) tags.add(class_3481.INCORRECT_FOR_STONE_TOOL);
		if (diamond) tags.add(class_3481.INCORRECT_FOR_IRON_TOOL);
		return class_2378.method_10230(class_7923.BLOCK, class_2960.method_60655("minecraft", path), block);
	}
}
