/*
 * Shows the next upgrade step for a gear stack: the station that performs it, the base stack plus
 * each ingredient leading to the result, the level change with the target tier name, and whether
 * the base is ready or still needs XP. openFor looks up the step and opens the screen. Everything
 * shown is computed once in the constructor except readiness, which render checks each frame.
 */
package com.talvitor.libertygear.client;

import com.talvitor.libertygear.system.GearProgression;
import com.talvitor.libertygear.system.GearUpgradeRecipes;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

@Environment(EnvType.CLIENT)
public final class UpgradeRecipeScreen extends class_437 {
    private final class_1799 base;
    private final GearUpgradeRecipes.GearUpgradeStep step;
    private final List<class_1799> ingredients;
    private final class_1799 result;

    /**
     * The base is kept as a one-count copy, while the ingredient previews use the type of the
     * stack passed in and the result preview is built from that stack.
     */
    private UpgradeRecipeScreen(class_1799 base, GearUpgradeRecipes.GearUpgradeStep step) {
        super(class_2561.method_43471("screen.liberty_gear.upgrade_recipe"));
        this.base = base.method_46651(1);
        this.step = step;
        this.ingredients = GearUpgradeRecipes.previewStacks(step, GearProgression.type(base));
        this.result = step.resultPreview(base);
    }

    /**
     * Returns false and opens nothing when GearUpgradeRecipes.nextStep is empty.
     */
    public static boolean openFor(class_1799 stack) {
        return GearUpgradeRecipes.nextStep(stack)
                .map(step -> {
                    class_310.method_1551().method_1507(new UpgradeRecipeScreen(stack, step));
                    return true;
                })
                .orElse(false);
    }

    @Override
    protected void method_25426() {
        // A single 80-pixel-wide button, centred and 34 pixels above the bottom edge, closes the
        // screen.
        method_37063(class_4185.method_46430(class_2561.method_43471("gui.done"), button -> method_25419())
                .method_46434(field_22789 / 2 - 40, field_22790 - 34, 80, 20)
                .method_46431());
    }

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        super.method_25394(graphics, mouseX, mouseY, partialTick);

        // The panel is capped at 336 by 166 and keeps margins on small windows: at a width of 300
        // it becomes 268 wide with its left edge at 16.
        int panelWidth = Math.min(336, field_22789 - 32);
        int panelLeft = (field_22789 - panelWidth) / 2;
        int panelTop = 28;
        int panelHeight = Math.min(166, field_22790 - 72);
        graphics.method_25294(panelLeft, panelTop, panelLeft + panelWidth, panelTop + panelHeight, 0xE0181325);
        graphics.method_49601(panelLeft, panelTop, panelWidth, panelHeight, 0xFFB78DFF);

        graphics.method_27534(field_22793, field_22785, field_22789 / 2, panelTop + 12, 0xFFFFD86B);
        graphics.method_27534(
                field_22793,
                class_2561.method_43469(
                        "screen.liberty_gear.upgrade_recipe.level",
                        GearProgression.level(base),
                        step.targetLevel(),
                        GearProgression.tierName(GearProgression.type(base), step.targetLevel())
                ),
                field_22789 / 2,
                panelTop + 29,
                0xFF9DEAFF
        );

        int stationX = panelLeft + 24;
        int stationY = panelTop + 54;
        drawStack(graphics, step.station().previewStack(), stationX, stationY, true);
        graphics.method_27535(field_22793, class_2561.method_43470(step.station().displayName()), stationX - 8, stationY + 23, 0xFFE9E6F2);

        int recipeY = panelTop + 92;
        // Centres the recipe row but never nearer than 18 pixels to the panel edge. With two
        // ingredients recipeWidth is 169, so on a 336-wide panel the row starts 83 pixels in.
        int x = panelLeft + Math.max(18, (panelWidth - recipeWidth()) / 2);
        drawStack(graphics, base, x, recipeY, false);
        x += 25;
        // Each ingredient moves x by 44: 19 past the plus sign and 25 past the stack.
        for (class_1799 ingredient : ingredients) {
            graphics.method_27534(field_22793, class_2561.method_43470("+"), x + 7, recipeY + 5, 0xFFBFB4D5);
            x += 19;
            drawStack(graphics, ingredient, x, recipeY, true);
            x += 25;
        }
        graphics.method_27534(field_22793, class_2561.method_43470("->"), x + 8, recipeY + 5, 0xFFFFD86B);
        x += 24;
        drawStack(graphics, result, x, recipeY, false);

        class_2561 status = GearProgression.isReady(base)
                ? class_2561.method_43471("screen.liberty_gear.upgrade_recipe.ready")
                : class_2561.method_43471("screen.liberty_gear.upgrade_recipe.need_xp");
        graphics.method_27534(
                field_22793,
                status,
                field_22789 / 2,
                panelTop + panelHeight - 22,
                GearProgression.isReady(base) ? 0xFF7DFF9D : 0xFFFFC36B
        );
    }

    private int recipeWidth() {
        // Mirrors the x steps taken in render: 25 after the base, 44 per ingredient and 24 after
        // the arrow, plus two 16-pixel terms.
        return 25 + 16 + ingredients.size() * 44 + 24 + 16;
    }

    private void drawStack(class_332 graphics, class_1799 stack, int x, int y, boolean forceCount) {
        // Forced stacks draw the icon from a one-count copy and print the real count as xN below
        // it in white with a shadow; other stacks go to method_51431 with the stack itself.
        class_1799 render = forceCount ? stack.method_46651(1) : stack;
        graphics.method_51427(render, x, y);
        if (!forceCount) {
            graphics.method_51431(field_22793, stack, x, y);
        } else {
            graphics.method_51439(field_22793, class_2561.method_43470("x" + stack.method_7947()), x + 5, y + 17, 0xFFFFFFFF, true);
        }
    }

    @Override
    public boolean method_25421() {
        return false;
    }
}
