/*
 * Evolutionary axe that keeps its gear state and enchantments current while in an inventory and
 * adds progression tooltips. It routes right-click use through GearAbilities first, and falls back
 * to vanilla axe behavior whenever an ability returns field_5811.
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
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1743;
import net.minecraft.class_1766;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1834;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_5632;

public final class EvolutionaryAxeItem extends class_1743 implements GeckoEvolutionaryGearItem {
    public EvolutionaryAxeItem(class_1792.class_1793 settings) {
        // Uses tier field_22033, and builds its attribute settings from that tier with the values
        // 6.0F and -3.1F.
        super(class_1834.field_22033, settings.method_57348(class_1766.method_57346(class_1834.field_22033, 6.0F, -3.1F)));
    }

    @Override
    public GearType libertyGear$type() {
        return GearType.AXE;
    }

    @Override
    public void method_7888(class_1799 stack, class_1937 level, class_1297 holder, int slot, boolean selected) {
        // State is ensured on both sides. Enchantments are only applied when the level is a
        // class_3218, because they need that level's registry access.
        GearProgression.ensureState(stack);
        if (level instanceof class_3218 serverLevel) {
            GearEnchantments.apply(stack, serverLevel.method_30349());
        }
        super.method_7888(stack, level, holder, slot, selected);
    }

    @Override
    public void method_7851(class_1799 stack, class_1792.class_9635 context, List<class_2561> tooltip, class_1836 type) {
        GearTooltips.append(stack, tooltip::add);
        super.method_7851(stack, context, tooltip, type);
    }

    @Override
    public Optional<class_5632> method_32346(class_1799 stack) {
        return GearTooltips.upgradeImage(stack).or(() -> super.method_32346(stack));
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 level, class_1657 player, class_1268 hand) {
        // Any result other than field_5811 means the ability handled the use, and it is returned
        // paired with the stack now in that hand. Otherwise the normal axe use runs.
        class_1269 result = GearAbilities.useHeld(level, player, hand);
        return result != class_1269.field_5811 ? new class_1271<>(result, player.method_5998(hand)) : super.method_7836(level, player, hand);
    }

    @Override
    public class_1269 method_7847(class_1799 stack, class_1657 player, class_1309 target, class_1268 hand) {
        // Only tried when player.method_5715() is true and the gear is at least level 20. If
        // shatter answers field_5811, the code falls through to the normal entity interaction.
        if (player.method_5715() && GearProgression.level(stack) >= 20) {
            class_1269 result = GearAbilities.shatter(player, target, stack);
            if (result != class_1269.field_5811) {
                return result;
            }
        }
        return super.method_7847(stack, player, target, hand);
    }
}
