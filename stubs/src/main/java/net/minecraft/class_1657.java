// Stand-in for Minecraft's PlayerEntity: inventory-backed equipment, abilities, attacks, messages and saved player data.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_1657 extends class_1309 {
	private final class_1661 inventory = new class_1661(this);
	private final class_1656 abilities = new class_1656();
	private final com.mojang.authlib.GameProfile profile;
	public int totalExperience;
	public final List<class_2561> messages = new ArrayList<>();

	protected class_1657(class_1937 world, com.mojang.authlib.GameProfile profile) {
		super(class_1299.field_6097, world);
		this.profile = profile;
		this.uuid = profile.getId();
	}

	public com.mojang.authlib.GameProfile getGameProfile() {
		return profile;
	}

	@Override
	public class_2561 method_5477() {
		return class_2561.method_43470(profile.getName());
	}

	public class_1661 method_31548() {
		return inventory;
	}

	public class_1656 method_31549() {
		return abilities;
	}


	@Override
	public class_1799 method_6118(class_1304 slot) {
		if (inventory == null) return class_1799.field_8037;
		return switch (slot) {
			case field_6173 -> inventory.getMainHandStack();
			case field_6171 -> inventory.offHand[0];
			case field_6166 -> inventory.armor[0];
			case field_6172 -> inventory.armor[1];
			case field_6174 -> inventory.armor[2];
			case field_6169 -> inventory.armor[3];
		};
	}

	@Override
	public void method_5673(class_1304 slot, class_1799 stack) {
		switch (slot) {
			case field_6173 -> inventory.main[inventory.selectedSlot] = stack;
			case field_6171 -> inventory.offHand[0] = stack;
			case field_6166 -> inventory.armor[0] = stack;
			case field_6172 -> inventory.armor[1] = stack;
			case field_6174 -> inventory.armor[2] = stack;
			case field_6169 -> inventory.armor[3] = stack;
		}
	}

	@Override
	protected double getBaseAttributeValue(class_6880<class_1320> attribute) {
		return attribute == class_5134.field_23719 ? 0.1 : super.getBaseAttributeValue(attribute);
	}

	@Override
	public boolean isInvulnerableTo(class_1282 source) {
		return abilities.invulnerable || super.isInvulnerableTo(source);
	}

	public void method_7353(class_2561 message, boolean overlay) {
		messages.add(message);
	}

	/** Arrows in the off hand, the main hand, then the inventory; creative players always have one. */
	public class_1799 getProjectileType(class_1799 weapon) {
		// The weapon is ignored and any arrow item counts, unlike Minecraft, which returns empty
		// for a weapon that is not ranged and asks the weapon which projectiles it takes.
		for (class_1799 hand : new class_1799[] {method_6079(), method_6047()}) if (hand.method_7909() instanceof class_1744) return hand;
		for (class_1799 stack : inventory.main) if (stack.method_7909() instanceof class_1744) return stack;
		return abilities.field_7477 ? new class_1799(class_1802.field_8107) : class_1799.field_8037;
	}

	/**
	 * A melee hit: the attack damage attribute (the held item's modifiers included), half again as a critical
	 * while falling, through a player damage source; then the held item's hit hook.
	 */
	public void attack(class_1297 target) {
		// There is no attack cooldown, sprint knockback or sweep here, and a critical ignores
		// sprinting, climbing, riding and blindness, which Minecraft checks.
		float damage = (float) method_45325(class_5134.field_23721);
		boolean critical = field_6017 > 0.0F && !method_24828() && !method_5799() && target instanceof class_1309;
		if (critical) damage *= 1.5F;
		class_1799 weapon = method_6047();
		swingHand(class_1268.field_5808);
		if (target.method_5643(method_48923().method_48802(this), damage) && target instanceof class_1309 living && !weapon.method_7960()) {
			weapon.method_7909().method_59978(weapon, living, this);
			if (weapon.method_7960()) method_5673(class_1304.field_6173, class_1799.field_8037);
		}
	}

	/**
	 * Only the total grows, while Minecraft also updates the level and the progress towards the
	 * next one.
	 */
	public void addExperience(int experience) {
		totalExperience += experience;
	}

	public void dropItem(class_1799 stack) {
		if (stack.method_7960()) return;
		class_1542 item = new class_1542(method_37908(), method_23317(), method_23318() + 1.0, method_23321(), stack);
		method_37908().method_8649(item);
	}

	@Override
	public void tickMovement() {
		if (abilities.flying) {
			method_18799(method_18798().method_18805(0.91, 0.6, 0.91));
			move(method_18798());
			field_6017 = 0.0F;
		} else {
			super.tickMovement();
		}
		inventory.updateItems();
	}

	@Override
	public void method_5749(class_2487 nbt) {
		class_2487 items = nbt.method_10562("Inventory");
		for (int slot = 0; slot < inventory.method_5439(); slot++) {
			class_2487 entry = items.method_10562(String.valueOf(slot));
			inventory.method_5447(slot, entry.method_10545("id") ? class_1799.method_57359(method_56673(), entry) : class_1799.field_8037);
		}
		inventory.selectedSlot = nbt.getInt("SelectedItemSlot");
		abilities.field_7477 = nbt.method_10577("Creative");
		if (nbt.method_10545("Health")) method_6033((float) nbt.getDouble("Health"));
	}

	@Override
	public void method_5652(class_2487 nbt) {
		class_2487 items = new class_2487();
		for (int slot = 0; slot < inventory.method_5439(); slot++) {
			class_1799 stack = inventory.method_5438(slot);
			if (!stack.method_7960()) items.method_10566(String.valueOf(slot), stack.method_57375(method_56673()));
		}
		nbt.method_10566("Inventory", items);
		nbt.putInt("SelectedItemSlot", inventory.selectedSlot);
		nbt.method_10556("Creative", abilities.field_7477);
		nbt.putDouble("Health", getHealth());
	}
}
