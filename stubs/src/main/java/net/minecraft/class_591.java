// Stand-in for Minecraft's PlayerEntityModel: the biped model plus the skin's outer layer (sleeves, pants, jacket).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_591<T extends class_1309> extends class_572<T> {
	public final class_630 leftSleeve;
	public final class_630 rightSleeve;
	public final class_630 field_3482;
	public final class_630 field_3479;
	public final class_630 jacket;

	public class_591(class_630 root) {
		super(root);
		leftSleeve = root.getChild("left_sleeve");
		rightSleeve = root.getChild("right_sleeve");
		field_3482 = root.getChild("left_pants");
		field_3479 = root.getChild("right_pants");
		jacket = root.getChild("jacket");
	}

	@Override
	protected List<class_630> parts() {
		List<class_630> parts = new ArrayList<>(super.parts());
		parts.addAll(List.of(leftSleeve, rightSleeve, field_3482, field_3479, jacket));
		return parts;
	}
}
