// Stand-in for Minecraft's ServerWorld: the integrated server's world.
package net.minecraft;

import java.util.UUID;

import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 {
	private final MinecraftServer server;

	public class_3218(MinecraftServer server) {
		this.server = server;
	}

	@Override
	public boolean method_8608() {
		return false;
	}

	@Override
	public MinecraftServer method_8503() {
		return server;
	}

	public class_1297 method_14190(UUID uuid) {
		return entityByUuid(uuid);
	}

	/** Recorded as sent; the count is how many particles the game reports spawning. */
	public int method_14199(class_2394 particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
		particles.add(new ParticleRecord(particle, x, y, z, count, dx, dy, dz, speed));
		return count;
	}

	@Override
	public java.util.List<class_3222> method_18456() {
		return playersOf(class_3222.class);
	}
}
