/*
 * Checks the mod's config files end to end. Two tests launch a separate JVM that runs HudProbe in
 * a temporary game directory, then read what it printed and what it left on disk. The third test
 * edits the live server.json, runs the reload command, and checks that both the host's client and
 * a second connected player receive the new values. probe is the shared launcher. The third test
 * writes the original file back and reloads it in finally, so later tests see the values they
 * started with.
 */
package com.talvitor.libertygear.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.authlib.GameProfile;
import com.talvitor.libertygear.HostFixture;
import com.talvitor.libertygear.item.GearItems;
import com.talvitor.libertygear.network.ConfigSyncPayload;

import java.lang.management.ManagementFactory;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.UUID;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1268;
import net.minecraft.class_1799;
import net.minecraft.class_2535;
import net.minecraft.class_3222;
import net.minecraft.host.GameHost;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class GearConfigTest {
	/** A game started on its own: holds a gear piece and reports the width of the HUD's progress bar. */
	public static final class HudProbe {
		/**
		 * This runs in the child JVM that probe starts. It puts the sword in hand, ticks twice,
		 * and then prints the width of every HUD fill drawn in one exact colour.
		 */
		public static void main(String[] args) {
			GameHost host = GameHost.instance();
			host.player().setStackInHand(class_1268.field_5808, new class_1799(GearItems.EVOLUTIONARY_SWORD));
			host.tick(2);
			// The HUD bar is picked out only by its fill colour, and its width is x2 - x1. A fill
			// from x 10 to x 110 prints "hud bar 100 wide"; a fill of any other colour prints
			// nothing.
			host.client.render().fills.stream().filter(fill -> fill.color() == 0xB0101220)
					.forEach(fill -> System.out.println("hud bar " + (fill.x2() - fill.x1()) + " wide"));
			// Exiting explicitly ends the JVM even if the host left non-daemon threads running, so
			// probe sees the status 0 it asserts.
			System.exit(0);
		}
	}

	/** Writes client.json into the game directory's config, runs HudProbe there as its own game, which must exit cleanly, and returns what it printed. */
	private static String probe(Path config, String clientFile) throws Exception {
		Files.createDirectories(config);
		Files.writeString(config.resolve("client.json"), clientFile);
		// config is always gameDir/config/liberty_gear, so two getParent calls recover the
		// directory passed as fabric.gameDir. A config path at another depth would point the child
		// at the wrong game directory.
		Path gameDir = config.getParent().getParent();
		// The child must load with the same java agent as this JVM. orElseThrow fails the test
		// outright if this JVM has no agent argument.
		String agent = ManagementFactory.getRuntimeMXBean().getInputArguments().stream().filter(arg -> arg.startsWith("-javaagent:")).findFirst().orElseThrow();
		// This uses the same java binary and class path as the running tests. Merging stderr into
		// stdout means a crash trace lands in out, which is the failure message below.
		Process game = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(), agent, "-Dfabric.gameDir=" + gameDir,
				"-cp", System.getProperty("java.class.path"), HudProbe.class.getName()).redirectErrorStream(true).start();
		// All output is read before waitFor, so the child can never block on a full pipe while the
		// parent waits for it to exit.
		String out = new String(game.getInputStream().readAllBytes());
		assertEquals(0, game.waitFor(), out);
		return out;
	}

	@Test
	void aFirstStartWritesTheServerDefaultsAndTheClientReadsItsFile(@TempDir Path gameDir) throws Exception {
		Path config = gameDir.resolve("config/liberty_gear");
		// The directory holds only client.json, so server.json must come from the child writing
		// its defaults on first start.
		String out = probe(config, "{\"hudWidth\": 100}");
		assertTrue(out.contains("hud bar 100 wide"), out);
		String server = Files.readString(config.resolve("server.json"));
		assertTrue(server.contains("\"boostCooldownMs\": 5000") && server.contains("\"deathXpLoss\": 0.1") && server.contains("\"veinMinerLimit\": 64"), server);
		String client = Files.readString(config.resolve("client.json"));
		// The keys that were missing from client.json are written back with their defaults, while
		// the given hudWidth keeps its value.
		assertTrue(client.contains("\"hudWidth\": 100") && client.contains("\"particles\": true"), "written back with the missing keys: " + client);
	}

	@Test
	void aMalformedClientFileLeavesTheDefaultsAndTheGameStarts(@TempDir Path gameDir) throws Exception {
		Path config = gameDir.resolve("config/liberty_gear");
		// A string where a number is expected leaves the default width of 64 in place, and the
		// child must still exit with status 0.
		String out = probe(config, "{\"hudWidth\": \"wide\"}");
		assertTrue(out.contains("hud bar 64 wide"), out);
		assertEquals("{\"hudWidth\": \"wide\"}", Files.readString(config.resolve("client.json")), "the file is left for its owner to mend");
	}

	@Test
	void reloadconfigReadsTheChangedFileAndSendsItToEveryClient() throws Exception {
		GameHost host = HostFixture.host();
		HostFixture.freshPlayer(4850.5);
		Path file = FabricLoader.getInstance().getConfigDir().resolve("liberty_gear/server.json");
		String original = Files.readString(file);
		class_2535 peerConnection = new class_2535();
		// The peer's connection advertises the client channels, so the server also sends the mod's
		// payloads to it.
		peerConnection.clientChannels.addAll(ClientPlayNetworking.channels());
		class_3222 peer = host.server.method_3760().connect(peerConnection, new GameProfile(UUID.nameUUIDFromBytes("Peer".getBytes()), "Peer"));
		try {
			// One tick lets the join traffic go out, and clearing afterwards means only packets
			// sent after the reload are searched below.
			host.tick();
			peerConnection.clientbound.clear();
			// The regexes replace whatever values the file currently holds, so the test does not
			// depend on the defaults.
			Files.writeString(file, original.replaceAll("\"wingsXpMultiplier\": [0-9.]+", "\"wingsXpMultiplier\": 2.5")
					.replaceAll("\"abilityFriendlyFire\": \\w+", "\"abilityFriendlyFire\": true"));
			// before is the console size before the command, so the reply is the first line
			// printed after it.
			int before = HostFixture.CONSOLE.size();
			host.runCommand("libertygear reloadconfig");
			assertEquals("Liberty Gear configuration reloaded.", HostFixture.CONSOLE.get(before));
			// A tick lets the sync reach the host's own client before ClientSyncedState is read.
			host.tick();
			assertEquals(2.5, ClientSyncedState.config.wingsXp());
			assertTrue(ClientSyncedState.config.friendlyFire());
			// This decodes the first config sync payload the peer received; orElseThrow fails the
			// test if the peer got none.
			ConfigSyncPayload sent = peerConnection.clientbound.stream().filter(packet -> packet.id().equals(ConfigSyncPayload.ID))
					.map(packet -> ConfigSyncPayload.CODEC.decode(packet.data())).findFirst().orElseThrow();
			assertEquals(2.5, sent.wingsXp());
		} finally {
			Files.writeString(file, original);
			host.runCommand("libertygear reloadconfig");
			host.server.method_3760().remove(peer);
			host.tick();
		}
	}
}
