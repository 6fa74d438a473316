// Stand-in for Minecraft's EntityType: a registered kind of entity with its factory and size.
package net.minecraft;

import java.util.function.BiFunction;

public final class class_1299<T extends class_1297> {
	public static final class_1299<class_1657> field_6097 = register("player", null, 0.6F, 1.8F, false);
	public static final class_1299<class_1538> field_6112 = register("lightning_bolt", class_1538::new, 0.0F, 0.0F, false);
	public static final class_1299<class_1667> ARROW = register("arrow", class_1667::new, 0.5F, 0.5F, false);
	/**
	 * Item has no factory here, so method_5883 returns null for it, unlike Minecraft, which builds
	 * an ItemEntity.
	 */
	public static final class_1299<class_1542> ITEM = register("item", null, 0.25F, 0.25F, false);
	public static final class_1299<class_1303> EXPERIENCE_ORB = register("experience_orb", class_1303::new, 0.5F, 0.5F, false);
	public static final class_1299<class_1642> ZOMBIE = register("zombie", class_1642::new, 0.6F, 1.95F, false);
	public static final class_1299<class_1430> COW = register("cow", class_1430::new, 0.9F, 1.4F, false);
	public static final class_1299<class_1528> WITHER = register("wither", class_1528::new, 0.9F, 3.5F, true);

	private final BiFunction<class_1299<T>, class_1937, T> factory;
	private final float width;
	private final float height;
	private final boolean fireImmune;

	private class_1299(BiFunction<class_1299<T>, class_1937, T> factory, float width, float height, boolean fireImmune) {
		this.factory = factory;
		this.width = width;
		this.height = height;
		this.fireImmune = fireImmune;
	}

	private static <T extends class_1297> class_1299<T> register(String id, BiFunction<class_1299<T>, class_1937, T> factory, float width, float height, boolean fireImmune) {
		return class_2378.method_10230(class_7923.field_41177, class_2960.method_60655("minecraft", id), new class_1299<>(factory, width, height, fireImmune));
	}

	/** Null for types that are not made this way (players). */
	public T method_5883(class_1937 world) {
		return factory == null ? null : factory.apply(this, world);
	}

	public float width() {
		return width;
	}

	public float height() {
		return height;
	}

	public boolean fireImmune() {
		return fireImmune;
	}

	public String getTranslationKey() {
		class_2960 id = class_7923.field_41177.method_10221(this);
		return "entity." + id.method_12836() + "." + id.method_12832();
	}

	@Override
	public String toString() {
		return String.valueOf(class_7923.field_41177.method_10221(this));
	}
}
