// Stand-in for Minecraft's Registry: values by id, each with its registry entry.
package net.minecraft;

import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

public class class_2378<T> implements class_7225.class_7226<T>, Iterable<T> {
	private final class_5321<? extends class_2378<T>> key;
	private final Map<class_2960, T> byId = new LinkedHashMap<>();
	private final Map<T, class_6880.class_6883<T>> entries = new IdentityHashMap<>();

	public class_2378(class_5321<? extends class_2378<T>> key) {
		this.key = key;
	}

	/** Registering an id twice is an error, as in the game. */
	public static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T value) {
		// No frozen check: the game also rejects registration after its registries freeze.
		if (registry.byId.containsKey(id)) throw new IllegalStateException("Duplicate registration of " + id + " in " + registry.key.method_29177());
		registry.byId.put(id, value);
		registry.entries.put(value, new class_6880.class_6883<>(class_5321.of(registry.key, id), value));
		return value;
	}

	public class_5321<? extends class_2378<T>> getKey() {
		return key;
	}

	public class_2960 method_10221(T value) {
		class_6880.class_6883<T> entry = entries.get(value);
		return entry == null ? null : entry.registryKey().method_29177();
	}

	public T get(class_2960 id) {
		return byId.get(id);
	}

	public class_6880<T> getEntry(T value) {
		class_6880.class_6883<T> entry = entries.get(value);
		return entry != null ? entry : class_6880.of(value);
	}

	public class_6880.class_6883<T> method_40290(class_5321<T> key) {
		return method_46747(key);
	}

	@Override
	public Optional<class_6880.class_6883<T>> getOptional(class_5321<T> key) {
		T value = byId.get(key.method_29177());
		return value == null ? Optional.empty() : Optional.of(entries.get(value));
	}

	@Override
	public Iterator<T> iterator() {
		return byId.values().iterator();
	}
}
