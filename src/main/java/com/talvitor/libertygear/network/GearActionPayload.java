/*
 * Wraps one action string under the "gear_action" id; CODEC encodes it with class_9135.field_48554
 * and rebuilds the record from the decoded string.
 */
package com.talvitor.libertygear.network;

import com.talvitor.libertygear.LibertyGearMod;

import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record GearActionPayload(String action) implements class_8710 {
   public static final class_8710.class_9154<GearActionPayload> ID = new class_8710.class_9154<>(LibertyGearMod.id("gear_action"));
   public static final class_9139<class_9129, GearActionPayload> CODEC = class_9139.method_56434(
           class_9135.field_48554,
           GearActionPayload::action,
           GearActionPayload::new
   );

   public class_8710.class_9154<? extends class_8710> method_56479() {
      return ID;
   }
}
