/*
 * Names the two upgrade stations a GearUpgradeStep can require, each with a display label and a
 * preview stack of a fixed item, built fresh on every previewStack call.
 */
package com.talvitor.libertygear.system;

import net.minecraft.class_1799;
import net.minecraft.class_1802;

public enum GearUpgradeStation {
	CRAFTING_TABLE("Crafting Table"),
	SMITHING_TABLE("Smithing Table");

	private final String displayName;

	GearUpgradeStation(String displayName) {
		this.displayName = displayName;
	}

	public String displayName() {
		return displayName;
	}

	public class_1799 previewStack() {
		return switch (this) {
			case CRAFTING_TABLE -> new class_1799(class_1802.field_8465);
			case SMITHING_TABLE -> new class_1799(class_1802.field_16308);
		};
	}
}
