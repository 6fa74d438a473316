// Stand-in for GeckoLib's GeoModel: names an animatable's model, texture and animation resources and bakes the model.
package software.bernie.geckolib.model;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.BiConsumer;

import net.minecraft.class_1921;
import net.minecraft.class_2960;
import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.constant.dataticket.DataTicket;
import software.bernie.geckolib.renderer.GeoRenderer;

public abstract class GeoModel<T extends GeoAnimatable> {
	private final Map<class_2960, BakedGeoModel> baked = new HashMap<>();
	private BakedGeoModel currentModel;

	public abstract class_2960 getModelResource(T animatable);

	public abstract class_2960 getTextureResource(T animatable);

	public abstract class_2960 getAnimationResource(T animatable);

	public class_2960 getModelResource(T animatable, GeoRenderer<T> renderer) {
		return getModelResource(animatable);
	}

	public class_2960 getTextureResource(T animatable, GeoRenderer<T> renderer) {
		return getTextureResource(animatable);
	}

	public class_1921 getRenderType(T animatable, class_2960 texture) {
		return class_1921.getEntityCutoutNoCull(texture);
	}

	/** One baked model per resource, kept, so bone state (such as hidden bones) lasts between renders as in GeckoLib. */
	public BakedGeoModel getBakedModel(class_2960 location) {
		return currentModel = baked.computeIfAbsent(location, BakedGeoModel::new);
	}

	/** A bone of the model baked last. */
	public Optional<GeoBone> getBone(String name) {
		return currentModel == null ? Optional.empty() : Optional.of(currentModel.bone(name));
	}

	/** Hands extra data to the animation state before the controllers run; a model adds its own. */
	public void addAdditionalStateData(T animatable, long instanceId, BiConsumer<DataTicket<T>, T> dataConsumer) {
	}

	/** Runs each of the instance's controllers, whose handlers pick what plays. */
	public void handleAnimations(T animatable, long instanceId, AnimationState<T> animationState) {
		AnimatableManager<T> manager = animatable.getAnimatableInstanceCache().getManagerForId(instanceId);
		for (AnimationController<T> controller : manager.getAnimationControllers().values()) controller.process(animationState);
	}
}
