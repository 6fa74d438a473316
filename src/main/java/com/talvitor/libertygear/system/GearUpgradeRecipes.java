/*
 * Defines the upgrade ladder for evolutionary gear and checks crafting-grid and smithing inputs
 * against it. nextStep picks the step whose target is the stack's level plus one and whose
 * requirements admit the stack's GearType. craftingStep and smithingStep validate inputs against
 * that step, and the matching result methods promote a single-item copy of the gear, returning
 * field_8037 on any failure. The preview methods build display stacks from the same requirement
 * records.
 */
package com.talvitor.libertygear.system;

import com.talvitor.libertygear.item.GearItems;
import com.talvitor.libertygear.item.GearType;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.Predicate;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_9694;

public final class GearUpgradeRecipes {
	/**
	 * Levels 2 to 9 are crafting-table steps, and levels 10, 14, 15, 19 and 20 are smithing steps.
	 * No step targets 11 to 13, 16 to 18 or anything above 20, so nextStep is empty for gear one
	 * level below any of those. Within a step, typed alternatives for different GearTypes sit in
	 * one list.
	 */
	private static final List<GearUpgradeStep> STEPS = List.of(
			crafting(2, req("Cobblestone", new class_1799(class_1802.field_20412), class_1802.field_20412, 3)),
			crafting(3, req("Iron Ingots", new class_1799(class_1802.field_8620), class_1802.field_8620, 3)),
			crafting(4, req("Diamonds", new class_1799(class_1802.field_8477), class_1802.field_8477, 3)),
			crafting(5, req("Diamond", new class_1799(class_1802.field_8477), class_1802.field_8477, 1)),
			crafting(6, req("Diamond", new class_1799(class_1802.field_8477), class_1802.field_8477, 1)),
			crafting(7, req("Diamond", new class_1799(class_1802.field_8477), class_1802.field_8477, 1)),
			crafting(8, req("Diamond", new class_1799(class_1802.field_8477), class_1802.field_8477, 1)),
			crafting(9, req("Diamond", new class_1799(class_1802.field_8477), class_1802.field_8477, 1)),
			smithing(10, Optional.of(req("Netherite Upgrade Template", new class_1799(class_1802.field_41946),
							class_1802.field_41946, 1)),
					List.of(req("Netherite Ingot", new class_1799(class_1802.field_22020),
									class_1802.field_22020, 1),
							req("Evolution Core", new class_1799(GearItems.EVOLUTION_CORE),
									GearItems.EVOLUTION_CORE, 1))),
			smithing(14, Optional.empty(), List.of(req("Echo Shard", new class_1799(class_1802.field_38746),
					class_1802.field_38746, 1))),
			smithing(15, Optional.empty(), List.of(
					typed("Phantom Membrane", new class_1799(class_1802.field_8614), class_1802.field_8614, 1,
							GearType.BOW, GearType.BOOTS),
					typed("Echo Shard", new class_1799(class_1802.field_38746), class_1802.field_38746, 1,
							GearType.SWORD, GearType.PICKAXE, GearType.AXE, GearType.SHOVEL, GearType.SHIELD,
							GearType.HELMET, GearType.CHESTPLATE, GearType.LEGGINGS))),
			smithing(19, Optional.empty(), List.of(req("Dragon Breath", new class_1799(class_1802.field_8613),
					class_1802.field_8613, 1))),
			smithing(20, Optional.empty(), List.of(
					typed("Nether Star", new class_1799(class_1802.field_8137), class_1802.field_8137, 1,
							GearType.SWORD, GearType.AXE, GearType.SHIELD, GearType.CHESTPLATE),
					typed("Dragon Breath", new class_1799(class_1802.field_8613), class_1802.field_8613, 1,
							GearType.BOW, GearType.HELMET, GearType.LEGGINGS, GearType.BOOTS),
					typed("End Crystal", new class_1799(class_1802.field_8301), class_1802.field_8301, 1,
							GearType.PICKAXE, GearType.SHOVEL))));

	private GearUpgradeRecipes() {
	}

	public static List<GearUpgradeStep> allSteps() {
		return STEPS;
	}

	public static Optional<GearUpgradeStep> nextStep(class_1799 stack) {
		if (!GearProgression.isEvolutionary(stack)) {
			return Optional.empty();
		}
		int target = GearProgression.level(stack) + 1;
		// The type test matters for steps with typed requirements: a level 14 BOW reaches the
		// level 15 step through Phantom Membrane, and a level 14 PICKAXE through Echo Shard.
		return STEPS.stream().filter(step -> step.targetLevel() == target && step.matchesType(GearProgression.type(stack))).findFirst();
	}

	public static List<class_1799> upgradePreviewStacks(class_1799 stack) {
		if (!GearProgression.isEvolutionary(stack)) {
			return List.of();
		}
		return nextStep(stack)
				.map(step -> previewStacks(step, GearProgression.type(stack)))
				.orElse(List.of());
	}

	/**
	 * The template preview comes first, followed by the requirements that are untyped or list this
	 * type. A SHOVEL at the level 20 step therefore sees only End Crystal.
	 */
	public static List<class_1799> previewStacks(GearUpgradeStep step, GearType type) {
		List<class_1799> stacks = new ArrayList<>();
		step.template().ifPresent(template -> stacks.add(template.preview().method_7972()));
		step.requirements().stream()
				.filter(requirement -> requirement.types().isEmpty() || requirement.types().contains(type))
				.map(requirement -> requirement.preview().method_7972())
				.forEach(stacks::add);
		return stacks;
	}

	/**
	 * Unlike previewStacks, this lists every requirement of the step whatever its GearType.
	 */
	public static List<class_1799> allPreviewStacks(GearUpgradeStep step) {
		List<class_1799> stacks = new ArrayList<>();
		step.template().ifPresent(template -> stacks.add(template.preview().method_7972()));
		step.requirements().stream()
				.map(requirement -> requirement.preview().method_7972())
				.forEach(stacks::add);
		return stacks;
	}

	/**
	 * True whenever a step exists for the next level and this type, whether or not the gear is
	 * ready.
	 */
	public static boolean hasGate(class_1799 stack) {
		return nextStep(stack).isPresent();
	}

	public static Optional<GearUpgradeStep> smithingStep(class_1799 template, class_1799 base, class_1799 addition) {
		if (!GearProgression.isEvolutionary(base)) {
			return Optional.empty();
		}
		Optional<GearUpgradeStep> next = nextStep(base);
		if (next.isEmpty() || next.get().station() != GearUpgradeStation.SMITHING_TABLE) {
			return Optional.empty();
		}
		GearUpgradeStep step = next.get();
		if (!GearProgression.isReady(base)) {
			return Optional.empty();
		}
		// The template slot must be filled exactly when the step has a template. The level 10 step
		// requires one, and every later smithing step requires an empty slot.
		if (step.template().isPresent() != !template.method_7960()) {
			return Optional.empty();
		}
		if (step.template().isPresent() && !step.template().get().matches(template, GearProgression.type(base))) {
			return Optional.empty();
		}
		// A single addition item is enough if it matches any requirement for this type.
		// Requirement.matches only asks for a stack size of at least one, not for count.
		return step.matchingAddition(addition, GearProgression.type(base)).isPresent() ? Optional.of(step) : Optional.empty();
	}

	public static class_1799 smithingResult(class_1799 template, class_1799 base, class_1799 addition) {
		Optional<GearUpgradeStep> step = smithingStep(template, base, addition);
		if (step.isEmpty()) {
			return class_1799.field_8037;
		}
		// Only one promoted item is produced, and if promote returns false the result is empty.
		class_1799 output = base.method_46651(1);
		return GearProgression.promote(output, step.get().targetLevel()) ? output : class_1799.field_8037;
	}

	public static Optional<GearUpgradeStep> craftingStep(class_9694 input) {
		class_1799 gear = class_1799.field_8037;
		List<class_1799> materials = new ArrayList<>();
		for (int i = 0; i < input.method_59983(); i++) {
			class_1799 stack = input.method_59984(i);
			if (stack.method_7960()) {
				continue;
			}
			// Exactly one evolutionary stack may sit in the grid, and a second one rejects the
			// whole input. Every other non-empty slot counts as a material.
			if (GearProgression.isEvolutionary(stack)) {
				if (!gear.method_7960()) {
					return Optional.empty();
				}
				gear = stack;
			} else {
				materials.add(stack);
			}
		}
		if (gear.method_7960() || !GearProgression.isReady(gear)) {
			return Optional.empty();
		}
		Optional<GearUpgradeStep> next = nextStep(gear);
		if (next.isEmpty() || next.get().station() != GearUpgradeStation.CRAFTING_TABLE) {
			return Optional.empty();
		}
		return matchesMaterials(materials, next.get(), GearProgression.type(gear)) ? next : Optional.empty();
	}

	public static class_1799 craftingResult(class_9694 input) {
		Optional<GearUpgradeStep> step = craftingStep(input);
		if (step.isEmpty()) {
			return class_1799.field_8037;
		}
		// craftingStep has already established that there is exactly one evolutionary stack, so
		// the first one found is the gear.
		for (int i = 0; i < input.method_59983(); i++) {
			class_1799 stack = input.method_59984(i);
			if (!GearProgression.isEvolutionary(stack)) {
				continue;
			}
			class_1799 output = stack.method_46651(1);
			return GearProgression.promote(output, step.get().targetLevel()) ? output : class_1799.field_8037;
		}
		return class_1799.field_8037;
	}

	/**
	 * Each requirement claims count distinct unused slots, first fit in grid order, and every
	 * material slot must end up claimed. Stack sizes are ignored: a level 3 gear needs diamonds in
	 * exactly three slots to reach level 4, and four slots or two slots both fail.
	 */
	private static boolean matchesMaterials(List<class_1799> materials, GearUpgradeStep step, GearType type) {
		boolean[] used = new boolean[materials.size()];
		for (Requirement requirement : step.requirements()) {
			int remaining = requirement.count();
			for (int i = 0; i < materials.size() && remaining > 0; i++) {
				if (used[i]) {
					continue;
				}
				class_1799 stack = materials.get(i);
				if (requirement.matches(stack, type)) {
					remaining--;
					used[i] = true;
				}
			}
			if (remaining > 0) {
				return false;
			}
		}
		for (int i = 0; i < materials.size(); i++) {
			if (!used[i]) {
				return false;
			}
		}
		return true;
	}

	private static GearUpgradeStep crafting(int targetLevel, Requirement... requirements) {
		return new GearUpgradeStep(targetLevel, GearUpgradeStation.CRAFTING_TABLE, Optional.empty(), List.of(requirements));
	}

	private static GearUpgradeStep smithing(int targetLevel, Optional<Requirement> template, List<Requirement> additions) {
		return new GearUpgradeStep(targetLevel, GearUpgradeStation.SMITHING_TABLE, template, additions);
	}

	private static Requirement req(String name, class_1799 preview, class_1792 item, int count) {
		// Builds an untyped requirement that matches the given item, with a preview of count
		// items.
		return req(name, preview, (class_1799 stack) -> stack.method_31574(item), count);
	}

	private static Requirement req(String name, class_1799 preview, Predicate<class_1799> matcher, int count) {
		return new Requirement(name, preview.method_46651(count), matcher, count, List.of());
	}

	private static Requirement typed(String name, class_1799 preview, class_1792 item, int count, GearType... types) {
		// Works like req but applies only to the listed GearTypes. An empty types list means the
		// requirement applies to any type.
		return new Requirement(name, preview.method_46651(count), stack -> stack.method_31574(item), count, List.of(types));
	}

	public record GearUpgradeStep(int targetLevel, GearUpgradeStation station, Optional<Requirement> template,
								  List<Requirement> requirements) {
		public boolean matchesType(GearType type) {
			// A step applies to a type when any of its requirements is untyped or lists that type.
			return requirements.stream().anyMatch(requirement -> requirement.types().isEmpty() || requirement.types().contains(type));
		}

		public Optional<Requirement> matchingAddition(class_1799 stack, GearType type) {
			return requirements.stream().filter(requirement -> requirement.matches(stack, type)).findFirst();
		}

		public class_1799 resultPreview(class_1799 base) {
			if (!GearProgression.isEvolutionary(base)) {
				return class_1799.field_8037;
			}
			// The level is set directly with setLevel rather than through promote, so a preview is
			// produced even where a real promotion would fail.
			class_1799 result = base.method_46651(1);
			GearProgression.setLevel(result, targetLevel);
			return result;
		}
	}

	public record Requirement(String name, class_1799 preview, Predicate<class_1799> matcher, int count,
							  List<GearType> types) {
		public boolean matches(class_1799 stack, GearType type) {
			// An empty or zero-size stack never matches, whatever the matcher would say.
			return !stack.method_7960() && stack.method_7947() >= 1 && matcher.test(stack)
					&& (types.isEmpty() || types.contains(type));
		}
	}
}
