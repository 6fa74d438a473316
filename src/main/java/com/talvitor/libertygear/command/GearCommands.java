/*
 * Registers admin commands under two roots, "libertygear" and "evolution", which share an
 * identical tree built by registerRoot. Each subcommand parses its arguments and calls a private
 * handler. Slot-based handlers resolve a slot name to a stack through selected, check it with
 * GearProgression.isEvolutionary, and then change it in place. Handlers return 1 on success, 0
 * through fail, and setAllLevel returns the number of items it changed.
 */
package com.talvitor.libertygear.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.LongArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.talvitor.libertygear.LibertyGearMod;
import com.talvitor.libertygear.config.GearConfig;
import com.talvitor.libertygear.item.GearItems;
import com.talvitor.libertygear.network.ConfigSyncPayload;
import com.talvitor.libertygear.system.GearProgression;
import com.talvitor.wings.slot.WingsSlotProviders;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2186;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

public final class GearCommands {
    private GearCommands() {
    }

    public static void register() {
        // The callback runs on every command registration event, and it registers both roots each
        // time.
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
            registerRoot(dispatcher, "libertygear");
            registerRoot(dispatcher, "evolution");
        });
    }

    private static void registerRoot(CommandDispatcher<class_2168> dispatcher, String root) {
        // The requires check sits on the root node, so it applies to every subcommand below it.
        // Argument bounds are enforced by the parser: levels must be 1..MAX_LEVEL, an XP amount at
        // least 1, and milliseconds at least 0.
        dispatcher.register(class_2170.method_9247(root)
                .requires(source -> source.method_9259(2))
                .then(class_2170.method_9247("setlevel")
                        .then(class_2170.method_9244("player", class_2186.method_9305())
                                .then(class_2170.method_9244("slot", StringArgumentType.word())
                                        .then(class_2170.method_9244("level", IntegerArgumentType.integer(1, GearProgression.MAX_LEVEL))
                                                .executes(ctx -> setLevel(ctx.getSource(),
                                                        class_2186.method_9315(ctx, "player"),
                                                        StringArgumentType.getString(ctx, "slot"),
                                                        IntegerArgumentType.getInteger(ctx, "level")))))))
                .then(class_2170.method_9247("setalllevel")
                        .then(class_2170.method_9244("level", IntegerArgumentType.integer(1, GearProgression.MAX_LEVEL))
                                .executes(ctx -> setAllLevel(ctx.getSource(),
                                        ctx.getSource().method_9207(),
                                        IntegerArgumentType.getInteger(ctx, "level"))))
                        .then(class_2170.method_9244("player", class_2186.method_9305())
                                .then(class_2170.method_9244("level", IntegerArgumentType.integer(1, GearProgression.MAX_LEVEL))
                                        .executes(ctx -> setAllLevel(ctx.getSource(),
                                        class_2186.method_9315(ctx, "player"),
                                        IntegerArgumentType.getInteger(ctx, "level"))))))
                .then(class_2170.method_9247("addxp")
                        .then(class_2170.method_9244("player", class_2186.method_9305())
                                .then(class_2170.method_9244("slot", StringArgumentType.word())
                                        .then(class_2170.method_9244("amount", IntegerArgumentType.integer(1))
                                                .executes(ctx -> addXp(ctx.getSource(),
                                                        class_2186.method_9315(ctx, "player"),
                                                        StringArgumentType.getString(ctx, "slot"),
                                                        IntegerArgumentType.getInteger(ctx, "amount")))))))
                .then(class_2170.method_9247("givecore")
                        .then(class_2170.method_9244("player", class_2186.method_9305())
                                .executes(ctx -> giveCore(ctx.getSource(), class_2186.method_9315(ctx, "player")))))
                .then(class_2170.method_9247("setcooldown")
                        .then(class_2170.method_9244("player", class_2186.method_9305())
                                .then(class_2170.method_9244("slot", StringArgumentType.word())
                                        .then(class_2170.method_9244("ability", StringArgumentType.word())
                                                .then(class_2170.method_9244("milliseconds", LongArgumentType.longArg(0L))
                                                        .executes(ctx -> setCooldown(ctx.getSource(),
                                                                class_2186.method_9315(ctx, "player"),
                                                                StringArgumentType.getString(ctx, "slot"),
                                                                StringArgumentType.getString(ctx, "ability"),
                                                                LongArgumentType.getLong(ctx, "milliseconds"))))))))
                .then(class_2170.method_9247("reloadconfig")
                        .executes(ctx -> {
                            // The config is reloaded before the sync, so
                            // ConfigSyncPayload.current() sent to each online player carries the
                            // freshly loaded values.
                            GearConfig.load();
                            ctx.getSource().method_9211().method_3760().method_14571()
                                    .forEach(player -> ServerPlayNetworking.send(player, ConfigSyncPayload.current()));
                            ctx.getSource().method_9226(() -> class_2561.method_43470("Liberty Gear configuration reloaded."), true);
                            return 1;
                        })));
    }

    private static int setLevel(class_2168 source, class_3222 player, String slot, int level) {
        class_1799 stack = selected(player, slot);
        if (!GearProgression.isEvolutionary(stack)) {
            // Unknown slot names resolve to class_1799.field_8037 in selected, so they are handled
            // by this same check.
            return fail(source, "Selected slot does not contain evolutionary gear.");
        }
        GearProgression.setLevel(stack, level);
        source.method_9226(() -> class_2561.method_43470("Set " + slot + " to level " + level + "."), true);
        return 1;
    }

    private static int addXp(class_2168 source, class_3222 player, String slot, int amount) {
        class_1799 stack = selected(player, slot);
        if (!GearProgression.isEvolutionary(stack)) {
            return fail(source, "Selected slot does not contain evolutionary gear.");
        }
        GearProgression.addXp(stack, amount, player);
        source.method_9226(() -> class_2561.method_43470("Added " + amount + " item XP."), true);
        return 1;
    }

    /**
     * The no-player form passes the command source's own player. The candidates are every
     * inventory index, then main hand, offhand, the four armor slots in the order head, chest,
     * legs, feet, and finally the wings slot.
     */
    private static int setAllLevel(class_2168 source, class_3222 player, int level) {
        List<class_1799> candidates = new ArrayList<>();
        for (int index = 0; index < player.method_31548().method_5439(); index++) {
            candidates.add(player.method_31548().method_5438(index));
        }
        candidates.add(player.method_6047());
        candidates.add(player.method_6079());
        for (class_1304 slot : new class_1304[] {
                class_1304.field_6169,
                class_1304.field_6174,
                class_1304.field_6172,
                class_1304.field_6166
        }) {
            candidates.add(player.method_6118(slot));
        }
        candidates.add(WingsSlotProviders.current().get(player));

        // The same stack object can appear more than once, for example the held stack is also an
        // inventory entry. An identity set counts it once, while two distinct stacks that look
        // identical are both updated.
        Set<class_1799> seen = Collections.newSetFromMap(new IdentityHashMap<>());
        int changed = 0;
        for (class_1799 stack : candidates) {
            // seen.add returns false for a repeat, which short-circuits the check so duplicates
            // are skipped.
            if (seen.add(stack) && GearProgression.isEvolutionary(stack)) {
                GearProgression.setLevel(stack, level);
                changed++;
            }
        }
        // Copied into an effectively final local so the feedback lambda can capture it.
        int total = changed;
        source.method_9226(() -> class_2561.method_43470("Set " + total + " evolutionary items for "
                + player.method_5477().getString() + " to level " + level + "."), true);
        // Returning the count makes the command result 0 when nothing matched; no error message is
        // sent in that case.
        return changed;
    }

    /**
     * Always reports success with 1, whatever method_7398 does with the new core stack.
     */
    private static int giveCore(class_2168 source, class_3222 player) {
        player.method_31548().method_7398(new class_1799(GearItems.EVOLUTION_CORE));
        source.method_9226(() -> class_2561.method_43470("Evolution Core granted."), true);
        return 1;
    }

    private static int setCooldown(class_2168 source, class_3222 player, String slot, String ability, long milliseconds) {
        class_1799 stack = selected(player, slot);
        if (!GearProgression.isEvolutionary(stack)) {
            return fail(source, "Selected slot does not contain evolutionary gear.");
        }
        // The cooldown is stored as an absolute wall-clock deadline. For example, 5000 ms
        // requested at time T stores T + 5000, and 0 stores the current time. The ability text is
        // turned into an identifier through LibertyGearMod.id.
        GearProgression.setCooldownRaw(stack, LibertyGearMod.id(ability), System.currentTimeMillis() + milliseconds);
        source.method_9226(() -> class_2561.method_43470("Set " + ability + " cooldown to " + milliseconds + " ms."), true);
        return 1;
    }

    /**
     * The error goes to the source, and the 0 becomes the command result, marking failure.
     */
    private static int fail(class_2168 source, String message) {
        source.method_9213(class_2561.method_43470(message));
        return 0;
    }

    private static class_1799 selected(class_3222 player, String slot) {
        // Lowercasing with Locale.ROOT keeps matching independent of the server's default locale,
        // so aliases such as "Main" or "BOOTS" still resolve.
        return switch (slot.toLowerCase(Locale.ROOT)) {
            case "mainhand", "main" -> player.method_6047();
            case "offhand", "off" -> player.method_6079();
            case "head", "helmet" -> player.method_6118(class_1304.field_6169);
            case "chest", "chestplate" -> player.method_6118(class_1304.field_6174);
            case "legs", "leggings" -> player.method_6118(class_1304.field_6172);
            case "feet", "boots" -> player.method_6118(class_1304.field_6166);
            case "wings" -> WingsSlotProviders.current().get(player);
            // Any unrecognised name yields this constant instead of throwing, which leaves the
            // reporting to the caller's check.
            default -> class_1799.field_8037;
        };
    }
}
