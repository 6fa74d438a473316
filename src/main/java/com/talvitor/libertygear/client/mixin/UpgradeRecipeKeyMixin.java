/*
 * Lets the R key open the mod's upgrade recipe view for the stack in the slot held by field_2787,
 * in any class_465 screen, unless the jei mod is loaded.
 */
package com.talvitor.libertygear.client.mixin;

import com.talvitor.libertygear.client.UpgradeRecipeScreen;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1735;
import net.minecraft.class_465;

import org.lwjgl.glfw.GLFW;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Environment(EnvType.CLIENT)
@Mixin(class_465.class)
abstract class UpgradeRecipeKeyMixin {
    @Shadow
    protected class_1735 field_2787;

    @Inject(method = "method_25404", at = @At("HEAD"), cancellable = true)
    private void libertyGear$openUpgradeRecipe(int keyCode, int scanCode, int modifiers,
                                               CallbackInfoReturnable<Boolean> cir) {
        if (FabricLoader.getInstance().isModLoaded("jei")) return;
        // Compares the raw GLFW key code, so the key cannot be rebound. A null field_2787, or one
        // whose method_7681 is false, lets the key through to normal handling.
        if (keyCode != GLFW.GLFW_KEY_R || field_2787 == null || !field_2787.method_7681()) return;

        // The key is marked handled, and the rest of the method skipped, only when openFor reports
        // true. Otherwise the usual key handling continues.
        if (UpgradeRecipeScreen.openFor(field_2787.method_7677())) {
            cir.setReturnValue(true);
        }
    }
}
