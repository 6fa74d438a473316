/*
 * Lists the gear kinds, each with an XP base and an equipment slot that is set only for the four
 * armor kinds.
 */
package com.talvitor.libertygear.item;

import net.minecraft.class_1304;

public enum GearType {
	SWORD(500, null),
	BOW(500, null),
	PICKAXE(80, null),
	AXE(80, null),
	SHOVEL(80, null),
	SHIELD(40, null),
	HELMET(50, class_1304.field_6169),
	CHESTPLATE(50, class_1304.field_6174),
	LEGGINGS(50, class_1304.field_6172),
	BOOTS(50, class_1304.field_6166),
	WINGS(35, null);

	private final int xpBase;
	private final class_1304 equipmentSlot;

	GearType(int xpBase, class_1304 equipmentSlot) {
		this.xpBase = xpBase;
		this.equipmentSlot = equipmentSlot;
	}

	public int xpBase() {
		return xpBase;
	}

	public class_1304 equipmentSlot() {
		return equipmentSlot;
	}

	/**
	 * BOW, SHIELD and WINGS are neither tools nor armor, since their slot is null as well.
	 */
	public boolean isTool() {
		return this == SWORD || this == PICKAXE || this == AXE || this == SHOVEL;
	}

	public boolean isArmor() {
		return equipmentSlot != null;
	}
}
