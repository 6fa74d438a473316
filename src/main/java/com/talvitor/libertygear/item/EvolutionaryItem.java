/*
 * Item whose behavior depends on the GearType fixed at construction and which passes its hooks to
 * the gear systems. method_7888 calls GearProgression.ensureState on every call and, only on a
 * class_3218 level, migrates and then applies enchantments. Tooltip lines and the tooltip image
 * come from GearTooltips ahead of super. method_7836, method_7852 and method_7840 pass use input
 * to GearAbilities, and method_59978 calls BlueFireSystem.ignite for swords.
 */
package com.talvitor.libertygear.item;

import com.talvitor.libertygear.clientless.GearTooltips;
import com.talvitor.libertygear.component.GearComponents;
import com.talvitor.libertygear.system.BlueFireSystem;
import com.talvitor.libertygear.system.GearAbilities;
import com.talvitor.libertygear.system.GearEnchantments;
import com.talvitor.libertygear.system.GearProgression;

import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1271;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1893;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_5632;

public class EvolutionaryItem extends class_1792 implements GeckoEvolutionaryGearItem {
	/**
	 * Fixed per instance; method_7881 and method_59978 only change behavior when it is SWORD.
	 */
	private final GearType type;

	public EvolutionaryItem(GearType type, class_1793 settings) {
		super(settings);
		this.type = type;
	}

	@Override
	public GearType libertyGear$type() {
		return type;
	}

	@Override
	public void method_7888(class_1799 stack, class_1937 level, class_1297 entity, int slot, boolean selected) {
		GearProgression.ensureState(stack);
		if (level instanceof class_3218 serverLevel) {
			// migrateLegacy runs before apply, so apply sees whatever the migration wrote to the
			// stack.
			GearEnchantments.migrateLegacy(stack, serverLevel.method_30349());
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
		// The supplier means super is only asked when GearTooltips has no image for this stack.
		return GearTooltips.upgradeImage(stack).or(() -> super.method_32346(stack));
	}

	@Override
	public class_1271<class_1799> method_7836(class_1937 level, class_1657 player, class_1268 hand) {
		class_1269 result = GearAbilities.useHeld(level, player, hand);
		// Any result other than field_5811 is returned with the stack in that hand and skips
		// super; field_5811 falls back to super's behavior.
		return result != class_1269.field_5811 ? new class_1271<>(result, player.method_5998(hand)) : super.method_7836(level, player, hand);
	}

	@Override
	public int method_7881(class_1799 stack, class_1309 user) {
		return type == GearType.SWORD ? 72000 : super.method_7881(stack, user);
	}

	@Override
	public void method_7852(class_1937 level, class_1309 user, class_1799 stack, int remainingTicks) {
		GearAbilities.onUseTick(level, user, stack, remainingTicks);
		super.method_7852(level, user, stack, remainingTicks);
	}

	@Override
	public void method_7840(class_1799 stack, class_1937 level, class_1309 user, int remainingTicks) {
		GearAbilities.releaseUse(stack, user);
		super.method_7840(stack, level, user, remainingTicks);
	}

	@Override
	public void method_59978(class_1799 stack, class_1309 target, class_1309 attacker) {
		super.method_59978(stack, target, attacker);
		if (type != GearType.SWORD || !(target.method_37908() instanceof class_3218)) {
			return;
		}
		// A missing component reads as an empty map and a missing entry as 0, so swords without
		// this entry skip the ignite.
		int fire = stack.method_57825(GearComponents.INTRINSIC_ENCHANTMENTS, Map.of()).getOrDefault(class_1893.field_9124.method_29177(), 0);
		if (fire > 0) {
			// Burn length is 80 per level, e.g. level 3 gives 240.
			BlueFireSystem.ignite(target, Math.max(80, fire * 80));
		}
	}
}
