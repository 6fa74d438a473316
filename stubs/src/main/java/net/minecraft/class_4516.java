// Stand-in for Minecraft's TestContext: what a game test gets; a failed assertion ends the test with its message.
package net.minecraft;

public class class_4516 {
	private final class_3218 world;
	private boolean completed;

	public class_4516(class_3218 world) {
		this.world = world;
	}

	public class_3218 method_35943() {
		return world;
	}

	public void method_46226(boolean condition, String message) {
		if (!condition) throw new GameTestException(message);
	}

	public void method_36036() {
		completed = true;
	}

	public boolean isCompleted() {
		return completed;
	}

	/** A creative player in the test world with no client behind it. */
	public class_3222 method_51891() {
		class_3222 player = new class_3222(world.method_8503(), world, new com.mojang.authlib.GameProfile(java.util.UUID.randomUUID(), "test-mock-player"));
		player.method_31549().field_7477 = true;
		player.refreshPositionAndAngles(0.5, class_1937.GROUND_Y + 1, 0.5, 0.0F, 0.0F);
		world.method_8649(player);
		return player;
	}

	public static class GameTestException extends RuntimeException {
		public GameTestException(String message) {
			super(message);
		}
	}
}
