/*
 * Pairs an entity id with a duration in ticks under the "blue_fire" id; BlueFireSystem.ignite
 * builds one from the target's method_5628() value. Both ints go through class_9135.field_48550,
 * with entityId first.
 */
package com.talvitor.libertygear.network;

import com.talvitor.libertygear.LibertyGearMod;

import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record BlueFirePayload(int entityId, int durationTicks) implements class_8710 {
   public static final class_8710.class_9154<BlueFirePayload> ID = new class_8710.class_9154<>(LibertyGearMod.id("blue_fire"));
   public static final class_9139<class_9129, BlueFirePayload> CODEC = class_9139.method_56435(
           class_9135.field_48550,
           BlueFirePayload::entityId,
           class_9135.field_48550,
           BlueFirePayload::durationTicks,
           BlueFirePayload::new
   );

   public class_8710.class_9154<? extends class_8710> method_56479() {
      return ID;
   }
}
