// Stand-in for GeckoLib's BakedGeoModel: the bones of one model resource.
package software.bernie.geckolib.cache.object;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_2960;

public final class BakedGeoModel {
	private final class_2960 id;
	private final Map<String, GeoBone> bones = new LinkedHashMap<>();

	public BakedGeoModel(class_2960 id) {
		this.id = id;
	}

	public class_2960 id() {
		return id;
	}

	/** No geometry files ship with the stand-in, so the model holds the bones its renderer looks up by name. */
	public GeoBone bone(String name) {
		return bones.computeIfAbsent(name, GeoBone::new);
	}

	public Collection<GeoBone> bones() {
		return bones.values();
	}

	public List<String> hiddenBones() {
		return bones.values().stream().filter(GeoBone::isHidden).map(GeoBone::getName).toList();
	}
}
