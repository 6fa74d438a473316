// Stand-in for Minecraft's Element: a GUI element that may take input; by default it takes none.
package net.minecraft;

public interface class_364 {
	default boolean mouseClicked(double mouseX, double mouseY, int button) {
		return false;
	}

	default boolean method_25404(int keyCode, int scanCode, int modifiers) {
		return false;
	}
}
