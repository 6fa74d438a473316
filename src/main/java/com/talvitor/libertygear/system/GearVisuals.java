/*
 * Maps an evolutionary gear stack's type and level to the model ids, texture ids and animation
 * names used to render it. visual() reads the stack through GearProgression, turns the level into
 * a stage with stage(), and builds a Visual record only when that stage is non-zero, so only
 * non-wing gear at level 11 or above gets one. The record's model, texture, emissive and animation
 * methods test the same type and level cases in the same order, so a new per-type asset set has to
 * be added to each of them to keep the results matched. itemModelId and animationResource serve
 * callers that have only a type and level.
 */
package com.talvitor.libertygear.system;

import com.talvitor.libertygear.LibertyGearMod;
import com.talvitor.libertygear.item.GearType;

import java.util.Locale;

import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_3532;

import software.bernie.geckolib.constant.dataticket.DataTicket;

public final class GearVisuals {
    /**
     * GeckoLib data ticket keyed by this name and typed to Visual, so a Visual can be stored in
     * and read back from GeckoLib render data under one key.
     */
    public static final DataTicket<Visual> VISUAL = new DataTicket<>("liberty_gear_visual", Visual.class);
    private static final class_2960 TRANSPARENT = LibertyGearMod.id("textures/item/armor/transparency.png");
    private static final class_2960 EMPTY_ANIMATION = LibertyGearMod.id("evolutionary_empty");

    private GearVisuals() {
    }

    /**
     * Uses bow variant 0, so callers that draw no bow pull state get the first bow model.
     */
    public static Visual visual(class_1799 stack) {
        return visual(stack, 0);
    }

    /**
     * Returns null for non-evolutionary stacks and for any stage of 0, so callers must null-check.
     * bowVariant is clamped into 0..3 before it reaches the record: passing 7 stores 3, and
     * passing -1 stores 0.
     */
    public static Visual visual(class_1799 stack, int bowVariant) {
        if (!GearProgression.isEvolutionary(stack)) {
            return null;
        }
        GearType type = GearProgression.type(stack);
        int level = GearProgression.level(stack);
        int stage = stage(type, level);

        return stage == 0 ? null : new Visual(type, level, stage, class_3532.method_15340(bowVariant, 0, 3));
    }

    /**
     * Gives 0 below level 11 and 0 for wings at any level; otherwise the level clamped into
     * 11..MAX_LEVEL. A sword at level 14 gets stage 14 when MAX_LEVEL is at least 14, and levels
     * above MAX_LEVEL collapse to MAX_LEVEL.
     */
    public static int stage(GearType type, int level) {
        return level >= 11 && type != GearType.WINGS ? class_3532.method_15340(level, 11, GearProgression.MAX_LEVEL) : 0;
    }

    /**
     * True only for the six hand-held types; armor pieces and wings fall to false.
     */
    public static boolean hasAdvancedItemModel(GearType type) {
        return switch (type) {
            case SWORD, BOW, PICKAXE, AXE, SHOVEL, SHIELD -> true;
            default -> false;
        };
    }

    /**
     * When stage() gives 0 the caller's fallback path is used unchanged, which is always the case
     * for wings. Otherwise the path is the base name plus the stage, so an axe at level 12 becomes
     * evolutionary_axe_level_12.
     */
    public static class_2960 itemModelId(GearType type, int level, String fallbackPath) {
        int stage = stage(type, level);

        return stage == 0 ? LibertyGearMod.id(fallbackPath) : LibertyGearMod.id(basePath(type) + "_level_" + stage);
    }

    public static class_2960 transparentTexture() {
        return TRANSPARENT;
    }

    /**
     * Depends only on type: wings get the empty animation id, armor types share conquest_v2_armor,
     * and other types use their lower-cased enum name, such as conquest_v2_pickaxe.
     */
    public static class_2960 animationResource(GearType type) {
        return type == GearType.WINGS ? EMPTY_ANIMATION : LibertyGearMod.id("conquest_v2_" + rigName(type));
    }

    /**
     * This switch expression has no default, so it must name every GearType constant; adding a
     * constant without a case here stops compilation.
     */
    private static String basePath(GearType type) {
        return switch (type) {
            case SWORD -> "evolutionary_sword";
            case BOW -> "evolutionary_bow";
            case PICKAXE -> "evolutionary_pickaxe";
            case AXE -> "evolutionary_axe";
            case SHOVEL -> "evolutionary_shovel";
            case SHIELD -> "evolutionary_shield";
            case HELMET -> "evolutionary_helmet";
            case CHESTPLATE -> "evolutionary_chestplate";
            case LEGGINGS -> "evolutionary_leggings";
            case BOOTS -> "evolutionary_boots";
            case WINGS -> "majestic_wings";
        };
    }

    /**
     * Every armor piece shares the single "armor" rig; other types use the enum name lower-cased
     * with Locale.ROOT, so the result does not depend on the system locale.
     */
    private static String rigName(GearType type) {
        return type.isArmor() ? "armor" : type.name().toLowerCase(Locale.ROOT);
    }

    /**
     * The four armor pieces share one asset base, so their stage-based models and textures are one
     * set; other types reuse basePath.
     */
    private static String assetBase(GearType type) {
        return switch (type) {
            case HELMET, CHESTPLATE, LEGGINGS, BOOTS -> "evolutionary_armor";
            default -> basePath(type);
        };
    }

    /**
     * stage is stored alongside level; only the stage-based fallbacks at the end of each method
     * use it, while every branch for level 11 and up uses level directly.
     */
    public record Visual(GearType type, int level, int stage, int bowVariant) {
        public class_2960 modelResource() {
            // The per-type refined checks come before the generic level-11 branch, so these types
            // never reach it. A bow at level 13 with variant 2 resolves to
            // conquest_bow_refined_13_2.
            if (type == GearType.PICKAXE && level >= 11)
                return LibertyGearMod.id("conquest_pickaxe_refined_" + level);
            if (type == GearType.AXE && level >= 11) return LibertyGearMod.id("conquest_axe_refined_" + level);
            if (type == GearType.SHOVEL && level >= 11)
                return LibertyGearMod.id("conquest_shovel_refined_" + level);
            if (type == GearType.SHIELD && level >= 11)
                return LibertyGearMod.id("conquest_shield_refined_" + level);
            if (type == GearType.BOW && level >= 11)
                return LibertyGearMod.id("conquest_bow_refined_" + level + "_" + bowVariant);
            if (type == GearType.BOOTS && level >= 11)
                return LibertyGearMod.id("conquest_boots_refined_" + level);
            if (type == GearType.LEGGINGS && level >= 11)
                return LibertyGearMod.id("conquest_leggings_refined_" + level);
            if (type == GearType.HELMET && level >= 11)
                return LibertyGearMod.id("conquest_helmet_refined_" + level);
            if (type == GearType.CHESTPLATE && level >= 11)
                return LibertyGearMod.id("conquest_chest_refined_" + level);
            // A sword uses the master model only at exactly level 20; sword levels 11 to 19 fall
            // through to the generic conquest_v2_sword_level_N id.
            if (type == GearType.SWORD && level == 20) return LibertyGearMod.id("conquest_sword20_master");
            if (level >= 11)
                return LibertyGearMod.id("conquest_v2_" + rigName(type) + "_level_" + level + (type == GearType.BOW ? "_" + bowVariant : ""));
            // Reached only when level is below 11. Bows append their variant after the stage, and
            // armor uses the shared evolutionary_armor base.
            String suffix = type == GearType.BOW ? "_level_" + stage + "_" + bowVariant : "_level_" + stage;

            return LibertyGearMod.id(assetBase(type) + suffix);
        }

        /**
         * Each refined type uses one materials texture for all of its levels, and only the model
         * id changes with level; the branch order must match modelResource.
         */
        public class_2960 textureResource() {
            if (type == GearType.PICKAXE && level >= 11)
                return LibertyGearMod.id("textures/item/conquest_pickaxe_refined_materials.png");
            if (type == GearType.AXE && level >= 11)
                return LibertyGearMod.id("textures/item/conquest_axe_refined_materials.png");
            if (type == GearType.SHOVEL && level >= 11)
                return LibertyGearMod.id("textures/item/conquest_shovel_refined_materials.png");
            if (type == GearType.SHIELD && level >= 11)
                return LibertyGearMod.id("textures/item/conquest_shield_refined_materials.png");
            if (type == GearType.BOW && level >= 11)
                return LibertyGearMod.id("textures/item/conquest_bow_refined_materials.png");
            if (type == GearType.BOOTS && level >= 11)
                return LibertyGearMod.id("textures/item/conquest_boots_refined_materials.png");
            if (type == GearType.LEGGINGS && level >= 11)
                return LibertyGearMod.id("textures/item/conquest_leggings_refined_materials.png");
            if (type == GearType.HELMET && level >= 11)
                return LibertyGearMod.id("textures/item/conquest_helmet_refined_materials.png");
            if (type == GearType.CHESTPLATE && level >= 11)
                return LibertyGearMod.id("textures/item/conquest_chest_refined_materials.png");
            if (type == GearType.SWORD && level == 20)
                return LibertyGearMod.id("textures/item/conquest_sword20_master.png");
            // Any other type at level 11 or above shares one palette texture.
            if (level >= 11) return LibertyGearMod.id("textures/item/conquest_v2_palette.png");

            // Below level 11, armor textures live under textures/entity with one texture per stage
            // shared by all pieces, while other types use the item/evolutionary folder.
            return type.isArmor()
                    ? LibertyGearMod.id("textures/entity/evolutionary_armor_level_" + stage + ".png")
                    : LibertyGearMod.id("textures/item/evolutionary/" + assetBase(type) + "_level_" + stage + ".png");
        }

        /**
         * Mirrors textureResource case by case with an _emissive suffix, so a texture added there
         * needs an emissive twin here.
         */
        public class_2960 emissiveTextureResource() {
            if (type == GearType.PICKAXE && level >= 11)
                return LibertyGearMod.id("textures/item/conquest_pickaxe_refined_materials_emissive.png");
            if (type == GearType.AXE && level >= 11)
                return LibertyGearMod.id("textures/item/conquest_axe_refined_materials_emissive.png");
            if (type == GearType.SHOVEL && level >= 11)
                return LibertyGearMod.id("textures/item/conquest_shovel_refined_materials_emissive.png");
            if (type == GearType.SHIELD && level >= 11)
                return LibertyGearMod.id("textures/item/conquest_shield_refined_materials_emissive.png");
            if (type == GearType.BOW && level >= 11)
                return LibertyGearMod.id("textures/item/conquest_bow_refined_materials_emissive.png");
            if (type == GearType.BOOTS && level >= 11)
                return LibertyGearMod.id("textures/item/conquest_boots_refined_materials_emissive.png");
            if (type == GearType.LEGGINGS && level >= 11)
                return LibertyGearMod.id("textures/item/conquest_leggings_refined_materials_emissive.png");
            if (type == GearType.HELMET && level >= 11)
                return LibertyGearMod.id("textures/item/conquest_helmet_refined_materials_emissive.png");
            if (type == GearType.CHESTPLATE && level >= 11)
                return LibertyGearMod.id("textures/item/conquest_chest_refined_materials_emissive.png");
            if (type == GearType.SWORD && level == 20)
                return LibertyGearMod.id("textures/item/conquest_sword20_master_emissive.png");
            if (level >= 11)
                return LibertyGearMod.id("textures/item/conquest_v2_palette_emissive.png");

            return type.isArmor()
                    ? LibertyGearMod.id("textures/entity/evolutionary_armor_level_" + stage + "_emissive.png")
                    : LibertyGearMod.id("textures/item/evolutionary/" + assetBase(type) + "_level_" + stage + "_emissive.png");
        }

        /**
         * Bow animations take no variant, so all four bow variants at one level share one idle
         * animation.
         */
        public String animationName() {
            if (type == GearType.PICKAXE && level >= 11)
                return "animation.conquest_pickaxe_refined_" + level + ".idle";
            if (type == GearType.AXE && level >= 11)
                return "animation.conquest_axe_refined_" + level + ".idle";
            if (type == GearType.SHOVEL && level >= 11)
                return "animation.conquest_shovel_refined_" + level + ".idle";
            if (type == GearType.SHIELD && level >= 11)
                return "animation.conquest_shield_refined_" + level + ".idle";
            if (type == GearType.BOW && level >= 11) return "animation.conquest_bow_refined_" + level + ".idle";
            if (type == GearType.BOOTS && level >= 11)
                return "animation.conquest_boots_refined_" + level + ".idle";
            if (type == GearType.LEGGINGS && level >= 11)
                return "animation.conquest_leggings_refined_" + level + ".idle";
            if (type == GearType.HELMET && level >= 11)
                return "animation.conquest_helmet_refined_" + level + ".idle";
            if (type == GearType.CHESTPLATE && level >= 11)
                return "animation.conquest_chest_refined_" + level + ".idle";
            if (type == GearType.SWORD && level == 20) return "animation.conquest_sword20_master.idle";

            // Returns null below level 11, so callers must handle a missing animation name.
            return level < 11 ? null : "animation.conquest_v2_" + rigName(type) + "_level_" + level + ".idle";
        }

        public class_2960 animationResource() {
            return GearVisuals.animationResource(type);
        }
    }
}
