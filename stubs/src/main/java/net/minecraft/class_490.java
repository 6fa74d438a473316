// Stand-in for Minecraft's InventoryScreen: the player's inventory with the player drawn in a preview box.
package net.minecraft;

import org.joml.Quaternionf;
import org.joml.Vector3f;

public class class_490 extends class_465<class_1723> {
	public class_490(class_1657 player) {
		super(new class_1723(player.method_31548()), player.method_31548(), class_2561.method_43471("container.crafting"));
	}

	@Override
	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		super.method_25394(context, mouseX, mouseY, delta);
		class_746 player = field_22787.field_1724;
		if (player != null) method_48472(context, 51.0F, 75.0F, 30.0F, new Vector3f(), new Quaternionf(), null, player);
	}

	/** Draws the entity through the entity renderer into the screen's preview. */
	public static void method_48472(class_332 context, float x, float y, float size, Vector3f offset, Quaternionf rotation, Quaternionf cameraRotation, class_1309 entity) {
		// offset and cameraRotation are ignored; the game uses both.
		class_4587 matrices = context.method_51448();
		matrices.method_22903();
		matrices.method_46416(x, y, 50.0F);
		matrices.method_22905(size, size, -size);
		matrices.method_22907(rotation);
		class_310.method_1551().method_1561().render(entity, 0.0, 0.0, 0.0, 0.0F, 1.0F, matrices, context.getVertexConsumers(), 15728880);
		matrices.method_22909();
	}
}
