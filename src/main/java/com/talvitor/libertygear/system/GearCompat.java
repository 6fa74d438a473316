/*
 * Static wrappers the gear system calls: actionBar forwards to method_7353 with a true flag, hurt
 * returns method_5643's result, and the hurtWithoutBreaking overloads damage an item stack.
 */
package com.talvitor.libertygear.system;

import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

public final class GearCompat {
    private GearCompat() {
    }

    public static void actionBar(class_3222 player, class_2561 message) {
        player.method_7353(message, true);
    }

    public static boolean hurt(class_1309 target, class_1282 source, float amount) {
        return target.method_5643(source, amount);
    }

    public static void hurtWithoutBreaking(class_1799 stack, int amount, class_3222 player) {
        // Returns early unless method_7963 is true and the player's method_37908 is a class_3218,
        // the type that method_7956 takes here.
        if (!stack.method_7963() || !(player.method_37908() instanceof class_3218 level)) {
            return;
        }
        stack.method_7956(amount, level, player, broken -> {
        });
    }

    public static void hurtWithoutBreaking(class_1799 stack, int amount, class_1657 player) {
        // Delegates only for a class_3222; the pattern variable's static type selects the overload
        // above, so there is no recursion.
        if (player instanceof class_3222 serverPlayer) {
            hurtWithoutBreaking(stack, amount, serverPlayer);
        }
    }
}
