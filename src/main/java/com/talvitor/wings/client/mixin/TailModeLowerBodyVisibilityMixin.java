/*
 * Wraps class_922's method_4054 with a HEAD and a RETURN injection. At the head it saves the
 * visibility of both leg parts, and of both pants parts for class_591 models, then hides them. At
 * the return it writes the saved values back. The unique fields carry that saved state from one
 * injection to the other within a single call.
 */
package com.talvitor.wings.client.mixin;

import com.talvitor.wings.client.TailModeRenderHooks;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_572;
import net.minecraft.class_583;
import net.minecraft.class_591;
import net.minecraft.class_922;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * 尾巴状态下隐藏玩家身体下半部分渲染。
 *
 * 实现方式：
 * - 隐藏双腿部分
 * - 隐藏裤子图层
 * 渲染结束后恢复原来的可见性。
 *
 * 不在这里处理盔甲，盔甲由 TailModeArmorLayerMixin 隐藏。
 */
@Environment(EnvType.CLIENT)
@Mixin(class_922.class)
public abstract class TailModeLowerBodyVisibilityMixin<T extends class_1309, M extends class_583<T>> {

    /**
     * Shadowed model of the renderer; both injections check its type before touching any part.
     */
    @Shadow
    protected M field_4737;

    /**
     * True only between a HEAD that changed visibility and the matching RETURN, so RETURN restores
     * nothing it did not hide.
     */
    @Unique
    private boolean libertyGear$tailModeChanged;
    @Unique
    private boolean libertyGear$oldLeftLegVisible;
    @Unique
    private boolean libertyGear$oldRightLegVisible;
    @Unique
    private boolean libertyGear$oldLeftPantsVisible;
    @Unique
    private boolean libertyGear$oldRightPantsVisible;

    @Inject(method = "method_4054", at = @At("HEAD"))
    private void libertyGear$hideLowerBodyForTailMode(T entity, float entityYaw, float partialTick,
                                               class_4587 poseStack, class_4597 bufferSource,
                                               int packedLight, CallbackInfo ci) {
        // Cleared on every call so a value left from an earlier entity cannot trigger a restore
        // for this one.
        libertyGear$tailModeChanged = false;

        if (!(entity instanceof class_1657 player)) {
            return;
        }

        if (!TailModeRenderHooks.shouldHideLowerBody(player)) {
            return;
        }

        if (!(this.field_4737 instanceof class_572<?> humanoidModel)) {
            return;
        }

        // Set before the parts are hidden, since RETURN uses this flag alone to decide whether to
        // restore.
        libertyGear$tailModeChanged = true;
        libertyGear$oldLeftLegVisible = humanoidModel.field_3397.field_3665;
        libertyGear$oldRightLegVisible = humanoidModel.field_3392.field_3665;
        humanoidModel.field_3397.field_3665 = false;
        humanoidModel.field_3392.field_3665 = false;

        // Pants are saved only for class_591 models, and RETURN applies the same test to the same
        // field, so it never restores pants that were not saved.
        if (this.field_4737 instanceof class_591<?> playerModel) {
            libertyGear$oldLeftPantsVisible = playerModel.field_3482.field_3665;
            libertyGear$oldRightPantsVisible = playerModel.field_3479.field_3665;
            playerModel.field_3482.field_3665 = false;
            playerModel.field_3479.field_3665 = false;
        }
    }

    @Inject(method = "method_4054", at = @At("RETURN"))
    private void libertyGear$restoreLowerBodyAfterTailMode(T entity, float entityYaw, float partialTick,
                                                    class_4587 poseStack, class_4597 bufferSource,
                                                    int packedLight, CallbackInfo ci) {
        if (!libertyGear$tailModeChanged) {
            return;
        }

        if (this.field_4737 instanceof class_572<?> humanoidModel) {
            humanoidModel.field_3397.field_3665 = libertyGear$oldLeftLegVisible;
            humanoidModel.field_3392.field_3665 = libertyGear$oldRightLegVisible;
        }

        if (this.field_4737 instanceof class_591<?> playerModel) {
            playerModel.field_3482.field_3665 = libertyGear$oldLeftPantsVisible;
            playerModel.field_3479.field_3665 = libertyGear$oldRightPantsVisible;
        }

        // Reset so the next call starts from false even before its HEAD runs.
        libertyGear$tailModeChanged = false;
    }
}
