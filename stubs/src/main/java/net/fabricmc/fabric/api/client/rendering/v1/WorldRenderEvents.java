// Stand-in for Fabric API's WorldRenderEvents: hooks into the world render; here the one after entities are drawn.
package net.fabricmc.fabric.api.client.rendering.v1;

import net.fabricmc.fabric.api.event.Event;

public final class WorldRenderEvents {
	public static final Event<AfterEntities> AFTER_ENTITIES = Event.create(listeners -> context -> {
		for (AfterEntities listener : listeners) listener.afterEntities(context);
	});

	private WorldRenderEvents() {
	}

	@FunctionalInterface
	public interface AfterEntities {
		void afterEntities(WorldRenderContext context);
	}
}
