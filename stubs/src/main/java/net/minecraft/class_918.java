// Stand-in for Minecraft's ItemRenderer: records each item draw and hands built-in items to GeckoLib's or Fabric's renderer.
package net.minecraft;

import net.fabricmc.fabric.api.client.rendering.v1.BuiltinItemRendererRegistry;
import net.minecraft.host.RenderLog;
import org.joml.Matrix4f;
import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.animatable.client.GeoRenderProvider;

public class class_918 {
	/**
	 * GeckoLib items and items with a Fabric builtin renderer have "builtin/entity" models in the game and are drawn in code;
	 * any other item is its baked model, of which the stand-in (having no model files) keeps only the record: which item,
	 * where, and the predicate values its overrides would choose by.
	 */
	public void method_23177(class_1309 entity, class_1799 stack, class_811 mode, boolean leftHanded, class_4587 matrices, class_4597 vertexConsumers,
			class_1937 world, int light, int overlay, int seed) {
		if (stack.method_7960()) return;
		class_1792 item = stack.method_7909();
		class_756 geckoRenderer = item instanceof GeoItem ? GeoRenderProvider.of(item).getGeoItemRenderer() : null;
		BuiltinItemRendererRegistry.DynamicItemRenderer builtin = BuiltinItemRendererRegistry.INSTANCE.get(item);
		String via = geckoRenderer != null ? "geckolib" : builtin != null ? "builtin" : "model";
		RenderLog.current().items.add(new RenderLog.Item(entity, stack.method_7972(), mode, new Matrix4f(matrices.positionMatrix()), via,
				class_5272.evaluate(stack, world instanceof class_638 clientWorld ? clientWorld : null, entity, seed)));
		if (geckoRenderer == null && builtin == null) return;
		matrices.method_22903();
		// Built-in renderers draw in the 0..1 block space, so the item's centre moves to the origin first.
		matrices.method_46416(-0.5F, -0.5F, -0.5F);
		if (geckoRenderer != null) geckoRenderer.method_3166(stack, mode, matrices, vertexConsumers, light, overlay);
		else builtin.render(stack, mode, matrices, vertexConsumers, light, overlay);
		matrices.method_22909();
	}

	/** With glint, what is drawn goes to the layer and to the glint layer over it. */
	public static class_4588 method_29711(class_4597 provider, class_1921 layer, boolean solid, boolean glint) {
		class_4588 base = provider.getBuffer(layer);
		if (!glint) return base;
		class_4588 shine = provider.getBuffer(solid ? class_1921.getDirectGlint() : class_1921.getDirectEntityGlint());
		return name -> {
			shine.part(name);
			base.part(name);
		};
	}
}
