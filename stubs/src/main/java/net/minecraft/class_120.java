// Stand-in for Minecraft's ConditionalLootFunction and its builder.
package net.minecraft;

public final class class_120 {
	private class_120() {
	}

	public interface class_121<T extends class_121<T>> extends class_117.class_118 {
	}
}
