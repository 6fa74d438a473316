/*
 * Keeps the active WingsSlotProvider in a static field. By default it is an anonymous provider
 * that forwards each call to WingsSlotSync. install swaps it in for every later current() call.
 */
package com.talvitor.wings.slot;

import java.util.Objects;

import net.minecraft.class_1657;
import net.minecraft.class_1799;

public final class WingsSlotProviders {
    private static WingsSlotProvider provider = new WingsSlotProvider() {
        @Override
        public class_1799 get(class_1657 player) {
            return WingsSlotSync.get(player);
        }

        @Override
        public void set(class_1657 player, class_1799 stack) {
            WingsSlotSync.set(player, stack);
        }

        @Override
        public void sync(class_1657 player) {
            WingsSlotSync.sync(player);
        }
    };

    private WingsSlotProviders() {
    }

    public static WingsSlotProvider current() {
        return provider;
    }

    public static void install(WingsSlotProvider replacement) {
        // A null replacement throws NullPointerException and leaves the old provider in place, so
        // current() never returns null.
        provider = Objects.requireNonNull(replacement, "replacement");
    }
}
