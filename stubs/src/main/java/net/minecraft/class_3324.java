// Stand-in for Minecraft's PlayerManager: who is online; joining loads a player's saved data, leaving saves it,
// respawning makes a new player from the old.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.server.MinecraftServer;

public class class_3324 {
	private final MinecraftServer server;
	private final List<class_3222> players = new ArrayList<>();

	public class_3324(MinecraftServer server) {
		this.server = server;
	}

	public List<class_3222> method_14571() {
		return players;
	}

	public class_3222 getPlayer(String name) {
		for (class_3222 player : players) if (player.getGameProfile().getName().equalsIgnoreCase(name)) return player;
		return null;
	}

	public class_3222 getPlayer(UUID uuid) {
		for (class_3222 player : players) if (player.method_5667().equals(uuid)) return player;
		return null;
	}

	public class_3222 connect(class_2535 connection, com.mojang.authlib.GameProfile profile) {
		class_3222 player = new class_3222(server, server.getOverworld(), profile);
		player.refreshPositionAndAngles(0.5, class_1937.GROUND_Y + 1, 0.5, 0.0F, 0.0F);
		class_2487 saved = server.savedPlayerData(profile.getId());
		if (saved != null) player.readNbt(saved);
		server.getOverworld().method_8649(player);
		players.add(player);
		class_3244 handler = new class_3244(connection, player);
		ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(handler, payload -> ServerPlayNetworking.send(player, payload), server);
		return player;
	}

	public void remove(class_3222 player) {
		server.savePlayerData(player);
		if (player.field_13987 != null) {
			ServerPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(player.field_13987, server);
			player.field_13987.connection.open = false;
		}
		player.method_51469().removeEntity(player);
		players.remove(player);
	}

	/** The new player takes the old one's connection; its inventory carries over only when it did not die. */
	public class_3222 respawnPlayer(class_3222 old, boolean alive) {
		class_3222 fresh = new class_3222(server, server.getOverworld(), old.getGameProfile());
		fresh.setId(old.method_5628());
		fresh.method_31549().field_7477 = old.method_31549().field_7477;
		// A dead player's inventory never carries over here, unlike the game with keepInventory
		// on; it reappears at a fixed spot, not at its spawn point.
		if (alive) {
			fresh.method_31548().clone(old.method_31548());
			fresh.refreshPositionAndAngles(old.method_23317(), old.method_23318(), old.method_23321(), old.getYaw(), old.getPitch());
		} else {
			fresh.refreshPositionAndAngles(0.5, class_1937.GROUND_Y + 1, 0.5, 0.0F, 0.0F);
		}
		// As in the game, the new player has the old connection before COPY_FROM, so what listeners send reaches the client.
		if (old.field_13987 != null) {
			old.field_13987.player = fresh;
			fresh.field_13987 = old.field_13987;
		}
		ServerPlayerEvents.COPY_FROM.invoker().copyFromPlayer(old, fresh, alive);
		old.method_51469().removeEntity(old);
		server.getOverworld().method_8649(fresh);
		players.set(players.indexOf(old), fresh);
		return fresh;
	}
}
