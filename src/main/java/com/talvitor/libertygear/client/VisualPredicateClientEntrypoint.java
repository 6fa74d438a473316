/*
 * Client start-up hook: logs a line, registers the visual predicates through
 * LibertyGearVisualPredicates, then binds an EvolutionaryShieldItemRenderer to
 * GearItems.EVOLUTIONARY_SHIELD in Fabric's BuiltinItemRendererRegistry.
 */
package com.talvitor.libertygear.client;

import com.talvitor.libertygear.item.GearItems;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.BuiltinItemRendererRegistry;

@Environment(EnvType.CLIENT)
public final class VisualPredicateClientEntrypoint implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        System.out.println("[LibertyGear/Visuals] Initializing visual item system.");

        LibertyGearVisualPredicates.register();
        BuiltinItemRendererRegistry.INSTANCE.register(GearItems.EVOLUTIONARY_SHIELD, new EvolutionaryShieldItemRenderer());
    }
}
