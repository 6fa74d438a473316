// Stand-in for Minecraft's GameOptions: key bindings, HUD visibility and camera perspective.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_315 {
	public final class_304 field_1894 = new class_304("key.forward", class_3675.class_307.field_1668, 87, "key.categories.movement");
	public final class_304 field_1903 = new class_304("key.jump", class_3675.class_307.field_1668, 32, "key.categories.movement");
	public final class_304 field_1832 = new class_304("key.sneak", class_3675.class_307.field_1668, 340, "key.categories.movement");
	public final class_304 field_1867 = new class_304("key.sprint", class_3675.class_307.field_1668, 341, "key.categories.movement");
	/**
	 * Only four bindings here; the game's options hold every key binding.
	 */
	public final List<class_304> allKeys = new ArrayList<>(List.of(field_1894, field_1903, field_1832, field_1867));
	public boolean field_1842;
	private class_5498 perspective = class_5498.FIRST_PERSON;

	public class_5498 method_31044() {
		return perspective;
	}

	public void setPerspective(class_5498 perspective) {
		this.perspective = perspective;
	}

	/** The binding for a key code, as the keyboard handler routes a press. */
	public class_304 byCode(int code) {
		for (class_304 key : allKeys) if (key.getCode() == code) return key;
		return null;
	}
}
