/*
 * Holds the client display toggles and HUD size and offset, which load reads once from
 * liberty_gear/client.json in the config directory into the shared INSTANCE.
 */
package com.talvitor.libertygear.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
final class ClientGearConfig {
	private static final com.google.gson.Gson GSON = new com.google.gson.GsonBuilder().setPrettyPrinting().create();
	private static final java.nio.file.Path PATH = net.fabricmc.loader.api.FabricLoader.getInstance().getConfigDir().resolve("liberty_gear/client.json");
	static ClientGearConfig INSTANCE = new ClientGearConfig();
	boolean hud = true, particles = true, sounds = true, milestoneGlint = true;
	int hudWidth = 64;
	int hudOffsetY = 42;

	static void load() {
		try {
			java.nio.file.Files.createDirectories(PATH.getParent());
			if (java.nio.file.Files.exists(PATH)) {
				ClientGearConfig loaded = GSON.fromJson(java.nio.file.Files.readString(PATH), ClientGearConfig.class);
				if (loaded != null) INSTANCE = loaded;
			}
			// Writing back after a good read adds any fields the file lacked. A malformed file
			// throws before this line, so it stays untouched and INSTANCE keeps its defaults. An
			// empty file parses to null, so the defaults are kept and written.
			java.nio.file.Files.writeString(PATH, GSON.toJson(INSTANCE));
		} catch (java.io.IOException | com.google.gson.JsonParseException ignored) {}
	}
}
