/*
 * Accessors for a per-player wings stack, implemented on class_1657 by PlayerWingsSlotMixin.
 */
package com.talvitor.wings.slot;

import net.minecraft.class_1799;

public interface WingsSlotHolder {
    class_1799 talvitor_wings$getWingsStack();

    void talvitor_wings$setWingsStack(class_1799 stack);
}
