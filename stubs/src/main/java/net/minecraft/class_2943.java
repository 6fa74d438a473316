// Stand-in for Minecraft's TrackedDataHandlerRegistry.
package net.minecraft;

public final class class_2943 {
	/**
	 * Unlike the game's handlers, these carry no packet codec.
	 */
	public static final class_2941<Byte> BYTE = new class_2941<>() { };
	public static final class_2941<Integer> field_13327 = new class_2941<>() { };
	public static final class_2941<Float> FLOAT = new class_2941<>() { };

	private class_2943() {
	}
}
