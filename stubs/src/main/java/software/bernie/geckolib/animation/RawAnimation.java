// Stand-in for GeckoLib's RawAnimation: a sequence of named animations, each played once, some times, or looped.
package software.bernie.geckolib.animation;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public final class RawAnimation {
	private final List<Stage> stages = new ArrayList<>();

	private RawAnimation() {
	}

	public static RawAnimation begin() {
		return new RawAnimation();
	}

	public RawAnimation thenPlay(String animationName) {
		return thenPlayXTimes(animationName, 1);
	}

	public RawAnimation thenPlayXTimes(String animationName, int times) {
		stages.add(new Stage(animationName, false, times));
		return this;
	}

	public RawAnimation thenLoop(String animationName) {
		stages.add(new Stage(animationName, true, 0));
		return this;
	}

	public List<Stage> getAnimationStages() {
		return stages;
	}

	/** The stage names in play order, e.g. "majestic_v3.takeoff, majestic_v3.flight". */
	@Override
	public String toString() {
		return stages.stream().map(Stage::animationName).collect(Collectors.joining(", "));
	}

	public record Stage(String animationName, boolean loops, int playCount) {
	}
}
