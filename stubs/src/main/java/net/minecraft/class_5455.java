// Stand-in for Minecraft's DynamicRegistryManager: the registries of a running game, static and data-driven.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public interface class_5455 extends class_7225.class_7874 {
	<E> class_2378<E> method_30530(class_5321<? extends class_2378<? extends E>> key);

	@Override
	default <T> class_7225.class_7226<T> method_46762(class_5321<? extends class_2378<? extends T>> registryKey) {
		return method_30530(registryKey);
	}

	/** The game's registries: the data-driven ones (enchantments, trims) are filled from their bootstrap keys. */
	final class Immutable implements class_5455 {
		private static Immutable instance;
		private final Map<class_5321<?>, class_2378<?>> registries = new HashMap<>();

		/**
		 * One instance serves the whole process and is built on the first call; the game builds
		 * its registry manager per loaded world from data packs.
		 */
		public static synchronized class_5455 get() {
			if (instance == null) {
				instance = new Immutable();
				instance.add(class_7924.ITEM, class_7923.field_41178);
				instance.add(class_7924.BLOCK, class_7923.BLOCK);
				instance.add(class_7924.ENTITY_TYPE, class_7923.field_41177);
				instance.add(class_7924.RECIPE_SERIALIZER, class_7923.field_41189);
				instance.add(class_7924.DATA_COMPONENT_TYPE, class_7923.field_49658);
				instance.add(class_7924.STATUS_EFFECT, class_7923.STATUS_EFFECT);
				instance.add(class_7924.SOUND_EVENT, class_7923.SOUND_EVENT);
				instance.add(class_7924.field_41265, class_1893.bootstrap());
				instance.add(class_7924.field_42083, class_8055.bootstrap());
				instance.add(class_7924.field_42082, class_8057.bootstrap());
			}
			return instance;
		}

		private <T> void add(class_5321<class_2378<T>> key, class_2378<T> registry) {
			registries.put(key, registry);
		}

		@Override
		@SuppressWarnings("unchecked")
		public <E> class_2378<E> method_30530(class_5321<? extends class_2378<? extends E>> key) {
			class_2378<E> registry = (class_2378<E>) registries.get(key);
			if (registry == null) throw new IllegalStateException("Missing registry: " + key);
			return registry;
		}
	}
}
