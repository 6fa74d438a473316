// Stand-in for Fabric Loader's FabricLoader: loaded mods, entrypoints and the config directory, from the fabric.mod.json files on the class path.
package net.fabricmc.loader.api;

import com.google.gson.JsonObject;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.fabricmc.loader.impl.ModJsonFiles;

public final class FabricLoader {
	private static final FabricLoader INSTANCE = new FabricLoader();

	private List<JsonObject> mods;
	/** One instance per entrypoint class, shared by every key that names it. */
	private final Map<String, Object> entrypoints = new HashMap<>();

	private FabricLoader() {
	}

	public static FabricLoader getInstance() {
		return INSTANCE;
	}

	/** {@code config/} under the game directory: {@code -Dfabric.gameDir}, else the working directory. */
	public Path getConfigDir() {
		String gameDir = System.getProperty("fabric.gameDir");
		return (gameDir != null ? Path.of(gameDir) : Path.of("")).toAbsolutePath().resolve("config");
	}

	/**
	 * The mods of the fabric.mod.json files, the game and the loader, plus the ids in {@code -Dfabric.stub.extraMods}
	 * (comma separated) for mods that have no stand-in jar here (e.g. "jei"). That property is read on every call,
	 * so a test can change it at run time.
	 */
	public boolean isModLoaded(String id) {
		// Fabric Loader also reports its built-in "java" mod; here "java" counts only through
		// fabric.stub.extraMods.
		if (id.equals("minecraft") || id.equals("fabricloader")) {
			return true;
		}
		for (JsonObject mod : mods()) {
			if (id.equals(ModJsonFiles.id(mod))) {
				return true;
			}
		}
		for (String extra : System.getProperty("fabric.stub.extraMods", "").split(",")) {
			if (extra.trim().equals(id)) {
				return true;
			}
		}
		return false;
	}

	/** The classes under "entrypoints" → {@code key} of every mod, in file order, each made once and kept. */
	public synchronized <T> List<T> getEntrypoints(String key, Class<T> type) {
		List<T> result = new ArrayList<>();
		for (JsonObject mod : mods()) {
			JsonObject lists = mod.getAsJsonObject("entrypoints");
			if (lists == null) {
				continue;
			}
			for (String className : ModJsonFiles.names(lists.get(key), "value")) {
				Object instance = entrypoints.get(className);
				if (instance == null) {
					try {
						instance = Class.forName(className, true, loader()).getDeclaredConstructor().newInstance();
					} catch (ReflectiveOperationException | LinkageError e) {
						// Fabric Loader throws EntrypointException here, not
						// IllegalStateException.
						throw new IllegalStateException("Cannot create entrypoint '" + key + "' " + className + " of mod " + ModJsonFiles.id(mod), e);
					}
					entrypoints.put(className, instance);
				}
				if (!type.isInstance(instance)) {
					throw new IllegalStateException("Entrypoint '" + key + "' " + className + " is not a " + type.getName());
				}
				result.add(type.cast(instance));
			}
		}
		return result;
	}

	private synchronized List<JsonObject> mods() {
		if (mods == null) {
			mods = ModJsonFiles.read(loader());
		}
		return mods;
	}

	private static ClassLoader loader() {
		return FabricLoader.class.getClassLoader();
	}
}
