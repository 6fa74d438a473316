/*
 * Draws a ring of copies of the orbiting sword around the local player in first person. It does so
 * only when the camera is first person, a world is loaded, and ClientOrbitStates holds a non-empty
 * sword for that player. The copy count, spin speed and radius grow with sword level through
 * GearProgression.interpolate. The angle comes from world time plus partial tick since the orbit
 * started, so copies advance smoothly and stay evenly spaced.
 */
package com.talvitor.libertygear.client;

import com.talvitor.libertygear.system.GearProgression;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_746;
import net.minecraft.class_7833;
import net.minecraft.class_811;

/** Renders the first-person ring of orbiting swords around the local player. */
@Environment(EnvType.CLIENT)
public final class FirstPersonOrbitRenderer {
    private static final double FIRST_PERSON_RING_Y = -0.48D;

    private FirstPersonOrbitRenderer() {
    }

    public static void render(float tickProgress, class_4587 poseStack, class_4597 bufferSource, class_746 player, int packedLight) {
        class_310 minecraft = class_310.method_1551();
        // method_31034 on the camera perspective checks for first person, so third-person views
        // skip this ring.
        if (!minecraft.field_1690.method_31044().method_31034() || minecraft.field_1687 == null) {
            return;
        }
        ClientOrbitStates.State state = ClientOrbitStates.get(player.method_5667());
        if (state == null || state.sword().method_7960()) {
            return;
        }
        int level = GearProgression.level(state.sword());
        int duplicates = GearProgression.interpolate(level, 2, 18);
        double elapsed = minecraft.field_1687.method_8510() + tickProgress - state.startedAt();
        double speed = GearProgression.interpolate(level, 8.0D, 28.0D);
        double radius = GearProgression.interpolate(level, 1.32D, 2.26D);
        // Copies are drawn smaller at the maximum level.
        float scale = level >= GearProgression.MAX_LEVEL ? 0.38F : 0.50F;
        for (int index = 0; index < duplicates; index++) {
            // The speed is in degrees per tick and is converted to radians. Each copy is offset by
            // a full turn divided by the count, so four copies sit 90 degrees apart.
            double angle = elapsed * speed * Math.PI / 180.0D + index * Math.PI * 2.0D / duplicates;
            double z = Math.sin(angle) * radius;
            // Skip swords on the near side of the ring.
            if (z > 0.55D) {
                continue;
            }
            poseStack.method_22903();
            // The ring lies in the x/z plane at a fixed height, pulled back 0.35 so it centres
            // behind the camera.
            poseStack.method_22904(Math.cos(angle) * radius, FIRST_PERSON_RING_Y, z - 0.35D);
            // Turning each copy by its own angle keeps it aligned to its position on the ring.
            poseStack.method_22907(class_7833.field_40716.rotationDegrees((float) -Math.toDegrees(angle)));
            poseStack.method_22907(class_7833.field_40718.rotationDegrees(-90.0F));
            poseStack.method_22905(scale, scale, scale);
            // Raise the rendered sword so its physical centre, not its hilt, becomes the orbit origin.
            poseStack.method_22904(0.0D, swordCenterY(level), 0.0D);
            // field_4315 is the context EvolutionaryGearGeoRenderer only recentres, so copies are
            // not rescaled twice. The seed 100 + index differs for each copy.
            minecraft.method_1480().method_23177(player, state.sword(), class_811.field_4315, false, poseStack, bufferSource, minecraft.field_1687, packedLight, class_4608.field_21444, 100 + index);
            poseStack.method_22909();
        }
    }

    /**
     * Per-level hilt-to-centre offsets; levels outside 11 to 19 use 1.067.
     */
    private static double swordCenterY(int level) {
        return switch (level) {
            case 11 -> 0.773D;
            case 12 -> 0.5D;
            case 13 -> 0.524D;
            case 14 -> 0.548D;
            case 15 -> 0.939D;
            case 16 -> 0.598D;
            case 17 -> 0.613D;
            case 18 -> 0.764D;
            case 19 -> 0.775D;
            default -> 1.067D;
        };
    }
}
