// Stand-in for Minecraft's RecipeSerializer: reads a recipe from its JSON data.
package net.minecraft;

import com.google.gson.JsonObject;

public interface class_1865<T extends class_1860<?>> {
	T read(JsonObject json);
}
