// Stand-in for Fabric API's ServerLivingEntityEvents: damage and death of living entities on the server.
package net.fabricmc.fabric.api.entity.event.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_1282;
import net.minecraft.class_1309;

/**
 * Lacks Fabric's MOB_CONVERSION event; the four here combine listeners as Fabric does, the first
 * false vetoing.
 */
public final class ServerLivingEntityEvents {
	public static final Event<AllowDamage> ALLOW_DAMAGE = Event.create(listeners -> (entity, source, amount) -> {
		for (AllowDamage listener : listeners) if (!listener.allowDamage(entity, source, amount)) return false;
		return true;
	});
	public static final Event<AfterDamage> AFTER_DAMAGE = Event.create(listeners -> (entity, source, base, taken, blocked) -> {
		for (AfterDamage listener : listeners) listener.afterDamage(entity, source, base, taken, blocked);
	});
	public static final Event<AllowDeath> ALLOW_DEATH = Event.create(listeners -> (entity, source, amount) -> {
		for (AllowDeath listener : listeners) if (!listener.allowDeath(entity, source, amount)) return false;
		return true;
	});
	public static final Event<AfterDeath> AFTER_DEATH = Event.create(listeners -> (entity, source) -> {
		for (AfterDeath listener : listeners) listener.afterDeath(entity, source);
	});

	private ServerLivingEntityEvents() {
	}

	public interface AllowDamage {
		boolean allowDamage(class_1309 entity, class_1282 source, float amount);
	}

	public interface AfterDamage {
		void afterDamage(class_1309 entity, class_1282 source, float baseDamageTaken, float damageTaken, boolean blocked);
	}

	public interface AllowDeath {
		boolean allowDeath(class_1309 entity, class_1282 damageSource, float damageAmount);
	}

	public interface AfterDeath {
		void afterDeath(class_1309 entity, class_1282 damageSource);
	}
}
