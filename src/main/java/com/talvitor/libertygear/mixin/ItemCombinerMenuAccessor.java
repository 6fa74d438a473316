/*
 * Exposes the input and result containers of class_4861 menus, which the smithing mixins use to
 * read inputs and clear the result.
 */
package com.talvitor.libertygear.mixin;

import net.minecraft.class_1263;
import net.minecraft.class_1731;
import net.minecraft.class_4861;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_4861.class)
public interface ItemCombinerMenuAccessor {
    @Accessor("field_22480")
    class_1263 libertyGear$inputSlots();

    @Accessor("field_22479")
    class_1731 libertyGear$resultSlots();
}
