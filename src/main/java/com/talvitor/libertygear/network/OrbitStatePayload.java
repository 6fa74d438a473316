/*
 * Carries a playerId UUID, an active flag, a class_1799 stack and a startedAt long under the
 * "orbit_state" id. The UUID is encoded through class_4844.field_48453, the stack through
 * class_1799.field_49268 and the other two through class_9135 codecs, in component order.
 */
package com.talvitor.libertygear.network;

import com.talvitor.libertygear.LibertyGearMod;

import java.util.UUID;

import net.minecraft.class_1799;
import net.minecraft.class_4844;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record OrbitStatePayload(UUID playerId, boolean active, class_1799 sword, long startedAt) implements class_8710 {
   public static final class_8710.class_9154<OrbitStatePayload> ID = new class_8710.class_9154<>(LibertyGearMod.id("orbit_state"));
   public static final class_9139<class_9129, OrbitStatePayload> CODEC = class_9139.method_56905(
           class_4844.field_48453,
           OrbitStatePayload::playerId,
           class_9135.field_48547,
           OrbitStatePayload::active,
           class_1799.field_49268,
           OrbitStatePayload::sword,
           class_9135.field_48551,
           OrbitStatePayload::startedAt,
           OrbitStatePayload::new
   );

   public class_8710.class_9154<? extends class_8710> method_56479() {
      return ID;
   }
}
