// Stand-in for Minecraft's SpecialRecipeSerializer: a special recipe needs only its category.
package net.minecraft;

import com.google.gson.JsonObject;

import java.util.Locale;

public class class_1866<T extends class_1852> implements class_1865<T> {
	private final Factory<T> factory;

	public class_1866(Factory<T> factory) {
		this.factory = factory;
	}

	@Override
	public T read(JsonObject json) {
		String category = json.has("category") ? json.get("category").getAsString() : "misc";
		return factory.create(class_7710.valueOf(category.toUpperCase(Locale.ROOT)));
	}

	@FunctionalInterface
	public interface Factory<T extends class_1852> {
		T create(class_7710 category);
	}
}
