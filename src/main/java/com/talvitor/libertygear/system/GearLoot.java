/*
 * Adds extra pools to builtin loot tables through LootTableEvents.MODIFY. One table gets a 5%
 * Majestic wings pool, while the three stronghold tables and one other table get a 2% pool built
 * by randomGearPool from all ten evolutionary items.
 */
package com.talvitor.libertygear.system;

import com.talvitor.libertygear.component.GearComponents;
import com.talvitor.libertygear.item.GearItems;

import java.util.Set;

import net.fabricmc.fabric.api.loot.v3.LootTableEvents;
import net.minecraft.class_1792;
import net.minecraft.class_219;
import net.minecraft.class_39;
import net.minecraft.class_52;
import net.minecraft.class_5321;
import net.minecraft.class_55;
import net.minecraft.class_77;
import net.minecraft.class_85;
import net.minecraft.class_9320;

public final class GearLoot {
    /**
     * The three table keys that share the level-1 gear pool.
     */
    private static final Set<class_5321<class_52>> STRONGHOLD = Set.of(
            class_39.field_683,
            class_39.field_800,
            class_39.field_842
    );
    /**
     * The entries of every random pool; an item added here appears in both random pools.
     */
    private static final class_1792[] RANDOM_GEAR = {
            GearItems.EVOLUTIONARY_SWORD, GearItems.EVOLUTIONARY_BOW, GearItems.EVOLUTIONARY_PICKAXE,
            GearItems.EVOLUTIONARY_AXE, GearItems.EVOLUTIONARY_SHOVEL, GearItems.EVOLUTIONARY_SHIELD,
            GearItems.EVOLUTIONARY_HELMET, GearItems.EVOLUTIONARY_CHESTPLATE,
            GearItems.EVOLUTIONARY_LEGGINGS, GearItems.EVOLUTIONARY_BOOTS
    };

    private GearLoot() {
    }

    public static void register() {
        LootTableEvents.MODIFY.register((key, builder, source, registries) -> {
            // Tables that do not come from the builtin source are left untouched.
            if (!source.isBuiltin()) return;
            if (key.equals(class_39.field_274)) {
                builder.method_336(class_55.method_347()
                        .method_356(class_219.method_932(0.05F))
                        .method_351(class_77.method_411(GearItems.MAJESTIC_WINGS)));
            } else if (STRONGHOLD.contains(key)) {
                builder.method_336(randomGearPool(0.02F, 1));
            } else if (key.equals(class_39.field_38438)) {
                builder.method_336(randomGearPool(0.02F, 2));
            }
        });
    }

    /**
     * Builds one pool gated by class_219.method_932(chance) with each RANDOM_GEAR item as an
     * entry. For any level other than 1, each entry also sets GearComponents.LEVEL to that level,
     * while level 1 entries get no such function.
     */
    private static class_55.class_56 randomGearPool(float chance, int level) {
        class_55.class_56 pool = class_55.method_347().method_356(class_219.method_932(chance));
        for (class_1792 item : RANDOM_GEAR) {
            class_85.class_86<?> entry = class_77.method_411(item);
            if (level != 1) entry.method_438(class_9320.method_57650(GearComponents.LEVEL, level));
            pool.method_351(entry);
        }
        return pool;
    }
}
