/*
 * Carries an ability string and an x, y, z position under the "ability_fx" id. CODEC encodes the
 * four components in declaration order and rebuilds the record through its canonical constructor,
 * so the order of the getter pairs must match the constructor parameters.
 */
package com.talvitor.libertygear.network;

import com.talvitor.libertygear.LibertyGearMod;

import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record AbilityFxPayload(String ability, double x, double y, double z) implements class_8710 {
   public static final class_8710.class_9154<AbilityFxPayload> ID = new class_8710.class_9154<>(LibertyGearMod.id("ability_fx"));
   public static final class_9139<class_9129, AbilityFxPayload> CODEC = class_9139.method_56905(
           class_9135.field_48554,
           AbilityFxPayload::ability,
           class_9135.field_48553,
           AbilityFxPayload::x,
           class_9135.field_48553,
           AbilityFxPayload::y,
           class_9135.field_48553,
           AbilityFxPayload::z,
           AbilityFxPayload::new
   );

   public class_8710.class_9154<? extends class_8710> method_56479() {
      return ID;
   }
}
