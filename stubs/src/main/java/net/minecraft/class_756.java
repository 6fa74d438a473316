// Stand-in for Minecraft's BuiltinModelItemRenderer: draws items whose model is "builtin/entity" in code.
package net.minecraft;

public class class_756 {
	/** The game's own built-in items (banners, chests, tridents) are not drawn by the stand-in; GeckoLib and Fabric renderers override this. */
	public void method_3166(class_1799 stack, class_811 mode, class_4587 matrices, class_4597 vertexConsumers, int light, int overlay) {
	}
}
