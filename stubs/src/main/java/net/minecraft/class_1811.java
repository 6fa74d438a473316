// Stand-in for Minecraft's RangedWeaponItem: creates and shoots projectiles from ammunition.
package net.minecraft;

import java.util.List;

public abstract class class_1811 extends class_1792 {
	public class_1811(class_1792.class_1793 settings) {
		super(settings);
	}

	public abstract int method_24792();

	/** Makes an arrow for one piece of ammunition shot from the weapon. */
	protected class_1676 method_57344(class_1937 world, class_1309 shooter, class_1799 projectileStack, class_1799 weaponStack, boolean critical) {
		// This always makes a plain arrow here; Minecraft lets the ammunition's arrow item make
		// the entity.
		class_1667 arrow = new class_1667(world, shooter, projectileStack.method_46651(1), weaponStack);
		if (critical) arrow.setCritical(true);
		return arrow;
	}

	protected abstract void method_7763(class_1309 shooter, class_1676 projectile, int index, float speed, float divergence, float yaw, class_1309 target);

	/** Each projectile joins the world and costs the weapon one durability. */
	protected void shootAll(class_3218 world, class_1309 shooter, class_1268 hand, class_1799 weapon, List<class_1799> projectiles,
			float speed, float divergence, boolean critical, class_1309 target) {
		for (int i = 0; i < projectiles.size(); i++) {
			class_1799 projectileStack = projectiles.get(i);
			if (projectileStack.method_7960()) continue;
			class_1676 projectile = method_57344(world, shooter, projectileStack, weapon, critical);
			method_7763(shooter, projectile, i, speed, divergence, 0.0F, target);
			world.method_8649(projectile);
			weapon.damage(1, shooter, hand == class_1268.field_5808 ? class_1304.field_6173 : class_1304.field_6171);
			if (weapon.method_7960()) break;
		}
	}
}
