// Stand-in for Minecraft's EntityRenderDispatcher: builds the entity renderers and draws each entity with its own.
package net.minecraft;

import net.fabricmc.fabric.api.client.rendering.v1.LivingEntityFeatureRendererRegistrationCallback;
import net.minecraft.host.RenderLog;

public class class_898 {
	private final class_1007 playerRenderer;
	private final class_954 arrowRenderer = new class_954();

	/** Build after the client entrypoints ran: the player renderer's mod layers come from Fabric's registration callback, fired here. */
	public class_898(class_918 itemRenderer, class_5599 modelLoader) {
		class_5617.class_5618 context = new class_5617.class_5618(itemRenderer, modelLoader);
		playerRenderer = new class_1007(context);
		LivingEntityFeatureRendererRegistrationCallback.EVENT.invoker().registerRenderers(class_1299.field_6097, playerRenderer,
				new LivingEntityFeatureRendererRegistrationCallback.RegistrationHelper() {
					@Override
					@SuppressWarnings({"unchecked", "rawtypes"})
					public <T extends class_1309> void register(class_3887<T, ? extends class_583<T>> featureRenderer) {
						playerRenderer.addFeature((class_3887) featureRenderer);
					}
				}, context);
	}

	/** Only the renderers the stand-in draws: players and arrows; other entities are not drawn. */
	@SuppressWarnings("unchecked")
	public <E extends class_1297> class_897<? super E> getRenderer(E entity) {
		return (class_897<? super E>) (entity instanceof class_742 ? playerRenderer : entity instanceof class_1667 ? arrowRenderer : null);
	}

	/** The light an entity is drawn with, packed as the game does: full sky light under open sky, none below a solid block; no block light. */
	public <E extends class_1297> int method_23839(E entity, float tickDelta) {
		class_2338 pos = class_2338.method_49637(entity.method_23317(), entity.getEyePos().field_1351, entity.method_23321());
		// Scans solid blocks up to y 320 rather than reading the world's light data.
		for (int y = pos.method_10264() + 1; y <= 320; y++) {
			if (entity.method_37908().method_8320(new class_2338(pos.method_10263(), y, pos.method_10260())).method_51366()) return 0;
		}
		return 15 << 20;
	}

	/** Draws the entity at x, y, z relative to the camera; what its renderer draws is filed under it in the frame's RenderLog. */
	public <E extends class_1297> void render(E entity, double x, double y, double z, float yaw, float tickDelta, class_4587 matrices,
			class_4597 vertexConsumers, int light) {
		// Unlike the game's dispatcher, no shadow, fire overlay or hitbox is drawn here.
		class_897<? super E> renderer = getRenderer(entity);
		if (renderer == null) return;
		RenderLog log = RenderLog.current();
		class_1297 outer = log.subject;
		log.subject = entity;
		matrices.method_22903();
		try {
			matrices.method_22904(x, y, z);
			renderer.render(entity, yaw, tickDelta, matrices, vertexConsumers, light);
		} finally {
			matrices.method_22909();
			log.subject = outer;
		}
	}
}
