/*
 * Forwards item model predicate registration to LibertyGearVisualPredicates.register.
 */
package com.talvitor.libertygear.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/** Delegates item model predicate registration to LibertyGearVisualPredicates. */
@Environment(EnvType.CLIENT)
public final class GearVisualPredicates {
    private GearVisualPredicates() {
    }

    public static void register() {
        LibertyGearVisualPredicates.register();
    }
}
