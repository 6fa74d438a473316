// Stand-in for Fabric API's FuelRegistry: extra furnace fuel times, merged into the furnace's fuel map.
package net.fabricmc.fabric.api.registry;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.class_1792;
import net.minecraft.class_1935;

public final class FuelRegistry {
	public static final FuelRegistry INSTANCE = new FuelRegistry();
	private final Map<class_1792, Integer> times = new LinkedHashMap<>();

	private FuelRegistry() {
	}

	public void add(class_1935 item, Integer cookTime) {
		times.put(item.method_8389(), cookTime);
	}

	public Map<class_1792, Integer> entries() {
		return times;
	}
}
