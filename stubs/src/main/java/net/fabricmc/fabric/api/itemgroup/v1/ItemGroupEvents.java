// Stand-in for Fabric API's ItemGroupEvents: per-tab listeners that add entries when a tab is built.
package net.fabricmc.fabric.api.itemgroup.v1;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_1761;
import net.minecraft.class_5321;
import net.minecraft.class_7706;

public final class ItemGroupEvents {
	private static final Map<class_5321<class_1761>, Event<ModifyEntries>> EVENTS = new HashMap<>();

	private ItemGroupEvents() {
	}

	public static Event<ModifyEntries> modifyEntriesEvent(class_5321<class_1761> group) {
		return EVENTS.computeIfAbsent(group, key -> Event.create(listeners -> entries -> {
			for (ModifyEntries listener : listeners) listener.modifyEntries(entries);
		}));
	}

	/**
	 * Listeners get the plain game entries, not Fabric's FabricItemGroupEntries with its addAfter
	 * and addBefore.
	 */
	public interface ModifyEntries {
		void modifyEntries(class_1761.class_7704 entries);
	}
}
