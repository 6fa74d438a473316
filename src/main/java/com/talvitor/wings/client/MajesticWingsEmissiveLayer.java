/*
 * A GeckoLib render layer that draws the majestic wings model a second time with a separate
 * emissive texture. render ignores the incoming render type and buffer, builds its own from the
 * stored texture, and re-renders the baked model at a fixed packed light with the renderer's
 * colour.
 */
package com.talvitor.wings.client;

import com.talvitor.wings.item.MajesticWingsItem;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.renderer.GeoRenderer;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

@Environment(EnvType.CLIENT)
public final class MajesticWingsEmissiveLayer extends GeoRenderLayer<MajesticWingsItem> {
    /**
     * Set once in the constructor; MajesticWingsGeoRenderer passes the majestic_wings_emissive
     * texture.
     */
    private final class_2960 emissiveTexture;

    public MajesticWingsEmissiveLayer(GeoRenderer<MajesticWingsItem> renderer, class_2960 emissiveTexture) {
        super(renderer);
        this.emissiveTexture = emissiveTexture;
    }

    @Override
    public void render(class_4587 poseStack,
                       MajesticWingsItem animatable,
                       BakedGeoModel bakedModel,
                       @Nullable class_1921 renderType,
                       class_4597 bufferSource,
                       @Nullable class_4588 buffer,
                       float partialTick,
                       int packedLight,
                       int packedOverlay) {
        class_1921 emissiveRenderType = class_1921.method_23026(this.emissiveTexture);

        // Passing 15728640 instead of packedLight keeps this pass independent of the surrounding
        // world light. packedLight still feeds getRenderColor, and packedOverlay is passed through
        // unchanged.
        this.getRenderer().reRender(bakedModel,
                poseStack,
                bufferSource,
                animatable,
                emissiveRenderType,
                bufferSource.getBuffer(emissiveRenderType),
                partialTick,
                15728640,
                packedOverlay,
                this.getRenderer().getRenderColor(animatable, partialTick, packedLight).argbInt());
    }
}
