// Stand-in for Minecraft's ItemGroup: a creative tab whose entries mods add to.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1761 {
	private final List<class_1799> entries = new ArrayList<>();

	public List<class_1799> getDisplayStacks() {
		return entries;
	}

	public interface class_7704 {
		void method_45421(class_1935 item);
	}

	/** Rebuilds the tab's entries through the mods' entry listeners. */
	public void build(java.util.function.Consumer<class_7704> contributors) {
		entries.clear();
		contributors.accept(item -> entries.add(new class_1799(item)));
	}
}
