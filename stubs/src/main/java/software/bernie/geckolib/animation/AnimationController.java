// Stand-in for GeckoLib's AnimationController: each render its handler picks the animation to play, or stops it.
package software.bernie.geckolib.animation;

import software.bernie.geckolib.animatable.GeoAnimatable;

public class AnimationController<T extends GeoAnimatable> {
	private final String name;
	private final AnimationStateHandler<T> handler;
	private RawAnimation currentAnimation;
	private boolean stopped = true;

	/** The transition time blends keyframes, which the stand-in (having no animation files) does not compute. */
	public AnimationController(T animatable, String name, int transitionTickTime, AnimationStateHandler<T> animationHandler) {
		this.name = name;
		this.handler = animationHandler;
	}

	public String getName() {
		return name;
	}

	/** A missing or empty animation stops the controller. */
	public void setAnimation(RawAnimation animation) {
		if (animation == null || animation.getAnimationStages().isEmpty()) {
			stop();
			return;
		}
		currentAnimation = animation;
		stopped = false;
	}

	/** Without animation files the stand-in keeps no play position, so a reset only forgets the current animation. */
	public void forceAnimationReset() {
		currentAnimation = null;
	}

	public void stop() {
		stopped = true;
	}

	/** Runs the handler for this render; a STOP, or no animation set, leaves the controller stopped. */
	public void process(AnimationState<T> state) {
		if (handler.handle(state.withController(this)) == PlayState.STOP || currentAnimation == null) stop();
	}

	/** The animation playing now, or null when stopped. */
	public RawAnimation playing() {
		return stopped ? null : currentAnimation;
	}

	@FunctionalInterface
	public interface AnimationStateHandler<A extends GeoAnimatable> {
		PlayState handle(AnimationState<A> state);
	}
}
