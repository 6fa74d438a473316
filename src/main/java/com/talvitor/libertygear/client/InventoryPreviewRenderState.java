/*
 * Counts nested inventory-preview passes per thread: begin and end must be paired, and isActive
 * reports true between them at any depth.
 */
package com.talvitor.libertygear.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * Tracks nested inventory-preview render passes on the current thread.
 */
@Environment(EnvType.CLIENT)
public final class InventoryPreviewRenderState {
    private static final ThreadLocal<Integer> DEPTH = ThreadLocal.withInitial(() -> 0);

    private InventoryPreviewRenderState() { }

    public static void begin() {
        DEPTH.set(DEPTH.get() + 1);
    }

    public static void end() {
        int next = DEPTH.get() - 1;
        if (next <= 0) {
            // Removing at zero or below clears this thread's entry; an unmatched end also lands
            // here.
            DEPTH.remove();
        } else {
            DEPTH.set(next);
        }
    }

    public static boolean isActive() {
        return DEPTH.get() > 0;
    }
}
