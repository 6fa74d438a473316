// Stand-in for GeckoLib's GeoItemRenderer: draws a GeckoLib item through its GeoModel and render layers.
package software.bernie.geckolib.renderer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1921;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_756;
import net.minecraft.class_811;
import net.minecraft.class_918;
import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

public class GeoItemRenderer<T extends class_1792 & GeoAnimatable> extends class_756 implements GeoRenderer<T> {
	private final GeoModel<T> model;
	private final List<GeoRenderLayer<T>> renderLayers = new ArrayList<>();
	protected class_1799 currentItemStack = class_1799.field_8037;

	public GeoItemRenderer(GeoModel<T> model) {
		this.model = model;
	}

	public GeoItemRenderer<T> addRenderLayer(GeoRenderLayer<T> renderLayer) {
		renderLayers.add(renderLayer);
		return this;
	}

	@Override
	public GeoModel<T> getGeoModel() {
		return model;
	}

	public class_1799 getCurrentItemStack() {
		return currentItemStack;
	}

	@Override
	public class_1799 renderedStack() {
		return currentItemStack;
	}

	@Override
	public List<GeoRenderLayer<T>> getRenderLayers() {
		return renderLayers;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void method_3166(class_1799 stack, class_811 transformType, class_4587 poseStack, class_4597 bufferSource, int packedLight, int packedOverlay) {
		T animatable = (T) stack.method_7909();
		this.currentItemStack = stack;
		// Partial tick is fixed at 0 here, while GeckoLib reads it from the client's frame timer
		// and draws GUI renders by a separate path.
		class_1921 renderType = getRenderType(animatable, getTextureLocation(animatable), bufferSource, 0.0F);
		class_4588 buffer = class_918.method_29711(bufferSource, renderType, false, stack.method_7958());
		defaultRender(poseStack, animatable, bufferSource, renderType, buffer, 0.0F, packedLight, packedOverlay);
	}

	/** Models are authored in the 0..1 block space, so the first pass moves back to the block's centre. */
	@Override
	public void preRender(class_4587 poseStack, T animatable, BakedGeoModel model, class_4597 bufferSource, class_4588 buffer, boolean isReRender,
			float partialTick, int packedLight, int packedOverlay, int colour) {
		if (!isReRender) poseStack.method_46416(0.5F, 0.51F, 0.5F);
	}
}
