// Stand-in for Fabric API's EntityTrackingEvents.
package net.fabricmc.fabric.api.networking.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_1297;
import net.minecraft.class_3222;

/**
 * Only START_TRACKING here; Fabric also has STOP_TRACKING.
 */
public final class EntityTrackingEvents {
	public static final Event<StartTracking> START_TRACKING = Event.create(listeners -> (entity, player) -> {
		for (StartTracking listener : listeners) listener.onStartTracking(entity, player);
	});

	private EntityTrackingEvents() {
	}

	public interface StartTracking {
		void onStartTracking(class_1297 trackedEntity, class_3222 player);
	}
}
