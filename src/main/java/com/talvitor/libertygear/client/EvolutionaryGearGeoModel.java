/*
 * Resolves GeckoLib model, texture and animation locations for held evolutionary gear from
 * GearVisuals, then rewrites the returned paths into GeckoLib's folder layout. The renderer-aware
 * overloads take the stack and bow draw variant from EvolutionaryGearGeoRenderer. Otherwise they
 * use the stack the item reports through libertyGear$currentRenderStack. Whenever GearVisuals has
 * no visual for the stack, a level-11 visual of the item's own type is used instead, so a location
 * is always produced.
 */
package com.talvitor.libertygear.client;

import com.talvitor.libertygear.item.GearType;
import com.talvitor.libertygear.item.GeckoEvolutionaryGearItem;
import com.talvitor.libertygear.system.GearVisuals;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.GeoRenderer;

/**
 * GeckoLib model for held evolutionary gear; resource paths are normalized into GeckoLib's folder layout.
 */
@Environment(EnvType.CLIENT)
public final class EvolutionaryGearGeoModel<T extends class_1792 & GeckoEvolutionaryGearItem> extends GeoModel<T> {
    @Override
    public class_2960 getModelResource(T animatable) {
        // With no renderer the model uses the level-11 fallback with bow variant 0.
        return normalizeModel(fallbackVisual(animatable, 0).modelResource());
    }

    @Override
    public class_2960 getModelResource(T animatable, GeoRenderer<T> renderer) {
        return normalizeModel(visual(animatable, stack(renderer), bowVariant(animatable, renderer)).modelResource());
    }

    @Override
    public class_2960 getTextureResource(T animatable) {
        return normalizeTexture(fallbackVisual(animatable, 0).textureResource(),
                animatable.libertyGear$type());
    }

    @Override
    public class_2960 getTextureResource(T animatable, GeoRenderer<T> renderer) {
        return normalizeTexture(visual(animatable, stack(renderer), bowVariant(animatable, renderer))
                .textureResource(), animatable.libertyGear$type());
    }

    @Override
    public class_2960 getAnimationResource(T animatable) {
        return normalizeAnimation(GearVisuals.animationResource(
                animatable.libertyGear$type()));
    }

    private static class_1799 stack(GeoRenderer<?> renderer) {
        // Outside the gear renderer, the stack comes from the item's own record of what is
        // currently rendering, which the renderer sets through libertyGear$beginRender.
        return renderer instanceof EvolutionaryGearGeoRenderer<?> targeted
                ? targeted.getCurrentItemStack() : GeckoEvolutionaryGearItem.libertyGear$currentRenderStack();
    }

    private static int bowVariant(GeckoEvolutionaryGearItem animatable, GeoRenderer<?> renderer) {
        // Only the gear renderer knows the owner's draw progress, so every other renderer uses
        // variant 0.
        return renderer instanceof EvolutionaryGearGeoRenderer<?> targeted
                ? targeted.currentBowVariant(animatable) : 0;
    }

    private static GearVisuals.Visual visual(GeckoEvolutionaryGearItem animatable, class_1799 stack, int bowVariant) {
        GearVisuals.Visual selected = GearVisuals.visual(stack, bowVariant);
        // A null visual means GearVisuals could not describe the stack, so the item's type at
        // level 11 is used.
        return selected == null ? fallbackVisual(animatable, bowVariant) : selected;
    }

    private static GearVisuals.Visual fallbackVisual(GeckoEvolutionaryGearItem animatable, int bowVariant) {
        // The bow variant is clamped to 0..3, so 5 becomes 3 and -1 becomes 0.
        return new GearVisuals.Visual(animatable.libertyGear$type(), 11, 11,
                Math.max(0, Math.min(3, bowVariant)));
    }

    private static class_2960 normalizeModel(class_2960 id) {
        // Backslashes become slashes, and each prefix or suffix is added only if it is missing. An
        // already normalized id passes unchanged, and "evolutionary_sword_level_12" becomes
        // "geo/evolutionary_sword_level_12.geo.json" in the same namespace.
        String path = id.method_12832().replace("\\", "/");
        if (!path.startsWith("geo/")) path = "geo/" + path;
        if (!path.endsWith(".geo.json")) path = path + ".geo.json";
        return class_2960.method_60655(id.method_12836(), path);
    }

    private static class_2960 normalizeAnimation(class_2960 id) {
        String path = id.method_12832().replace("\\", "/");
        if (!path.startsWith("animations/")) path = "animations/" + path;
        if (!path.endsWith(".animation.json")) path = path + ".animation.json";
        return class_2960.method_60655(id.method_12836(), path);
    }

    private static class_2960 normalizeTexture(class_2960 id, GearType type) {
        String path = id.method_12832().replace("\\", "/");
        // A path that is already a full texture path is returned as is.
        if (path.startsWith("textures/") && path.endsWith(".png")) return id;
        // Folder prefixes and extensions are stripped so a model or animation id can name its
        // texture. For example, "geo/evolutionary_axe_level_14.geo.json" becomes
        // "evolutionary_axe_level_14" and then
        // "textures/item/evolutionary/evolutionary_axe_level_14.png".
        path = path.replaceFirst("^geo/", "").replaceFirst("^animations/", "")
                .replaceAll("\\.geo\\.json$", "").replaceAll("\\.animation\\.json$", "")
                .replaceAll("\\.png$", "");
        if (type == GearType.BOW) {
            // Bow draw variants share one texture: "evolutionary_bow_level_15_2" becomes
            // "evolutionary_bow_level_15", and only suffixes 0 to 3 are removed.
            path = path.replaceFirst("^(evolutionary_bow_level_\\d+)_[0-3]$", "$1");
        }
        return class_2960.method_60655(id.method_12836(),
                "textures/item/evolutionary/" + path + ".png");
    }
}
