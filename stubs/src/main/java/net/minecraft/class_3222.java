// Stand-in for Minecraft's ServerPlayerEntity: a player on the integrated server.
package net.minecraft;

import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.minecraft.server.MinecraftServer;

public class class_3222 extends class_1657 {
	public final MinecraftServer server;
	public class_3244 field_13987;
	public final class_3225 field_13974 = new class_3225(this);

	public class_3222(MinecraftServer server, class_3218 world, com.mojang.authlib.GameProfile profile) {
		super(world, profile);
		this.server = server;
	}

	public class_3218 method_51469() {
		return (class_3218) method_37908();
	}

	@Override
	public void method_7353(class_2561 message, boolean overlay) {
		method_43502(message, overlay);
	}

	/** Chat and action-bar lines reach the player's client; the host keeps them for reading. */
	public void method_43502(class_2561 message, boolean overlay) {
		messages.add(message);
		server.messageSent(this, message, overlay);
	}

	public int getPermissionLevel() {
		return server.getPermissionLevel(getGameProfile());
	}

	public class_2168 getCommandSource() {
		return new class_2168(server, this, getPermissionLevel(), line -> method_43502(line, false));
	}

	@Override
	protected boolean allowDeath(class_1282 source, float amount) {
		return super.allowDeath(source, amount) && ServerPlayerEvents.ALLOW_DEATH.invoker().allowDeath(this, source, amount);
	}

	/** A dead player drops what it carried, as without keepInventory. */
	@Override
	protected void onDeath(class_1282 source) {
		super.onDeath(source);
		method_31548().dropAll();
	}
}
