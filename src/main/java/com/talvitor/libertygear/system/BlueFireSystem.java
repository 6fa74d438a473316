/*
 * Keeps a static map from entity UUID to the world tick at which its effect ends. ignite stores
 * the entry, calls method_56073 with the duration and sends a BlueFirePayload to clients. tick
 * drops finished entries and spawns particles around the rest. Both methods share the
 * unsynchronized BURNING map, so callers must use one thread.
 */
package com.talvitor.libertygear.system;

import com.talvitor.libertygear.network.BlueFirePayload;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.networking.v1.PlayerLookup;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_2398;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

public final class BlueFireSystem {
   /**
    * Calling ignite again on the same UUID overwrites the end tick instead of adding to it.
    */
   private static final Map<UUID, Long> BURNING = new HashMap<>();

   private BlueFireSystem() {
   }

   public static void ignite(class_1309 target, int durationTicks) {
      // Nothing is stored or sent unless the target is in a class_3218 and method_5753() is false.
      if (!(target.method_37908() instanceof class_3218 world) || target.method_5753()) {
         return;
      }
      target.method_56073(durationTicks);
      // At world tick 1000 with durationTicks 100, the entry expires once the tick reaches 1100.
      BURNING.put(target.method_5667(), world.method_8510() + durationTicks);
      BlueFirePayload payload = new BlueFirePayload(target.method_5628(), durationTicks);
      for (class_3222 player : PlayerLookup.tracking(target)) {
         if (ServerPlayNetworking.canSend(player, BlueFirePayload.ID)) {
            ServerPlayNetworking.send(player, payload);
         }
      }
      // The target is also sent the payload here when it is a class_3222 that can receive it.
      if (target instanceof class_3222 player && ServerPlayNetworking.canSend(player, BlueFirePayload.ID)) {
         ServerPlayNetworking.send(player, payload);
      }
   }

   public static void tick(MinecraftServer server) {
      Iterator<Map.Entry<UUID, Long>> iterator = BURNING.entrySet().iterator();
      while (iterator.hasNext()) {
         Map.Entry<UUID, Long> entry = iterator.next();
         class_1309 target = find(server, entry.getKey());
         // Any one condition removes the entry: no class_1309 is found, method_5805 or method_5809
         // is false, or the end tick has been reached.
         if (target == null || !target.method_5805() || !target.method_5809() || target.method_37908().method_8510() >= entry.getValue()) {
            iterator.remove();
            continue;
         }
         // Particles spawn only when field_6012 is even.
         if (target.field_6012 % 2 != 0 || !(target.method_37908() instanceof class_3218 world)) {
            continue;
         }
         // A method_17681 value of 0.6 gives 0.33, which is raised to the 0.35 floor; a value of
         // 2.0 gives 1.1.
         double spread = Math.max(0.35D, target.method_17681() * 0.55D);
         double height = Math.max(0.6D, target.method_17682() * 0.55D);
         world.method_14199(class_2398.field_22246, target.method_23317(), target.method_23318() + height,
                 target.method_23321(), 7, spread, height, spread, 0.015D);
         world.method_14199(class_2398.field_23114, target.method_23317(), target.method_23318() + height * 0.8D,
                 target.method_23321(), 2, spread * 0.7D, height * 0.6D, spread * 0.7D, 0.025D);
         world.method_14199(class_2398.field_29644, target.method_23317(), target.method_23318() + height * 0.7D,
                 target.method_23321(), 2, spread * 0.6D, height * 0.4D, spread * 0.6D, 0.03D);
      }
   }

   /**
    * Returns the first class_1309 with this UUID across the method_3738 worlds, or null, so each
    * entry costs one lookup per world.
    */
   private static class_1309 find(MinecraftServer server, UUID id) {
      for (class_3218 world : server.method_3738()) {
         class_1297 entity = world.method_14190(id);
         if (entity instanceof class_1309 living) {
            return living;
         }
      }
      return null;
   }
}
