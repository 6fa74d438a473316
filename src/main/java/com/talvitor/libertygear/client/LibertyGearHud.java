/*
 * Draws the evolutionary-gear HUD for the held stack, main hand first, then off hand. Below the
 * maximum level it shows an XP bar with level and percent, then the ability mode and the
 * soonest-ending cooldown. A GOD SET tag appears when each of the four checked equipment slots
 * holds max-level evolutionary gear.
 */
package com.talvitor.libertygear.client;

import com.talvitor.libertygear.component.GearComponents;
import com.talvitor.libertygear.system.GearProgression;

import java.util.Comparator;
import java.util.Map;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1304;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_746;

@Environment(EnvType.CLIENT)
final class LibertyGearHud {
    private LibertyGearHud() { }

    static void render(class_332 graphics) {
        if (!ClientGearConfig.INSTANCE.hud) return;
        class_310 client = class_310.method_1551();
        class_746 player = client.field_1724;
        if (player == null || client.field_1690.field_1842) return;
        class_1799 stack = displayStack(player);
        if (stack.method_7960()) return;

        long xp = GearProgression.xp(stack);
        long cap = GearProgression.cap(stack);
        int level = GearProgression.level(stack);
        // Config width is clamped to 40..160 pixels and the bottom offset to 22..120, and the bar
        // is centred horizontally.
        int width = Math.max(40, Math.min(160, ClientGearConfig.INSTANCE.hudWidth));
        int x = (graphics.method_51421() - width) / 2;
        int y = graphics.method_51443() - Math.max(22, Math.min(120, ClientGearConfig.INSTANCE.hudOffsetY));

        if (level < GearProgression.MAX_LEVEL) {
            // Inner fill width: width 100, xp 30, cap 60 gives round(98 × 0.5) = 49, capped at 98;
            // a non-positive cap shows an empty bar.
            int filled = cap <= 0 ? 0 : (int) Math.min(width - 2, Math.round((width - 2) * (xp / (double) cap)));
            graphics.method_25294(x, y, x + width, y + 4, 0xB0101220);
            // The fill is gold when GearProgression.isReady reports the stack ready, cyan
            // otherwise.
            graphics.method_25294(x + 1, y + 1, x + 1 + filled, y + 3, GearProgression.isReady(stack) ? 0xFFE6B84A : 0xFF36C8E8);
            graphics.method_49601(x, y, width, 4, 0xCCB8EFFF);
            class_2561 label = class_2561.method_43470("L" + level + "  " + Math.min(100, Math.round(xp * 100.0 / cap)) + "%");
            graphics.method_27534(client.field_1772, label, graphics.method_51421() / 2, y - 9, 0xFFEAFBFF);
        }

        class_2960 mode = stack.method_57824(GearComponents.ABILITY_MODE);
        // The normal mode shows nothing; other mode ids appear with underscores turned into
        // spaces.
        if (mode != null && !mode.method_12832().equals("normal")) {
            graphics.method_27534(client.field_1772, class_2561.method_43470(mode.method_12832().replace('_', ' ')), graphics.method_51421() / 2, y + 6, 0xFF9DEAFF);
        }
        // Cooldown values are compared against System.currentTimeMillis, so they are end times in
        // epoch milliseconds.
        Map<class_2960, Long> cooldowns = stack.method_57825(GearComponents.COOLDOWNS, Map.of());
        long now = System.currentTimeMillis();
        cooldowns.entrySet().stream().filter(entry -> entry.getValue() > now)
                .min(Comparator.comparingLong(Map.Entry::getValue))
                .ifPresent(entry -> {
                    // Remaining time rounds up to a tenth of a second: 1234 ms left gives
                    // ceil(12.34) / 10 = 1.3s.
                    double seconds = Math.ceil((entry.getValue() - now) / 100.0) / 10.0;
                    graphics.method_27534(client.field_1772, class_2561.method_43470(entry.getKey().method_12832() + "  " + seconds + "s"), graphics.method_51421() / 2, y + 16, 0xFFFFB36B);
                });

        if (fullGodSet(player)) {
            graphics.method_51439(client.field_1772, class_2561.method_43470("GOD SET"), 6, graphics.method_51443() - 18, 0xFFFFD76A, true);
        }
    }

    private static class_1799 displayStack(class_1657 player) {
        // Main hand wins when both hands hold evolutionary gear; the empty stack makes render
        // return early.
        if (GearProgression.isEvolutionary(player.method_6047())) return player.method_6047();
        if (GearProgression.isEvolutionary(player.method_6079())) return player.method_6079();
        return class_1799.field_8037;
    }

    private static boolean fullGodSet(class_1657 player) {
        for (class_1304 slot : new class_1304[] { class_1304.field_6169, class_1304.field_6174, class_1304.field_6172, class_1304.field_6166 }) {
            class_1799 stack = player.method_6118(slot);
            // One slot that is not evolutionary or is below MAX_LEVEL fails the whole set.
            if (!GearProgression.isEvolutionary(stack) || GearProgression.level(stack) < GearProgression.MAX_LEVEL) return false;
        }
        return true;
    }
}
