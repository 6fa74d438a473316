// Stand-in for Minecraft's EntityRenderer: draws one kind of entity.
package net.minecraft;

public abstract class class_897<T extends class_1297> {
	/**
	 * Draws nothing here; the game's base renderer draws name labels.
	 */
	public void render(T entity, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
	}
}
