// Stand-in for Minecraft's Random.
package net.minecraft;

import java.util.Random;

public class class_5819 {
	private final Random random;

	public class_5819(long seed) {
		this.random = new Random(seed);
	}

	public static class_5819 create() {
		// java.util.Random here; the game's create() returns a Xoroshiro generator.
		return new class_5819(System.nanoTime());
	}

	public int method_43048(int bound) {
		return random.nextInt(bound);
	}

	public float method_43057() {
		return random.nextFloat();
	}

	public double method_43058() {
		return random.nextDouble();
	}

	public boolean nextBoolean() {
		return random.nextBoolean();
	}

	public double nextGaussian() {
		return random.nextGaussian();
	}

	public void setSeed(long seed) {
		random.setSeed(seed);
	}
}
