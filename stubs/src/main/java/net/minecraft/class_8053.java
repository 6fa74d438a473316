// Stand-in for Minecraft's ArmorTrim: a trim material and pattern on armor.
package net.minecraft;

public record class_8053(class_6880<class_8054> material, class_6880<class_8056> pattern, boolean showInTooltip) {
	public class_8053(class_6880<class_8054> material, class_6880<class_8056> pattern) {
		this(material, pattern, true);
	}
}
