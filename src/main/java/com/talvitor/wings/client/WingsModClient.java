/*
 * Client entry point that wires networking, rendering and per-tick input for the wings. Server
 * packets update WingsClientFlightStates and the wings and tail slot stacks of matching players.
 * Each tick the client sends its keys to the server and, when submerged with the aquatic form,
 * predicts an aquatic state locally. States are cleared on disconnect and whenever no player or
 * world is loaded.
 */
package com.talvitor.wings.client;

import com.talvitor.wings.flight.WingsControlPayload;
import com.talvitor.wings.flight.WingsFlightState;
import com.talvitor.wings.flight.WingsFlightStatePayload;
import com.talvitor.wings.item.WingsEquipment;
import com.talvitor.wings.slot.TailSlotPayload;
import com.talvitor.wings.slot.TailSlotSync;
import com.talvitor.wings.slot.WingsSlotPayload;
import com.talvitor.wings.slot.WingsSlotSync;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.LivingEntityFeatureRendererRegistrationCallback;
import net.minecraft.class_1299;

@Environment(EnvType.CLIENT)
public class WingsModClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        ClientPlayNetworking.registerGlobalReceiver(WingsFlightStatePayload.ID, (payload, context) -> {
            // execute runs the update on the client's main thread, the same thread the tick
            // handler below uses.
            context.client().execute(() -> {
                WingsClientFlightStates.set(payload.playerId(), payload.state());

                var player = context.client().field_1724;

                // Only the local player's own TAKEOFF gets the lift: vertical velocity is raised
                // to at least 0.56, so 0.2 becomes 0.56 while 0.8 is kept, and horizontal velocity
                // is unchanged.
                if (player != null
                        && player.method_5667().equals(payload.playerId())
                        && payload.state() == WingsFlightState.TAKEOFF) {
                    var velocity = player.method_18798();
                    player.method_18800(velocity.field_1352, Math.max(velocity.field_1351, 0.56D), velocity.field_1350);
                }
            });
        });

        ClientPlayNetworking.registerGlobalReceiver(WingsSlotPayload.ID, (payload, context) -> {
            context.client().execute(() -> {
                var level = context.client().field_1687;

                if (level == null) {
                    return;
                }

                // Players are matched by UUID among those loaded in the client world; a payload
                // for a player not loaded here is dropped.
                level.method_18456()
                        .stream()
                        .filter(player -> player.method_5667().equals(payload.playerId()))
                        .findFirst()
                        .ifPresent(player -> WingsSlotSync.set(player, payload.stack()));
            });
        });

        ClientPlayNetworking.registerGlobalReceiver(TailSlotPayload.ID, (payload, context) -> {
            context.client().execute(() -> {
                var level = context.client().field_1687;

                if (level == null) {
                    return;
                }

                level.method_18456()
                        .stream()
                        .filter(player -> player.method_5667().equals(payload.playerId()))
                        .findFirst()
                        .ifPresent(player -> TailSlotSync.set(player, payload.stack()));
            });
        });

        ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> WingsClientFlightStates.clear());

        LivingEntityFeatureRendererRegistrationCallback.EVENT.register((entityType, renderer, helper, context) -> {
            // Only player entities get the wings render layer.
            if (entityType == class_1299.field_6097) {
                helper.register(new WingsRenderLayer(renderer));
            }
        });

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // With no player or world there is nothing to control, and stale states from a
            // previous world are discarded.
            if (client.field_1724 == null || client.field_1687 == null) {
                WingsClientFlightStates.clear();
                return;
            }

            var jumpKey = client.field_1690.field_1903;
            var forwardKey = client.field_1690.field_1894;
            var sprintKey = client.field_1690.field_1867;
            boolean jumpDown = jumpKey.method_1434();
            boolean forwardDown = forwardKey.method_1434();
            boolean sprintDown = sprintKey.method_1434();
            // The hover toggle uses a press event that is true once per press, unlike the three
            // held keys.
            boolean hoverTogglePressed = client.field_1690.field_1832.method_1436();

            // Key states are sent every tick, pressed or not, so the server always has the current
            // tick's input.
            ClientPlayNetworking.send(new WingsControlPayload(
                    jumpDown,
                    forwardDown,
                    sprintDown,
                    hoverTogglePressed
            ));

            // Local prediction overrides the server's state for the local player until the next
            // packet arrives. For example, forward and sprint held gives AQUATIC_FAST, forward
            // alone gives AQUATIC_SWIM, and no forward gives AQUATIC_STAND.
            if (WingsEquipment.hasAquaticForm(client.field_1724) && client.field_1724.method_5869()) {
                WingsFlightState localState = forwardDown
                        ? (sprintDown ? WingsFlightState.AQUATIC_FAST : WingsFlightState.AQUATIC_SWIM)
                        : WingsFlightState.AQUATIC_STAND;
                WingsClientFlightStates.set(client.field_1724.method_5667(), localState);
                // Swimming follows the forward key, and sprinting needs both forward and sprint,
                // matching the predicted state.
                client.field_1724.method_5796(forwardDown);
                client.field_1724.method_5728(forwardDown && sprintDown);
            }
        });
    }
}
