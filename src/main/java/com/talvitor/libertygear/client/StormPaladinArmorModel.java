/*
 * Resolves GeckoLib model, texture and animation locations for EvolutionaryArmorItem from
 * GearVisuals data. When a StormPaladinArmorRenderer requests the model resource, the model
 * remembers that renderer and derives the visual from its current stack. Otherwise it uses a
 * default Visual(type, 11, 11, 0) built from the item's type. addAdditionalStateData reads the
 * remembered renderer to publish the visual to animation controllers, so it only has an effect
 * after such a model request. Every returned location passes through a path normaliser that adds
 * or strips folder prefixes and file suffixes.
 */
package com.talvitor.libertygear.client;

import java.util.function.BiConsumer;

import com.talvitor.libertygear.item.EvolutionaryArmorItem;
import com.talvitor.libertygear.system.GearVisuals;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;

import software.bernie.geckolib.constant.dataticket.DataTicket;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.GeoRenderer;

@Environment(EnvType.CLIENT)
public final class StormPaladinArmorModel extends GeoModel<EvolutionaryArmorItem> {
    /** The renderer that last asked for this model's resources, whose stack is being drawn. */
    private StormPaladinArmorRenderer renderer;

    @Override
    public class_2960 getModelResource(EvolutionaryArmorItem object) {
        return talvitorFixGeoModelPath(
                new GearVisuals.Visual(
                        object.libertyGear$type(),
                        11,
                        11,
                        0
                ).modelResource()
        );
    }

    @Override
    public class_2960 getModelResource(
            EvolutionaryArmorItem object,
            GeoRenderer<EvolutionaryArmorItem> renderer
    ) {
        // Only this overload records the renderer; the texture overload reads the renderer it is
        // given but does not store it.
        if (renderer instanceof StormPaladinArmorRenderer paladinRenderer) {
            this.renderer = paladinRenderer;
            return talvitorFixGeoModelPath(visual(object, paladinRenderer).modelResource());
        }

        return getModelResource(object);
    }

    @Override
    public class_2960 getTextureResource(EvolutionaryArmorItem object) {
        return talvitorFixTexturePath(
                new GearVisuals.Visual(
                        object.libertyGear$type(),
                        11,
                        11,
                        0
                ).textureResource()
        );
    }

    @Override
    public class_2960 getTextureResource(
            EvolutionaryArmorItem object,
            GeoRenderer<EvolutionaryArmorItem> renderer
    ) {
        if (renderer instanceof StormPaladinArmorRenderer paladinRenderer) {
            return talvitorFixTexturePath(visual(object, paladinRenderer).textureResource());
        }

        return getTextureResource(object);
    }

    /**
     * The armor's controller picks the level's animation from this visual; the renderer asks for
     * the model resource of the same stack before the controllers run.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void addAdditionalStateData(
            EvolutionaryArmorItem animatable,
            long instanceId,
            BiConsumer<DataTicket<EvolutionaryArmorItem>, EvolutionaryArmorItem> dataConsumer
    ) {
        // Without a recorded renderer no visual ticket is added. The double cast lets the consumer
        // accept a GearVisuals.VISUAL ticket, and because of erasure it is unchecked at runtime.
        if (renderer != null) {
            ((BiConsumer<DataTicket<GearVisuals.Visual>, GearVisuals.Visual>) (BiConsumer<?, ?>) dataConsumer)
                    .accept(GearVisuals.VISUAL, GearVisuals.visual(renderer.getCurrentStack()));
        }
    }

    @Override
    public class_2960 getAnimationResource(EvolutionaryArmorItem object) {
        return talvitorFixAnimationPath(GearVisuals.animationResource(object.libertyGear$type()));
    }

    /**
     * Falls back to Visual(type, 11, 11, 0) when GearVisuals has no visual for the renderer's
     * current stack.
     */
    private static GearVisuals.Visual visual(
            EvolutionaryArmorItem object,
            StormPaladinArmorRenderer renderer
    ) {
        GearVisuals.Visual visual = GearVisuals.visual(renderer.getCurrentStack());
        return visual == null
                ? new GearVisuals.Visual(object.libertyGear$type(), 11, 11, 0)
                : visual;
    }

    /**
     * Adds the geo/ folder and the .geo.json suffix only when they are missing: foo becomes
     * geo/foo.geo.json, while geo/foo.geo.json comes back with the same path.
     */
    private static class_2960 talvitorFixGeoModelPath(class_2960 original) {
        String path = original.method_12832();

        if (!path.startsWith("geo/")) {
            path = "geo/" + path;
        }

        if (!path.endsWith(".geo.json")) {
            path = path + ".geo.json";
        }

        return class_2960.method_60655(
                original.method_12836(),
                path
        );
    }

    /**
     * Same scheme as the geo path: foo becomes animations/foo.animation.json, and the namespace is
     * kept.
     */
    private static class_2960 talvitorFixAnimationPath(class_2960 original) {
        String path = original.method_12832();

        if (!path.startsWith("animations/")) {
            path = "animations/" + path;
        }

        if (!path.endsWith(".animation.json")) {
            path = path + ".animation.json";
        }

        return class_2960.method_60655(
                original.method_12836(),
                path
        );
    }

    private static class_2960 talvitorFixTexturePath(class_2960 original) {
        String namespace = original.method_12836();
        String path = original.method_12832().replace("\\", "/");

        // After backslashes become slashes, a path already under textures/ and ending in .png
        // returns the original location unchanged.
        if (path.startsWith("textures/") && path.endsWith(".png")) {
            return original;
        }

        // Strips a leading geo/ or animations/ folder and trailing file suffixes so only a base
        // name remains; the dollar anchors remove a suffix only at the end.
        path = path.replaceFirst("^geo/", "");
        path = path.replaceFirst("^animations/", "");
        path = path.replaceAll("\\.geo\\.json$", "");
        path = path.replaceAll("\\.animation\\.json$", "");
        path = path.replaceAll("\\.png$", "");

        // Drops a trailing digit from 0 to 3 on bow names: evolutionary_bow_level_5_2 becomes
        // evolutionary_bow_level_5.
        path = path.replaceFirst("^(evolutionary_bow_level_\\d+)_[0-3]$", "$1");

        // Armor pieces share one texture per level: evolutionary_boots_level_7 becomes
        // evolutionary_armor_level_7.
        if (path.matches("^evolutionary_(helmet|chestplate|leggings|boots)_level_\\d+$")) {
            String level = path.replaceFirst("^evolutionary_(helmet|chestplate|leggings|boots)_level_(\\d+)$", "$2");
            path = "evolutionary_armor_level_" + level;
        }

        boolean entityTexture =
                namespace.equals("talvitor_wings")
                        || path.equals("majestic_wings")
                        || path.equals("aquatic_tail")
                        || path.equals("celestial_light_armor")
                        || path.startsWith("evolutionary_armor_level_");

        boolean evolutionaryItemTexture =
                path.startsWith("evolutionary_sword")
                        || path.startsWith("evolutionary_pickaxe")
                        || path.startsWith("evolutionary_axe")
                        || path.startsWith("evolutionary_shovel")
                        || path.startsWith("evolutionary_shield")
                        || path.startsWith("evolutionary_bow");

        String texturePath;

        // Entity names are checked first, so the talvitor_wings namespace wins over an
        // evolutionary tool prefix. For example, evolutionary_sword_level_3 maps to
        // textures/item/evolutionary/evolutionary_sword_level_3.png, and names matching neither
        // set go under textures/entity/.
        if (entityTexture) {
            texturePath = "textures/entity/" + path + ".png";
        } else if (evolutionaryItemTexture) {
            texturePath = "textures/item/evolutionary/" + path + ".png";
        } else {
            texturePath = "textures/entity/" + path + ".png";
        }

        return class_2960.method_60655(
                namespace,
                texturePath
        );
    }
}
