// Stand-in for Fabric Loader's mod discovery: the fabric.mod.json files on the class path.
package net.fabricmc.loader.impl;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

public final class ModJsonFiles {
	private ModJsonFiles() {
	}

	/** Every fabric.mod.json that {@code loader} sees, in class path order (the order Fabric would load the mods in). */
	public static List<JsonObject> read(ClassLoader loader) {
		List<JsonObject> mods = new ArrayList<>();
		try {
			Enumeration<URL> urls = loader.getResources("fabric.mod.json");
			while (urls.hasMoreElements()) {
				URL url = urls.nextElement();
				try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
					mods.add(JsonParser.parseReader(reader).getAsJsonObject());
				} catch (RuntimeException e) {
					throw new IllegalStateException("Malformed fabric.mod.json at " + url, e);
				}
			}
		} catch (IOException e) {
			throw new IllegalStateException("Cannot read fabric.mod.json files", e);
		}
		return mods;
	}

	/**
	 * The names in a fabric.mod.json array such as an entrypoint list or "mixins". Fabric allows each entry to be a
	 * plain string or an object; for an object the name is its {@code objectKey} member ("value" or "config").
	 */
	public static List<String> names(JsonElement array, String objectKey) {
		List<String> names = new ArrayList<>();
		if (array == null || !array.isJsonArray()) {
			return names;
		}
		for (JsonElement entry : array.getAsJsonArray()) {
			names.add(entry.isJsonObject() ? entry.getAsJsonObject().get(objectKey).getAsString() : entry.getAsString());
		}
		return names;
	}

	public static String id(JsonObject mod) {
		return mod.has("id") ? mod.get("id").getAsString() : "(unknown)";
	}
}
