// Stand-in for Minecraft's EntityModelLayers: the model layers the stand-in's renderers bake.
package net.minecraft;

public final class class_5602 {
	public static final class_5601 PLAYER = layer("player", "main");
	public static final class_5601 PLAYER_INNER_ARMOR = layer("player", "inner_armor");
	public static final class_5601 PLAYER_OUTER_ARMOR = layer("player", "outer_armor");
	public static final class_5601 field_27595 = layer("shield", "main");

	private class_5602() {
	}

	private static class_5601 layer(String id, String name) {
		return new class_5601(class_2960.method_60655("minecraft", id), name);
	}
}
