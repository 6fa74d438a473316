/*
 * Draws a wings or tail model on the body of each rendered player whose model is a class_572. It
 * reads the player's client flight state and picks either the aquatic render stack or the wings
 * stack. It then aligns matrices to the model's field_3391 part, sets the offset, flip and scale,
 * and hands the stack to one of three GeoRenderer instances. All transform changes sit inside a
 * method_22903/method_22909 pair, so later layers see matrices unchanged.
 */
package com.talvitor.wings.client;

import com.talvitor.wings.flight.WingsFlightState;
import com.talvitor.wings.item.AbyssalTailItem;
import com.talvitor.wings.item.WingsEquipment;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_3883;
import net.minecraft.class_3887;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_572;
import net.minecraft.class_583;
import net.minecraft.class_7833;

/**
 * 玩家身体上的翅膀 / 尾巴渲染层：
 * 跟随人形模型的身体部件，水中模式渲染尾巴，否则渲染翅膀。
 */
@Environment(EnvType.CLIENT)
public class WingsRenderLayer extends class_3887<class_1309, class_583<class_1309>> {

    /**
     * One renderer per layer instance, reused for every player and frame this layer draws.
     */
    private final MajesticWingsGeoRenderer wingsRenderer = new MajesticWingsGeoRenderer();
    private final AquaticTailGeoRenderer tailRenderer = new AquaticTailGeoRenderer();
    private final AbyssalTailGeoRenderer abyssalTailRenderer = new AbyssalTailGeoRenderer();

    /**
     * The raw cast lets a renderer with any type arguments be passed to the superclass
     * constructor.
     */
    public WingsRenderLayer(class_3883<?, ?> renderer) {
        super((class_3883) renderer);
    }

    @Override
    public void method_4199(class_4587 matrices, class_4597 buffers, int light,
                            class_1309 entity, float limbSwing, float limbSwingAmount,
                            float partialTick, float ageInTicks,
                            float netHeadYaw, float headPitch) {
        if (!(entity instanceof class_1657 player)) return;
        if (!(method_17165() instanceof class_572<?> humanoidModel)) return;
        WingsFlightState state = WingsClientFlightStates.get(player.method_5667());
        boolean aquatic = state.isAquatic();
        class_1799 stack = aquatic
                ? WingsEquipment.getAquaticRenderStack(player)
                : WingsEquipment.getWingsStack(player);
        // Returning here, before method_22903, keeps the save and restore of matrices balanced.
        if (stack.method_7960()) return;

        matrices.method_22903();
        try {
            humanoidModel.field_3391.method_22703(matrices);
            if (aquatic && stack.method_7909() instanceof AbyssalTailItem) {
                // 深渊尾巴：随游泳姿态绕枢轴旋转，并放大 1.5 倍
                matrices.method_46416(0.0f, 0.75f, 0.0f);
                // Translating by 0.75, rotating, then translating by -0.75 turns the tail about a
                // point 0.75 up instead of the origin. If method_6024 returns 0.5, the angle is
                // -72 × 0.5 = -36 degrees.
                matrices.method_22907(class_7833.field_40714.rotationDegrees(-72.0f * player.method_6024(partialTick)));
                matrices.method_46416(0.0f, -0.75f, 0.0f);
                matrices.method_46416(0.0f, 1.875f, 0.0f);
                // Negative Y and Z factors flip the model on those axes while scaling it 1.5
                // times; the else branch does the same flip at scale 1.
                matrices.method_22905(1.5f, -1.5f, -1.5f);
            } else {
                matrices.method_46416(0.0f, 1.5f, 0.0f);
                matrices.method_22905(1.0f, -1.0f, -1.0f);
            }

            // 尾巴 / 翅膀渲染
            if (aquatic) {
                if (stack.method_7909() instanceof AbyssalTailItem) {
                    abyssalTailRenderer.renderOnBody(stack, player.method_5667(), matrices, buffers, light);
                } else {
                    tailRenderer.renderOnBody(stack, player.method_5667(), matrices, buffers, light);
                }
            } else {
                wingsRenderer.renderOnBody(stack, player.method_5667(), matrices, buffers, light);
            }
        } finally {
            matrices.method_22909();
        }
    }

}
