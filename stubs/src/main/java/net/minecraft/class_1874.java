// Stand-in for Minecraft's AbstractCookingRecipe: one input cooked into a result over a cooking time.
package net.minecraft;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public abstract class class_1874 implements class_1860<class_9696> {
	protected final class_1856 ingredient;
	protected final class_1799 result;
	protected final float experience;
	protected final int cookingTime;

	protected class_1874(class_1856 ingredient, class_1799 result, float experience, int cookingTime) {
		this.ingredient = ingredient;
		this.result = result;
		this.experience = experience;
		this.cookingTime = cookingTime;
	}

	@Override
	public boolean method_8115(class_9696 input, class_1937 world) {
		return ingredient.test(input.item());
	}

	@Override
	public class_1799 method_8116(class_9696 input, class_7225.class_7874 registries) {
		return result.method_7972();
	}

	@Override
	public boolean method_8113(int width, int height) {
		return true;
	}

	@Override
	public class_1799 method_8110(class_7225.class_7874 registries) {
		return result;
	}

	public int getCookingTime() {
		return cookingTime;
	}

	/** Reads {"ingredient": {"item": id} or [..], "result": {"id": id, "count": n}, "experience", "cookingtime"}. */
	public static <T extends class_1874> class_1865<T> serializer(Factory<T> factory, int defaultCookingTime) {
		// Reads no group or category, which Minecraft's cooking recipes also take from their JSON.
		return json -> {
			List<class_1792> items = new ArrayList<>();
			var ingredient = json.get("ingredient");
			for (var entry : ingredient.isJsonArray() ? ingredient.getAsJsonArray().asList() : List.of(ingredient)) {
				// Only item entries are read; a tag entry, which Minecraft's ingredients accept,
				// lacks the item field and fails here.
				items.add(class_7923.field_41178.get(class_2960.method_60654(entry.getAsJsonObject().get("item").getAsString())));
			}
			JsonObject result = json.getAsJsonObject("result");
			class_1799 stack = new class_1799(class_7923.field_41178.get(class_2960.method_60654(result.get("id").getAsString())),
					result.has("count") ? result.get("count").getAsInt() : 1);
			float experience = json.has("experience") ? json.get("experience").getAsFloat() : 0.0F;
			int time = json.has("cookingtime") ? json.get("cookingtime").getAsInt() : defaultCookingTime;
			return factory.create(new class_1856(items), stack, experience, time);
		};
	}

	public interface Factory<T> {
		T create(class_1856 ingredient, class_1799 result, float experience, int cookingTime);
	}
}
