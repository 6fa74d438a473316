// Stand-in for Fabric API's KeyBindingHelper: mod key bindings join the game's options.
package net.fabricmc.fabric.api.client.keybinding.v1;

import net.minecraft.class_304;
import net.minecraft.class_310;

public final class KeyBindingHelper {
	private KeyBindingHelper() {
	}

	public static class_304 registerKeyBinding(class_304 keyBinding) {
		// Two bindings with one id are both added here; Fabric API throws on the second.
		class_310.method_1551().field_1690.allKeys.add(keyBinding);
		return keyBinding;
	}
}
