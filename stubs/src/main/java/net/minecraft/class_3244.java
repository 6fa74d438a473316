// Stand-in for Minecraft's ServerPlayNetworkHandler: the server end of a player's connection.
package net.minecraft;

public class class_3244 implements class_5629 {
	public final class_2535 connection;
	public class_3222 player;

	public class_3244(class_2535 connection, class_3222 player) {
		this.connection = connection;
		this.player = player;
		player.field_13987 = this;
	}

	@Override
	public class_3222 method_32311() {
		return player;
	}
}
