// Stand-in for Minecraft's KeyBinding: held state plus queued presses, fed by the host's input.
package net.minecraft;

public class class_304 {
	private final String translationKey;
	private final int code;
	private final String category;
	private boolean pressed;
	private int timesPressed;

	public class_304(String translationKey, class_3675.class_307 type, int code, String category) {
		this.translationKey = translationKey;
		this.code = code;
		this.category = category;
	}

	public String getTranslationKey() {
		return translationKey;
	}

	public String getCategory() {
		return category;
	}

	public int getCode() {
		return code;
	}

	public boolean method_1434() {
		return pressed;
	}

	/** Consumes one queued press. */
	public boolean method_1436() {
		if (timesPressed == 0) return false;
		timesPressed--;
		return true;
	}

	/**
	 * The game's setPressed only sets the state; presses are queued separately.
	 */
	public void setPressed(boolean pressed) {
		if (pressed && !this.pressed) timesPressed++;
		this.pressed = pressed;
	}

	/** A key tap: one queued press. */
	public void press() {
		timesPressed++;
	}
}
