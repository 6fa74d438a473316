// Stand-in for Minecraft's MatrixStack: a stack of model-view matrices, with the real matrix math (JOML).
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class class_4587 {
	/**
	 * Only position matrices are kept; each entry of the game's MatrixStack also carries a normal
	 * matrix that scale and rotate update.
	 */
	private final Deque<Matrix4f> stack = new ArrayDeque<>();

	public class_4587() {
		stack.push(new Matrix4f());
	}

	public void method_22903() {
		stack.push(new Matrix4f(stack.element()));
	}

	public void method_22909() {
		stack.pop();
	}

	public void method_22904(double x, double y, double z) {
		method_46416((float) x, (float) y, (float) z);
	}

	public void method_46416(float x, float y, float z) {
		stack.element().translate(x, y, z);
	}

	public void method_22905(float x, float y, float z) {
		stack.element().scale(x, y, z);
	}

	public void method_22907(Quaternionf rotation) {
		stack.element().rotate(rotation);
	}

	public Matrix4f positionMatrix() {
		return stack.element();
	}
}
