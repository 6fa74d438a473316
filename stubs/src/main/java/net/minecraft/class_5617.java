// Stand-in for Minecraft's EntityRendererFactory: here only its Context, what renderers are built with.
package net.minecraft;

public interface class_5617 {
	record class_5618(class_918 itemRenderer, class_5599 modelLoader) {
	}
}
