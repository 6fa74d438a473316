// Stand-in for Minecraft's NbtElement: a node of saved data.
package net.minecraft;

public interface class_2520 {
	/** This element as a plain data tree (see Codec). */
	Object plain();
}
