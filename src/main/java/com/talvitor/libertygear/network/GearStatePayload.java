/*
 * Carries level, xp, cap, a mode string and cooldownMs under the "gear_state" id. CODEC writes
 * level as an int, xp, cap and cooldownMs through the shared long codec class_9135.field_48551,
 * and mode as a string, all in component order.
 */
package com.talvitor.libertygear.network;

import com.talvitor.libertygear.LibertyGearMod;

import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record GearStatePayload(int level, long xp, long cap, String mode, long cooldownMs) implements class_8710 {
   public static final class_8710.class_9154<GearStatePayload> ID = new class_8710.class_9154<>(LibertyGearMod.id("gear_state"));
   public static final class_9139<class_9129, GearStatePayload> CODEC = class_9139.method_56906(
           class_9135.field_48550,
           GearStatePayload::level,
           class_9135.field_48551,
           GearStatePayload::xp,
           class_9135.field_48551,
           GearStatePayload::cap,
           class_9135.field_48554,
           GearStatePayload::mode,
           class_9135.field_48551,
           GearStatePayload::cooldownMs,
           GearStatePayload::new
   );

   public class_8710.class_9154<? extends class_8710> method_56479() {
      return ID;
   }
}
