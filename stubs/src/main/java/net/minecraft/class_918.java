// Stand-in for Minecraft's ItemRenderer: records each item draw and hands built-in items to GeckoLib's or Fabric's renderer.
package net.minecraft;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import net.fabricmc.fabric.api.client.rendering.v1.BuiltinItemRendererRegistry;
import net.minecraft.host.RenderLog;
import org.joml.Matrix4f;
import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.animatable.client.GeoRenderProvider;

public class class_918 {
	private static final class_2960 BUILTIN_ENTITY = class_2960.method_60655("minecraft", "builtin/entity");

	/**
	 * The item's model, picked by its overrides from the predicate values, says how it is drawn: a "builtin/entity" model in
	 * code by GeckoLib's or Fabric's renderer, any other from its baked quads, of which the stand-in keeps only the record:
	 * which item, where, and the predicate values. An item with a code renderer but no model file is taken as builtin.
	 */
	public void method_23177(class_1309 entity, class_1799 stack, class_811 mode, boolean leftHanded, class_4587 matrices, class_4597 vertexConsumers,
			class_1937 world, int light, int overlay, int seed) {
		if (stack.method_7960()) return;
		class_1792 item = stack.method_7909();
		Map<class_2960, Float> predicates = class_5272.evaluate(stack, world instanceof class_638 clientWorld ? clientWorld : null, entity, seed);
		class_2960 itemId = class_7923.field_41178.method_10221(item);
		JsonObject model = modelFile(class_2960.method_60655(itemId.method_12836(), "item/" + itemId.method_12832()));
		boolean drawnInCode = model == null || isBuiltin(model, predicates);
		class_756 geckoRenderer = drawnInCode && item instanceof GeoItem ? GeoRenderProvider.of(item).getGeoItemRenderer() : null;
		BuiltinItemRendererRegistry.DynamicItemRenderer builtin = drawnInCode ? BuiltinItemRendererRegistry.INSTANCE.get(item) : null;
		String via = geckoRenderer != null ? "geckolib" : builtin != null ? "builtin" : "model";
		RenderLog.current().items.add(new RenderLog.Item(entity, stack.method_7972(), mode, new Matrix4f(matrices.positionMatrix()), via, predicates));
		if (geckoRenderer == null && builtin == null) return;
		// Unlike the game, leftHanded is ignored and the model's display transform for the mode is
		// never applied, so built-in renderers get only the matrices passed in and the half-block
		// shift.
		matrices.method_22903();
		// Built-in renderers draw in the 0..1 block space, so the item's centre moves to the origin first.
		matrices.method_46416(-0.5F, -0.5F, -0.5F);
		if (geckoRenderer != null) geckoRenderer.method_3166(stack, mode, matrices, vertexConsumers, light, overlay);
		else builtin.render(stack, mode, matrices, vertexConsumers, light, overlay);
		matrices.method_22909();
	}

	/** The model the item's overrides pick (the last whose predicates all reach their values), or the item's own, is builtin when it or a parent is "builtin/entity". */
	private static boolean isBuiltin(JsonObject itemModel, Map<class_2960, Float> predicates) {
		JsonObject model = itemModel;
		for (JsonElement element : itemModel.has("overrides") ? itemModel.getAsJsonArray("overrides") : new JsonArray()) {
			JsonObject override = element.getAsJsonObject();
			if (override.getAsJsonObject("predicate").entrySet().stream()
					.allMatch(entry -> predicates.getOrDefault(class_2960.method_60654(entry.getKey()), 0.0F) >= entry.getValue().getAsFloat())) {
				model = modelFile(class_2960.method_60654(override.get("model").getAsString()));
			}
		}
		while (model != null && model.has("parent")) {
			class_2960 parent = class_2960.method_60654(model.get("parent").getAsString());
			if (parent.equals(BUILTIN_ENTITY)) return true;
			model = modelFile(parent);
		}
		return false;
	}

	/** assets/<namespace>/models/<path>.json from the class path (the resource packs), or null when there is none. */
	private static JsonObject modelFile(class_2960 id) {
		try (InputStream in = class_918.class.getClassLoader().getResourceAsStream("assets/" + id.method_12836() + "/models/" + id.method_12832() + ".json")) {
			return in == null ? null : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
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
