// Stand-in for Minecraft's SetComponentsLootFunction: sets one component on the looted stack.
package net.minecraft;

public final class class_9320 {
	private class_9320() {
	}

	public static <T> class_120.class_121<?> method_57650(class_9331<T> type, T value) {
		return new Builder(stack -> {
			stack.method_57379(type, value);
			return stack;
		});
	}

	private record Builder(class_117 function) implements class_120.class_121<Builder> {
		@Override
		public class_117 build() {
			return function;
		}
	}
}
