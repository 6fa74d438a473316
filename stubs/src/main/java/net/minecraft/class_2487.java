// Stand-in for Minecraft's NbtCompound: named values of saved data.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_2487 implements class_2520 {
	private final Map<String, Object> values = new LinkedHashMap<>();

	public class_2487() {
	}

	/** Wraps a plain map tree, as read back from a saved element. */
	public static class_2487 of(Map<?, ?> plain) {
		class_2487 compound = new class_2487();
		plain.forEach((key, value) -> compound.values.put(String.valueOf(key), value instanceof Map<?, ?> map ? of(map) : value));
		return compound;
	}

	public boolean method_10545(String key) {
		return values.containsKey(key);
	}

	public void method_10556(String key, boolean value) {
		// Stored as a Boolean, so getInt on it gives 0; the game stores a byte, read as 1 for
		// true.
		values.put(key, value);
	}

	public boolean method_10577(String key) {
		return values.get(key) instanceof Boolean flag && flag;
	}

	public void putInt(String key, int value) {
		values.put(key, value);
	}

	public int getInt(String key) {
		return values.get(key) instanceof Number number ? number.intValue() : 0;
	}

	public void putDouble(String key, double value) {
		values.put(key, value);
	}

	public double getDouble(String key) {
		return values.get(key) instanceof Number number ? number.doubleValue() : 0.0;
	}

	public void putString(String key, String value) {
		values.put(key, value);
	}

	public String getString(String key) {
		return values.get(key) instanceof String text ? text : "";
	}

	public class_2520 method_10566(String key, class_2520 element) {
		// Returns the new element; the game returns the replaced one, or null.
		values.put(key, element);
		return element;
	}

	public class_2520 get(String key) {
		Object value = values.get(key);
		return value instanceof class_2520 element ? element : null;
	}

	/** A missing or non-compound entry reads as an empty compound. */
	public class_2487 method_10562(String key) {
		return values.get(key) instanceof class_2487 compound ? compound : new class_2487();
	}

	public boolean isEmpty() {
		return values.isEmpty();
	}

	@Override
	public Object plain() {
		Map<String, Object> out = new LinkedHashMap<>();
		values.forEach((key, value) -> out.put(key, value instanceof class_2520 element ? element.plain() : value));
		return out;
	}

	@Override
	public String toString() {
		return plain().toString();
	}
}
