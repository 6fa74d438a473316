/*
 * Registers a JEI plugin that shows this mod's gear upgrade steps as recipes. Level-based subtypes
 * let JEI tell gear copies apart by level. At registration, buildRecipes turns each
 * GearUpgradeRecipes step into one recipe per matching gear type, and GearUpgradeCategory lays
 * each one out as station, base, ingredients and result. UPGRADE_TYPE is the key shared by the
 * recipes, the category and the catalysts, so all three show under one tab.
 */
package com.talvitor.libertygear.client.jei;

import com.talvitor.libertygear.LibertyGearMod;
import com.talvitor.libertygear.item.GearItems;
import com.talvitor.libertygear.item.GearType;
import com.talvitor.libertygear.system.GearProgression;
import com.talvitor.libertygear.system.GearUpgradeRecipes;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.api.registration.IRecipeCatalystRegistration;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;
import mezz.jei.api.registration.ISubtypeRegistration;

import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_1799;
import net.minecraft.class_1802;

@JeiPlugin
public final class LibertyGearJeiPlugin implements IModPlugin {
    /**
     * Created with namespace liberty_gear and path gear_upgrade. The category, addRecipes and each
     * catalyst all pass this same instance, which is how JEI ties them together.
     */
    private static final RecipeType<GearUpgradeJeiRecipe> UPGRADE_TYPE =
            RecipeType.create("liberty_gear", "gear_upgrade", GearUpgradeJeiRecipe.class);

    @Override
    public class_2960 getPluginUid() {
        return LibertyGearMod.id("jei_plugin");
    }

    @Override
    public void registerItemSubtypes(ISubtypeRegistration registration) {
        for (GearType type : GearType.values()) {
            // JEI uses the returned string to split an item into subtypes. For a type named WINGS
            // at level 3 the string is "wings_level_3", so copies at different levels appear as
            // separate entries.
            registration.registerSubtypeInterpreter(
                    GearItems.forType(type),
                    (stack, context) -> type.name().toLowerCase(Locale.ROOT) + "_level_" + GearProgression.level(stack)
            );
        }
    }

    @Override
    public void registerCategories(IRecipeCategoryRegistration registration) {
        // The GUI helper is passed in because the category builds all its drawables once, in its
        // constructor.
        registration.addRecipeCategories(new GearUpgradeCategory(registration.getJeiHelpers().getGuiHelper()));
    }

    @Override
    public void registerRecipes(IRecipeRegistration registration) {
        registration.addRecipes(UPGRADE_TYPE, buildRecipes());
    }

    @Override
    public void registerRecipeCatalysts(IRecipeCatalystRegistration registration) {
        // Looking up uses of any of these three items lists this category.
        registration.addRecipeCatalyst(new class_1799(class_1802.field_8465), UPGRADE_TYPE);
        registration.addRecipeCatalyst(new class_1799(class_1802.field_16308), UPGRADE_TYPE);
        registration.addRecipeCatalyst(new class_1799(GearItems.EVOLUTION_GUIDE), UPGRADE_TYPE);
    }

    /**
     * Builds one preview recipe per step and matching gear type; steps not matching a type produce
     * nothing for it, and wings, which have no level progression, get none.
     */
    private static List<GearUpgradeJeiRecipe> buildRecipes() {
        List<GearUpgradeJeiRecipe> recipes = new ArrayList<>();
        for (GearUpgradeRecipes.GearUpgradeStep step : GearUpgradeRecipes.allSteps()) {
            for (GearType type : GearType.values()) {
                if (type == GearType.WINGS || !step.matchesType(type)) {
                    continue;
                }
                class_1799 base = new class_1799(GearItems.forType(type));
                // One level below the step's target, so the preview input is the item just before
                // the upgrade; for example, a target of 3 gives a level-2 base.
                GearProgression.setLevel(base, step.targetLevel() - 1);
                // Adds XP equal to GearProgression.cap for the base, which is read after setLevel
                // so it uses the level just set.
                GearProgression.addXp(base, GearProgression.cap(base), null);
                // The result is derived from the prepared base, so the level and XP set above must
                // come first.
                class_1799 result = step.resultPreview(base);
                recipes.add(new GearUpgradeJeiRecipe(
                        base,
                        step,
                        GearUpgradeRecipes.previewStacks(step, type),
                        result
                ));
            }
        }
        return recipes;
    }

    /**
     * One JEI row: the prepared base item, its step, the extra ingredients from previewStacks, and
     * the result preview.
     */
    public record GearUpgradeJeiRecipe(
            class_1799 base,
            GearUpgradeRecipes.GearUpgradeStep step,
            List<class_1799> ingredients,
            class_1799 result
    ) {
    }

    /**
     * Draws one GearUpgradeJeiRecipe in a fixed 156 by 54 area, with every slot on the row y = 19.
     */
    private static final class GearUpgradeCategory implements IRecipeCategory<GearUpgradeJeiRecipe> {
        private final IDrawable background;
        private final IDrawable icon;
        private final IDrawable slot;
        private final IDrawable outputSlot;
        private final IDrawable arrow;
        private final IDrawable plus;

        private GearUpgradeCategory(IGuiHelper guiHelper) {
            // The blank drawable sets the size only; getWidth and getHeight report its 156 by 54.
            this.background = guiHelper.createBlankDrawable(156, 54);
            this.icon = guiHelper.createDrawableItemStack(new class_1799(GearItems.EVOLUTION_GUIDE));
            this.slot = guiHelper.getSlotDrawable();
            this.outputSlot = guiHelper.getOutputSlot();
            this.arrow = guiHelper.getRecipeArrow();
            this.plus = guiHelper.getRecipePlusSign();
        }

        @Override
        public RecipeType<GearUpgradeJeiRecipe> getRecipeType() {
            return UPGRADE_TYPE;
        }

        @Override
        public class_2561 getTitle() {
            return class_2561.method_43471("screen.liberty_gear.upgrade_recipe");
        }

        @Override
        public int getWidth() {
            return background.getWidth();
        }

        @Override
        public int getHeight() {
            return background.getHeight();
        }

        @Override
        public IDrawable getIcon() {
            return icon;
        }

        @Override
        public void setRecipe(
                IRecipeLayoutBuilder builder,
                GearUpgradeJeiRecipe recipe,
                IFocusGroup focuses
        ) {
            // The -1, -1 offset puts the slot frame one pixel up and to the left, so its border
            // surrounds the item.
            builder.addSlot(RecipeIngredientRole.CRAFTING_STATION, 2, 19)
                    .setBackground(slot, -1, -1)
                    .add(recipe.step().station().previewStack());
            builder.addInputSlot(30, 19)
                    .setBackground(slot, -1, -1)
                    .add(recipe.base());
            // Ingredient slots start at x = 58 and step 22 apart, so they sit at 58, 80, 102 and
            // so on, one per entry in ingredients().
            int x = 58;
            for (class_1799 ingredient : recipe.ingredients()) {
                builder.addInputSlot(x, 19)
                        .setBackground(slot, -1, -1)
                        .add(ingredient);
                x += 22;
            }
            // The output slot is fixed at x = 132, whatever the number of ingredients.
            builder.addOutputSlot(132, 19)
                    .setBackground(outputSlot, -1, -1)
                    .add(recipe.result());
        }

        @Override
        public void draw(
                GearUpgradeJeiRecipe recipe,
                IRecipeSlotsView recipeSlotsView,
                class_332 graphics,
                double mouseX,
                double mouseY
        ) {
            // The arrow is fixed at x = 108, left of the output slot.
            arrow.draw(graphics, 108, 20);
            // One plus sign per ingredient, starting at x = 51 and stepping 22, so each sits 7
            // pixels left of its ingredient slot (51 before 58, 73 before 80).
            int plusX = 51;
            for (int i = 0; i < recipe.ingredients().size(); i++) {
                plus.draw(graphics, plusX, 22);
                plusX += 22;
            }
            // Writes the station's display name at y = 4, with getWidth() / 2 (78) as the x
            // position, in colour 0xFF7A684A.
            graphics.method_27534(class_310.method_1551().field_1772, class_2561.method_43470(recipe.step().station().displayName()), getWidth() / 2, 4, 0xFF7A684A);
        }
    }
}
