// Stand-in for Minecraft's LootTables: keys of the built-in chest tables.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public final class class_39 {
	public static final List<class_5321<class_52>> BUILT_IN = new ArrayList<>();
	public static final class_5321<class_52> field_274 = register("chests/end_city_treasure");
	public static final class_5321<class_52> field_683 = register("chests/stronghold_library");
	public static final class_5321<class_52> field_800 = register("chests/stronghold_crossing");
	public static final class_5321<class_52> field_842 = register("chests/stronghold_corridor");
	public static final class_5321<class_52> field_38438 = register("chests/ancient_city");
	public static final class_5321<class_52> SIMPLE_DUNGEON = register("chests/simple_dungeon");

	private class_39() {
	}

	/**
	 * Only these six chest tables are registered here, while the game's LootTables holds many more
	 * keys.
	 */
	private static class_5321<class_52> register(String path) {
		class_5321<class_52> key = class_5321.of(class_7924.LOOT_TABLE, class_2960.method_60655("minecraft", path));
		BUILT_IN.add(key);
		return key;
	}
}
