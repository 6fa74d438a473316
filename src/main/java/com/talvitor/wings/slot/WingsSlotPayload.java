/*
 * Record that carries a player's UUID and one class_1799, so a wings stack can travel as a network
 * payload under the ID built from "wings_slot".
 */
package com.talvitor.wings.slot;

import com.talvitor.wings.WingsMod;

import java.util.UUID;

import net.minecraft.class_1799;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public record WingsSlotPayload(UUID playerId, class_1799 stack) implements class_8710 {
    public static final class_8710.class_9154<WingsSlotPayload> ID =
            new class_8710.class_9154<>(WingsMod.id("wings_slot"));

    /**
     * The encoder writes the UUID and then the stack through class_1799.field_49268, and the
     * decoder reads them back in that same order. Changing the order on one side only would
     * corrupt every packet.
     */
    public static final class_9139<class_9129, WingsSlotPayload> CODEC =
            class_9139.method_56437(
                    (buffer, payload) -> {
                        buffer.method_10797(payload.playerId());
                        class_1799.field_49268.encode(buffer, payload.stack());
                    },
                    buffer -> new WingsSlotPayload(
                            buffer.method_10790(),
                            class_1799.field_49268.decode(buffer)
                    )
            );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
