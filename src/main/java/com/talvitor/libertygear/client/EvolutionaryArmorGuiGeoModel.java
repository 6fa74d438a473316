/*
 * Resolves the GeckoLib geometry, texture, emissive texture and animation locations for
 * evolutionary armor items. Geometry is chosen per armor piece, and textures are chosen only by
 * level. The level comes from the stack being drawn and is clamped between 11 and
 * GearProgression.MAX_LEVEL. The renderer-aware overloads read that stack from
 * EvolutionaryArmorItemGeoRenderer. The plain overloads, and any other renderer, use level 11.
 */
package com.talvitor.libertygear.client;

import com.talvitor.libertygear.item.EvolutionaryArmorItem;
import com.talvitor.libertygear.item.GearType;
import com.talvitor.libertygear.system.GearProgression;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1799;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.GeoRenderer;

/**
 * GeckoLib model for evolutionary armor item renders; geometry and textures follow the stack's level (11-20).
 */
@Environment(EnvType.CLIENT)
public final class EvolutionaryArmorGuiGeoModel extends GeoModel<EvolutionaryArmorItem> {
    @Override
    public class_2960 getModelResource(EvolutionaryArmorItem animatable) {
        // With no renderer there is no stack to inspect, so the level-11 geometry serves as the
        // baseline.
        return model(animatable.libertyGear$type(), 11);
    }

    @Override
    public class_2960 getModelResource(EvolutionaryArmorItem animatable, GeoRenderer<EvolutionaryArmorItem> renderer) {
        // A renderer other than the armor renderer yields the empty stack, which level() turns
        // into 11.
        return model(animatable.libertyGear$type(), level(stack(renderer)));
    }

    @Override
    public class_2960 getTextureResource(EvolutionaryArmorItem animatable) {
        return texture(animatable.libertyGear$type(), 11);
    }

    @Override
    public class_2960 getTextureResource(EvolutionaryArmorItem animatable, GeoRenderer<EvolutionaryArmorItem> renderer) {
        return texture(animatable.libertyGear$type(), level(stack(renderer)));
    }

    @Override
    public class_2960 getAnimationResource(EvolutionaryArmorItem animatable) {
        return class_2960.method_60655("liberty_gear", "animations/evolutionary_empty.animation.json");
    }

    /**
     * The armor renderer's emissive layer calls this with its current stack, so the glow texture
     * matches the level of the base texture.
     */
    static class_2960 emissiveTexture(EvolutionaryArmorItem animatable, class_1799 stack) {
        return emissive(animatable.libertyGear$type(), level(stack));
    }

    private static class_1799 stack(GeoRenderer<?> renderer) {
        // Only the armor renderer exposes the stack it is currently drawing, so every other
        // renderer gets the empty stack.
        return renderer instanceof EvolutionaryArmorItemGeoRenderer targeted
                ? targeted.getCurrentItemStack() : class_1799.field_8037;
    }

    private static int level(class_1799 stack) {
        // Empty or non-evolutionary stacks use 11. Other levels are clamped into 11..MAX_LEVEL, so
        // level 7 becomes 11 and a level above the maximum uses the top asset set.
        return stack.method_7960() || !GearProgression.isEvolutionary(stack)
                ? 11 : Math.max(11, Math.min(GearProgression.MAX_LEVEL, GearProgression.level(stack)));
    }

    private static class_2960 model(GearType type, int level) {
        return class_2960.method_60655("liberty_gear",
                "geo/evolutionary_" + piece(type) + "_level_" + level + ".geo.json");
    }

    private static class_2960 texture(GearType type, int level) {
        // The piece type does not enter the path, so every armor piece at a given level shares one
        // texture sheet.
        return class_2960.method_60655("liberty_gear",
                "textures/entity/evolutionary_armor_level_" + level + ".png");
    }

    private static class_2960 emissive(GearType type, int level) {
        return class_2960.method_60655("liberty_gear",
                "textures/entity/evolutionary_armor_level_" + level + "_emissive.png");
    }

    private static String piece(GearType type) {
        return switch (type) {
            case HELMET -> "helmet";
            case CHESTPLATE -> "chestplate";
            case LEGGINGS -> "leggings";
            case BOOTS -> "boots";
            // Any non-armor type falls back to the helmet geometry.
            default -> "helmet";
        };
    }
}
