/*
 * Maps the majestic wings item to fixed model, texture and animation assets under the
 * talvitor_wings namespace, and picks the render type GeckoLib uses for the main pass.
 */
package com.talvitor.wings.client;

import com.talvitor.wings.item.MajesticWingsItem;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1921;
import net.minecraft.class_2960;

import software.bernie.geckolib.model.GeoModel;

@Environment(EnvType.CLIENT)
public class MajesticWingsGeoModel extends GeoModel<MajesticWingsItem> {
    private static final class_2960 MODEL = class_2960.method_60655("talvitor_wings", "geo/majestic_wings.geo.json");
    private static final class_2960 TEXTURE = class_2960.method_60655("talvitor_wings", "textures/entity/majestic_wings.png");
    private static final class_2960 ANIMATION = class_2960.method_60655("talvitor_wings", "animations/majestic_wings.animation.json");

    @Override
    public class_2960 getModelResource(MajesticWingsItem animatable) {
        return MODEL;
    }

    @Override
    public class_2960 getTextureResource(MajesticWingsItem animatable) {
        // Builds a new identifier on each call, with the same namespace and path as TEXTURE.
        return class_2960.method_60655("talvitor_wings", "textures/entity/majestic_wings.png");
    }

    @Override
    public class_1921 getRenderType(MajesticWingsItem animatable, class_2960 texture) {
        // The render type is derived from whatever texture GeckoLib passes in, normally the result
        // of getTextureResource.
        return class_1921.method_23580(texture);
    }

    @Override
    public class_2960 getAnimationResource(MajesticWingsItem animatable) {
        return ANIMATION;
    }
}
