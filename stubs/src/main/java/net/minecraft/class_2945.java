// Stand-in for Minecraft's DataTracker: an entity's synced values; ids are numbered per class along its superclasses.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_2945 {
	private static final Map<Class<?>, Integer> COUNTS = new HashMap<>();
	private final Object[] values;
	private boolean dirty;

	private class_2945(Object[] values) {
		this.values = values;
	}

	/**
	 * Unlike the game, which throws once an id would pass 254, this stub checks no upper bound.
	 */
	public static synchronized <T> class_2940<T> method_12791(Class<? extends class_1297> entityClass, class_2941<T> handler) {
		int id;
		if (COUNTS.containsKey(entityClass)) {
			id = COUNTS.get(entityClass) + 1;
		} else {
			id = 0;
			for (Class<?> parent = entityClass.getSuperclass(); parent != null; parent = parent.getSuperclass()) {
				if (COUNTS.containsKey(parent)) {
					id = COUNTS.get(parent) + 1;
					break;
				}
			}
		}
		COUNTS.put(entityClass, id);
		return new class_2940<>(id, handler);
	}

	@SuppressWarnings("unchecked")
	public <T> T method_12789(class_2940<T> data) {
		Object value = values[data.id()];
		if (value == null) throw new IllegalArgumentException("Unregistered tracked data " + data.id());
		return (T) value;
	}

	public <T> void method_12778(class_2940<T> data, T value) {
		if (values[data.id()] == null) throw new IllegalArgumentException("Unregistered tracked data " + data.id());
		if (!value.equals(values[data.id()])) dirty = true;
		values[data.id()] = value;
	}

	/** Values as they would be sent to clients. */
	public Object[] snapshot() {
		return values.clone();
	}

	public void apply(Object[] snapshot) {
		for (int i = 0; i < snapshot.length && i < values.length; i++) if (snapshot[i] != null) values[i] = snapshot[i];
	}

	public static class class_9222 {
		private final Object[] values = new Object[256];
		private int size;

		public class_9222(class_1297 entity) {
		}

		public <T> class_9222 method_56912(class_2940<T> data, T value) {
			if (values[data.id()] != null) throw new IllegalArgumentException("Duplicate id value for " + data.id() + "!");
			values[data.id()] = value;
			size = Math.max(size, data.id() + 1);
			return this;
		}

		/**
		 * Unlike the game, which throws when an id of the entity's class was left unset, this stub
		 * keeps such gaps as null.
		 */
		public class_2945 build() {
			return new class_2945(java.util.Arrays.copyOf(values, size));
		}
	}
}
