// Stand-in for Minecraft's PlayerEntityRenderer: the player model with the armor and held-item layers (mods add theirs through Fabric's callback).
package net.minecraft;

public class class_1007 extends class_922<class_742, class_591<class_742>> {
	/** The stand-in's players have no downloaded skins, so each wears the default wide skin. */
	private static final class_2960 DEFAULT_SKIN = class_2960.method_60655("minecraft", "textures/entity/player/wide/steve.png");

	public class_1007(class_5617.class_5618 context) {
		super(new class_591<>(context.modelLoader().method_32072(class_5602.PLAYER)));
		// The game also adds cape, head, elytra and stuck-arrow layers, among others; only these
		// two are here.
		addFeature(new class_970<>(this, new class_572<>(context.modelLoader().method_32072(class_5602.PLAYER_INNER_ARMOR)),
				new class_572<>(context.modelLoader().method_32072(class_5602.PLAYER_OUTER_ARMOR))));
		addFeature(new HeldItems(this, context.itemRenderer()));
	}

	@Override
	public class_2960 getTexture(class_742 player) {
		return DEFAULT_SKIN;
	}

	/** The game's held-item layer: the main hand in the right arm, the offhand in the left (players here are right-handed). */
	private static final class HeldItems extends class_3887<class_742, class_591<class_742>> {
		private final class_918 itemRenderer;

		HeldItems(class_3883<class_742, class_591<class_742>> context, class_918 itemRenderer) {
			super(context);
			this.itemRenderer = itemRenderer;
		}

		@Override
		public void method_4199(class_4587 matrices, class_4597 vertexConsumers, int light, class_742 player, float limbAngle, float limbDistance,
				float tickDelta, float animationProgress, float headYaw, float headPitch) {
			renderHand(player, player.method_6047(), false, matrices, vertexConsumers, light);
			renderHand(player, player.method_6079(), true, matrices, vertexConsumers, light);
		}

		private void renderHand(class_742 player, class_1799 stack, boolean left, class_4587 matrices, class_4597 vertexConsumers, int light) {
			if (stack.method_7960()) return;
			class_811 mode = left ? class_811.field_4323 : class_811.field_4320;
			matrices.method_22903();
			(left ? method_17165().leftArm : method_17165().rightArm).method_22703(matrices);
			matrices.method_22907(class_7833.field_40714.rotationDegrees(-90.0F));
			matrices.method_22907(class_7833.field_40716.rotationDegrees(180.0F));
			matrices.method_46416((left ? -1.0F : 1.0F) / 16.0F, 0.125F, -0.625F);
			itemRenderer.method_23177(player, stack, mode, left, matrices, vertexConsumers, player.method_37908(), light, class_4608.field_21444, mode.ordinal());
			matrices.method_22909();
		}
	}
}
