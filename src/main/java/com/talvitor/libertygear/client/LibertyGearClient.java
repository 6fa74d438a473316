/*
 * Client entry point. onInitializeClient registers visuals, config, HUD, tooltip and export hooks,
 * plus receivers that apply server payloads to client-side state and orbit-ring rendering. An
 * end-of-tick handler turns worn-ability key presses and mid-air jump presses into
 * GearActionPayload requests. Two flags are kept across ticks, so a jump press must be fresh and
 * only one request is sent per airborne spell.
 */
package com.talvitor.libertygear.client;

import com.talvitor.libertygear.client.export.EvolutionItemMediaExporter;
import com.talvitor.libertygear.clientless.GearUpgradeTooltipComponent;
import com.talvitor.libertygear.item.EvolutionaryBowItem;
import com.talvitor.libertygear.network.AbilityFxPayload;
import com.talvitor.libertygear.network.BlueFirePayload;
import com.talvitor.libertygear.network.ConfigSyncPayload;
import com.talvitor.libertygear.network.GearActionPayload;
import com.talvitor.libertygear.network.GearStatePayload;
import com.talvitor.libertygear.network.OpenGuidePayload;
import com.talvitor.libertygear.network.OrbitStatePayload;
import com.talvitor.wings.client.WingsModClient;

import java.util.concurrent.ThreadLocalRandom;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.client.rendering.v1.LivingEntityFeatureRendererRegistrationCallback;
import net.fabricmc.fabric.api.client.rendering.v1.TooltipComponentCallback;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.minecraft.class_1299;
import net.minecraft.class_2398;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;

import org.lwjgl.glfw.GLFW;

@Environment(EnvType.CLIENT)
public final class LibertyGearClient implements ClientModInitializer {
    private static final String CATEGORY = "key.categories.liberty_gear";
    /**
     * Registered in a static initializer, so the binding exists as soon as the class loads; R is
     * only the default key.
     */
    private static final class_304 WORN_ABILITY = KeyBindingHelper.registerKeyBinding(
            new class_304("key.liberty_gear.worn_ability", class_3675.class_307.field_1668, GLFW.GLFW_KEY_R, CATEGORY)
    );
    /**
     * jumpWasDown holds last tick's jump-key state for edge detection; jumpedSinceGround blocks
     * further double-jump requests until the player is on the ground again.
     */
    private boolean jumpWasDown;
    private boolean jumpedSinceGround;

    @Override
    public void onInitializeClient() {
        GearVisualPredicates.register();
        ClientGearConfig.load();
        new WingsModClient().onInitializeClient();
        EvolutionItemMediaExporter.register();
        HudRenderCallback.EVENT.register((graphics, delta) -> LibertyGearHud.render(graphics));
        // Only GearUpgradeTooltipComponent data gets the compact tooltip; any other data yields
        // null here.
        TooltipComponentCallback.EVENT.register(data -> data instanceof GearUpgradeTooltipComponent component ? new CompactUpgradeTooltip(component) : null);

        // Each receiver defers its work through client().execute, so it runs as a task on the
        // client's executor.
        ClientPlayNetworking.registerGlobalReceiver(OpenGuidePayload.ID, (payload, context) ->
                context.client().execute(() -> context.client().method_1507(new EvolutionGuideScreen())));
        ClientPlayNetworking.registerGlobalReceiver(ConfigSyncPayload.ID, (payload, context) ->
                context.client().execute(() -> ClientSyncedState.config = payload));
        ClientPlayNetworking.registerGlobalReceiver(GearStatePayload.ID, (payload, context) ->
                context.client().execute(() -> ClientSyncedState.gear = payload));
        ClientPlayNetworking.registerGlobalReceiver(OrbitStatePayload.ID, (payload, context) ->
                context.client().execute(() -> ClientOrbitStates.update(payload.playerId(), payload.active(), payload.sword(), payload.startedAt())));
        ClientPlayNetworking.registerGlobalReceiver(BlueFirePayload.ID, (payload, context) ->
                context.client().execute(() -> ClientBlueFireStates.ignite(payload.entityId(), payload.durationTicks())));
        // Clearing on disconnect stops orbit and blue-fire state from one session carrying into
        // the next.
        ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> {
            ClientOrbitStates.clear();
            ClientBlueFireStates.clear();
        });
        // The local player's own ring is drawn once per frame after the world's entities, in the
        // light the player is drawn with.
        WorldRenderEvents.AFTER_ENTITIES.register(context -> {
            class_310 client = class_310.method_1551();
            float tickDelta = context.tickCounter().method_60637(false);
            FirstPersonOrbitRenderer.render(tickDelta, context.matrixStack(), context.consumers(), client.field_1724,
                    client.method_1561().method_23839(client.field_1724, tickDelta));
        });
        LivingEntityFeatureRendererRegistrationCallback.EVENT.register((entityType, renderer, registrationHelper, context) -> {
            // The orbit layer is added only to renderers of entity type field_6097.
            if (entityType == class_1299.field_6097) {
                registrationHelper.register(new OrbitRenderLayer(renderer));
            }
        });
        ClientPlayNetworking.registerGlobalReceiver(AbilityFxPayload.ID, (payload, context) -> context.client().execute(() -> {
            // Skips when particles are off or no client world is loaded; otherwise 16 particles
            // burst from the payload point, with horizontal speed between -0.125 and 0.125 and
            // upward speed from 0 to 0.20.
            if (!ClientGearConfig.INSTANCE.particles) return;
            if (context.client().field_1687 == null) return;
            for (int i = 0; i < 16; i++) {
                context.client().field_1687.method_8406(class_2398.field_11215,
                        payload.x(), payload.y(), payload.z(),
                        (ThreadLocalRandom.current().nextDouble() - 0.5) * 0.25,
                        ThreadLocalRandom.current().nextDouble() * 0.20,
                        (ThreadLocalRandom.current().nextDouble() - 0.5) * 0.25);
            }
        }));

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Blue-fire timers tick even when no player exists, before the null check below.
            ClientBlueFireStates.tick();
            if (client.field_1724 == null) return;
            // Ability key presses are handled only while field_1755 is null.
            if (client.field_1755 == null) {
                // The while loop drains every queued press, so several presses within one tick
                // each send a request.
                while (WORN_ABILITY.method_1436()) {
                    // Sneaking while pressing sends a cycle request (the bow's element with an
                    // evolutionary bow in the main hand); otherwise the worn ability is activated.
                    ClientPlayNetworking.send(new GearActionPayload(client.field_1724.method_5715()
                            ? (client.field_1724.method_6047().method_7909() instanceof EvolutionaryBowItem ? "cycle_bow" : "cycle_worn")
                            : "activate_worn"));
                }
            }

            boolean jumpDown = client.field_1690.field_1903.method_1434();
            // Touching the ground re-arms the double jump.
            if (client.field_1724.method_24828()) {
                jumpedSinceGround = false;
            }
            // Worked case: the first press happens on the ground and sends nothing. Releasing and
            // pressing again in the air is a fresh edge, which sends double_jump and sets the
            // flag, so later presses send nothing until landing.
            if (jumpDown && !jumpWasDown && !client.field_1724.method_24828() && !jumpedSinceGround) {
                ClientPlayNetworking.send(new GearActionPayload("double_jump"));
                jumpedSinceGround = true;
            }
            // Updated every tick, also on the ground, so a press held from the ground never counts
            // as a new press in the air.
            jumpWasDown = jumpDown;
        });
    }
}
