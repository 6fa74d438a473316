// Stand-in for Minecraft's Ingredient: the items a recipe slot accepts.
package net.minecraft;

import java.util.List;
import java.util.function.Predicate;

public record class_1856(List<class_1792> items) implements Predicate<class_1799> {
	@Override
	public boolean test(class_1799 stack) {
		return items.contains(stack.method_7909());
	}
}
