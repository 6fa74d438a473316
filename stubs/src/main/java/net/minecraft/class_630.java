// Stand-in for Minecraft's ModelPart: a named part with a pivot, a rotation, a visible flag and child parts.
package net.minecraft;

import java.util.Map;
import java.util.NoSuchElementException;

import org.joml.Quaternionf;

public final class class_630 {
	/** Null for a root, which only groups the parts and has no boxes of its own. */
	private final String name;
	private final Map<String, class_630> children;
	public float pivotX, pivotY, pivotZ;
	public float pitch, yaw, roll;
	public boolean field_3665 = true;

	public class_630(String name, Map<String, class_630> children) {
		this.name = name;
		this.children = children;
	}

	public class_630 getChild(String name) {
		class_630 child = children.get(name);
		if (child == null) throw new NoSuchElementException("Can't find part " + name);
		return child;
	}

	/** Moves the pose into this part's space: its pivot (in sixteenths of a block), then its rotation. */
	public void method_22703(class_4587 matrices) {
		matrices.method_46416(pivotX / 16.0F, pivotY / 16.0F, pivotZ / 16.0F);
		if (pitch != 0.0F || yaw != 0.0F || roll != 0.0F) matrices.method_22907(new Quaternionf().rotationZYX(roll, yaw, pitch));
	}

	/** A hidden part draws nothing, and neither do its children. */
	public void method_22698(class_4587 matrices, class_4588 vertices, int light, int overlay) {
		if (!field_3665) return;
		matrices.method_22903();
		method_22703(matrices);
		if (name != null) vertices.part(name);
		for (class_630 child : children.values()) child.method_22698(matrices, vertices, light, overlay);
		matrices.method_22909();
	}
}
