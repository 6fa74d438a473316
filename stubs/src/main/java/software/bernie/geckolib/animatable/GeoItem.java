// Stand-in for GeckoLib's GeoItem: an animated item, which hands GeckoLib its render provider.
package software.bernie.geckolib.animatable;

import java.util.function.Consumer;

import software.bernie.geckolib.animatable.client.GeoRenderProvider;

public interface GeoItem extends GeoAnimatable {
	default boolean isPerspectiveAware() {
		return false;
	}

	default void createGeoRenderer(Consumer<GeoRenderProvider> consumer) {
	}
}
