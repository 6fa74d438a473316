// Stand-in for GeckoLib's GeoRenderer: the render pass shared by item and armor renderers; each pass is recorded in the RenderLog.
package software.bernie.geckolib.renderer;

import java.util.List;
import java.util.function.BiConsumer;

import net.minecraft.class_1799;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.host.RenderLog;
import org.joml.Matrix4f;
import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.constant.dataticket.DataTicket;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;
import software.bernie.geckolib.util.Color;

public interface GeoRenderer<T extends GeoAnimatable> {
	GeoModel<T> getGeoModel();

	/** GeckoLib keys an item's animation state by the id its stack carries; the mod's stacks carry none, so they share GeckoLib's default. */
	default long getInstanceId(T animatable) {
		return Long.MAX_VALUE;
	}

	List<GeoRenderLayer<T>> getRenderLayers();

	/** The stack being drawn, for the RenderLog. */
	class_1799 renderedStack();

	default class_2960 getTextureLocation(T animatable) {
		return getGeoModel().getTextureResource(animatable, this);
	}

	default class_1921 getRenderType(T animatable, class_2960 texture, class_4597 bufferSource, float partialTick) {
		return getGeoModel().getRenderType(animatable, texture);
	}

	default Color getRenderColor(T animatable, float partialTick, int packedLight) {
		return Color.WHITE;
	}

	default void preRender(class_4587 poseStack, T animatable, BakedGeoModel model, class_4597 bufferSource, class_4588 buffer, boolean isReRender,
			float partialTick, int packedLight, int packedOverlay, int colour) {
	}

	/** Bakes the model, draws it, then lets each render layer draw its pass over it. */
	default void defaultRender(class_4587 poseStack, T animatable, class_4597 bufferSource, class_1921 renderType, class_4588 buffer, float partialTick,
			int packedLight, int packedOverlay) {
		poseStack.method_22903();
		int colour = getRenderColor(animatable, partialTick, packedLight).argbInt();
		BakedGeoModel model = getGeoModel().getBakedModel(getGeoModel().getModelResource(animatable, this));
		if (renderType == null) renderType = getRenderType(animatable, getTextureLocation(animatable), bufferSource, partialTick);
		if (buffer == null) buffer = bufferSource.getBuffer(renderType);
		preRender(poseStack, animatable, model, bufferSource, buffer, false, partialTick, packedLight, packedOverlay, colour);
		actuallyRender(poseStack, animatable, model, renderType, bufferSource, buffer, false, partialTick, packedLight, packedOverlay, colour);
		for (GeoRenderLayer<T> layer : getRenderLayers()) {
			layer.render(poseStack, animatable, model, renderType, bufferSource, buffer, partialTick, packedLight, packedOverlay);
		}
		poseStack.method_22909();
	}

	/** Draws the model again in another layer (as emissive passes do), without advancing its animations. */
	default void reRender(BakedGeoModel model, class_4587 poseStack, class_4597 bufferSource, T animatable, class_1921 renderType, class_4588 buffer,
			float partialTick, int packedLight, int packedOverlay, int colour) {
		poseStack.method_22903();
		preRender(poseStack, animatable, model, bufferSource, buffer, true, partialTick, packedLight, packedOverlay, colour);
		actuallyRender(poseStack, animatable, model, renderType, bufferSource, buffer, true, partialTick, packedLight, packedOverlay, colour);
		poseStack.method_22909();
	}

	/** The first pass hands the model's extra data and runs the controllers; every pass records the model and writes its visible bones to the buffer. */
	@SuppressWarnings({"rawtypes", "unchecked"})
	default void actuallyRender(class_4587 poseStack, T animatable, BakedGeoModel model, class_1921 renderType, class_4597 bufferSource, class_4588 buffer,
			boolean isReRender, float partialTick, int packedLight, int packedOverlay, int colour) {
		long instanceId = getInstanceId(animatable);
		if (!isReRender) {
			AnimationState<T> animationState = new AnimationState<>();
			// Typed by Object, as a consumer typed by T would cast every value handed to it to T.
			BiConsumer<DataTicket<Object>, Object> dataConsumer = animationState::setData;
			getGeoModel().addAdditionalStateData(animatable, instanceId, (BiConsumer) dataConsumer);
			getGeoModel().handleAnimations(animatable, instanceId, animationState);
		}
		RenderLog log = RenderLog.current();
		log.models.add(new RenderLog.Model(log.subject, renderedStack().method_7972(), getClass().getSimpleName(), model.id(),
				getGeoModel().getAnimationResource(animatable), animatable.getAnimatableInstanceCache().getManagerForId(instanceId).playing(),
				renderType, model.hiddenBones(), packedLight, new Matrix4f(poseStack.positionMatrix())));
		for (GeoBone bone : model.bones()) {
			if (!bone.isHidden()) buffer.part(bone.getName());
		}
	}
}
