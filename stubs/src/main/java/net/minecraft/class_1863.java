// Stand-in for Minecraft's RecipeManager: loads data/<namespace>/recipe/*.json from the class path through the
// registered serializers and finds the first recipe matching an input.
package net.minecraft;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.host.DataFiles;

public class class_1863 {
	private final List<class_8786<?>> recipes = new ArrayList<>();

	public void load() {
		recipes.clear();
		DataFiles.find("recipe").forEach((id, text) -> {
			JsonObject json = JsonParser.parseString(text).getAsJsonObject();
			class_1865<?> serializer = class_7923.field_41189.get(class_2960.method_60654(json.get("type").getAsString()));
			// An unknown serializer fails the whole load here, whereas Minecraft logs the bad
			// recipe and skips it.
			if (serializer == null) throw new IllegalStateException("Unknown recipe serializer in " + id + ": " + json.get("type"));
			recipes.add(new class_8786<>(id, serializer.read(json)));
		});
	}

	public List<class_8786<?>> values() {
		return recipes;
	}

	@SuppressWarnings("unchecked")
	public <I extends class_9695, T extends class_1860<I>> Optional<class_8786<T>> getFirstMatch(class_3956<T> type, I input, class_1937 world) {
		for (class_8786<?> entry : recipes) {
			if (entry.comp_1933().getType() == type && ((T) entry.comp_1933()).method_8115(input, world)) return Optional.of((class_8786<T>) entry);
		}
		return Optional.empty();
	}
}
