// Stand-in for Minecraft's ArrowEntityRenderer: draws an arrow with the texture getTexture picks.
package net.minecraft;

import net.minecraft.host.RenderLog;

public class class_954 extends class_897<class_1667> {
	public static final class_2960 TEXTURE = class_2960.method_60655("minecraft", "textures/entity/projectiles/arrow.png");

	/**
	 * This always gives the plain arrow texture; Minecraft gives the tipped texture to an arrow
	 * with a colour.
	 */
	public class_2960 method_4130(class_1667 arrow) {
		return TEXTURE;
	}

	@Override
	public void render(class_1667 arrow, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
		RenderLog.current().entities.add(new RenderLog.Entity(arrow, method_4130(arrow), null));
	}
}
