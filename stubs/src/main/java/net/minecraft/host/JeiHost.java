// Stand-in-only JEI runtime: runs the jei_mod_plugin entrypoints' registrations, keeps what they register, draws a recipe as JEI lays it out
// and shows a hovered stack's recipes on R.
package net.minecraft.host;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.builder.IRecipeSlotBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.helpers.IJeiHelpers;
import mezz.jei.api.ingredients.subtypes.IIngredientSubtypeInterpreter;
import mezz.jei.api.ingredients.subtypes.UidContext;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.api.registration.IRecipeCatalystRegistration;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;
import mezz.jei.api.registration.ISubtypeRegistration;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1735;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_437;
import net.minecraft.class_465;

public final class JeiHost implements ISubtypeRegistration, IRecipeCategoryRegistration, IRecipeRegistration, IRecipeCatalystRegistration, IJeiHelpers, IGuiHelper {
	public final Map<class_1792, IIngredientSubtypeInterpreter<class_1799>> subtypes = new LinkedHashMap<>();
	public final Map<RecipeType<?>, IRecipeCategory<?>> categories = new LinkedHashMap<>();
	public final Map<RecipeType<?>, List<Object>> recipes = new LinkedHashMap<>();
	public final Map<RecipeType<?>, List<class_1799>> catalysts = new LinkedHashMap<>();

	/** Calls every plugin's registrations in JEI's order: subtypes, categories, recipes, catalysts. */
	public static JeiHost load() {
		JeiHost host = new JeiHost();
		List<IModPlugin> plugins = FabricLoader.getInstance().getEntrypoints("jei_mod_plugin", IModPlugin.class);
		// Only these four hooks run in this stub; JEI also calls its other plugin hooks, such as
		// registerIngredients, registerGuiHandlers and registerAdvanced, and then
		// onRuntimeAvailable.
		plugins.forEach(plugin -> plugin.registerItemSubtypes(host));
		plugins.forEach(plugin -> plugin.registerCategories(host));
		plugins.forEach(plugin -> plugin.registerRecipes(host));
		plugins.forEach(plugin -> plugin.registerRecipeCatalysts(host));
		return host;
	}

	/** The subtype id JEI lists the stack under; items without an interpreter have none (""). */
	public String subtypeName(class_1799 stack) {
		IIngredientSubtypeInterpreter<class_1799> interpreter = subtypes.get(stack.method_7909());
		return interpreter == null ? "" : interpreter.apply(stack, UidContext.Ingredient);
	}

	@SuppressWarnings("unchecked")
	public <T> IRecipeCategory<T> category(RecipeType<T> type) {
		return (IRecipeCategory<T>) categories.get(type);
	}

	public <T> Layout layout(RecipeType<T> type, T recipe) {
		Layout layout = new Layout();
		category(type).setRecipe(layout, recipe, () -> true);
		return layout;
	}

	/** Draws the recipe with its top-left corner at the pose's origin: slot backgrounds, each slot's first stack with its count, then the category's own drawing. */
	public <T> Layout draw(RecipeType<T> type, T recipe, class_332 graphics) {
		Layout layout = layout(type, recipe);
		for (Slot slot : layout.slots) {
			if (slot.background != null) slot.background.draw(graphics, slot.x + slot.backgroundX, slot.y + slot.backgroundY);
			if (!slot.stacks.isEmpty()) {
				// This stub always shows the slot's first stack, while JEI cycles through all of a
				// slot's stacks over time.
				graphics.method_51427(slot.stacks.getFirst(), slot.x, slot.y);
				graphics.method_51431(class_310.method_1551().field_1772, slot.stacks.getFirst(), slot.x, slot.y);
			}
		}
		category(type).draw(recipe, layout, graphics, 0.0, 0.0);
		return layout;
	}

	/** JEI's show-recipes key (R) over a hovered slot of an inventory screen; true when it opened the stack's recipes. */
	public boolean keyPressed(class_437 screen, int keyCode) {
		if (keyCode != 82 || !(screen instanceof class_465<?> handled)) return false;
		class_1735 slot = handled.hoveredSlot();
		if (slot == null || !slot.method_7681()) return false;
		List<Shown> shown = recipesOf(slot.method_7677());
		if (shown.isEmpty()) return false;
		class_310.method_1551().method_1507(new RecipesScreen(this, shown));
		return true;
	}

	/** The recipes that make the stack (an output slot) or take it as their base (the first input slot), matched by item and subtype. */
	@SuppressWarnings("unchecked")
	private List<Shown> recipesOf(class_1799 stack) {
		List<Shown> shown = new ArrayList<>();
		recipes.forEach((type, list) -> {
			for (Object recipe : list) {
				Layout layout = layout((RecipeType<Object>) type, recipe);
				Slot base = layout.slots.stream().filter(slot -> slot.role == RecipeIngredientRole.INPUT).findFirst().orElse(null);
				// JEI's show-recipes key matches only output slots and leaves inputs to its
				// separate show-uses key, but this stub also counts the first input slot.
				if (layout.slots.stream().anyMatch(slot -> (slot == base || slot.role == RecipeIngredientRole.OUTPUT)
						&& slot.stacks.stream().anyMatch(candidate -> candidate.method_7909() == stack.method_7909() && subtypeName(candidate).equals(subtypeName(stack))))) {
					shown.add(new Shown((RecipeType<Object>) type, recipe));
				}
			}
		});
		return shown;
	}

	public record Shown(RecipeType<Object> type, Object recipe) {
	}

	/** JEI's recipe screen, one page: each recipe under its category's title, as many as fit; Esc closes it. */
	public static final class RecipesScreen extends class_437 {
		private final JeiHost jei;
		public final List<Shown> shown;

		RecipesScreen(JeiHost jei, List<Shown> shown) {
			super(jei.category(shown.getFirst().type()).getTitle());
			this.jei = jei;
			this.shown = shown;
		}

		@Override
		public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
			super.method_25394(context, mouseX, mouseY, delta);
			int y = 8;
			for (Shown recipe : shown) {
				IRecipeCategory<Object> category = jei.category(recipe.type());
				if (y + 12 + category.getHeight() > field_22790) break;
				context.method_27534(field_22793, category.getTitle(), field_22789 / 2, y, 0xFFFFFFFF);
				context.method_51448().method_22903();
				context.method_51448().method_46416((field_22789 - category.getWidth()) / 2, y + 12, 0);
				jei.draw(recipe.type(), recipe.recipe(), context);
				context.method_51448().method_22909();
				y += 12 + category.getHeight() + 4;
			}
		}
	}

	@Override
	public void registerSubtypeInterpreter(class_1792 item, IIngredientSubtypeInterpreter<class_1799> interpreter) {
		if (subtypes.putIfAbsent(item, interpreter) != null) throw new IllegalArgumentException("An interpreter is already registered for this: " + item);
	}

	@Override
	public void addRecipeCategories(IRecipeCategory<?>... recipeCategories) {
		for (IRecipeCategory<?> category : recipeCategories) {
			if (categories.putIfAbsent(category.getRecipeType(), category) != null) throw new IllegalArgumentException("Duplicate recipe category: " + category.getRecipeType().uid());
		}
	}

	@Override
	public IJeiHelpers getJeiHelpers() {
		return this;
	}

	@Override
	public <T> void addRecipes(RecipeType<T> recipeType, List<T> added) {
		recipes.computeIfAbsent(recipeType, type -> new ArrayList<>()).addAll(added);
	}

	@Override
	public void addRecipeCatalyst(class_1799 ingredient, RecipeType<?>... recipeTypes) {
		for (RecipeType<?> type : recipeTypes) catalysts.computeIfAbsent(type, key -> new ArrayList<>()).add(ingredient);
	}

	@Override
	public IGuiHelper getGuiHelper() {
		return this;
	}

	@Override
	public IDrawable createBlankDrawable(int width, int height) {
		return new Drawable(null, null, width, height);
	}

	@Override
	public IDrawable createDrawableItemStack(class_1799 stack) {
		return new Drawable(null, stack, 16, 16);
	}

	@Override
	public IDrawable getSlotDrawable() {
		return new Drawable(sprite("slot"), null, 18, 18);
	}

	@Override
	public IDrawable getOutputSlot() {
		return new Drawable(sprite("output_slot"), null, 26, 26);
	}

	@Override
	public IDrawable getRecipeArrow() {
		return new Drawable(sprite("recipe_arrow"), null, 24, 17);
	}

	@Override
	public IDrawable getRecipePlusSign() {
		return new Drawable(sprite("recipe_plus"), null, 13, 13);
	}

	private static class_2960 sprite(String name) {
		return class_2960.method_60655("jei", name);
	}

	/** JEI's stock drawables: a sprite from JEI's atlas, an item, or nothing (blank). */
	public record Drawable(class_2960 sprite, class_1799 stack, int width, int height) implements IDrawable {
		@Override
		public int getWidth() {
			return width;
		}

		@Override
		public int getHeight() {
			return height;
		}

		@Override
		public void draw(class_332 guiGraphics, int xOffset, int yOffset) {
			if (sprite != null) guiGraphics.drawGuiTexture(sprite, xOffset, yOffset, width, height);
			if (stack != null) guiGraphics.method_51427(stack, xOffset, yOffset);
		}
	}

	/** A recipe's slots as its category laid them out. */
	public static final class Layout implements IRecipeLayoutBuilder, IRecipeSlotsView {
		public final List<Slot> slots = new ArrayList<>();

		@Override
		public IRecipeSlotBuilder addSlot(RecipeIngredientRole role, int x, int y) {
			Slot slot = new Slot(role, x, y);
			slots.add(slot);
			return slot;
		}
	}

	public static final class Slot implements IRecipeSlotBuilder {
		public final RecipeIngredientRole role;
		public final int x;
		public final int y;
		public final List<class_1799> stacks = new ArrayList<>();
		private IDrawable background;
		private int backgroundX;
		private int backgroundY;

		Slot(RecipeIngredientRole role, int x, int y) {
			this.role = role;
			this.x = x;
			this.y = y;
		}

		@Override
		public IRecipeSlotBuilder setBackground(IDrawable background, int xOffset, int yOffset) {
			this.background = background;
			this.backgroundX = xOffset;
			this.backgroundY = yOffset;
			return this;
		}

		@Override
		public IRecipeSlotBuilder add(class_1799 stack) {
			stacks.add(stack);
			return this;
		}
	}
}
