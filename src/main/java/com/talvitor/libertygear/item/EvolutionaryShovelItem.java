/*
 * Shovel item fixed to GearType.SHOVEL, built on class_1821 with field_22033. Its method_7888,
 * tooltip and tooltip image hooks match EvolutionaryShieldItem: GearProgression.ensureState runs
 * on every call, and enchantments are applied only on a class_3218 level. method_7836 lets
 * GearAbilities.useHeld claim the use first and falls back to super only when that returns
 * field_5811.
 */
package com.talvitor.libertygear.item;

import com.talvitor.libertygear.clientless.GearTooltips;
import com.talvitor.libertygear.system.GearAbilities;
import com.talvitor.libertygear.system.GearEnchantments;
import com.talvitor.libertygear.system.GearProgression;

import java.util.List;
import java.util.Optional;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1271;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1766;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1821;
import net.minecraft.class_1834;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_5632;

public final class EvolutionaryShovelItem extends class_1821 implements GeckoEvolutionaryGearItem {
	public EvolutionaryShovelItem(class_1793 settings) {
		// The settings from GearItems.registerGear gain method_57346(field_22033, 1.5F, -3.0F)
		// before reaching super, so callers need not add them.
		super(class_1834.field_22033, settings.method_57348(class_1766.method_57346(class_1834.field_22033, 1.5F, -3.0F)));
	}

	@Override
	public GearType libertyGear$type() {
		return GearType.SHOVEL;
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
		GearTooltips.append(stack, tooltip::add);
		super.method_7851(stack, context, tooltip, type);
	}

	@Override
	public Optional<class_5632> method_32346(class_1799 stack) {
		return GearTooltips.upgradeImage(stack).or(() -> super.method_32346(stack));
	}

	@Override
	public class_1271<class_1799> method_7836(class_1937 level, class_1657 player, class_1268 hand) {
		class_1269 result = GearAbilities.useHeld(level, player, hand);
		// A result other than field_5811 is returned with the held stack and super is skipped.
		return result != class_1269.field_5811 ? new class_1271<>(result, player.method_5998(hand)) : super.method_7836(level, player, hand);
	}
}
