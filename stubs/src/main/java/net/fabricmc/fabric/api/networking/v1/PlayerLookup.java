// Stand-in for Fabric API's PlayerLookup.
package net.fabricmc.fabric.api.networking.v1;

import java.util.Collection;
import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

public final class PlayerLookup {
	private PlayerLookup() {
	}

	/** The players whose client tracks the entity (a player does not track itself). */
	public static Collection<class_3222> tracking(class_1297 entity) {
		// An entity in a client world gives an empty list here, where Fabric API throws
		// IllegalArgumentException.
		if (!(entity.method_37908() instanceof class_3218 world)) return List.of();
		return world.method_8503().trackingPlayers(entity);
	}

	public static Collection<class_3222> all(MinecraftServer server) {
		return server.method_3760().method_14571();
	}
}
