/*
 * Tooltip data record holding preview stacks in a list copied at construction.
 */
package com.talvitor.libertygear.clientless;

import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_5632;

public record GearUpgradeTooltipComponent(List<class_1799> stacks) implements class_5632 {
    public GearUpgradeTooltipComponent {
        stacks = List.copyOf(stacks);
    }
}
