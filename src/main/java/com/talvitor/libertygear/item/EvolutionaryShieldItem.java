/*
 * Shield item fixed to GearType.SHIELD that reuses the gear hooks. method_7888 calls
 * GearProgression.ensureState on every call and, only on a class_3218 level, applies enchantments
 * without the legacy migration step that EvolutionaryItem runs. Tooltip lines and the image come
 * from GearTooltips first. When use is released, ShieldBashTracker.release runs before super.
 */
package com.talvitor.libertygear.item;

import com.talvitor.libertygear.clientless.GearTooltips;
import com.talvitor.libertygear.system.GearEnchantments;
import com.talvitor.libertygear.system.GearProgression;
import com.talvitor.libertygear.system.ShieldBashTracker;

import java.util.List;
import java.util.Optional;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1819;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5632;

public final class EvolutionaryShieldItem extends class_1819 implements GeckoEvolutionaryGearItem {
	public EvolutionaryShieldItem(class_1793 settings) {
		super(settings);
	}

	@Override
	public GearType libertyGear$type() {
		return GearType.SHIELD;
	}

	@Override
	public void method_7888(class_1799 stack, class_1937 level, class_1297 entity, int slot, boolean selected) {
		GearProgression.ensureState(stack);
		if (level instanceof class_3218 serverLevel) {
			GearEnchantments.apply(stack, serverLevel.method_30349());
		}
		super.method_7888(stack, level, entity, slot, selected);
	}

	@Override
	public void method_7851(class_1799 stack, class_9635 context, List<class_2561> tooltip, class_1836 type) {
		// Gear lines go in before super adds its own, so they appear first.
		GearTooltips.append(stack, tooltip::add);
		super.method_7851(stack, context, tooltip, type);
	}

	@Override
	public Optional<class_5632> method_32346(class_1799 stack) {
		return GearTooltips.upgradeImage(stack).or(() -> super.method_32346(stack));
	}

	@Override
	public void method_7840(class_1799 stack, class_1937 level, class_1309 user, int remainingTicks) {
		// Only when method_8608 returns false and the user is a class_3222; any other user goes
		// straight to super.
		if (!level.method_8608() && user instanceof class_3222 player) {
			ShieldBashTracker.release(player, stack);
		}
		super.method_7840(stack, level, user, remainingTicks);
	}
}
