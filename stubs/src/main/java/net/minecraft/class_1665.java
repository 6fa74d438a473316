// Stand-in for Minecraft's PersistentProjectileEntity: an arrow that flies, falls, hits entities (damage by speed)
// and sticks in blocks.
package net.minecraft;

import java.util.HashSet;
import java.util.Set;

public abstract class class_1665 extends class_1676 {
	private static final class_2940<Byte> PROJECTILE_FLAGS = class_2945.method_12791(class_1665.class, class_2943.BYTE);
	public class_1666 field_7572 = class_1666.DISALLOWED;
	private double damage = 2.0;
	private class_1799 weapon = class_1799.field_8037;
	protected boolean inGround;
	private final Set<Integer> hitEntities = new HashSet<>();

	protected class_1665(class_1299<? extends class_1665> type, class_1937 world) {
		super(type, world);
	}

	protected class_1665(class_1299<? extends class_1665> type, class_1937 world, class_1309 owner, class_1799 stack, class_1799 weapon) {
		this(type, world);
		setOwner(owner);
		this.weapon = weapon == null ? class_1799.field_8037 : weapon.method_7972();
		method_5814(owner.method_23317(), owner.getEyePos().field_1351 - 0.1, owner.method_23321());
		// Any owner that is not a creative player gets ALLOWED here, mobs included, while the
		// game's constructor makes only player-owned arrows pickable.
		if (owner instanceof class_1657 player && player.method_31549().field_7477) field_7572 = class_1666.field_7594;
		else field_7572 = class_1666.ALLOWED;
	}

	@Override
	protected void method_5693(class_2945.class_9222 builder) {
		builder.method_56912(PROJECTILE_FLAGS, (byte) 0);
	}

	public void method_7438(double damage) {
		this.damage = damage;
	}

	public void setCritical(boolean critical) {
		byte flags = dataTracker.method_12789(PROJECTILE_FLAGS);
		dataTracker.method_12778(PROJECTILE_FLAGS, (byte) (critical ? flags | 1 : flags & ~1));
	}

	public boolean isCritical() {
		return (dataTracker.method_12789(PROJECTILE_FLAGS) & 1) != 0;
	}

	@Override
	public class_1799 method_59958() {
		return weapon;
	}

	/** Flies along its velocity; the first entity box or solid block on the path is hit; then gravity and drag. */
	@Override
	public void method_5773() {
		super.method_5773();
		if (inGround || isRemoved()) return;
		class_243 from = method_19538();
		class_243 to = from.method_1019(method_18798());
		class_3965 block = method_37908().raycastBlocks(from, to, false);
		double blockT = block.getType() == class_239.class_240.MISS ? 1.0 : block.method_17784().method_1022(from) / Math.max(1.0E-6, method_18798().method_1033());
		class_1309 target = null;
		double best = Double.MAX_VALUE;
		class_238 path = method_5829().method_18804(method_18798()).method_1014(1.0);
		// Only living entities other than the owner are ever candidates here, while the game's
		// projectiles can also hit other entity kinds and can hit the owner once clear of it.
		for (class_1309 living : method_37908().method_8390(class_1309.class, path, entity -> entity.method_5805() && entity != method_24921() && !hitEntities.contains(entity.method_5628()))) {
			double t = living.method_5829().method_1014(0.3).raycast(from, to);
			if (t >= 0 && t <= blockT && t < best) {
				best = t;
				target = living;
			}
		}
		if (target != null) {
			method_5814(from.field_1352 + method_18798().field_1352 * best, from.field_1351 + method_18798().field_1351 * best, from.field_1350 + method_18798().field_1350 * best);
			onCollision(new class_3966(target));
		} else if (block.getType() != class_239.class_240.MISS) {
			method_5814(block.method_17784().field_1352, block.method_17784().field_1351, block.method_17784().field_1350);
			onCollision(block);
		} else {
			method_5814(to.field_1352, to.field_1351, to.field_1350);
		}
		if (!inGround && !isRemoved()) {
			class_243 v = method_18798().method_1021(method_5799() ? 0.6 : 0.99);
			method_18800(v.field_1352, v.field_1351 - 0.05, v.field_1350);
		}
	}

	/** Damage grows with speed, as in the game; a critical arrow adds a random bonus. */
	@Override
	protected void method_7454(class_3966 hit) {
		class_1297 target = hit.method_17782();
		hitEntities.add(target.method_5628());
		int amount = (int) Math.ceil(Math.max(method_18798().method_1033() * damage, 0.0));
		if (isCritical()) amount += random.method_43048(amount / 2 + 2);
		class_1297 owner = method_24921();
		if (target.method_5643(method_48923().arrow(this, owner != null ? owner : this), amount) && target instanceof class_1309 living) {
			class_243 push = method_18798().method_18805(1.0, 0.0, 1.0).method_1029();
			living.takeKnockback(0.3, push.field_1352, push.field_1350);
		}
		// The arrow is removed even when the target refuses the damage, while the game deflects
		// and slows such an arrow instead.
		discard();
	}

	@Override
	protected void method_24920(class_3965 hit) {
		inGround = true;
		method_18799(class_243.field_1353);
	}

	public enum class_1666 {
		DISALLOWED, ALLOWED, field_7594
	}
}
