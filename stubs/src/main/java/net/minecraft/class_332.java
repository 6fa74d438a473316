// Stand-in for Minecraft's DrawContext: GUI drawing, recorded into the frame's RenderLog at on-screen positions.
package net.minecraft;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.host.RenderLog;
import org.joml.Vector3f;

public class class_332 {
	private final class_310 client;
	private final class_4597.class_4598 consumers;
	private final class_4587 matrices = new class_4587();

	public class_332(class_310 client, class_4597.class_4598 consumers) {
		this.client = client;
		this.consumers = consumers;
	}

	public int method_51421() {
		return client.getScaledWidth();
	}

	public int method_51443() {
		return client.getScaledHeight();
	}

	public class_4597.class_4598 getVertexConsumers() {
		return consumers;
	}

	public class_4587 method_51448() {
		return matrices;
	}

	public void method_25294(int x1, int y1, int x2, int y2, int color) {
		Vector3f a = onScreen(Math.min(x1, x2), Math.min(y1, y2));
		Vector3f b = onScreen(Math.max(x1, x2), Math.max(y1, y2));
		RenderLog.current().fills.add(new RenderLog.Fill(Math.round(Math.min(a.x, b.x)), Math.round(Math.min(a.y, b.y)),
				Math.round(Math.max(a.x, b.x)), Math.round(Math.max(a.y, b.y)), color));
	}

	public void method_49601(int x, int y, int width, int height, int color) {
		method_25294(x, y, x + width, y + 1, color);
		method_25294(x, y + height - 1, x + width, y + height, color);
		method_25294(x, y + 1, x + 1, y + height - 1, color);
		method_25294(x + width - 1, y + 1, x + width, y + height - 1, color);
	}

	public void drawGuiTexture(class_2960 sprite, int x, int y, int width, int height) {
		Vector3f at = onScreen(x, y);
		// Unlike the game, which transforms every corner, only the top-left goes through the
		// matrix stack, so a scale leaves the recorded width and height unchanged.
		RenderLog.current().sprites.add(new RenderLog.Sprite(sprite, Math.round(at.x), Math.round(at.y), width, height));
	}

	public int method_25303(class_327 textRenderer, String text, int x, int y, int color) {
		return drawText(textRenderer, text, x, y, color, true);
	}

	public int method_27535(class_327 textRenderer, class_2561 text, int x, int y, int color) {
		return drawText(textRenderer, text.getString(), x, y, color, true);
	}

	public int method_51439(class_327 textRenderer, class_2561 text, int x, int y, int color, boolean shadow) {
		return drawText(textRenderer, text.getString(), x, y, color, shadow);
	}

	public void method_27534(class_327 textRenderer, class_2561 text, int centerX, int y, int color) {
		method_27535(textRenderer, text, centerX - textRenderer.getWidth(text) / 2, y, color);
	}

	public void method_51440(class_327 textRenderer, class_5348 text, int x, int y, int width, int color) {
		for (String line : textRenderer.wrapLines(text, width)) {
			drawText(textRenderer, line, x, y, color, false);
			y += textRenderer.fontHeight;
		}
	}

	/** Returns where the text ends, as the game does; a colour with no alpha is drawn opaque, as the game's text renderer does. */
	private int drawText(class_327 textRenderer, String text, int x, int y, int color, boolean shadow) {
		Vector3f at = onScreen(x, y);
		int drawn = (color & 0xFC000000) == 0 ? color | 0xFF000000 : color;
		RenderLog.current().texts.add(new RenderLog.Text(text, Math.round(at.x), Math.round(at.y), drawn, shadow));
		return x + textRenderer.getWidth(text) + (shadow ? 1 : 0);
	}

	/** Draws the stack as an inventory icon: a 16-pixel item model centred in the 16x16 cell at x, y. */
	public void method_51427(class_1799 stack, int x, int y) {
		if (stack.method_7960()) return;
		matrices.method_22903();
		matrices.method_46416(x + 8, y + 8, 150);
		matrices.method_22905(16.0F, -16.0F, 16.0F);
		client.method_1480().method_23177(client.field_1724, stack, class_811.field_4317, false, matrices, consumers, client.field_1687, 0xF000F0, class_4608.field_21444, 0);
		matrices.method_22909();
	}

	/** The count (unless it is 1) at the cell's bottom right, and the durability bar of a damaged stack. */
	public void method_51431(class_327 textRenderer, class_1799 stack, int x, int y) {
		// Unlike the game, no item cooldown overlay is drawn over the cell.
		if (stack.method_7960()) return;
		if (stack.method_7947() != 1) {
			String count = String.valueOf(stack.method_7947());
			drawText(textRenderer, count, x + 19 - 2 - textRenderer.getWidth(count), y + 6 + 3, 0xFFFFFF, true);
		}
		if (stack.method_7986()) {
			float left = (stack.method_7936() - stack.method_7919()) / (float) stack.method_7936();
			int step = Math.round(13.0F * left);
			method_25294(x + 2, y + 13, x + 15, y + 15, 0xFF000000);
			method_25294(x + 2, y + 13, x + 2 + step, y + 14, Color.HSBtoRGB(Math.max(0.0F, left) / 3.0F, 1.0F, 1.0F) | 0xFF000000);
		}
	}

	/** Lays out a tooltip as the game does: the text lines, the data's component after the title, from 12 right and 12 up of the cursor. */
	public void drawTooltip(class_327 textRenderer, List<class_2561> lines, Optional<class_5632> data, int x, int y) {
		List<class_5684> components = new ArrayList<>();
		for (class_2561 line : lines) components.add(new TextLine(line));
		data.ifPresent(present -> components.add(components.isEmpty() ? 0 : 1, class_5684.of(present)));
		// Unlike the game, the position is never moved to keep the tooltip on screen, and no
		// background or border is drawn.
		int top = y - 12;
		for (int i = 0; i < components.size(); i++) {
			components.get(i).method_32666(textRenderer, x + 12, top, this);
			top += components.get(i).method_32661() + (i == 0 ? 2 : 0);
		}
	}

	private Vector3f onScreen(float x, float y) {
		return matrices.positionMatrix().transformPosition(x, y, 0.0F, new Vector3f());
	}

	private record TextLine(class_2561 text) implements class_5684 {
		@Override
		public int method_32661() {
			return 10;
		}

		@Override
		public int method_32664(class_327 textRenderer) {
			return textRenderer.getWidth(text);
		}

		@Override
		public void method_32666(class_327 textRenderer, int x, int y, class_332 context) {
			context.method_51439(textRenderer, text, x, y, 0xFFFFFFFF, true);
		}
	}
}
