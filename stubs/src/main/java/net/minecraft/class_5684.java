// Stand-in for Minecraft's TooltipComponent: one block of a tooltip, with its size and what it draws.
package net.minecraft;

import net.fabricmc.fabric.api.client.rendering.v1.TooltipComponentCallback;

public interface class_5684 {
	int method_32661();

	int method_32664(class_327 textRenderer);

	default void method_32666(class_327 textRenderer, int x, int y, class_332 context) {
	}

	/** The game knows no component for mod tooltip data; Fabric's callback supplies one, and data nobody claims is an error. */
	static class_5684 of(class_5632 data) {
		class_5684 component = TooltipComponentCallback.EVENT.invoker().getComponent(data);
		if (component == null) throw new IllegalArgumentException("Unknown TooltipComponent");
		return component;
	}
}
