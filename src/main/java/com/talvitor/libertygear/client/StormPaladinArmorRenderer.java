/*
 * Draws EvolutionaryArmorItem armor with StormPaladinArmorModel and adds an emissive layer whose
 * texture is chosen on each draw. The model reads this renderer's current stack to pick its
 * visual, so the model and the emissive layer resolve from the same stack. Both fall back to
 * Visual(type, 11, 11, 0) when GearVisuals finds none.
 */
package com.talvitor.libertygear.client;

import com.talvitor.libertygear.item.EvolutionaryArmorItem;
import com.talvitor.libertygear.system.GearVisuals;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1304;
import net.minecraft.class_310;
import net.minecraft.class_481;
import net.minecraft.class_490;

import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.GeoArmorRenderer;

@Environment(EnvType.CLIENT)
public final class StormPaladinArmorRenderer extends GeoArmorRenderer<EvolutionaryArmorItem> {
    public StormPaladinArmorRenderer() {
        super(new StormPaladinArmorModel());

        // The emissive texture is swapped for GearVisuals.transparentTexture while
        // shouldHideEmissive holds, and otherwise follows the current stack's visual.
        addRenderLayer(new DynamicEmissiveGeoLayer<>(
                this,
                object -> shouldHideEmissive()
                        ? GearVisuals.transparentTexture()
                        : visual(object).emissiveTextureResource()
        ));
    }

    @Override
    public GeoBone getRightLegBone(GeoModel<EvolutionaryArmorItem> model) {
        // Each leg and boot getter returns null when the model lacks the named bone.
        return model.getBone("armorRightLeg").orElse(null);
    }

    @Override
    public GeoBone getLeftLegBone(GeoModel<EvolutionaryArmorItem> model) {
        return model.getBone("armorLeftLeg").orElse(null);
    }

    @Override
    public GeoBone getRightBootBone(GeoModel<EvolutionaryArmorItem> model) {
        return model.getBone("armorRightBoot").orElse(null);
    }

    @Override
    public GeoBone getLeftBootBone(GeoModel<EvolutionaryArmorItem> model) {
        return model.getBone("armorLeftBoot").orElse(null);
    }

    @Override
    protected void applyBoneVisibilityBySlot(class_1304 slot) {
        super.applyBoneVisibilityBySlot(slot);
        // After the default visibility is applied, slot field_6172 also shows the body bone, but
        // only when the current stack has a visual.
        if (slot == class_1304.field_6172 && GearVisuals.visual(getCurrentStack()) != null) {
            setBoneVisible(body, true);
        }
    }

    private static boolean shouldHideEmissive() {
        // True during an inventory preview or while the screen in field_1755 is a class_490 or
        // class_481.
        return InventoryPreviewRenderState.isActive()
                || class_310.method_1551().field_1755 instanceof class_490
                || class_310.method_1551().field_1755 instanceof class_481;
    }

    private GearVisuals.Visual visual(EvolutionaryArmorItem object) {
        GearVisuals.Visual visual = GearVisuals.visual(getCurrentStack());
        return visual == null ? new GearVisuals.Visual(object.libertyGear$type(), 11, 11, 0) : visual;
    }
}
