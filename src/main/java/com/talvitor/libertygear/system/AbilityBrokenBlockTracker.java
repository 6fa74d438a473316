/*
 * Forwards a player and a block state to GearXp.awardAbilityBlock with a fixed 0.25 scale, which
 * is the only XP factor applied here.
 */
package com.talvitor.libertygear.system;

import net.minecraft.class_2680;
import net.minecraft.class_3222;

public final class AbilityBrokenBlockTracker {
   private static final double EXTRA_BLOCK_XP_SCALE = 0.25D;

   private AbilityBrokenBlockTracker() {
   }

   public static void awardExtraBlock(class_3222 player, class_2680 state) {
      GearXp.awardAbilityBlock(player, state, EXTRA_BLOCK_XP_SCALE);
   }
}
