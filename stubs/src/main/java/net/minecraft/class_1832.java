// Stand-in for Minecraft's ToolMaterial.
package net.minecraft;

import java.util.List;
import java.util.Optional;

public interface class_1832 {
	int getDurability();

	float getMiningSpeedMultiplier();

	float getAttackDamage();

	class_6862<class_2248> getInverseTag();

	/** Wrong for drops on the material's inverse tag, right and fast on the tool's own tag. */
	default class_9424 method_58418(class_6862<class_2248> tag) {
		return new class_9424(List.of(
				new class_9424.Rule(getInverseTag(), Optional.empty(), Optional.of(false)),
				new class_9424.Rule(tag, Optional.of(getMiningSpeedMultiplier()), Optional.of(true))), 1.0F, 1);
	}
}
