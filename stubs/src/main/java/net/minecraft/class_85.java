// Stand-in for Minecraft's LeafEntry: an entry that makes a stack and runs its functions on it.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

public class class_85 implements class_79 {
	private final Supplier<class_1799> stack;
	private final List<class_117> functions;

	protected class_85(Supplier<class_1799> stack, List<class_117> functions) {
		this.stack = stack;
		this.functions = functions;
	}

	/**
	 * Makes one stack and runs every function on it in order, with no weight, quality, conditions
	 * or loot context, unlike the game's entries.
	 */
	@Override
	public class_1799 create() {
		class_1799 result = stack.get();
		for (class_117 function : functions) result = function.apply(result);
		return result;
	}

	public static class class_86<T extends class_86<T>> extends class_79.class_80<T> {
		private final Supplier<class_1799> stack;
		private final List<class_117> functions = new ArrayList<>();

		protected class_86(Supplier<class_1799> stack) {
			this.stack = stack;
		}

		@SuppressWarnings("unchecked")
		public T method_438(class_117.class_118 function) {
			functions.add(function.build());
			return (T) this;
		}

		@Override
		public class_79 build() {
			return new class_85(stack, List.copyOf(functions));
		}
	}
}
