/*
 * Accessors for a per-player tail stack, implemented on class_1657 by PlayerWingsSlotMixin.
 */
package com.talvitor.wings.slot;

import net.minecraft.class_1799;

public interface TailSlotHolder {
    class_1799 talvitor_wings$getTailStack();

    void talvitor_wings$setTailStack(class_1799 stack);
}
