// Stand-in for Minecraft's Ownable.
package net.minecraft;

public interface class_8046 {
	class_1297 method_24921();
}
