/*
 * Defines a class_1735 bound to index 0 of the given class_1263 that accepts only AbyssalTailItem
 * stacks. Both limit overrides return 1, and method_7679 pairs class_1723.field_21668 with
 * EMPTY_ICON.
 */
package com.talvitor.wings.slot;

import com.mojang.datafixers.util.Pair;
import com.talvitor.wings.item.AbyssalTailItem;

import net.minecraft.class_1263;
import net.minecraft.class_1723;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_2960;

public class TailSlot extends class_1735 {
    public static final class_2960 EMPTY_ICON = class_2960.method_60655("liberty_gear", "container/slots/tail");

    public TailSlot(class_1263 container, int x, int y) {
        // Index 0 is fixed, so the container passed in must keep this slot's stack at position 0.
        super(container, 0, x, y);
    }

    @Override
    public boolean method_7680(class_1799 stack) {
        return stack.method_7909() instanceof AbyssalTailItem;
    }

    @Override
    public int method_7675() {
        return 1;
    }

    @Override
    public int method_7676(class_1799 stack) {
        return 1;
    }

    @Override
    public Pair<class_2960, class_2960> method_7679() {
        return Pair.of(class_1723.field_21668, EMPTY_ICON);
    }
}
