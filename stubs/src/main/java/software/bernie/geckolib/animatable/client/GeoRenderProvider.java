// Stand-in for GeckoLib's GeoRenderProvider: gives an item's GeckoLib item and armor renderers (none by default).
package software.bernie.geckolib.animatable.client;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_572;
import net.minecraft.class_756;
import software.bernie.geckolib.animatable.GeoItem;

public interface GeoRenderProvider {
	GeoRenderProvider DEFAULT = new GeoRenderProvider() {
	};

	/** Each item is asked once, through GeoItem.createGeoRenderer, and keeps the provider it hands over. */
	static GeoRenderProvider of(class_1792 item) {
		if (!(item instanceof GeoItem geoItem)) return DEFAULT;
		return Providers.BY_ITEM.computeIfAbsent(item, ignored -> {
			GeoRenderProvider[] handed = {DEFAULT};
			geoItem.createGeoRenderer(provider -> handed[0] = provider);
			return handed[0];
		});
	}

	default class_756 getGeoItemRenderer() {
		return null;
	}

	default <T extends class_1309> class_572<?> getGeoArmorRenderer(T livingEntity, class_1799 itemStack, class_1304 equipmentSlot, class_572<T> original) {
		return null;
	}

	final class Providers {
		private static final Map<class_1792, GeoRenderProvider> BY_ITEM = Collections.synchronizedMap(new WeakHashMap<>());

		private Providers() {
		}
	}
}
