// Stand-in for Minecraft's Text: literal or translatable chat text.
package net.minecraft;

import java.util.List;

public interface class_2561 extends class_5348 {
	static class_5250 method_43470(String text) {
		return new class_5250(text, null, new Object[0]);
	}

	static class_5250 method_43471(String key) {
		return new class_5250(null, key, new Object[0]);
	}

	static class_5250 method_43469(String key, Object... args) {
		return new class_5250(null, key, args);
	}

	/** The formattings applied to this text, outermost first. */
	List<class_124> formattings();

	/** A copy that can be restyled. */
	class_5250 copy();
}
