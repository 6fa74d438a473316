// Stand-in for Minecraft's EntityModel: a model drawn for an entity, cut out without culling by default.
package net.minecraft;

public abstract class class_583<T extends class_1297> extends class_3879 {
	protected class_583() {
		super(class_1921::getEntityCutoutNoCull);
	}
}
