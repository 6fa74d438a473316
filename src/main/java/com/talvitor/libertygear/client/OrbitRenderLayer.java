/*
 * Draws a ring of swords circling a player for whom ClientOrbitStates holds a state. Each frame
 * the sword's GearProgression level sets the ring's radius, its spin speed and the sword count.
 * The state's sword stack is then rendered once per slot, placed relative to model part
 * field_3391, so the ring follows that part's pose.
 */
package com.talvitor.libertygear.client;

import com.talvitor.libertygear.system.GearProgression;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_310;
import net.minecraft.class_3883;
import net.minecraft.class_3887;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_572;
import net.minecraft.class_583;
import net.minecraft.class_7833;
import net.minecraft.class_811;

@Environment(EnvType.CLIENT)
final class OrbitRenderLayer extends class_3887<class_1309, class_583<class_1309>> {
    /**
     * Ring height, applied in the space of field_3391 before the per-level scale.
     */
    private static final double LOW_ORBIT_Y = 0.78D;

    @SuppressWarnings("unchecked")
    OrbitRenderLayer(class_3883<?, ?> parent) {
        super((class_3883<class_1309, class_583<class_1309>>) parent);
    }

    @Override
    @SuppressWarnings("rawtypes")
    public void method_4199(class_4587 pose, class_4597 buffers, int light, class_1309 living,
                       float limbSwing, float limbSwingAmount, float partialTick, float ageInTicks,
                       float netHeadYaw, float headPitch) {
        if (!(living instanceof class_1657 player) || !(method_17165() instanceof class_572 model)) {
            return;
        }

        ClientOrbitStates.State state = ClientOrbitStates.get(player.method_5667());
        class_310 minecraft = class_310.method_1551();
        // Nothing is drawn without an orbit state or while field_1687 is null, since the orbit's
        // age is measured from that object's time.
        if (state == null || minecraft.field_1687 == null) {
            return;
        }

        // Adding partialTick keeps the spin smooth between ticks; at speed 8, an age of 45 gives a
        // full 360-degree turn.
        double age = minecraft.field_1687.method_8510() + partialTick - state.startedAt();
        int level = GearProgression.level(state.sword());
        double radius = GearProgression.interpolate(level, 1.32D, 2.26D);
        double speed = GearProgression.interpolate(level, 8.0D, 28.0D);
        int swordCount = GearProgression.interpolate(level, 2, 18);
        for (int i = 0; i < swordCount; i++) {
            // Degrees per tick become radians, and each sword is offset by an equal share of a
            // full turn: with 4 swords the offsets are 0, pi/2, pi and 3pi/2.
            double angle = age * speed * Math.PI / 180.0D + i * Math.PI * 2.0D / swordCount;
            // Each sword's transforms stay between this push and the pop below, so they never
            // accumulate from one sword to the next.
            pose.method_22903();
            model.field_3391.method_22703(pose);
            pose.method_22904(Math.cos(angle) * radius, LOW_ORBIT_Y, Math.sin(angle) * radius);
            pose.method_22907(class_7833.field_40716.rotationDegrees((float) -Math.toDegrees(angle)));
            pose.method_22907(class_7833.field_40718.rotationDegrees(-90.0F));
            // Max-level swords draw smaller; swordCenterY is applied after this scale, so its
            // offset is in scaled units.
            float scale = level >= GearProgression.MAX_LEVEL ? 0.58F : 0.74F;
            pose.method_22905(scale, scale, scale);
            pose.method_22904(0.0D, swordCenterY(level), 0.0D);
            minecraft.method_1480().method_23177(
                    player, state.sword(), class_811.field_4315, false,
                    pose, buffers, minecraft.field_1687, light, class_4608.field_21444, i);
            pose.method_22909();
        }
    }

    private static double swordCenterY(int level) {
        return switch (level) {
            case 11 -> 0.773D;
            case 12 -> 0.500D;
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
