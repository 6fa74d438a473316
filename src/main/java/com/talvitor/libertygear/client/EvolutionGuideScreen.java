/*
 * Shows a seven-page guide with previous and next buttons. Page index 1 lists the material levels
 * and every upgrade step from GearUpgradeRecipes, with its station and ingredient previews. Every
 * other page draws translated title and body text keyed by the page index. A centred panel scales
 * with the screen width, capped at 360.
 */
package com.talvitor.libertygear.client;

import com.talvitor.libertygear.system.GearUpgradeRecipes;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

@Environment(EnvType.CLIENT)
final class EvolutionGuideScreen extends class_437 {
	private static final int PAGE_COUNT = 7;
	private int page;

	EvolutionGuideScreen() { super(class_2561.method_43471("guide.liberty_gear.title")); }

	@Override
	protected void method_25426() {
		int y = this.field_22790 - 34;
		// Previous uses floorMod so page 0 wraps to 6, while next wraps 6 back to 0. The buttons
		// sit symmetrically about the centre, leaving a 52-pixel gap for the page counter.
		this.method_37063(class_4185.method_46430(class_2561.method_43470("‹"), button -> this.page = Math.floorMod(this.page - 1, PAGE_COUNT))
				.method_46434(this.field_22789 / 2 - 74, y, 48, 20).method_46431());
		this.method_37063(class_4185.method_46430(class_2561.method_43470("›"), button -> this.page = (this.page + 1) % PAGE_COUNT)
				.method_46434(this.field_22789 / 2 + 26, y, 48, 20).method_46431());
	}

	@Override
	public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
		super.method_25394(graphics, mouseX, mouseY, partialTick);
		int panelWidth = Math.min(360, this.field_22789 - 36);
		int left = (this.field_22789 - panelWidth) / 2;
		graphics.method_25294(left, 24, left + panelWidth, this.field_22790 - 46, 0xE0181325);
		// The outline's height of height - 70 makes it end at height - 46, the same bottom edge as
		// the fill.
		graphics.method_49601(left, 24, panelWidth, this.field_22790 - 70, 0xFFB78DFF);
		graphics.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, 36, 0xFFFFD86B);
		graphics.method_27534(this.field_22793, class_2561.method_43471("guide.liberty_gear.page." + this.page + ".title"), this.field_22789 / 2, 55, 0xFF9DEAFF);
		if (this.page == 1) {
			int y = 76;
			graphics.method_27535(this.field_22793, class_2561.method_43470("Level 1 Wood"), left + 18, y, 0xFFFFD86B);
			y += 12;
			graphics.method_27535(this.field_22793, class_2561.method_43470("Level 2 Stone"), left + 18, y, 0xFFFFD86B);
			y += 12;
			graphics.method_27535(this.field_22793, class_2561.method_43470("Level 3 Iron"), left + 18, y, 0xFFFFD86B);
			y += 12;
			graphics.method_27535(this.field_22793, class_2561.method_43470("Level 4 Diamond"), left + 18, y, 0xFFFFD86B);
			y += 18;
			// Rows are 22 pixels apart, and the loop stops once the next row would start below
			// height - 58. Example: with height 240 the rows start at 130, 152 and 174; y then
			// reaches 196, which exceeds 182, so three rows show.
			for (var step : GearUpgradeRecipes.allSteps()) {
				// The label shows the level a step upgrades from and to, so target 3 reads "2 ->
				// 3".
				graphics.method_27535(this.field_22793, class_2561.method_43470((step.targetLevel() - 1) + " -> " + step.targetLevel()), left + 18, y + 4, 0xFFE9E6F2);
				this.drawStack(graphics, step.station().previewStack(), left + 72, y, false);
				int x = left + 100;
				for (class_1799 preview : GearUpgradeRecipes.allPreviewStacks(step)) {
					this.drawStack(graphics, preview, x, y, true);
					x += 23;
				}
				y += 22;
				if (y > this.field_22790 - 58) break;
			}
		} else {
			graphics.method_51440(this.field_22793, class_2561.method_43471("guide.liberty_gear.page." + this.page + ".body"), left + 18, 76, panelWidth - 36, 0xFFE9E6F2);
		}
		graphics.method_27534(this.field_22793, class_2561.method_43470((this.page + 1) + " / " + PAGE_COUNT), this.field_22789 / 2, this.field_22790 - 28, 0xFFBFB4D5);
	}

	@Override public boolean method_25421() { return false; }

	/**
	 * With forceCount, a single-count icon is drawn with an "x<count>" label beneath it, as for
	 * ingredients. Otherwise the stack is drawn with its normal decorations, as for the station.
	 */
	private void drawStack(class_332 graphics, class_1799 stack, int x, int y, boolean forceCount) {
		class_1799 icon = forceCount ? stack.method_46651(1) : stack;
		graphics.method_51427(icon, x, y);
		if (!forceCount) graphics.method_51431(this.field_22793, stack, x, y);
		else graphics.method_51439(this.field_22793, class_2561.method_43470("x" + stack.method_7947()), x + 5, y + 17, 0xFFFFFFFF, true);
	}
}
