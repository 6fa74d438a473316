/*
 * Keeps the active TailSlotProvider in a static field. By default it is an anonymous provider that
 * forwards each call to TailSlotSync. install swaps it in for every later current() call.
 */
package com.talvitor.wings.slot;

import java.util.Objects;

import net.minecraft.class_1657;
import net.minecraft.class_1799;

public final class TailSlotProviders {
    private static TailSlotProvider provider = new TailSlotProvider() {
        @Override
        public class_1799 get(class_1657 player) {
            return TailSlotSync.get(player);
        }

        @Override
        public void set(class_1657 player, class_1799 stack) {
            TailSlotSync.set(player, stack);
        }

        @Override
        public void sync(class_1657 player) {
            TailSlotSync.sync(player);
        }
    };

    private TailSlotProviders() {
    }

    public static TailSlotProvider current() {
        return provider;
    }

    public static void install(TailSlotProvider replacement) {
        // A null replacement throws NullPointerException and leaves the old provider in place, so
        // current() never returns null.
        provider = Objects.requireNonNull(replacement, "replacement");
    }
}
