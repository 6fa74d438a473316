// Stand-in for Minecraft's EntityModelLoader: bakes a fresh part tree for a model layer from its part layout.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

public class class_5599 {
	private static final List<String> BIPED = List.of("head", "hat", "body", "right_arm", "left_arm", "right_leg", "left_leg");
	private static final Map<class_5601, List<String>> LAYOUTS = Map.of(
			class_5602.PLAYER, Stream.concat(BIPED.stream(), Stream.of("left_sleeve", "right_sleeve", "left_pants", "right_pants", "jacket", "ear", "cloak")).toList(),
			class_5602.PLAYER_INNER_ARMOR, BIPED,
			class_5602.PLAYER_OUTER_ARMOR, BIPED,
			class_5602.field_27595, List.of("plate", "handle"));

	public class_630 method_32072(class_5601 layer) {
		List<String> names = LAYOUTS.get(layer);
		// The game bakes every registered layer, but only these four exist here and others throw.
		if (names == null) throw new IllegalArgumentException("No model for layer " + layer);
		Map<String, class_630> parts = new LinkedHashMap<>();
		for (String name : names) {
			class_630 part = new class_630(name, Map.of());
			// The biped's arms and legs turn about the shoulder and hip, as in the game's layer definitions.
			float side = name.startsWith("right") ? -1.0F : 1.0F;
			if (name.endsWith("_arm") || name.endsWith("_sleeve")) {
				part.pivotX = 5.0F * side;
				part.pivotY = 2.0F;
			} else if (name.endsWith("_leg") || name.endsWith("_pants")) {
				part.pivotX = 1.9F * side;
				part.pivotY = 12.0F;
			}
			parts.put(name, part);
		}
		return new class_630(null, parts);
	}
}
