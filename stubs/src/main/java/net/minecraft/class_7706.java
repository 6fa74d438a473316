// Stand-in for Minecraft's ItemGroups: the creative tabs by key.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;

public final class class_7706 {
	public static final Map<class_5321<class_1761>, class_1761> GROUPS = new LinkedHashMap<>();
	public static final class_5321<class_1761> field_40202 = register("combat");
	public static final class_5321<class_1761> field_41060 = register("tools_and_utilities");
	public static final class_5321<class_1761> field_41062 = register("ingredients");

	private class_7706() {
	}

	private static class_5321<class_1761> register(String id) {
		class_5321<class_1761> key = class_5321.of(class_7924.ITEM_GROUP, class_2960.method_60655("minecraft", id));
		GROUPS.put(key, new class_1761());
		return key;
	}

	/** Fills every tab, as the creative inventory does when opened. */
	public static void updateDisplayContext() {
		// Always rebuilds all tabs; the game's takes features, op flag and registries and rebuilds
		// only on change.
		GROUPS.forEach((key, group) -> group.build(entries -> ItemGroupEvents.modifyEntriesEvent(key).invoker().modifyEntries(entries)));
	}
}
