// Stand-in for Minecraft's BlockTags; members are given to blocks where the stand-in registers them (class_2246).
package net.minecraft;

public final class class_3481 {
	public static final class_6862<class_2248> field_15466 = of("sand");
	public static final class_6862<class_2248> field_15475 = of("logs");
	public static final class_6862<class_2248> LEAVES = of("leaves");
	public static final class_6862<class_2248> field_23062 = of("gold_ores");
	public static final class_6862<class_2248> field_28988 = of("iron_ores");
	public static final class_6862<class_2248> field_28989 = of("diamond_ores");
	public static final class_6862<class_2248> field_28990 = of("redstone_ores");
	public static final class_6862<class_2248> field_28991 = of("lapis_ores");
	public static final class_6862<class_2248> field_29193 = of("coal_ores");
	public static final class_6862<class_2248> field_29194 = of("emerald_ores");
	public static final class_6862<class_2248> field_29195 = of("copper_ores");
	public static final class_6862<class_2248> field_29822 = of("dirt");
	public static final class_6862<class_2248> field_29823 = of("snow");
	public static final class_6862<class_2248> field_33715 = of("mineable/pickaxe");
	public static final class_6862<class_2248> AXE_MINEABLE = of("mineable/axe");
	public static final class_6862<class_2248> SHOVEL_MINEABLE = of("mineable/shovel");
	public static final class_6862<class_2248> SWORD_EFFICIENT = of("sword_efficient");
	public static final class_6862<class_2248> NEEDS_STONE_TOOL = of("needs_stone_tool");
	public static final class_6862<class_2248> NEEDS_IRON_TOOL = of("needs_iron_tool");
	public static final class_6862<class_2248> NEEDS_DIAMOND_TOOL = of("needs_diamond_tool");
	public static final class_6862<class_2248> INCORRECT_FOR_WOODEN_TOOL = of("incorrect_for_wooden_tool");
	public static final class_6862<class_2248> INCORRECT_FOR_STONE_TOOL = of("incorrect_for_stone_tool");
	public static final class_6862<class_2248> INCORRECT_FOR_IRON_TOOL = of("incorrect_for_iron_tool");
	public static final class_6862<class_2248> INCORRECT_FOR_GOLD_TOOL = of("incorrect_for_gold_tool");
	public static final class_6862<class_2248> INCORRECT_FOR_DIAMOND_TOOL = of("incorrect_for_diamond_tool");
	public static final class_6862<class_2248> INCORRECT_FOR_NETHERITE_TOOL = of("incorrect_for_netherite_tool");

	private class_3481() {
	}

	private static class_6862<class_2248> of(String path) {
		return class_6862.method_40092(class_7924.BLOCK, class_2960.method_60655("minecraft", path));
	}
}
