// Stand-in for Minecraft's BowItem: drawn while used, shoots an arrow from the inventory when released.
package net.minecraft;

import java.util.List;

public class class_1753 extends class_1811 {
	public class_1753(class_1792.class_1793 settings) {
		super(settings);
	}

	@Override
	public int method_7881(class_1799 stack, class_1309 user) {
		return 72000;
	}

	@Override
	public int method_24792() {
		return 15;
	}

	/** Drawing needs ammunition unless the player is in creative mode. */
	@Override
	public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
		class_1799 stack = user.method_5998(hand);
		if (!user.method_31549().field_7477 && user.getProjectileType(stack).method_7960()) return class_1271.fail(stack);
		user.method_6019(hand);
		return class_1271.method_22428(stack);
	}

	@Override
	public void method_7840(class_1799 stack, class_1937 world, class_1309 user, int remainingUseTicks) {
		if (!(user instanceof class_1657 player)) return;
		class_1799 ammo = player.getProjectileType(stack);
		if (ammo.method_7960()) return;
		float pull = getPullProgress(method_7881(stack, user) - remainingUseTicks);
		if (pull < 0.1F) return;
		class_1799 shot = ammo.method_46651(1);
		// Only creative mode spares the arrow here; Minecraft's Infinity enchantment does too.
		if (!player.method_31549().field_7477) ammo.method_7934(1);
		if (world instanceof class_3218 server) {
			shootAll(server, player, player.method_6058(), stack, List.of(shot), pull * 3.0F, 1.0F, pull == 1.0F, null);
		}
	}

	/** Aims along the shooter's look, turned by the yaw offset. */
	@Override
	protected void method_7763(class_1309 shooter, class_1676 projectile, int index, float speed, float divergence, float yaw, class_1309 target) {
		projectile.setVelocity(shooter, shooter.getPitch(), shooter.getYaw() + yaw, 0.0F, speed, divergence);
	}

	public static float getPullProgress(int useTicks) {
		float f = useTicks / 20.0F;
		f = (f * f + f * 2.0F) / 3.0F;
		return Math.min(f, 1.0F);
	}
}
