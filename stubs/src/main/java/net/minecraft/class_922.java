// Stand-in for Minecraft's LivingEntityRenderer: draws the model (whose part visibility mixins may change) and then each feature layer.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.host.RenderLog;

public abstract class class_922<T extends class_1309, M extends class_583<T>> extends class_897<T> implements class_3883<T, M> {
	protected M field_4737;
	protected final List<class_3887<T, M>> features = new ArrayList<>();

	protected class_922(M model) {
		this.field_4737 = model;
	}

	public final boolean addFeature(class_3887<T, M> feature) {
		return features.add(feature);
	}

	@Override
	public M getModel() {
		return field_4737;
	}

	@Override
	public void render(T entity, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
		method_4054(entity, yaw, tickDelta, matrices, vertexConsumers, light);
	}

	/** The pose comes from fall-flying, then the swimming pose, and either lays the body flat; limb swing and head turn are not modelled (0). */
	public void method_4054(T entity, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
		String pose = entity.method_6128() ? "fall_flying" : entity.method_20232() ? "swimming" : "standing";
		class_2960 texture = getTexture(entity);
		RenderLog.current().entities.add(new RenderLog.Entity(entity, texture, pose));
		matrices.method_22903();
		matrices.method_22907(class_7833.field_40716.rotationDegrees(180.0F - yaw));
		if (!pose.equals("standing")) matrices.method_22907(class_7833.field_40714.rotationDegrees(-90.0F));
		// Model space is upside down and 1.5 blocks up, as the game flips it before drawing.
		matrices.method_22905(-1.0F, -1.0F, 1.0F);
		matrices.method_46416(0.0F, -1.501F, 0.0F);
		// Always the default overlay; the game tints it red while the entity is hurt or dying.
		field_4737.render(matrices, vertexConsumers.getBuffer(field_4737.method_23500(texture)), light, class_4608.field_21444, -1);
		for (class_3887<T, M> feature : features) {
			feature.method_4199(matrices, vertexConsumers, light, entity, 0.0F, 0.0F, tickDelta, entity.field_6012 + tickDelta, 0.0F, 0.0F);
		}
		matrices.method_22909();
	}
}
