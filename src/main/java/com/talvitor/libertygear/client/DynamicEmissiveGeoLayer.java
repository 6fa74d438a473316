/*
 * Adds a GeckoLib render layer that draws the baked model a second time with a texture chosen per
 * animatable. The provider's id is normalised to a texture location by talvitorFixTexturePath and
 * turned into a render type. That type goes to reRender with a fixed light value and the
 * renderer's colour for the animatable.
 */
package com.talvitor.libertygear.client;

import java.util.function.Function;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.renderer.GeoRenderer;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

@Environment(EnvType.CLIENT)
public final class DynamicEmissiveGeoLayer<T extends GeoAnimatable> extends GeoRenderLayer<T> {
	private final Function<T, class_2960> textureProvider;

	public DynamicEmissiveGeoLayer(GeoRenderer<T> renderer, Function<T, class_2960> textureProvider) {
		super(renderer);
		this.textureProvider = textureProvider;
	}

	@Override
	public void render(class_4587 poseStack, T animatable, BakedGeoModel bakedModel,
					   @Nullable class_1921 renderType, class_4597 bufferSource,
					   @Nullable class_4588 buffer, float partialTick, int packedLight, int packedOverlay) {
		class_2960 supplied = this.textureProvider.apply(animatable);
		// A null texture means this layer draws nothing for that animatable.
		if (supplied == null) return;
		class_2960 texture = talvitorFixTexturePath(supplied);

		class_1921 emissiveRenderType = class_1921.method_23026(texture);

		getRenderer().reRender(bakedModel, poseStack, bufferSource, animatable,
				emissiveRenderType,
				bufferSource.getBuffer(emissiveRenderType),
				partialTick,
				0xF00000,
				packedOverlay,
				getRenderer().getRenderColor(animatable, partialTick, packedLight).argbInt());
	}

	// Maps model, animation or bare ids to the matching texture location
	private static class_2960 talvitorFixTexturePath(class_2960 id) {
		String namespace = id.method_12836();
		// Backslashes become slashes so the prefix and suffix rules below match; ids already in
		// textures/….png form are returned unchanged.
		String path = id.method_12832().replace("\\", "/");

		if (path.startsWith("textures/") && path.endsWith(".png"))
			return id;

		path = path.replaceFirst("^geo/", "");
		path = path.replaceFirst("^animations/", "");
		path = path.replaceAll("\\.geo\\.json$", "");
		path = path.replaceAll("\\.animation\\.json$", "");
		path = path.replaceAll("\\.png$", "");

		// A trailing _0 to _3 after a bow level is dropped, so those variants share one texture.
		// Example: geo/evolutionary_bow_level_3_2.geo.json becomes evolutionary_bow_level_3, which
		// resolves to textures/item/evolutionary/evolutionary_bow_level_3.png.
		path = path.replaceFirst("^(evolutionary_bow_level_\\d+)_[0-3]$", "$1");
		// Every armor piece at a level shares one texture: evolutionary_boots_level_4 becomes
		// evolutionary_armor_level_4, which resolves to
		// textures/entity/evolutionary_armor_level_4.png.
		if (path.matches("^evolutionary_(helmet|chestplate|leggings|boots)_level_\\d+$"))
			path = "evolutionary_armor_level_" + path.replaceFirst("^evolutionary_(helmet|chestplate|leggings|boots)_level_(\\d+)$", "$2");

		// Tools, shields and bows resolve under textures/item/evolutionary/; everything else,
		// including anything in the talvitor_wings namespace, goes under textures/entity/.
		String texturePath = namespace.equals("talvitor_wings") || path.equals("majestic_wings") || path.equals("aquatic_tail") || path.equals("celestial_light_armor") || path.startsWith("evolutionary_armor_level_")
				? "textures/entity/" + path + ".png"
				: path.startsWith("evolutionary_sword") || path.startsWith("evolutionary_pickaxe") || path.startsWith("evolutionary_axe") || path.startsWith("evolutionary_shovel") || path.startsWith("evolutionary_shield") || path.startsWith("evolutionary_bow")
						? "textures/item/evolutionary/" + path + ".png"
						: "textures/entity/" + path + ".png";
		return class_2960.method_60655(namespace, texturePath);
	}
}
