// Stand-in for Minecraft's Language: en_us translations read from every assets/*/lang/en_us.json on the class path.
package net.minecraft;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

public final class class_2477 {
	private static class_2477 instance;
	private final Map<String, String> translations = new HashMap<>();

	private class_2477() {
	}

	public static synchronized class_2477 getInstance() {
		if (instance == null) {
			instance = new class_2477();
			instance.load();
		}
		return instance;
	}

	private void load() {
		for (String namespace : new String[] {"liberty_gear", "minecraft", "talvitor_wings"}) {
			try {
				Enumeration<URL> files = class_2477.class.getClassLoader().getResources("assets/" + namespace + "/lang/en_us.json");
				while (files.hasMoreElements()) {
					try (Reader reader = new InputStreamReader(files.nextElement().openStream(), StandardCharsets.UTF_8)) {
						JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
						json.entrySet().forEach(entry -> translations.put(entry.getKey(), entry.getValue().getAsString()));
					}
				}
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
	}

	/** Missing keys show as the key itself, as in the game. */
	public String format(String key, Object[] args) {
		String pattern = translations.getOrDefault(key, key);
		Object[] plain = new Object[args.length];
		for (int i = 0; i < args.length; i++) plain[i] = args[i] instanceof class_2561 text ? text.getString() : String.valueOf(args[i]);
		try {
			// String.format accepts any Java format here; the game's translatable text reads only
			// %s, %n$s and %%, and shows the raw pattern on a bad one.
			return String.format(pattern, plain);
		} catch (RuntimeException e) {
			return pattern;
		}
	}
}
