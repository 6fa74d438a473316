// Stand-in for Minecraft's Direction.
package net.minecraft;

public enum class_2350 {
	DOWN(0, -1, 0, class_2351.field_11052), UP(0, 1, 0, class_2351.field_11052),
	NORTH(0, 0, -1, class_2351.Z), SOUTH(0, 0, 1, class_2351.Z),
	WEST(-1, 0, 0, class_2351.field_11048), EAST(1, 0, 0, class_2351.field_11048);

	private final int x, y, z;
	private final class_2351 axis;

	class_2350(int x, int y, int z, class_2351 axis) {
		this.x = x;
		this.y = y;
		this.z = z;
		this.axis = axis;
	}

	public int offsetX() {
		return x;
	}

	public int offsetY() {
		return y;
	}

	public int offsetZ() {
		return z;
	}

	public class_2351 method_10166() {
		return axis;
	}

	public class_2350 method_10170() {
		return switch (this) {
			case NORTH -> EAST;
			case EAST -> SOUTH;
			case SOUTH -> WEST;
			case WEST -> NORTH;
			default -> throw new IllegalStateException("Unable to get Y-rotated facing of " + this);
		};
	}

	/** The horizontal direction a yaw (degrees) faces, south at 0 as in the game. */
	public static class_2350 fromYaw(double yaw) {
		int index = Math.floorMod((int) Math.floor(yaw / 90.0 + 0.5), 4);
		return new class_2350[] {SOUTH, WEST, NORTH, EAST}[index];
	}

	public enum class_2351 {
		field_11048, field_11052, Z
	}
}
