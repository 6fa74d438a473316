/*
 * Sets up the mod on startup in a fixed order: data components, recipes, items, fuel, config,
 * commands, events and loot first, then network payload types, packet receivers and server-side
 * hooks. Gear actions from clients are moved onto the server thread and gated by
 * GearAbilities.allowAction. Join and tracking hooks push slot, config and orbit state to clients.
 * A per-player end-of-tick loop keeps orbits valid, sends gear state to the HUD and drives wing
 * flight.
 */
package com.talvitor.libertygear;

import com.talvitor.libertygear.command.GearCommands;
import com.talvitor.libertygear.component.GearComponents;
import com.talvitor.libertygear.config.GearConfig;
import com.talvitor.libertygear.item.GearItems;
import com.talvitor.libertygear.network.AbilityFxPayload;
import com.talvitor.libertygear.network.BlueFirePayload;
import com.talvitor.libertygear.network.ConfigSyncPayload;
import com.talvitor.libertygear.network.GearActionPayload;
import com.talvitor.libertygear.network.GearStatePayload;
import com.talvitor.libertygear.network.OpenGuidePayload;
import com.talvitor.libertygear.network.OrbitStatePayload;
import com.talvitor.libertygear.recipe.GearPromotionRecipe;
import com.talvitor.libertygear.system.GearAbilities;
import com.talvitor.libertygear.system.GearEvents;
import com.talvitor.libertygear.system.GearLoot;
import com.talvitor.libertygear.system.GearProgression;
import com.talvitor.libertygear.system.LatentEnergyRefining;
import com.talvitor.wings.flight.WingsControlPayload;
import com.talvitor.wings.flight.WingsFlightController;
import com.talvitor.wings.flight.WingsFlightStatePayload;
import com.talvitor.wings.item.WingsEquipment;
import com.talvitor.wings.slot.TailSlotPayload;
import com.talvitor.wings.slot.TailSlotSync;
import com.talvitor.wings.slot.WingsSlotPayload;
import com.talvitor.wings.slot.WingsSlotSync;

import java.util.Map;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.EntityTrackingEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class LibertyGearMod implements ModInitializer {
	public static final String MOD_ID = "liberty_gear";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	/**
	 * Builds a class_2960 in the liberty_gear namespace; syncGearState uses it for the default
	 * ability mode.
	 */
	public static class_2960 id(String path) { return class_2960.method_60655(MOD_ID, path); }

	@Override
	public void onInitialize() {
		GearComponents.bootstrap();
		GearPromotionRecipe.bootstrap();
		GearItems.bootstrap();
		LatentEnergyRefining.registerFuel();
		GearConfig.load();
		GearCommands.register();
		GearEvents.register();
		GearLoot.register();

		// Client-to-server types go in playC2S and server-to-client types in playS2C, all before
		// the receivers below are attached and before any join or tick handler sends them.
		PayloadTypeRegistry.playC2S().register(GearActionPayload.ID, GearActionPayload.CODEC);
		PayloadTypeRegistry.playS2C().register(AbilityFxPayload.ID, AbilityFxPayload.CODEC);
		PayloadTypeRegistry.playS2C().register(OpenGuidePayload.ID, OpenGuidePayload.CODEC);
		PayloadTypeRegistry.playS2C().register(ConfigSyncPayload.ID, ConfigSyncPayload.CODEC);
		PayloadTypeRegistry.playS2C().register(GearStatePayload.ID, GearStatePayload.CODEC);
		PayloadTypeRegistry.playS2C().register(OrbitStatePayload.ID, OrbitStatePayload.CODEC);
		PayloadTypeRegistry.playS2C().register(BlueFirePayload.ID, BlueFirePayload.CODEC);
		ServerPlayNetworking.registerGlobalReceiver(GearActionPayload.ID, (payload, context) -> {
			// The receiver queues its work on the server thread before touching the player; any
			// action string not listed reaches the empty default and is ignored.
			context.server().execute(() -> {
				if (!GearAbilities.allowAction(context.player())) return;
				switch (payload.action()) {
					case "cycle_worn" -> GearAbilities.cycleWorn(context.player());
					case "cycle_bow" -> GearAbilities.cycleBow(context.player());
					case "activate_worn" -> GearAbilities.activateWorn(context.player());
					case "double_jump" -> GearAbilities.doubleJump(context.player());
					default -> {}
				}
			});
		});
		// When a player starts watching another server player, the watched player's orbit is sent
		// to the watcher; other entity kinds are skipped.
		EntityTrackingEvents.START_TRACKING.register((entity, player) -> { if (entity instanceof class_3222 tracked) GearAbilities.syncOrbitTo(tracked, player); });

		registerWingsRuntime();
		LOGGER.info("Liberty Gear: Evolution is ready.");
	}

	private static void registerWingsRuntime() {
		PayloadTypeRegistry.playC2S().register(WingsControlPayload.ID, WingsControlPayload.CODEC);
		PayloadTypeRegistry.playS2C().register(WingsFlightStatePayload.ID, WingsFlightStatePayload.CODEC);
		PayloadTypeRegistry.playS2C().register(WingsSlotPayload.ID, WingsSlotPayload.CODEC);
		PayloadTypeRegistry.playS2C().register(TailSlotPayload.ID, TailSlotPayload.CODEC);
		ServerPlayNetworking.registerGlobalReceiver(WingsControlPayload.ID, (payload, context) ->
				context.server().execute(() -> WingsFlightController.updateControls(
						context.player(), payload.jumpDown(), payload.forwardDown(), payload.sprintDown(), payload.hoverTogglePressed())));
		// On each join, wing and tail slots are re-sent for every online player, not only the
		// joiner; the config and all current orbits go to the joiner alone.
		ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> server.execute(() -> {
			server.method_3760().method_14571().forEach(WingsSlotSync::sync);
			server.method_3760().method_14571().forEach(TailSlotSync::sync);
			ServerPlayNetworking.send(handler.method_32311(), ConfigSyncPayload.current());
			GearAbilities.syncOrbitsTo(handler.method_32311());
		}));
		// Runs for each online player: orbit validation every tick, gear state only when
		// field_6012 is a multiple of 10, and flight ticking only while wings or the aquatic form
		// are present, otherwise flight state is cleared.
		ServerTickEvents.END_SERVER_TICK.register(server -> server.method_3760().method_14571().forEach(player -> {
			GearAbilities.validateOrbit(player);
			if (player.field_6012 % 10 == 0) syncGearState(player);
			if (!WingsEquipment.hasWingsEquipped(player) && !WingsEquipment.hasAquaticForm(player)) WingsFlightController.clear(player);
			else WingsFlightController.tick(player);
		}));
	}

	/**
	 * Checks the stack from method_6047 first and falls back to method_6079; if neither is
	 * evolutionary, an all-zero "normal" payload resets the client display.
	 */
	private static void syncGearState(class_3222 player) {
		class_1799 stack = player.method_6047();
		if (!GearProgression.isEvolutionary(stack)) stack = player.method_6079();
		if (!GearProgression.isEvolutionary(stack)) {
			ServerPlayNetworking.send(player, new GearStatePayload(0, 0, 0, "normal", 0));
			return;
		}
		long now = System.currentTimeMillis();
		// Cooldowns map ids to expiry times in wall-clock milliseconds; each is clamped at zero
		// and the largest is sent, and an empty map gives 0. Example: expiries now+3000 and
		// now-500 give 3000 and 0, so 3000 is sent.
		Map<class_2960, Long> cooldowns = stack.method_57825(GearComponents.COOLDOWNS, Map.of());
		long remaining = cooldowns.values().stream().mapToLong(value -> Math.max(0L, value - now)).max().orElse(0L);
		// The default id("normal") has the path "normal", the same mode string sent for
		// non-evolutionary stacks.
		ServerPlayNetworking.send(player, new GearStatePayload(GearProgression.level(stack), GearProgression.xp(stack), GearProgression.cap(stack),
				stack.method_57825(GearComponents.ABILITY_MODE, id("normal")).method_12832(), remaining));
	}
}
