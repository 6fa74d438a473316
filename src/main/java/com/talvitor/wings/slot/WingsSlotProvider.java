/*
 * Pluggable get, set and sync for a player's wings stack; WingsSlotProviders holds the one in use.
 */
package com.talvitor.wings.slot;

import net.minecraft.class_1657;
import net.minecraft.class_1799;

public interface WingsSlotProvider {
    class_1799 get(class_1657 player);

    void set(class_1657 player, class_1799 stack);

    void sync(class_1657 player);
}
