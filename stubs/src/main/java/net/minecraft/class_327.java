// Stand-in for Minecraft's TextRenderer: a fixed-width font, 6 pixels a character (the default font's usual advance) and 9 high.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_327 {
	public final int fontHeight = 9;

	public int getWidth(String text) {
		return text.codePointCount(0, text.length()) * 6;
	}

	public int getWidth(class_5348 text) {
		return getWidth(text.getString());
	}

	/** Breaks the text at spaces and line breaks into lines no wider than the width (a longer word gets a line of its own). */
	public List<String> wrapLines(class_5348 text, int width) {
		List<String> lines = new ArrayList<>();
		for (String paragraph : text.getString().split("\n", -1)) {
			StringBuilder line = new StringBuilder();
			// A word wider than the line stays whole here; the game breaks it.
			for (String word : paragraph.split(" ")) {
				if (!line.isEmpty() && getWidth(line + " " + word) > width) {
					lines.add(line.toString());
					line.setLength(0);
				}
				if (!line.isEmpty()) line.append(' ');
				line.append(word);
			}
			lines.add(line.toString());
		}
		return lines;
	}
}
