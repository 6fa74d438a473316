// Stand-in for Minecraft's MinecraftServer, run as the integrated server of single player: one world, players,
// commands, recipes, loot tables, saved player data and the tick loop.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Consumer;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.loot.v3.LootTableEvents;
import net.fabricmc.fabric.api.loot.v3.LootTableSource;
import net.fabricmc.fabric.api.networking.v1.EntityTrackingEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1297;
import net.minecraft.class_1863;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2487;
import net.minecraft.class_2535;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3324;
import net.minecraft.class_39;
import net.minecraft.class_52;
import net.minecraft.class_5321;
import net.minecraft.class_5455;
import net.minecraft.class_7157;
import net.minecraft.class_7924;
import net.minecraft.host.DataFiles;

public class MinecraftServer {
	/**
	 * One fixed radius serves every entity here, while Minecraft sets a tracking range per entity
	 * type and limits it by view distance.
	 */
	private static final double TRACKING_DISTANCE = 64.0;
	private final class_3218 overworld = new class_3218(this);
	private final class_3324 playerManager = new class_3324(this);
	private final class_2170 commandManager = new class_2170();
	private final class_1863 recipeManager = new class_1863();
	private final Map<class_5321<class_52>, class_52> lootTables = new LinkedHashMap<>();
	private final Map<UUID, class_2487> savedPlayers = new HashMap<>();
	private final Map<class_3222, Set<Integer>> tracked = new HashMap<>();
	private final Set<String> operators = new HashSet<>();
	private final Consumer<class_2561> consoleOutput;
	private int ticks;

	public MinecraftServer(Consumer<class_2561> consoleOutput) {
		this.consoleOutput = consoleOutput;
	}

	/** What the game does before the first tick: commands, recipes and the loot tables as mods modify them. */
	public void start() {
		CommandRegistrationCallback.EVENT.invoker().register(commandManager.getDispatcher(), new class_7157(method_30349()), class_2170.class_5364.INTEGRATED);
		// This stub's /reload reloads only the loot tables, while Minecraft's reloads all data
		// pack content, including recipes and tags.
		commandManager.getDispatcher().register(class_2170.method_9247("reload").requires(source -> source.method_9259(2)).executes(context -> {
			context.getSource().method_9226(() -> class_2561.method_43470("Reloading!"), true);
			loadLootTables();
			return 1;
		}));
		recipeManager.load();
		loadLootTables();
	}

	/**
	 * The built-in loot tables, then those of the world's data packs (game dir's datapacks/&lt;pack&gt;/data/&lt;ns&gt;/loot_table),
	 * one replacing a built-in table of its id; MODIFY fires for each with where it came from.
	 */
	private void loadLootTables() {
		Map<class_5321<class_52>, class_52.class_53> builders = new LinkedHashMap<>();
		Map<class_5321<class_52>, LootTableSource> sources = new HashMap<>();
		for (class_5321<class_52> key : class_39.BUILT_IN) {
			builders.put(key, class_52.builder());
			sources.put(key, LootTableSource.VANILLA);
		}
		java.nio.file.Path datapacks = net.fabricmc.loader.api.FabricLoader.getInstance().getConfigDir().resolveSibling("datapacks");
		DataFiles.findInPacks(datapacks, "loot_table").forEach((id, text) -> {
			class_5321<class_52> key = class_5321.of(class_7924.LOOT_TABLE, id);
			sources.put(key, builders.containsKey(key) ? LootTableSource.REPLACED : LootTableSource.DATA_PACK);
			builders.put(key, class_52.fromJson(com.google.gson.JsonParser.parseString(text).getAsJsonObject()));
		});
		lootTables.clear();
		builders.forEach((key, builder) -> {
			LootTableEvents.MODIFY.invoker().modifyLootTable(key, builder, sources.get(key), method_30349());
			lootTables.put(key, builder.build());
		});
	}

	public class_3218 getOverworld() {
		return overworld;
	}

	public Iterable<class_3218> method_3738() {
		// Only the overworld exists here, while Minecraft also lists the Nether, the End and any
		// other loaded dimension.
		return List.of(overworld);
	}

	public class_3324 method_3760() {
		return playerManager;
	}

	public class_5455 method_30349() {
		return class_5455.Immutable.get();
	}

	public class_2170 getCommandManager() {
		return commandManager;
	}

	public class_1863 getRecipeManager() {
		return recipeManager;
	}

	public class_52 getLootTable(class_5321<class_52> key) {
		return lootTables.get(key);
	}

	public int getTicks() {
		return ticks;
	}


	public void addOperator(String name) {
		operators.add(name.toLowerCase(java.util.Locale.ROOT));
	}

	public int getPermissionLevel(com.mojang.authlib.GameProfile profile) {
		return operators.contains(profile.getName().toLowerCase(java.util.Locale.ROOT)) ? 4 : 0;
	}

	public class_2168 getCommandSource() {
		return new class_2168(this, null, 4, consoleOutput);
	}

	/** The server thread runs work handed to it at once: the host runs on one thread. */
	public void execute(Runnable task) {
		// Minecraft queues a task handed over from another thread until the server thread runs it,
		// while this stub runs every task at once on the caller's thread.
		task.run();
	}

	public class_2487 savedPlayerData(UUID id) {
		return savedPlayers.get(id);
	}

	public void savePlayerData(class_3222 player) {
		savedPlayers.put(player.method_5667(), player.writeNbt(new class_2487()));
	}

	public void saveAll() {
		playerManager.method_14571().forEach(this::savePlayerData);
	}

	public void messageSent(class_3222 player, class_2561 message, boolean overlay) {
		if (player.field_13987 != null) player.field_13987.connection.chat.add(new class_2535.Chat(message, overlay));
	}

	public Collection<class_3222> trackingPlayers(class_1297 entity) {
		List<class_3222> players = new ArrayList<>();
		tracked.forEach((player, ids) -> {
			if (ids.contains(entity.method_5628()) && playerManager.method_14571().contains(player)) players.add(player);
		});
		return players;
	}

	/** One server tick: packets from clients, the world, END_SERVER_TICK, then who tracks whom. */
	public void tick() {
		ticks++;
		for (class_3222 player : List.copyOf(playerManager.method_14571())) {
			if (player.field_13987 == null) continue;
			class_2535 connection = player.field_13987.connection;
			while (!connection.serverbound.isEmpty()) ServerPlayNetworking.receive(player.field_13987.player, connection.serverbound.poll());
		}
		overworld.tick();
		ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
		updateTracking();
	}

	private void updateTracking() {
		tracked.keySet().retainAll(playerManager.method_14571());
		for (class_3222 player : playerManager.method_14571()) {
			Set<Integer> ids = tracked.computeIfAbsent(player, key -> new HashSet<>());
			Set<Integer> now = new HashSet<>();
			for (class_1297 entity : player.method_37908().entities()) {
				if (entity != player && entity.method_5858(player) <= TRACKING_DISTANCE * TRACKING_DISTANCE) {
					now.add(entity.method_5628());
					if (!ids.contains(entity.method_5628())) EntityTrackingEvents.START_TRACKING.invoker().onStartTracking(entity, player);
				}
			}
			// No STOP_TRACKING event fires for entities that drop out of range, unlike Minecraft
			// with Fabric, where it fires when a player stops tracking an entity.
			ids.clear();
			ids.addAll(now);
		}
	}
}
