/*
 * Mixes an int field into TippableArrowRenderState and implements IceArrowRenderStateAccess over
 * it. Code holding one of these render states can then cast it to the interface to store and read
 * a bow visual level.
 */
package com.talvitor.libertygear.client.mixin;

import com.talvitor.libertygear.client.IceArrowRenderStateAccess;

import net.minecraft.client.renderer.entity.state.TippableArrowRenderState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

@Mixin(TippableArrowRenderState.class)
abstract class TippableArrowRenderStateMixin implements IceArrowRenderStateAccess {
    /**
     * Holds Java's default of 0 until the setter is called.
     */
    @Unique
    private int libertyGear$bowVisualLevel;

    @Override
    public int libertyGear$getBowVisualLevel() {
        return libertyGear$bowVisualLevel;
    }

    @Override
    public void libertyGear$setBowVisualLevel(int bowVisualLevel) {
        libertyGear$bowVisualLevel = bowVisualLevel;
    }
}
