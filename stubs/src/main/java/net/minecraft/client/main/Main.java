// Stand-in for Minecraft's client main: starts the game (single player) and reads console lines as server commands;
// with --gametest it runs the mod's game tests instead and prints "N passed, N failed".
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.minecraft.host.GameHost;

public final class Main {
	private Main() {
	}

	public static void main(String[] args) throws Exception {
		GameHost host = GameHost.start(line -> System.out.println(line.getString()));
		if (List.of(args).contains("--gametest")) {
			List<String> failures = host.runGameTests(System.out::println);
			int total = (int) host.lastGameTestCount();
			System.out.println((total - failures.size()) + " passed, " + failures.size() + " failed");
			System.exit(failures.isEmpty() ? 0 : 1);
		}
		ConcurrentLinkedQueue<String> lines = new ConcurrentLinkedQueue<>();
		Thread console = new Thread(() -> {
			try (BufferedReader reader = new BufferedReader(new InputStreamReader(System.in))) {
				for (String line; (line = reader.readLine()) != null; ) lines.add(line);
			} catch (java.io.IOException e) {
				System.err.println("Console closed: " + e.getMessage());
			}
			lines.add("stop");
		}, "Server console handler");
		console.setDaemon(true);
		console.start();
		System.out.println("Done! The integrated server is running; type commands (\"stop\" to quit).");
		long next = System.nanoTime();
		while (host.client.isRunning()) {
			for (String line; (line = lines.poll()) != null; ) {
				if (line.isBlank()) continue;
				if (line.trim().equals("stop")) host.client.method_1592();
				else host.runCommand(line.trim());
			}
			// This loop draws one frame after each tick, unlike the game, which draws frames as
			// often as it can between ticks.
			host.tick();
			host.client.render();
			next += 50_000_000L;
			long wait = next - System.nanoTime();
			if (wait > 0) Thread.sleep(wait / 1_000_000L, (int) (wait % 1_000_000L));
		}
		host.server.saveAll();
		System.out.println("Stopping the server");
		System.exit(0);
	}
}
