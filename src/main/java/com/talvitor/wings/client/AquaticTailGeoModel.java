/*
 * Gives GeckoLib fixed aquatic_tail model, texture and animation locations for the majestic wings
 * item, so AquaticTailGeoRenderer can draw a wings stack as a tail; every instance gets the same
 * three identifiers.
 */
package com.talvitor.wings.client;

import com.talvitor.wings.item.MajesticWingsItem;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

@Environment(EnvType.CLIENT)
public class AquaticTailGeoModel extends GeoModel<MajesticWingsItem> {
    /**
     * These are the same asset paths as AbyssalTailGeoModel, under the talvitor_wings namespace
     * rather than WingsMod.MOD_ID.
     */
    private static final class_2960 MODEL = class_2960.method_60655("talvitor_wings", "geo/aquatic_tail.geo.json");
    private static final class_2960 TEXTURE = class_2960.method_60655("talvitor_wings", "textures/entity/aquatic_tail.png");
    private static final class_2960 ANIMATION = class_2960.method_60655("talvitor_wings", "animations/aquatic_tail.animation.json");

    @Override
    public class_2960 getModelResource(MajesticWingsItem animatable) {
        return MODEL;
    }

    @Override
    public class_2960 getTextureResource(MajesticWingsItem animatable) {
        return TEXTURE;
    }

    @Override
    public class_2960 getAnimationResource(MajesticWingsItem animatable) {
        return ANIMATION;
    }
}
