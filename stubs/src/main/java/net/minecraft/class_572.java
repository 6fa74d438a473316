// Stand-in for Minecraft's BipedEntityModel: head, hat, body, arms and legs.
package net.minecraft;

import java.util.List;

public class class_572<T extends class_1309> extends class_583<T> {
	public final class_630 head;
	public final class_630 hat;
	public final class_630 field_3391;
	public final class_630 rightArm;
	public final class_630 leftArm;
	public final class_630 field_3392;
	public final class_630 field_3397;

	public class_572(class_630 root) {
		head = root.getChild("head");
		hat = root.getChild("hat");
		field_3391 = root.getChild("body");
		rightArm = root.getChild("right_arm");
		leftArm = root.getChild("left_arm");
		field_3392 = root.getChild("right_leg");
		field_3397 = root.getChild("left_leg");
	}

	public void setVisible(boolean visible) {
		for (class_630 part : parts()) part.field_3665 = visible;
	}

	protected List<class_630> parts() {
		return List.of(head, hat, field_3391, rightArm, leftArm, field_3392, field_3397);
	}

	@Override
	public void render(class_4587 matrices, class_4588 vertices, int light, int overlay, int color) {
		// Color is not passed to the parts; the game's parts render with the given color tint.
		for (class_630 part : parts()) part.method_22698(matrices, vertices, light, overlay);
	}
}
