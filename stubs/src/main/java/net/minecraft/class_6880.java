// Stand-in for Minecraft's RegistryEntry: a value held by a registry, or a direct one.
package net.minecraft;

import java.util.Optional;

public interface class_6880<T> {
	T comp_349();

	Optional<class_5321<T>> getKey();

	default boolean matchesKey(class_5321<T> key) {
		return getKey().map(key::equals).orElse(false);
	}

	static <T> class_6880<T> of(T value) {
		return new class_6880<>() {
			@Override
			public T comp_349() {
				return value;
			}

			@Override
			public Optional<class_5321<T>> getKey() {
				return Optional.empty();
			}
		};
	}

	/** An entry registered under a key. */
	final class class_6883<T> implements class_6880<T> {
		private final class_5321<T> key;
		private final T value;

		public class_6883(class_5321<T> key, T value) {
			this.key = key;
			this.value = value;
		}

		@Override
		public T comp_349() {
			return value;
		}

		@Override
		public Optional<class_5321<T>> getKey() {
			return Optional.of(key);
		}

		public class_5321<T> registryKey() {
			return key;
		}

		@Override
		public String toString() {
			return "Reference{" + key + "=" + value + "}";
		}
	}
}
