package com.talvitor.libertygear.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.talvitor.libertygear.LibertyGearMod;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

/**
 * Server-side tuning values loaded from config/liberty_gear/server.json.
 */
public final class GearConfig {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Path DIRECTORY = FabricLoader.getInstance().getConfigDir().resolve("liberty_gear");
    private static final Path SERVER_PATH = DIRECTORY.resolve("server.json");
    public static Server SERVER = new Server();

    private GearConfig() {
    }

    /**
     * Writes the file back after reading, so a missing file is created with defaults and fields
     * absent from an older file are filled in. An empty file parses to null and keeps the current
     * values; an IO failure or malformed JSON is logged and leaves the defaults in place.
     */
    public static void load() {
        try {
            Files.createDirectories(DIRECTORY);
            if (Files.exists(SERVER_PATH)) {
                Server loaded = GSON.fromJson(Files.readString(SERVER_PATH), Server.class);
                if (loaded != null) {
                    SERVER = loaded;
                }
            }
            Files.writeString(SERVER_PATH, GSON.toJson(SERVER));
        } catch (IOException | JsonParseException exception) {
            LibertyGearMod.LOGGER.error("Could not load Liberty Gear configuration", exception);
        }
    }

    public static final class Server {
        public double combatXpMultiplier = 1.0D;
        public double toolXpMultiplier = 1.0D;
        public double armorXpMultiplier = 1.0D;
        public double armorDurabilityXpPerPoint = 1.0D;
        public double wingsXpMultiplier = 1.0D;
        public boolean abilityFriendlyFire = false;
        /**
         * Fraction of XP lost on death; 0.10 is ten percent.
         */
        public double deathXpLoss = 0.10D;
        public int veinMinerLimit = 64;
        public int timberLimit = 128;
        /**
         * Durations in milliseconds, compared against wall-clock time.
         */
        public long bladeOrbitRecoveryMs = 2_000L;
        public long earthBreakCooldownMs = 10_000L;
        public long boostCooldownMs = 5_000L;
        public long elementalBowCooldownMs = 5_000L;
    }


}
