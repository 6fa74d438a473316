/*
 * Supplies GeckoLib with fixed model, texture and animation locations for the abyssal tail item,
 * returning the same three identifiers for every instance, so all tails share one geometry, skin
 * and animation set.
 */
package com.talvitor.wings.client;

import com.talvitor.wings.item.AbyssalTailItem;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

/**
 * Points at the aquatic tail assets under the "talvitor_wings" namespace, not MOD_ID, so those
 * resources must live there.
 */
@Environment(EnvType.CLIENT)
public class AbyssalTailGeoModel extends GeoModel<AbyssalTailItem> {
    /**
     * These point at the aquatic_tail assets, the same files AquaticTailGeoModel loads, so both
     * tail renderers draw identical geometry.
     */
    private static final class_2960 MODEL = class_2960.method_60655("talvitor_wings", "geo/aquatic_tail.geo.json");
    private static final class_2960 TEXTURE = class_2960.method_60655("talvitor_wings", "textures/entity/aquatic_tail.png");
    private static final class_2960 ANIMATION = class_2960.method_60655("talvitor_wings", "animations/aquatic_tail.animation.json");

    @Override
    public class_2960 getModelResource(AbyssalTailItem animatable) {
        return MODEL;
    }

    @Override
    public class_2960 getTextureResource(AbyssalTailItem animatable) {
        return TEXTURE;
    }

    @Override
    public class_2960 getAnimationResource(AbyssalTailItem animatable) {
        return ANIMATION;
    }
}
