// Stand-in for Minecraft's DefaultedRegistry: a registry whose lookups fall back to a default id.
package net.minecraft;

public class class_7922<T> extends class_2378<T> {
	private final class_2960 defaultId;

	public class_7922(class_5321<? extends class_2378<T>> key, class_2960 defaultId) {
		super(key);
		this.defaultId = defaultId;
	}

	@Override
	public T get(class_2960 id) {
		T value = super.get(id);
		return value != null ? value : super.get(defaultId);
	}
}
