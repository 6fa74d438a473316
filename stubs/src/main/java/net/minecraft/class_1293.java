// Stand-in for Minecraft's StatusEffectInstance: an effect with its remaining duration and amplifier.
package net.minecraft;

public class class_1293 {
	private final class_6880<class_1291> type;
	private int duration;
	private final int amplifier;
	private final boolean ambient;
	private final boolean showParticles;
	private final boolean showIcon;

	public class_1293(class_6880<class_1291> type, int duration, int amplifier) {
		this(type, duration, amplifier, false, true, true);
	}

	public class_1293(class_6880<class_1291> type, int duration, int amplifier, boolean ambient, boolean showParticles, boolean showIcon) {
		this.type = type;
		this.duration = duration;
		this.amplifier = amplifier;
		this.ambient = ambient;
		this.showParticles = showParticles;
		this.showIcon = showIcon;
	}

	public class_6880<class_1291> getEffectType() {
		return type;
	}

	public int method_5584() {
		return duration;
	}

	public int getAmplifier() {
		return amplifier;
	}

	/** Counts down one tick; false once the effect has run out. */
	public boolean tick() {
		// -1 is not infinite here as in the game; it ends on the first tick.
		return --duration > 0;
	}

	/** A stronger or longer instance replaces this one, as when the game re-applies an effect. */
	public boolean upgrade(class_1293 other) {
		return other.amplifier > amplifier || (other.amplifier == amplifier && other.duration > duration);
	}

	@Override
	public String toString() {
		return type.comp_349().translationKey() + " x " + (amplifier + 1) + ", Duration: " + duration;
	}
}
