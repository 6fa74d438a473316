// Stand-in for Minecraft's RandomChanceLootCondition.
package net.minecraft;

public final class class_219 {
	private class_219() {
	}

	public static class_5341.class_210 method_932(float chance) {
		return () -> random -> random.method_43057() < chance;
	}
}
