/*
 * Renders held, dropped and GUI evolutionary gear through GeckoLib. It picks one animation name
 * per frame from the stack's visual and what its owner is doing, and hands that name to
 * GeckoEvolutionaryGearItem.libertyGear$beginRender before drawing. It clears the name with
 * libertyGear$endRender afterwards. Per-context matrix transforms scale and rotate each gear type.
 * Bow and shield stacks keep a Motion record in a weak map keyed by stack, so a short release
 * animation can follow use. The bow draw variant comes from use ticks and reaches
 * EvolutionaryGearGeoModel through currentBowVariant.
 */
package com.talvitor.libertygear.client;

import com.talvitor.libertygear.item.GearType;
import com.talvitor.libertygear.item.GeckoEvolutionaryGearItem;
import com.talvitor.libertygear.system.GearProgression;
import com.talvitor.libertygear.system.GearVisuals;

import java.util.Map;
import java.util.WeakHashMap;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1309;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_742;
import net.minecraft.class_7833;
import net.minecraft.class_811;

import software.bernie.geckolib.renderer.GeoItemRenderer;

/** Renders and pins exactly one GeckoLib animation while a held/dropped gear instance renders. */
@Environment(EnvType.CLIENT)
public class EvolutionaryGearGeoRenderer<T extends class_1792 & GeckoEvolutionaryGearItem> extends GeoItemRenderer<T> {
    /**
     * Remembers whether the stack was in use on the previous frame and the world time at which use
     * last stopped.
     */
    @Environment(EnvType.CLIENT)
    private static final class Motion {
        boolean active;
        /**
         * Starting at Long.MIN_VALUE / 2 keeps time - released from overflowing while making the
         * gap huge, so no release animation plays before the first use.
         */
        long released = Long.MIN_VALUE / 2L;
    }

    /**
     * Weak keys let a Motion entry disappear once its stack is no longer referenced elsewhere.
     */
    private final Map<class_1799, Motion> motions = new WeakHashMap<>();

    public EvolutionaryGearGeoRenderer() {
        super(new EvolutionaryGearGeoModel<>());
        addRenderLayer(new DynamicEmissiveGeoLayer<>(this,
                item -> visual(item).emissiveTextureResource()));
    }

    @Override
    public void method_3166(class_1799 stack, class_811 displayContext, class_4587 matrices,
                            class_4597 buffers, int packedLight, int packedOverlay) {
        // The visual can be null, in which case animation() also returns null.
        GearVisuals.Visual stackVisual = GearVisuals.visual(stack, bowVariant(stack));
        String animation = animation(stack, stackVisual);
        // The animation must be published before super draws so the item can pin it. The finally
        // block always pops the matrix and clears it, even if rendering throws.
        GeckoEvolutionaryGearItem.libertyGear$beginRender(stack, animation);
        matrices.method_22903();
        try {
        GearType current = GearProgression.type(stack);
        // The dropped/ground context, and the untransformed one the blade orbit draws in, are only
        // recentred, and get none of the scaling or rotation below.
        if (displayContext == class_811.field_4315 || displayContext == class_811.field_4318) {
            matrices.method_46416(-0.5F, -0.51F, -0.5F);
        } else {
            if (current == GearType.SWORD && displayContext != class_811.field_4317) {
                // Swords are enlarged in every held context except the GUI. In third person this
                // combines with the 0.9 scale to give 1.17.
                matrices.method_22905(1.30F, 1.30F, 1.30F);
            }
            if (displayContext == class_811.field_4317) {
                float scale = switch (current) {
                    case SWORD, PICKAXE -> 0.68F;
                    case AXE, SHOVEL -> 0.66F;
                    case BOW -> 0.64F;
                    case SHIELD -> 0.60F;
                    default -> 0.66F;
                };
                matrices.method_22905(scale, scale, scale);
            } else if (firstPerson(displayContext)) {
                if (current == GearType.SWORD) matrices.method_22907(class_7833.field_40716.rotationDegrees(90.0F));
                if (current == GearType.SHIELD) matrices.method_46416(0.0F, -0.51F, 0.08F);
            } else if (thirdPerson(displayContext)) {
                matrices.method_22905(0.90F, 0.90F, 0.90F);
                // field_4323 is the left-hand third-person context, and its rotations are mirrored
                // by sign.
                boolean left = displayContext == class_811.field_4323;
                if (current == GearType.BOW) {
                    // Variant 0 means the bow is not being drawn, and only then is it turned
                    // upright.
                    if (stackVisual != null && stackVisual.bowVariant() == 0) {
                        matrices.method_22907(class_7833.field_40718.rotationDegrees(left ? -90.0F : 90.0F));
                    }
                } else if (current == GearType.SHIELD) {
                    // The shield tilts only while its guard animation plays.
                    if (animation != null && animation.endsWith(".guard")) {
                        matrices.method_22907(class_7833.field_40714.rotationDegrees(-54.0F));
                    }
                } else {
                    matrices.method_22907(class_7833.field_40718.rotationDegrees(left ? 30.0F : -30.0F));
                    matrices.method_22907(class_7833.field_40716.rotationDegrees(left ? -90.0F : 90.0F));
                }
            }
        }
        super.method_3166(stack, displayContext, matrices, buffers, packedLight, packedOverlay);
        } finally {
            matrices.method_22909();
            GeckoEvolutionaryGearItem.libertyGear$endRender();
        }
    }

    /**
     * Returns null without a visual. Without an owner (dropped or GUI) it uses the visual's
     * default animation. Otherwise it replaces the text after the last dot with a trigger, so
     * "x.idle" becomes "x.draw2", and a name without a dot becomes just the trigger.
     */
    private String animation(class_1799 stack, GearVisuals.Visual visual) {
        if (visual == null) return null;
        class_1309 owner = owner(stack);
        if (owner == null) return visual.animationName();
        String trigger = "idle";
        GearType type = visual.type();
        // Counts as in use only when the owner's active item is this very stack object.
        boolean using = owner.method_6115() && owner.method_6030() == stack;
        if (type == GearType.BOW || type == GearType.SHIELD) {
            Motion motion = motions.computeIfAbsent(stack, ignored -> new Motion());
            long time = owner.method_37908().method_8510();
            // The falling edge of use stamps the release time.
            if (motion.active && !using) motion.released = time;
            motion.active = using;
            // The bow uses draw1 to draw3 by variant. For example, released at tick 100 gives
            // "release" at tick 104 and "idle" from tick 106.
            trigger = using ? type == GearType.BOW ? "draw" + bowVariant(stack) : "guard"
                    : time - motion.released < 6L ? "release" : "idle";
        } else if (type == GearType.SWORD && visual.level() == GearProgression.MAX_LEVEL) {
            // Only a max-level sword has its own channel and attack triggers, where attack means
            // swing progress above zero.
            trigger = using ? "channel" : owner.method_6055(0.0F) > 0.0F ? "attack" : "idle";
        } else if (owner.method_6055(0.0F) > 0.0F) {
            trigger = switch (type) {
                case AXE -> "chopping";
                case PICKAXE -> "mining";
                case SHOVEL -> "digging";
                default -> "idle";
            };
        }
        String source = visual.animationName();
        return source == null ? null : source.substring(0, source.lastIndexOf('.') + 1) + trigger;
    }

    /**
     * Checks the local player first, then every player in the world, matching the main or off hand
     * by identity. It returns null for stacks no player holds.
     */
    private static class_1309 owner(class_1799 stack) {
        class_310 minecraft = class_310.method_1551();
        if (minecraft.field_1724 != null && (minecraft.field_1724.method_6047() == stack
                || minecraft.field_1724.method_6079() == stack)) return minecraft.field_1724;
        if (minecraft.field_1687 != null) {
            for (class_742 player : minecraft.field_1687.method_18456()) {
                if (player.method_6047() == stack || player.method_6079() == stack) return player;
            }
        }
        return null;
    }

    private static int bowVariant(class_1799 stack) {
        if (!GearProgression.isEvolutionary(stack) || GearProgression.type(stack) != GearType.BOW) return 0;
        class_1309 owner = owner(stack);
        if (owner == null || !owner.method_6115() || owner.method_6030() != stack) return 0;
        int used = owner.method_6048();
        // Use ticks map to variants: 12 gives 1, 13 to 17 give 2, and 18 or more give 3. Variant 0
        // is left for not drawing.
        return used >= 18 ? 3 : used >= 13 ? 2 : 1;
    }

    /**
     * EvolutionaryGearGeoModel calls this so the model and the renderer agree on the bow variant.
     */
    int currentBowVariant(GeckoEvolutionaryGearItem animatable) {
        return animatable.libertyGear$type() == GearType.BOW ? bowVariant(getCurrentItemStack()) : 0;
    }

    private GearVisuals.Visual visual(GeckoEvolutionaryGearItem animatable) {
        GearVisuals.Visual selected = GearVisuals.visual(getCurrentItemStack(),
                currentBowVariant(animatable));
        // The emissive layer needs a visual even for undescribed stacks, so it gets the level-11
        // visual of the item's type with variant 0.
        return selected == null
                ? new GearVisuals.Visual(animatable.libertyGear$type(), 11, 11, 0)
                : selected;
    }

    private static boolean firstPerson(class_811 c) {
        return c == class_811.field_4322 || c == class_811.field_4321;
    }

    private static boolean thirdPerson(class_811 c) {
        return c == class_811.field_4320 || c == class_811.field_4323;
    }
}
