/*
 * Runs an opt-in client export that renders each evolutionary gear item at every level from 11 up
 * to the progression maximum, plus an accessories page and a core-and-essences page, and saves one
 * PNG screenshot per page. register installs a tick listener that opens ExportScreen once. The
 * screen's render method draws the current page, and its tick method captures the framebuffer
 * every 12 ticks, writes the file and then advances the page index. Both methods read index, so
 * the page being drawn is the page that the next capture saves.
 */
package com.talvitor.libertygear.client.export;

import com.talvitor.libertygear.LibertyGearMod;
import com.talvitor.libertygear.item.GearItems;
import com.talvitor.libertygear.system.GearProgression;
import com.talvitor.wings.flight.WingsFlightState;
import com.talvitor.wings.item.AbyssalTailItem;
import com.talvitor.wings.item.MajesticWingsItem;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_1011;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_318;
import net.minecraft.class_332;
import net.minecraft.class_437;

@Environment(EnvType.CLIENT)
public final class EvolutionItemMediaExporter {
    /**
     * Static and never reset, so the screen opens at most once per client run even though the tick
     * listener stays registered.
     */
    private static boolean started;

    private EvolutionItemMediaExporter() {
    }

    public static void register() {
        // Boolean.getBoolean reads a JVM system property, not an environment variable, so an
        // absent property or any value other than true skips registration.
        if (!Boolean.getBoolean("evolution.exportItemMedia")) {
            return;
        }

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Waits while method_18506 returns non-null. Once started is set, the listener keeps
            // firing each tick but does nothing.
            if (started || client.method_18506() != null) return;
            started = true;
            client.method_1507(new ExportScreen());
        });
    }

    @Environment(EnvType.CLIENT)
    private static final class ExportScreen extends class_437 {
        private final Path output;
        private final List<Page> pages = new ArrayList<>();
        private int index;
        private int ticks;

        ExportScreen() {
            super(class_2561.method_43470("Evolution advanced visual review"));
            // A relative default resolves against the process working directory.
            this.output = Path.of(System.getProperty("evolution.exportItemMedia.outputRoot",
                    "build/visual-export"));
            // Must stay index-aligned with names, which supplies each gear page's file name.
            class_1792[] gear = {
                    GearItems.EVOLUTIONARY_SWORD, GearItems.EVOLUTIONARY_PICKAXE,
                    GearItems.EVOLUTIONARY_AXE, GearItems.EVOLUTIONARY_SHOVEL,
                    GearItems.EVOLUTIONARY_BOW, GearItems.EVOLUTIONARY_SHIELD,
                    GearItems.EVOLUTIONARY_HELMET, GearItems.EVOLUTIONARY_CHESTPLATE,
                    GearItems.EVOLUTIONARY_LEGGINGS, GearItems.EVOLUTIONARY_BOOTS
            };
            String[] names = {"sword","pickaxe","axe","shovel","bow","shield","helmet","chestplate","leggings","boots"};
            for (int i=0;i<gear.length;i++) {
                List<class_1799> stacks = new ArrayList<>();
                // Level 11 is the first level rendered. The Level caption in the render method
                // derives its number from the same start, so changing one requires changing the
                // other.
                for (int level=11; level<=GearProgression.MAX_LEVEL; level++) {
                    class_1799 stack = new class_1799(gear[i]);
                    GearProgression.setLevel(stack, level);
                    stacks.add(stack);
                }
                pages.add(new Page(names[i], stacks, true));
            }
            pages.add(new Page("accessories", List.of(
                    new class_1799(GearItems.MAJESTIC_WINGS), new class_1799(GearItems.ABYSSAL_TAIL)), false));
            pages.add(new Page("core-and-essences", List.of(
                    new class_1799(GearItems.EVOLUTION_CORE), new class_1799(GearItems.IRON_ESSENCE),
                    new class_1799(GearItems.GOLD_ESSENCE), new class_1799(GearItems.DIAMOND_ESSENCE),
                    new class_1799(GearItems.NETHERITE_ESSENCE)), false));
        }

        @Override
        public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
            graphics.method_25294(0, 0, field_22789, field_22790, 0xFF090B10);
            if (index >= pages.size()) return;
            Page page = pages.get(index);
            graphics.method_25303(field_22793,
                    "Liberty Gear Evolution 1.2.0 / 1.21.1 / " + page.name(), 12, 10, 0xFFFFFF);
            // Fits a 5-column by 2-row grid in which each cell is 20 by 28 units before scaling,
            // so 100 wide and 56 tall, inside margins of 40 and 60 pixels. Example: a 540 by 340
            // screen gives min(500/100, 280/56) = 5, so item 6 lands at x = 20 + 1*20*5 = 120 and
            // y = 40 + 1*28*5 = 180.
            float scale = Math.min((field_22789 - 40) / 100f, (field_22790 - 60) / 56f);
            for (int i=0;i<page.stacks().size();i++) {
                float x = 20 + i % 5 * 20 * scale;
                float y = 40 + i / 5 * 28 * scale;
                // The flight states are set before every item and cleared in the finally block, so
                // wings and tail draw with the FLYING and AQUATIC_SWIM states here and the setting
                // does not stay behind for other rendering, even if drawing throws.
                MajesticWingsItem.setRenderedFlightState(WingsFlightState.FLYING);
                AbyssalTailItem.setRenderedFlightState(WingsFlightState.AQUATIC_SWIM);
                // Pushes a matrix frame that the finally block pops, keeping the translate and
                // scale local to this one item.
                graphics.method_51448().method_22903();
                try {
                    graphics.method_51448().method_46416(x, y, 0);
                    graphics.method_51448().method_22905(scale, scale, scale);
                    graphics.method_51427(page.stacks().get(i), 0, 0);
                } finally {
                    graphics.method_51448().method_22909();
                    MajesticWingsItem.clearRenderedFlightState();
                    AbyssalTailItem.clearRenderedFlightState();
                }
                // The caption assumes stack i holds level 11 + i, which is true only for the gear
                // pages built in the constructor.
                if (page.levels()) {
                    graphics.method_25303(field_22793, "Level " + (11 + i), (int) x,
                            (int) (y + 18 * scale), 0xB6D6EE);
                }
            }
        }

        @Override
        public void method_25393() {
            if (index >= pages.size()) return;
            // Captures on every 12th tick, so the page gets several frames to render before the
            // screenshot. ticks resets after each capture attempt.
            if (++ticks < 12) return;
            ticks = 0;
            try {
                Files.createDirectories(output);
                // try-with-resources closes the captured image after writing. The file is named
                // after the page, so a repeated page name would overwrite an earlier PNG.
                try (class_1011 image = class_318.method_1663(field_22787.method_1522())) {
                    image.method_4314(output.resolve(pages.get(index).name() + ".png"));
                }
            } catch (Exception exception) {
                LibertyGearMod.LOGGER.error("Visual export failed", exception);
                field_22787.method_1592();
                return;
            }
            // After the last page is saved, the screen is closed by passing null to method_1507.
            // Render and tick both return early once index reaches pages.size(), so nothing is
            // drawn or captured again. method_1592 is called only when
            // evolution.exportItemMedia.exit is also true.
            if (++index == pages.size()) {
                LibertyGearMod.LOGGER.info(
                        "Evolution legacy visual export complete: {} pages / 107 items", pages.size());
                field_22787.method_1507(null);
                if (Boolean.getBoolean("evolution.exportItemMedia.exit")) {
                    field_22787.method_1592();
                }
            }
        }

        @Override
        public boolean method_25421() {
            return false;
        }
    }

    /**
     * levels turns the per-item Level captions on for the gear pages and off for the accessory and
     * material pages.
     */
    @Environment(EnvType.CLIENT)
    private record Page(String name, List<class_1799> stacks, boolean levels) {}
}
