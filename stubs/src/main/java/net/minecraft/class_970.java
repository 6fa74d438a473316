// Stand-in for Minecraft's ArmorFeatureRenderer: each worn armor piece, drawn by GeckoLib when its item hands a geo armor renderer, else as vanilla armor of its material.
package net.minecraft;

import net.minecraft.host.RenderLog;
import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.animatable.client.GeoRenderProvider;
import software.bernie.geckolib.renderer.GeoArmorRenderer;

public class class_970<T extends class_1309, M extends class_572<T>, A extends class_572<T>> extends class_3887<T, M> {
	private final A innerModel;
	private final A outerModel;

	public class_970(class_3883<T, M> context, A innerModel, A outerModel) {
		super(context);
		this.innerModel = innerModel;
		this.outerModel = outerModel;
	}

	@Override
	public void method_4199(class_4587 matrices, class_4597 vertexConsumers, int light, T entity, float limbAngle, float limbDistance,
			float tickDelta, float animationProgress, float headYaw, float headPitch) {
		method_4169(matrices, vertexConsumers, entity, class_1304.field_6174, light, outerModel);
		method_4169(matrices, vertexConsumers, entity, class_1304.field_6172, light, innerModel);
		method_4169(matrices, vertexConsumers, entity, class_1304.field_6166, light, outerModel);
		method_4169(matrices, vertexConsumers, entity, class_1304.field_6169, light, outerModel);
	}

	private void method_4169(class_4587 matrices, class_4597 vertexConsumers, T entity, class_1304 slot, int light, A model) {
		class_1799 stack = entity.method_6118(slot);
		if (!(stack.method_7909() instanceof class_1738 armor) || armor.getSlotType() != slot) return;
		// GeckoLib's hook into this layer: a geo armor renderer replaces the vanilla model for the piece.
		if (armor instanceof GeoItem && GeoRenderProvider.of(armor).getGeoArmorRenderer(entity, stack, slot, model) instanceof GeoArmorRenderer<?> geo) {
			geo.prepForRender(entity, stack, slot, model, vertexConsumers);
			geo.render(matrices, null, light, class_4608.field_21444, -1);
			RenderLog.current().armor.add(new RenderLog.Armor(entity, slot, stack.method_7972(), null));
			return;
		}
		// The material's id names its texture; leggings use the second (inner) layer.
		class_2960 material = armor.getMaterial().getKey().map(class_5321::method_29177).orElseThrow(() -> new IllegalStateException("Unregistered armor material of " + armor));
		class_2960 texture = class_2960.method_60655(material.method_12836(),
				"textures/models/armor/" + material.method_12832() + "_layer_" + (slot == class_1304.field_6172 ? 2 : 1) + ".png");
		// Unlike the game, this stub does not copy the wearer model's pose onto the armor model
		// before drawing, so the armor keeps whatever pose the model already had.
		model.setVisible(false);
		switch (slot) {
			case field_6169 -> model.head.field_3665 = model.hat.field_3665 = true;
			case field_6174 -> model.field_3391.field_3665 = model.rightArm.field_3665 = model.leftArm.field_3665 = true;
			case field_6172 -> model.field_3391.field_3665 = model.field_3392.field_3665 = model.field_3397.field_3665 = true;
			case field_6166 -> model.field_3392.field_3665 = model.field_3397.field_3665 = true;
			default -> {
			}
		}
		// This stub draws the piece once with colour -1 (untinted), while the game draws each of
		// the material's layers, tints the dyeable ones with the dyed colour and adds any trim.
		model.render(matrices, class_918.method_29711(vertexConsumers, class_1921.getArmorCutoutNoCull(texture), false, stack.method_7958()), light, class_4608.field_21444, -1);
		RenderLog.current().armor.add(new RenderLog.Armor(entity, slot, stack.method_7972(), texture));
	}
}
