// Stand-in for Minecraft's HitResult.
package net.minecraft;

public abstract class class_239 {
	protected final class_243 pos;

	protected class_239(class_243 pos) {
		this.pos = pos;
	}

	public class_243 method_17784() {
		return pos;
	}

	public abstract class_240 getType();

	public enum class_240 {
		MISS, BLOCK, ENTITY
	}
}
