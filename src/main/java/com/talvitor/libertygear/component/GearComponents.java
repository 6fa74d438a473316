/*
 * Registers the mod's custom per-stack data components and keeps each registered type in a public
 * constant for other code to read and write on item stacks. Each entry pairs a Mojang Codec with a
 * second codec passed to method_57882, and `register` stores it in the registry under the mod's
 * namespace using the given path. Registration happens while this class is being initialised, in
 * field declaration order, so the constants are usable as soon as any member of the class has been
 * touched.
 */
package com.talvitor.libertygear.component;

import com.mojang.serialization.Codec;
import com.talvitor.libertygear.LibertyGearMod;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_4844;
import net.minecraft.class_7923;
import net.minecraft.class_9135;
import net.minecraft.class_9331;

public final class GearComponents {
    public static final class_9331<Integer> LEVEL = register("level", class_9331.<Integer>method_57873().method_57881(Codec.INT).method_57882(class_9135.field_48550).method_57880());
    public static final class_9331<Long> XP = register("xp", class_9331.<Long>method_57873().method_57881(Codec.LONG).method_57882(class_9135.field_48551).method_57880());
    /**
     * The keyed maps use `Codec.unboundedMap` on the Codec side. The second codec is built by
     * method_57992 over a fresh HashMap, and its last argument is 64 here.
     */
    public static final class_9331<Map<class_2960, Long>> COOLDOWNS = register("cooldowns", class_9331.<Map<class_2960, Long>>method_57873()
            .method_57881(Codec.unboundedMap(class_2960.field_25139, Codec.LONG))
            .method_57882(class_9135.method_57992(HashMap::new, class_2960.field_48267, class_9135.field_48551, 64))
            .method_57880());
    public static final class_9331<class_2960> ABILITY_MODE = register("ability_mode", class_9331.<class_2960>method_57873().method_57881(class_2960.field_25139).method_57882(class_2960.field_48267).method_57880());
    public static final class_9331<UUID> GEAR_UUID = register("gear_uuid", class_9331.<UUID>method_57873().method_57881(class_4844.field_25122).method_57882(class_4844.field_48453).method_57880());
    public static final class_9331<Map<class_2960, Integer>> INTRINSIC_ENCHANTMENTS = register("intrinsic_enchantments", class_9331.<Map<class_2960, Integer>>method_57873()
            .method_57881(Codec.unboundedMap(class_2960.field_25139, Codec.INT))
            .method_57882(class_9135.method_57992(HashMap::new, class_2960.field_48267, class_9135.field_48550, 64))
            .method_57880());
    public static final class_9331<Integer> MIGRATION_VERSION = register("migration_version", class_9331.<Integer>method_57873().method_57881(Codec.INT).method_57882(class_9135.field_48550).method_57880());
    public static final class_9331<Map<class_2960, Double>> ABILITY_COSTS = register("ability_costs", class_9331.<Map<class_2960, Double>>method_57873()
            .method_57881(Codec.unboundedMap(class_2960.field_25139, Codec.DOUBLE))
            .method_57882(class_9135.method_57992(HashMap::new, class_2960.field_48267, class_9135.field_48553, 64))
            .method_57880());
    public static final class_9331<Boolean> READY_TO_UPGRADE = register("ready_to_upgrade", class_9331.<Boolean>method_57873().method_57881(Codec.BOOL).method_57882(class_9135.field_48547).method_57880());
    public static final class_9331<Integer> READY_NOTIFIED_LEVEL = register("ready_notified_level", class_9331.<Integer>method_57873().method_57881(Codec.INT).method_57882(class_9135.field_48550).method_57880());
    /**
     * The same map shape as the other keyed maps, except that the last argument to method_57992 is
     * 8 instead of 64.
     */
    public static final class_9331<Map<class_2960, Integer>> PICKAXE_BLAST_CHARGE = register("pickaxe_blast_charge", class_9331.<Map<class_2960, Integer>>method_57873()
            .method_57881(Codec.unboundedMap(class_2960.field_25139, Codec.INT))
            .method_57882(class_9135.method_57992(HashMap::new, class_2960.field_48267, class_9135.field_48550, 8))
            .method_57880());
    public static final class_9331<class_2960> HARVEST_MODE = register("harvest_mode", class_9331.<class_2960>method_57873().method_57881(class_2960.field_25139).method_57882(class_2960.field_48267).method_57880());

    private GearComponents() {
    }

    /**
     * Returns the same instance it was given, so each constant holds exactly the object that was
     * placed in the registry.
     */
    private static <T> class_9331<T> register(String path, class_9331<T> type) {
        return class_2378.method_10230(class_7923.field_49658, LibertyGearMod.id(path), type);
    }

    /**
     * Deliberately empty. Calling it forces Java to initialise the class, which runs every
     * `register` call above. Without a call, or some other access to a member, before the
     * registries are used, none of these components would be registered.
     */
    public static void bootstrap() {
    }
}
