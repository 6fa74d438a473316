// Stand-in for Minecraft's MutableText: resolves translatable keys through the loaded language files.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_5250 implements class_2561 {
	private final String literal;
	private final String key;
	private final Object[] args;
	private final List<class_124> formattings = new ArrayList<>();
	private final List<class_2561> siblings = new ArrayList<>();

	class_5250(String literal, String key, Object[] args) {
		this.literal = literal;
		this.key = key;
		this.args = args;
	}

	public class_5250 method_27692(class_124 formatting) {
		formattings.add(formatting);
		return this;
	}

	public class_5250 method_27695(class_124... formattings) {
		for (class_124 formatting : formattings) method_27692(formatting);
		return this;
	}

	public class_5250 append(class_2561 sibling) {
		siblings.add(sibling);
		return this;
	}

	public class_5250 append(String sibling) {
		return append(class_2561.method_43470(sibling));
	}

	/** The translation key, or null for literal text. */
	public String key() {
		return key;
	}

	public Object[] args() {
		return args;
	}

	@Override
	public List<class_124> formattings() {
		return formattings;
	}

	@Override
	public class_5250 copy() {
		class_5250 copy = new class_5250(literal, key, args);
		copy.formattings.addAll(formattings);
		copy.siblings.addAll(siblings);
		return copy;
	}

	@Override
	public String getString() {
		StringBuilder out = new StringBuilder(literal != null ? literal : class_2477.getInstance().format(key, args));
		for (class_2561 sibling : siblings) out.append(sibling.getString());
		return out.toString();
	}

	@Override
	public boolean equals(Object other) {
		// Two texts are equal when their plain strings match, whatever their formatting; the
		// game's MutableText also compares content, style and siblings, and needs a MutableText.
		return other instanceof class_2561 text && text.getString().equals(getString());
	}

	@Override
	public int hashCode() {
		return getString().hashCode();
	}

	@Override
	public String toString() {
		return getString();
	}
}
