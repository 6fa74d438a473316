// Stand-in for Minecraft's ShieldEntityModel: the plate and the handle, drawn solid.
package net.minecraft;

public class class_600 extends class_3879 {
	private final class_630 plate;
	private final class_630 handle;

	public class_600(class_630 root) {
		super(class_1921::getEntitySolid);
		plate = root.getChild("plate");
		handle = root.getChild("handle");
	}

	public class_630 method_23774() {
		return plate;
	}

	public class_630 method_23775() {
		return handle;
	}

	@Override
	public void render(class_4587 matrices, class_4588 vertices, int light, int overlay, int color) {
		// Color is ignored, unlike the game's model, which tints both parts.
		plate.method_22698(matrices, vertices, light, overlay);
		handle.method_22698(matrices, vertices, light, overlay);
	}
}
