/*
 * Emits a particle trail behind arrows whose bow visual level, read through
 * EvolutionArrowVisualAccess, lies between 11 and GearProgression.MAX_LEVEL. spawn builds a frame
 * of axes from the arrow's velocity. It then places one to three spiral strands of nodes behind
 * the tip, with a phase driven by the tick counter field_6012. Last, it adds extra particle kinds
 * gated on level and on that counter.
 */
package com.talvitor.libertygear.client;

import com.talvitor.libertygear.system.EvolutionArrowVisualAccess;
import com.talvitor.libertygear.system.GearProgression;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1665;
import net.minecraft.class_2398;
import net.minecraft.class_243;

@Environment(EnvType.CLIENT)
public final class IceArrowTrail {
    private static final double TWO_PI = Math.PI * 2.0;
    private static final class_243 WORLD_UP = new class_243(0.0, 1.0, 0.0);

    private IceArrowTrail() {}

    public static void spawn(class_1665 arrow) {
        // Returns early unless the world check passes and particles are enabled in
        // ClientGearConfig; arrows that do not implement the visual-level interface are skipped
        // next.
        if (!arrow.method_37908().method_8608() || !ClientGearConfig.INSTANCE.particles) return;
        if (!(arrow instanceof EvolutionArrowVisualAccess visual)) return;

        int level = visual.libertyGear$getBowVisualLevel();
        class_243 velocity = arrow.method_18798();
        // Levels outside 11..MAX_LEVEL and near-stationary arrows, whose velocity gives no usable
        // direction, produce nothing.
        if (level < 11 || level > GearProgression.MAX_LEVEL || velocity.method_1027() < 0.0025) return;
        // rank is 1 at level 11; level 20 gives rank 10, so 3 strands, 7 nodes, trail length 1.03,
        // radius 0.155 and phase speed 0.73.
        int rank = level - 10;

        class_243 forward = velocity.method_1029();
        class_243 side = forward.method_1036(WORLD_UP);
        // When flight is almost vertical the cross product with world up nearly vanishes, so the X
        // axis is used instead to keep side well defined.
        if (side.method_1027() < 0.0001) side = forward.method_1036(new class_243(1.0, 0.0, 0.0));
        side = side.method_1029();
        // side and up are perpendicular to forward and to each other, so cos/sin offsets along
        // them trace a circle around the flight line.
        class_243 up = side.method_1036(forward).method_1029();

        int strands = level >= 20 ? 3 : (level >= 18 ? 2 : 1);
        // Integer division: level 11 (rank 1) gives 2 nodes, level 12 (rank 2) gives 3.
        int nodes = 2 + rank / 2;
        double trailLength = 0.28 + rank * 0.075;
        double spiralRadius = 0.035 + rank * 0.012;
        double phaseSpeed = 0.38 + rank * 0.035;
        class_243 origin = arrow.method_19538().method_1019(forward.method_1021(-0.08));

        for (int strand = 0; strand < strands; strand++) {
            double strandPhase = strand * TWO_PI / strands;
            for (int node = 0; node < nodes; node++) {
                // progress runs from 1/nodes up to exactly 1, so the last node sits 0.10 +
                // trailLength behind the origin.
                double progress = (node + 1.0) / nodes;
                double distance = 0.10 + trailLength * progress;
                // Phase grows with time, with distance down the trail, which twists the helix, and
                // with the strand's even offset around the circle.
                double phase = arrow.field_6012 * phaseSpeed + distance * 5.5 + strandPhase;
                // The spiral widens toward the tail, reaching 1.2 times spiralRadius at the last
                // node.
                double radius = spiralRadius * (0.45 + progress * 0.75);
                class_243 radial = side.method_1021(Math.cos(phase) * radius)
                        .method_1019(up.method_1021(Math.sin(phase) * radius));
                class_243 point = origin.method_1019(forward.method_1021(-distance)).method_1019(radial);
                class_243 tangent = side.method_1021(-Math.sin(phase)).method_1019(up.method_1021(Math.cos(phase)));
                class_243 drift = forward.method_1021(-0.025).method_1019(tangent.method_1021(0.010 + rank * 0.001));
                arrow.method_37908().method_8406(class_2398.field_28013,
                        point.field_1352, point.field_1351, point.field_1350,
                        drift.field_1352, drift.field_1351, drift.field_1350);
            }
        }

        arrow.method_37908().method_8406(class_2398.field_11207,
                origin.field_1352, origin.field_1351, origin.field_1350,
                -forward.field_1352 * 0.015, -forward.field_1351 * 0.015, -forward.field_1350 * 0.015);

        // Each gated extra adds one particle per call, and some only when field_6012 is even or a
        // multiple of three.
        if (level >= 13) {
            class_243 sparkle = origin.method_1019(side.method_1021(Math.sin(arrow.field_6012 * 0.8) * spiralRadius));
            arrow.method_37908().method_8406(class_2398.field_28013,
                    sparkle.field_1352, sparkle.field_1351, sparkle.field_1350,
                    0.0, 0.008, 0.0);
        }
        if (level >= 15 && arrow.field_6012 % 2 == 0) {
            class_243 mist = origin.method_1019(forward.method_1021(-trailLength * 0.55));
            arrow.method_37908().method_8406(class_2398.field_11204,
                    mist.field_1352, mist.field_1351, mist.field_1350,
                    -forward.field_1352 * 0.012, 0.004, -forward.field_1350 * 0.012);
        }
        if (level >= 17 && arrow.field_6012 % 3 == 0) {
            class_243 shard = origin.method_1019(forward.method_1021(-trailLength * 0.30))
                    .method_1019(up.method_1021(spiralRadius));
            arrow.method_37908().method_8406(class_2398.field_11230,
                    shard.field_1352, shard.field_1351, shard.field_1350,
                    -forward.field_1352 * 0.025, 0.012, -forward.field_1350 * 0.025);
        }
        if (level >= 19 && arrow.field_6012 % 2 == 0) {
            class_243 wake = origin.method_1019(forward.method_1021(-trailLength));
            arrow.method_37908().method_8406(class_2398.field_11203,
                    wake.field_1352, wake.field_1351, wake.field_1350,
                    -forward.field_1352 * 0.010, 0.006, -forward.field_1350 * 0.010);
        }
        if (level == GearProgression.MAX_LEVEL) {
            class_243 crown = origin.method_1019(forward.method_1021(-0.18));
            arrow.method_37908().method_8406(class_2398.field_11207,
                    crown.field_1352, crown.field_1351, crown.field_1350,
                    0.0, 0.0, 0.0);
        }
    }
}
