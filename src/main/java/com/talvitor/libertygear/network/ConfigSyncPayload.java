/*
 * Carries four XP multipliers and a friendly-fire flag under the "config_sync" id. current()
 * copies them from GearConfig.SERVER, and CODEC encodes the four doubles and then the boolean.
 */
package com.talvitor.libertygear.network;

import com.talvitor.libertygear.LibertyGearMod;
import com.talvitor.libertygear.config.GearConfig;

import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record ConfigSyncPayload(double combatXp, double toolXp, double armorXp, double wingsXp, boolean friendlyFire) implements class_8710 {
   public static final class_8710.class_9154<ConfigSyncPayload> ID = new class_8710.class_9154<>(LibertyGearMod.id("config_sync"));
   /**
    * Each pair is a field codec and its getter; reordering the pairs without reordering the record
    * components would pass values to the wrong constructor parameters.
    */
   public static final class_9139<class_9129, ConfigSyncPayload> CODEC = class_9139.method_56906(
           class_9135.field_48553, ConfigSyncPayload::combatXp,
           class_9135.field_48553, ConfigSyncPayload::toolXp,
           class_9135.field_48553, ConfigSyncPayload::armorXp,
           class_9135.field_48553, ConfigSyncPayload::wingsXp,
           class_9135.field_48547, ConfigSyncPayload::friendlyFire,
           ConfigSyncPayload::new
   );

   /**
    * Snapshots GearConfig.SERVER at call time, so a later config change reaches a client only
    * through a payload built by a later call.
    */
   public static ConfigSyncPayload current() {
      GearConfig.Server server = GearConfig.SERVER;
      return new ConfigSyncPayload(
              server.combatXpMultiplier,
              server.toolXpMultiplier,
              server.armorXpMultiplier,
              server.wingsXpMultiplier,
              server.abilityFriendlyFire
      );
   }

   public class_8710.class_9154<? extends class_8710> method_56479() {
      return ID;
   }
}
