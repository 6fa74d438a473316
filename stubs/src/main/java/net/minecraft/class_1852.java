// Stand-in for Minecraft's SpecialCraftingRecipe: a crafting recipe computed in code, with no fixed result.
package net.minecraft;

public abstract class class_1852 implements class_3955 {
	private final class_7710 category;

	public class_1852(class_7710 category) {
		this.category = category;
	}

	public class_7710 getCategory() {
		return category;
	}

	@Override
	public class_1799 method_8110(class_7225.class_7874 registries) {
		return class_1799.field_8037;
	}
}
