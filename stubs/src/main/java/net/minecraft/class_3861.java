// Stand-in for Minecraft's SmeltingRecipe.
package net.minecraft;

public class class_3861 extends class_1874 {
	public static final class_1865<class_3861> SERIALIZER = class_2378.method_10230(class_7923.field_41189,
			class_2960.method_60655("minecraft", "smelting"), serializer(class_3861::new, 200));

	public class_3861(class_1856 ingredient, class_1799 result, float experience, int cookingTime) {
		super(ingredient, result, experience, cookingTime);
	}

	@Override
	public class_1865<?> method_8119() {
		return SERIALIZER;
	}

	@Override
	public class_3956<?> getType() {
		return class_3956.SMELTING;
	}
}
