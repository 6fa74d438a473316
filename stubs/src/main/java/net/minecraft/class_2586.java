// Stand-in for Minecraft's BlockEntity: data attached to a block position, saved with the world.
package net.minecraft;

public abstract class class_2586 {
	protected class_1937 world;
	protected final class_2338 pos;

	protected class_2586(class_2338 pos) {
		this.pos = pos;
	}

	public class_2338 getPos() {
		return pos;
	}

	public void setWorld(class_1937 world) {
		this.world = world;
	}

	protected void method_11014(class_2487 nbt, class_7225.class_7874 registries) {
	}

	protected void method_11007(class_2487 nbt, class_7225.class_7874 registries) {
	}

	public void method_5431() {
	}

	public class_2487 save(class_7225.class_7874 registries) {
		class_2487 nbt = new class_2487();
		method_11007(nbt, registries);
		return nbt;
	}

	public void load(class_2487 nbt, class_7225.class_7874 registries) {
		method_11014(nbt, registries);
	}

	/** Runs each world tick for block entities that tick. */
	public void tick() {
	}
}
