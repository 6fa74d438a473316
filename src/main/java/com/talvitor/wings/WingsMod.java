/*
 * Holds the mod's namespace, logger and an alias to the wings item, and builds identifiers in that
 * namespace; server-side initialization does nothing here.
 */
package com.talvitor.wings;

import com.talvitor.libertygear.item.GearItems;

import net.fabricmc.api.ModInitializer;
import net.minecraft.class_1792;
import net.minecraft.class_2960;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WingsMod implements ModInitializer {
    public static final String MOD_ID = "liberty_gear";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);
    public static final class_1792 MAJESTIC_WINGS = GearItems.MAJESTIC_WINGS;

    /**
     * For example, id("wings") yields the identifier liberty_gear:wings.
     */
    public static class_2960 id(String path) {
        return class_2960.method_60655(MOD_ID, path);
    }

    @Override
    public void onInitialize() {
    }
}
