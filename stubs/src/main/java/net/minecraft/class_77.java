// Stand-in for Minecraft's ItemEntry.
package net.minecraft;

public final class class_77 {
	private class_77() {
	}

	public static class_85.class_86<?> method_411(class_1935 item) {
		return new Builder(item);
	}

	private static final class Builder extends class_85.class_86<Builder> {
		Builder(class_1935 item) {
			super(() -> new class_1799(item));
		}
	}
}
