// Stand-in for Minecraft's AbstractFurnaceBlockEntity: input, fuel and output slots; fuel burns, the matching recipe cooks.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

import net.fabricmc.fabric.api.registry.FuelRegistry;

public abstract class class_2609 extends class_2586 implements class_1263 {
	protected class_2371<class_1799> inventory = class_2371.ofSize(3, class_1799.field_8037);
	int field_11981;
	int fuelTime;
	int cookTime;
	int cookTimeTotal;
	private final class_3956<? extends class_1874> recipeType;

	protected class_2609(class_2338 pos, class_3956<? extends class_1874> recipeType) {
		super(pos);
		this.recipeType = recipeType;
	}

	/** Vanilla fuels plus those added through Fabric's FuelRegistry. */
	public static Map<class_1792, Integer> method_11196() {
		// Only three vanilla fuels here; the game's map lists many more, such as logs, sticks and
		// lava buckets.
		Map<class_1792, Integer> times = new LinkedHashMap<>();
		times.put(class_1802.COAL, 1600);
		times.put(class_1802.OAK_PLANKS, 300);
		times.put(class_1802.field_8583, 300);
		times.putAll(FuelRegistry.INSTANCE.entries());
		return times;
	}

	protected int method_11200(class_1799 fuel) {
		return fuel.method_7960() ? 0 : method_11196().getOrDefault(fuel.method_7909(), 0);
	}

	public boolean isBurning() {
		return field_11981 > 0;
	}

	@Override
	public int method_5439() {
		return inventory.size();
	}

	@Override
	public class_1799 method_5438(int slot) {
		return inventory.get(slot);
	}

	@Override
	public void method_5447(int slot, class_1799 stack) {
		inventory.set(slot, stack);
		// Resets progress even when the same item is put back; the game keeps it then.
		if (slot == 0) cookTime = 0;
	}

	@Override
	public void tick() {
		method_31651(world, pos, world.method_8320(pos), this);
	}

	/** Lights fuel when a recipe can run, cooks while burning, and puts the result in the output slot. */
	public static void method_31651(class_1937 world, class_2338 pos, class_2680 state, class_2609 furnace) {
		// The game also switches the block's lit state and marks the furnace changed; this stub
		// does neither.
		boolean burning = furnace.isBurning();
		if (burning) furnace.field_11981--;
		class_1799 fuel = furnace.inventory.get(1);
		class_1799 input = furnace.inventory.get(0);
		if (furnace.isBurning() || (!fuel.method_7960() && !input.method_7960())) {
			class_8786<? extends class_1874> recipe = input.method_7960() ? null : world.method_8503().getRecipeManager()
					.getFirstMatch(furnace.recipeType, new class_9696(input), world).orElse(null);
			if (!furnace.isBurning() && method_11192(world.method_30349(), recipe, furnace.inventory, 64)) {
				furnace.field_11981 = furnace.method_11200(fuel);
				furnace.fuelTime = furnace.field_11981;
				if (furnace.isBurning() && !fuel.method_7960()) fuel.method_7934(1);
			}
			if (furnace.isBurning() && method_11192(world.method_30349(), recipe, furnace.inventory, 64)) {
				furnace.cookTimeTotal = recipe.comp_1933().getCookingTime();
				if (++furnace.cookTime >= furnace.cookTimeTotal) {
					furnace.cookTime = 0;
					craft(world.method_30349(), recipe, furnace.inventory);
				}
			} else {
				furnace.cookTime = 0;
			}
		} else if (furnace.cookTime > 0) {
			furnace.cookTime = Math.max(0, furnace.cookTime - 2);
		}
	}

	private static boolean method_11192(class_5455 registries, class_8786<?> recipe, class_2371<class_1799> slots, int count) {
		if (slots.get(0).method_7960() || recipe == null) return false;
		class_1799 output = recipe.comp_1933().method_8110(registries);
		if (output.method_7960()) return false;
		class_1799 result = slots.get(2);
		if (result.method_7960()) return true;
		if (!class_1799.method_31577(result, output)) return false;
		return result.method_7947() < count && result.method_7947() < output.method_7914();
	}

	private static void craft(class_5455 registries, class_8786<? extends class_1874> recipe, class_2371<class_1799> slots) {
		class_1799 output = recipe.comp_1933().method_8110(registries);
		class_1799 result = slots.get(2);
		if (result.method_7960()) slots.set(2, output.method_7972());
		else result.increment(output.method_7947());
		// No wet-sponge bucket fill or recipe experience tracking here, unlike the game's furnace.
		slots.get(0).method_7934(1);
	}

	@Override
	protected void method_11014(class_2487 nbt, class_7225.class_7874 registries) {
		for (int slot = 0; slot < 3; slot++) {
			class_2487 entry = nbt.method_10562("Item" + slot);
			inventory.set(slot, entry.method_10545("id") ? class_1799.method_57359(registries, entry) : class_1799.field_8037);
		}
		field_11981 = nbt.getInt("BurnTime");
		cookTime = nbt.getInt("CookTime");
		cookTimeTotal = nbt.getInt("CookTimeTotal");
		fuelTime = method_11200(inventory.get(1));
	}

	@Override
	protected void method_11007(class_2487 nbt, class_7225.class_7874 registries) {
		for (int slot = 0; slot < 3; slot++) {
			if (!inventory.get(slot).method_7960()) nbt.method_10566("Item" + slot, inventory.get(slot).method_57375(registries));
		}
		nbt.putInt("BurnTime", field_11981);
		nbt.putInt("CookTime", cookTime);
		nbt.putInt("CookTimeTotal", cookTimeTotal);
	}
}
