/*
 * Defines a special crafting recipe whose matching and output both come from GearUpgradeRecipes:
 * matches checks that craftingStep is present, and assemble returns craftingResult. bootstrap
 * registers SERIALIZER under the "gear_promotion" id. The method_8116 and method_8115 overrides
 * forward to assemble and matches, so both entry points share one path.
 */
package com.talvitor.libertygear.recipe;

import com.talvitor.libertygear.LibertyGearMod;
import com.talvitor.libertygear.system.GearUpgradeRecipes;

import net.minecraft.class_1799;
import net.minecraft.class_1852;
import net.minecraft.class_1865;
import net.minecraft.class_1866;
import net.minecraft.class_1937;
import net.minecraft.class_2378;
import net.minecraft.class_7225;
import net.minecraft.class_7710;
import net.minecraft.class_7923;
import net.minecraft.class_9694;

public final class GearPromotionRecipe extends class_1852 {
   /**
    * The constructor is private, so this class_1866 built from a constructor reference is the only
    * way instances are created.
    */
   public static final class_1865<GearPromotionRecipe> SERIALIZER = new class_1866<>(GearPromotionRecipe::new);

   public static void bootstrap() {
      class_2378.method_10230(class_7923.field_41189, LibertyGearMod.id("gear_promotion"), SERIALIZER);
   }

   private GearPromotionRecipe(class_7710 category) {
      super(category);
   }

   public boolean matches(class_9694 input, class_1937 level) {
      return GearUpgradeRecipes.craftingStep(input).isPresent();
   }

   public class_1799 assemble(class_9694 input, class_7225.class_7874 registries) {
      return GearUpgradeRecipes.craftingResult(input);
   }

   public class_1865<? extends class_1852> method_8119() {
      return SERIALIZER;
   }

   /**
    * Any grid with at least two slots passes: a 1x1 grid gives 1 and fails, while 1x2 and 3x3
    * grids pass.
    */
   public boolean method_8113(int width, int height) {
      return width * height >= 2;
   }

   public class_1799 method_8116(class_9694 input, class_7225.class_7874 registries) {
      return assemble(input, registries);
   }

   public boolean method_8115(class_9694 input, class_1937 level) {
      return matches(input, level);
   }
}
