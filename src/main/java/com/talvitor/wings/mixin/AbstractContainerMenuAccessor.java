/*
 * Makes two methods of class_1703, method_7621 and method_7616, callable from outside through
 * Mixin invokers, so code can cast a class_1703 to this interface and call them directly.
 */
package com.talvitor.wings.mixin;

import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1799;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(class_1703.class)
public interface AbstractContainerMenuAccessor {
    @Invoker("method_7621")
    class_1735 talvitor_wings$addSlot(class_1735 slot);

    @Invoker("method_7616")
    boolean talvitor_wings$moveItemStackTo(class_1799 stack, int startIndex, int endIndex, boolean reverse);
}
