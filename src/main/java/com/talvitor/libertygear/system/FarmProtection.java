/*
 * Cuts kill XP when a player repeats kills of one entity type in one chunk. RECENT, keyed by
 * player, type id and chunk, stores the tick and streak of each kill.
 */
package com.talvitor.libertygear.system;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_1309;
import net.minecraft.class_1923;
import net.minecraft.class_3222;
import net.minecraft.class_7923;

public final class FarmProtection {
   private static final Map<Key, Entry> RECENT = new HashMap<>();

   private FarmProtection() {
   }

   public static int adjustKillXp(class_3222 player, class_1309 target, int rawXp) {
      long now = player.method_37908().method_8510();
      class_1923 chunk = target.method_31476();
      Key key = new Key(player.method_5667(), class_7923.field_41177.method_10221(target.method_5864()).toString(), chunk.field_9181, chunk.field_9180);
      Entry previous = RECENT.get(key);
      // The 20-tick window runs from the previous kill, so kills 15 ticks apart keep raising the
      // streak; any longer gap resets it to 0.
      int streak = previous != null && now - previous.tick() <= 20L ? previous.streak() + 1 : 0;
      RECENT.put(key, new Entry(now, streak));

      // Halve the XP for each quick repeat kill of the same type in the same chunk.
      int adjusted = rawXp;
      // With rawXp 10, streak 1 gives 5, streak 2 gives 2, and streak 3 or more gives 1.
      for (int i = 0; i < streak && adjusted > 1; i++) {
         adjusted = Math.max(1, adjusted / 2);
      }

      // Pruning runs only past 4096 entries and keeps entries from the last 1200 ticks.
      if (RECENT.size() > 4096) {
         RECENT.entrySet().removeIf(entry -> now - entry.getValue().tick() > 1200L);
      }
      // A rawXp of zero or less still returns 1.
      return Math.max(1, adjusted);
   }

   private record Key(UUID player, String entityType, int chunkX, int chunkZ) {
   }

   private record Entry(long tick, int streak) {
   }
}
