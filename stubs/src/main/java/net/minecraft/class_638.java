// Stand-in for Minecraft's ClientWorld: the client's copy of the entities its player tracks, which tick on the client.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_638 extends class_1937 {
	@Override
	public boolean method_8608() {
		return true;
	}

	@Override
	public MinecraftServer method_8503() {
		return null;
	}

	@Override
	public java.util.List<class_742> method_18456() {
		return playersOf(class_742.class);
	}

	/** Players move as the server says; other entities run their client tick. */
	@Override
	public void tick() {
		for (class_1297 entity : java.util.List.copyOf(entities())) {
			if (entity instanceof class_1657) entity.field_6012++;
			else if (!entity.isRemoved()) entity.method_5773();
		}
	}
}
