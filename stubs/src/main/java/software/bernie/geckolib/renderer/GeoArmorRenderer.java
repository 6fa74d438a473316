// Stand-in for GeckoLib's GeoArmorRenderer: a biped model drawn from a GeckoLib model, showing only the bones of the slot worn.
package software.bernie.geckolib.renderer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_5602;
import net.minecraft.class_572;
import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

@SuppressWarnings("rawtypes")
public class GeoArmorRenderer<T extends class_1792 & GeoItem> extends class_572 implements GeoRenderer<T> {
	private final GeoModel<T> model;
	private final List<GeoRenderLayer<T>> renderLayers = new ArrayList<>();
	protected T animatable;
	protected GeoBone head, body, rightArm, leftArm, rightLeg, leftLeg, rightBoot, leftBoot;
	protected class_1799 currentStack = class_1799.field_8037;
	protected class_1304 currentSlot;
	protected class_4597 bufferSource;

	public GeoArmorRenderer(GeoModel<T> model) {
		super(class_310.method_1551().method_31974().method_32072(class_5602.PLAYER_INNER_ARMOR));
		this.model = model;
	}

	public GeoArmorRenderer<T> addRenderLayer(GeoRenderLayer<T> renderLayer) {
		renderLayers.add(renderLayer);
		return this;
	}

	@Override
	public GeoModel<T> getGeoModel() {
		return model;
	}

	public class_1799 getCurrentStack() {
		return currentStack;
	}

	@Override
	public class_1799 renderedStack() {
		return currentStack;
	}

	@Override
	public List<GeoRenderLayer<T>> getRenderLayers() {
		return renderLayers;
	}

	public GeoBone getHeadBone(GeoModel<T> model) {
		return model.getBone("armorHead").orElse(null);
	}

	public GeoBone getBodyBone(GeoModel<T> model) {
		return model.getBone("armorBody").orElse(null);
	}

	public GeoBone getRightArmBone(GeoModel<T> model) {
		return model.getBone("armorRightArm").orElse(null);
	}

	public GeoBone getLeftArmBone(GeoModel<T> model) {
		return model.getBone("armorLeftArm").orElse(null);
	}

	public GeoBone getRightLegBone(GeoModel<T> model) {
		return model.getBone("armorRightLeg").orElse(null);
	}

	public GeoBone getLeftLegBone(GeoModel<T> model) {
		return model.getBone("armorLeftLeg").orElse(null);
	}

	public GeoBone getRightBootBone(GeoModel<T> model) {
		return model.getBone("armorRightBoot").orElse(null);
	}

	public GeoBone getLeftBootBone(GeoModel<T> model) {
		return model.getBone("armorLeftBoot").orElse(null);
	}

	/** What GeckoLib's armor hook hands over before drawing a piece. */
	@SuppressWarnings("unchecked")
	public void prepForRender(class_1297 entity, class_1799 stack, class_1304 slot, class_572<?> baseModel, class_4597 bufferSource) {
		// The entity and base model are dropped here, while GeckoLib keeps both so that it can
		// later pose the armor bones from the wearer's model.
		this.currentStack = stack;
		this.currentSlot = slot;
		this.bufferSource = bufferSource;
		this.animatable = (T) stack.method_7909();
	}

	@Override
	public void render(class_4587 matrices, class_4588 buffer, int light, int overlay, int color) {
		defaultRender(matrices, animatable, bufferSource, null, buffer, 0.0F, light, overlay);
	}

	@Override
	public void preRender(class_4587 poseStack, T animatable, BakedGeoModel model, class_4597 bufferSource, class_4588 buffer, boolean isReRender,
			float partialTick, int packedLight, int packedOverlay, int colour) {
		// This stub only fetches the bones and sets their visibility by slot, while GeckoLib's
		// preRender also copies the wearer's base model pose onto the bones and scales the model.
		grabRelevantBones(model);
		applyBoneVisibilityBySlot(currentSlot);
	}

	protected void grabRelevantBones(BakedGeoModel bakedModel) {
		head = getHeadBone(model);
		body = getBodyBone(model);
		rightArm = getRightArmBone(model);
		leftArm = getLeftArmBone(model);
		rightLeg = getRightLegBone(model);
		leftLeg = getLeftLegBone(model);
		rightBoot = getRightBootBone(model);
		leftBoot = getLeftBootBone(model);
	}

	protected void applyBoneVisibilityBySlot(class_1304 currentSlot) {
		setAllVisible(false);
		switch (currentSlot) {
			case field_6169 -> setBoneVisible(head, true);
			case field_6174 -> {
				setBoneVisible(body, true);
				setBoneVisible(rightArm, true);
				setBoneVisible(leftArm, true);
			}
			case field_6172 -> {
				setBoneVisible(rightLeg, true);
				setBoneVisible(leftLeg, true);
			}
			case field_6166 -> {
				setBoneVisible(rightBoot, true);
				setBoneVisible(leftBoot, true);
			}
			default -> {
			}
		}
	}

	protected void setAllVisible(boolean visible) {
		for (GeoBone bone : new GeoBone[] {head, body, rightArm, leftArm, rightLeg, leftLeg, rightBoot, leftBoot}) setBoneVisible(bone, visible);
	}

	/** A model without the bone simply has nothing to show or hide. */
	protected void setBoneVisible(GeoBone bone, boolean visible) {
		if (bone != null) bone.setHidden(!visible);
	}
}
