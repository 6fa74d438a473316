/*
 * Reads and writes the wings stack by casting the player to WingsSlotHolder, and sends the current
 * stack out as a WingsSlotPayload.
 */
package com.talvitor.wings.slot;

import java.util.HashSet;
import java.util.Set;

import net.fabricmc.fabric.api.networking.v1.PlayerLookup;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_3222;

public final class WingsSlotSync {
    private WingsSlotSync() {
    }

    public static void sync(class_1657 player) {
        // Sending needs a class_3222, so for any other player sync does nothing.
        if (!(player instanceof class_3222 serverPlayer)) {
            return;
        }

        // Send to the player and to everyone tracking them
        WingsSlotPayload payload = new WingsSlotPayload(player.method_5667(), get(player).method_7972());
        // Copying the tracking players into a HashSet and then adding the player means the player
        // is listed once, even if the lookup already contained them.
        Set<class_3222> recipients = new HashSet<>(PlayerLookup.tracking(player));
        recipients.add(serverPlayer);
        for (class_3222 recipient : recipients) {
            // canSend filters out clients that have not registered this payload ID, so those
            // clients get nothing.
            if (ServerPlayNetworking.canSend(recipient, WingsSlotPayload.ID)) {
                ServerPlayNetworking.send(recipient, payload);
            }
        }
    }

    public static class_1799 get(class_1657 player) {
        return ((WingsSlotHolder) player).talvitor_wings$getWingsStack();
    }

    public static void set(class_1657 player, class_1799 stack) {
        ((WingsSlotHolder) player).talvitor_wings$setWingsStack(stack);
    }
}
