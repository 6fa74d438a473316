// Stand-in for Fabric API's ServerPlayerEvents: player death and respawn copying.
package net.fabricmc.fabric.api.entity.event.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_1282;
import net.minecraft.class_3222;

/**
 * Lacks Fabric's AFTER_RESPAWN event; only ALLOW_DEATH and COPY_FROM exist here.
 */
public final class ServerPlayerEvents {
	public static final Event<AllowDeath> ALLOW_DEATH = Event.create(listeners -> (player, source, amount) -> {
		for (AllowDeath listener : listeners) if (!listener.allowDeath(player, source, amount)) return false;
		return true;
	});
	public static final Event<CopyFrom> COPY_FROM = Event.create(listeners -> (oldPlayer, newPlayer, alive) -> {
		for (CopyFrom listener : listeners) listener.copyFromPlayer(oldPlayer, newPlayer, alive);
	});

	private ServerPlayerEvents() {
	}

	public interface AllowDeath {
		boolean allowDeath(class_3222 player, class_1282 damageSource, float damageAmount);
	}

	public interface CopyFrom {
		void copyFromPlayer(class_3222 oldPlayer, class_3222 newPlayer, boolean alive);
	}
}
