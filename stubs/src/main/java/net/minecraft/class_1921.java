// Stand-in for Minecraft's RenderLayer: the kind of pass (its shader and state) and the texture it samples.
package net.minecraft;

public record class_1921(String name, class_2960 texture) {
	private static final class_2960 ITEM_GLINT = class_2960.method_60655("minecraft", "textures/misc/enchanted_glint_item.png");

	/** Full-bright, unlit by the world: how glowing (emissive) textures are drawn. */
	public static class_1921 method_23026(class_2960 texture) {
		return new class_1921("eyes", texture);
	}

	public static class_1921 method_23580(class_2960 texture) {
		return new class_1921("entity_translucent", texture);
	}

	public static class_1921 getEntityCutoutNoCull(class_2960 texture) {
		return new class_1921("entity_cutout_no_cull", texture);
	}

	public static class_1921 getEntitySolid(class_2960 texture) {
		return new class_1921("entity_solid", texture);
	}

	public static class_1921 getArmorCutoutNoCull(class_2960 texture) {
		return new class_1921("armor_cutout_no_cull", texture);
	}

	public static class_1921 getDirectGlint() {
		return new class_1921("glint_direct", ITEM_GLINT);
	}

	public static class_1921 getDirectEntityGlint() {
		return new class_1921("entity_glint_direct", ITEM_GLINT);
	}
}
