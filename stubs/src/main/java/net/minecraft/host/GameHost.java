// Stand-in for the game's launch: loads the mod as Fabric does, starts the integrated server with one opped player
// and joins the client to it; ticks both and draws frames on request.
package net.minecraft.host;

import com.mojang.authlib.GameProfile;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.Consumer;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2535;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_4516;
import net.minecraft.class_6302;
import net.minecraft.class_7706;
import net.minecraft.server.MinecraftServer;

public final class GameHost {
	public static final String PLAYER_NAME = "Player";
	private static GameHost instance;
	public final class_310 client;
	public final MinecraftServer server;
	public class_2535 connection;
	/** JEI's runtime while JEI is loaded, else null. */
	public JeiHost jei;
	private int gameTestCount;
	private final UUID playerId = UUID.nameUUIDFromBytes("OfflinePlayer:Player".getBytes(java.nio.charset.StandardCharsets.UTF_8));

	private GameHost(Consumer<class_2561> console) {
		// Vanilla content exists before any mod initializes, as the game's bootstrap does.
		class_2246.AIR.hashCode();
		class_1802.field_8162.hashCode();
		net.minecraft.class_3859.SERIALIZER.hashCode();
		net.minecraft.class_3861.SERIALIZER.hashCode();
		client = new class_310();
		FabricLoader.getInstance().getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
		FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
		class_7706.updateDisplayContext();
		server = new MinecraftServer(console);
		server.addOperator(PLAYER_NAME);
		server.start();
		join();
	}

	/** The client connects; as in the game, it names the channels it can receive before the server lets it play. */
	private class_3222 join() {
		connection = new class_2535();
		connection.clientChannels.addAll(net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking.channels());
		class_3222 player = server.method_3760().connect(connection, new GameProfile(playerId, PLAYER_NAME));
		client.joinWorld(server, connection, player);
		// JEI starts with each world the client joins, after the client entrypoints, from what its plugins register.
		jei = FabricLoader.getInstance().isModLoaded("jei") ? JeiHost.load() : null;
		return player;
	}

	/** The player quits the world (its data is saved) and the client joins it again on a new connection. */
	public class_3222 rejoin() {
		server.method_3760().remove(player());
		client.disconnect();
		return join();
	}

	/** The one game this JVM runs; started on first use. */
	public static synchronized GameHost start(Consumer<class_2561> console) {
		if (instance == null) instance = new GameHost(console);
		return instance;
	}

	public static GameHost instance() {
		return start(line -> System.out.println(line.getString()));
	}

	public class_3222 player() {
		return server.method_3760().getPlayer(playerId);
	}

	/** One game tick: the server, then the client. */
	public void tick() {
		// Both run on this thread in turn; in the game the integrated server ticks on its own
		// thread.
		server.tick();
		client.tick();
	}

	public void tick(int ticks) {
		for (int i = 0; i < ticks; i++) tick();
	}

	public int runCommand(String line) {
		return server.getCommandManager().executeWithPrefix(server.getCommandSource(), line);
	}

	public int lastGameTestCount() {
		return gameTestCount;
	}

	/** Runs every @class_6302 method of the fabric-gametest entrypoints; returns the failures' messages. */
	public List<String> runGameTests(Consumer<String> report) {
		List<String> failures = new ArrayList<>();
		gameTestCount = 0;
		for (Object suite : FabricLoader.getInstance().getEntrypoints("fabric-gametest", Object.class)) {
			for (Method method : suite.getClass().getMethods()) {
				if (!method.isAnnotationPresent(class_6302.class)) continue;
				String name = suite.getClass().getSimpleName() + "." + method.getName();
				gameTestCount++;
				class_4516 context = new class_4516(server.getOverworld());
				try {
					method.invoke(suite, context);
					// No ticks pass during a test here, so a test that completes on a later tick
					// fails; the game's runner ticks until the test completes or times out.
					if (!context.isCompleted()) throw new IllegalStateException("test did not complete");
					report.accept("PASS " + name);
				} catch (ReflectiveOperationException | RuntimeException e) {
					Throwable cause = e instanceof java.lang.reflect.InvocationTargetException ? e.getCause() : e;
					failures.add(name + ": " + cause);
					report.accept("FAIL " + name + ": " + cause);
				}
			}
		}
		return failures;
	}
}
