/*
 * Provides static lookups for an entity's wings and tail stacks. Only players are checked in the
 * custom slots, while wings also fall back to the chest slot of any entity. A wings stack that is
 * found is passed through MajesticWingsItem.normalizeStack before it is returned, so reading it
 * also changes it. When nothing matches, field_8037 is returned.
 */
package com.talvitor.wings.item;

import com.talvitor.wings.slot.TailSlotProviders;
import com.talvitor.wings.slot.WingsSlotProviders;

import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;

public final class WingsEquipment {
    private WingsEquipment() {
    }

    public static boolean hasWingsEquipped(class_1309 entity) {
        return !getWingsStack(entity).method_7960();
    }

    public static boolean hasAquaticForm(class_1309 entity) {
        return !getAbyssalTailStack(entity).method_7960();
    }

    public static class_1799 getAquaticRenderStack(class_1309 entity) {
        return getAbyssalTailStack(entity);
    }

    public static class_1799 getAbyssalTailStack(class_1309 entity) {
        // Non-players never have a tail here. The slot stack counts only when it holds an
        // AbyssalTailItem.
        if (entity instanceof class_1657 player) {
            class_1799 tailStack = TailSlotProviders.current().get(player);
            if (tailStack.method_7909() instanceof AbyssalTailItem) {
                return tailStack;
            }
        }
        return class_1799.field_8037;
    }

    // Prefers the dedicated wings slot and falls back to the chest slot.
    public static class_1799 getWingsStack(class_1309 entity) {
        if (entity instanceof class_1657 player) {
            class_1799 wingsStack = WingsSlotProviders.current().get(player);
            if (wingsStack.method_7909() instanceof MajesticWingsItem) {
                MajesticWingsItem.normalizeStack(wingsStack);
                return wingsStack;
            }
        }

        // A player whose wings slot lacks MajesticWingsItem also reaches this chest-slot check.
        class_1799 chestStack = entity.method_6118(class_1304.field_6174);
        if (chestStack.method_7909() instanceof MajesticWingsItem) {
            MajesticWingsItem.normalizeStack(chestStack);
            return chestStack;
        }
        return class_1799.field_8037;
    }
}
