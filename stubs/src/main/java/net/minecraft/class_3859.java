// Stand-in for Minecraft's BlastingRecipe.
package net.minecraft;

public class class_3859 extends class_1874 {
	public static final class_1865<class_3859> SERIALIZER = class_2378.method_10230(class_7923.field_41189,
			class_2960.method_60655("minecraft", "blasting"), serializer(class_3859::new, 100));

	public class_3859(class_1856 ingredient, class_1799 result, float experience, int cookingTime) {
		super(ingredient, result, experience, cookingTime);
	}

	@Override
	public class_1865<?> method_8119() {
		return SERIALIZER;
	}

	@Override
	public class_3956<?> getType() {
		return class_3956.BLASTING;
	}
}
