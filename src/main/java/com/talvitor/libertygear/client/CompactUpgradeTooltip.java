/*
 * Draws a tooltip row of item icons at half scale, one 10-pixel slot per stack, with each stack's
 * count printed beside its icon.
 */
package com.talvitor.libertygear.client;

import com.talvitor.libertygear.clientless.GearUpgradeTooltipComponent;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_5684;

@Environment(EnvType.CLIENT)
public final class CompactUpgradeTooltip implements class_5684 {
	private static final float SCALE = 0.5F;
	private static final int SLOT = 10;
	private final GearUpgradeTooltipComponent component;

	public CompactUpgradeTooltip(GearUpgradeTooltipComponent component) { this.component = component; }
	public int method_32661() { return SLOT; }
	/**
	 * Width grows by 10 per stack but never drops below one slot, so an empty list still reserves
	 * 10 pixels.
	 */
	public int method_32664(class_327 font) { return Math.max(SLOT, component.stacks().size() * SLOT); }
	public void method_32666(class_327 font, int x, int y, class_332 graphics) {
		int offset = 0;
		graphics.method_51448().method_22903();
		graphics.method_51448().method_22905(SCALE, SCALE, SCALE);
		try {
			for (class_1799 stack : component.stacks()) {
				class_1799 icon = stack.method_46651(1);
				// Coordinates are divided by SCALE so that after scaling they land at x + offset
				// on screen. Example: x 100 with offset 10 gives 220 in scaled space. The count
				// label sits 10 scaled units, or 5 screen pixels, right and down.
				int scaledX = Math.round((x + offset) / SCALE);
				int scaledY = Math.round(y / SCALE);
				graphics.method_51427(icon, scaledX, scaledY);
				graphics.method_51439(font, class_2561.method_43470(String.valueOf(stack.method_7947())), scaledX + 10, scaledY + 10, -1, true);
				offset += SLOT;
			}
		} finally {
			// Popping in finally keeps the pushed scale from leaking into later drawing if an item
			// render throws.
			graphics.method_51448().method_22909();
		}
	}
}
