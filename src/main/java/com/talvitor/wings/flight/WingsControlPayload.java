/*
 * Pairs four boolean input flags with the wings_control payload id and a codec that writes and
 * reads them.
 */
package com.talvitor.wings.flight;

import com.talvitor.wings.WingsMod;

import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/**
 * 客户端向服务端上报的输入状态。
 *
 * @param jumpDown           是否按住跳跃键
 * @param forwardDown        是否按住前进键
 * @param sprintDown         是否按住跑步键
 * @param hoverTogglePressed 是否按下悬停切换
 */
public record WingsControlPayload(
        boolean jumpDown,
        boolean forwardDown,
        boolean sprintDown,
        boolean hoverTogglePressed
) implements class_8710 {

    public static final class_8710.class_9154<WingsControlPayload> ID =
            new class_8710.class_9154<>(WingsMod.id("wings_control"));

    /**
     * The codec encodes each flag with field_48547 in the order jumpDown, forwardDown, sprintDown,
     * hoverTogglePressed, and decodes in that same order into the constructor. Reordering the
     * fields or entries therefore changes the wire layout.
     */
    public static final class_9139<class_9129, WingsControlPayload> CODEC =
            class_9139.method_56905(
                    class_9135.field_48547, WingsControlPayload::jumpDown,
                    class_9135.field_48547, WingsControlPayload::forwardDown,
                    class_9135.field_48547, WingsControlPayload::sprintDown,
                    class_9135.field_48547, WingsControlPayload::hoverTogglePressed,
                    WingsControlPayload::new
            );

    /**
     * Returns the static ID, so every instance reports the same payload type.
     */
    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
