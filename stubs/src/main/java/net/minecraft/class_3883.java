// Stand-in for Minecraft's FeatureRendererContext: the renderer a feature layer draws for (its model and texture).
package net.minecraft;

public interface class_3883<T extends class_1297, M extends class_583<T>> {
	M getModel();

	class_2960 getTexture(T entity);
}
