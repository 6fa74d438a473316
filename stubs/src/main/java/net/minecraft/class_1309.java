// Stand-in for Minecraft's LivingEntity: health, equipment, effects, item use, the damage and death flow, and movement.
package net.minecraft;

import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;

public abstract class class_1309 extends class_1297 {
	private static final class_2940<Float> HEALTH = class_2945.method_12791(class_1309.class, class_2943.FLOAT);
	private static final class_2940<Byte> LIVING_FLAGS = class_2945.method_12791(class_1309.class, class_2943.BYTE);
	private final Map<class_1304, class_1799> equipment = new EnumMap<>(class_1304.class);
	private final Map<class_6880<class_1291>, class_1293> effects = new LinkedHashMap<>();
	private class_1799 activeItemStack = class_1799.field_8037;
	private class_1268 activeHand = class_1268.field_5808;
	private int itemUseTimeLeft;
	private float absorption;
	private boolean dead;
	private int timeUntilRegen;
	private float lastDamageTaken;
	private int handSwingTicks = -1;
	private float leaningPitch, lastLeaningPitch;
	public float field_6250;
	public float sidewaysSpeed;
	public boolean jumping;

	protected class_1309(class_1299<? extends class_1309> type, class_1937 world) {
		super(type, world);
		method_6033(method_6063());
	}

	@Override
	protected void method_5693(class_2945.class_9222 builder) {
		builder.method_56912(HEALTH, 1.0F);
		builder.method_56912(LIVING_FLAGS, (byte) 0);
	}

	public float getHealth() {
		return dataTracker.method_12789(HEALTH);
	}

	public void method_6033(float health) {
		dataTracker.method_12778(HEALTH, class_3532.clamp(health, 0.0F, method_6063()));
	}

	public void method_6025(float amount) {
		if (getHealth() > 0.0F) method_6033(getHealth() + amount);
	}

	public float method_6063() {
		return (float) method_45325(class_5134.field_23716);
	}

	public float getAbsorptionAmount() {
		return absorption;
	}

	public void setAbsorptionAmount(float amount) {
		absorption = Math.max(0.0F, amount);
	}

	public boolean isDead() {
		return getHealth() <= 0.0F;
	}

	@Override
	public boolean method_5805() {
		return super.method_5805() && !isDead();
	}

	public class_1799 method_6118(class_1304 slot) {
		return equipment.getOrDefault(slot, class_1799.field_8037);
	}

	public void method_5673(class_1304 slot, class_1799 stack) {
		equipment.put(slot, stack);
	}

	public class_1799 method_6047() {
		return method_6118(class_1304.field_6173);
	}

	public class_1799 method_6079() {
		return method_6118(class_1304.field_6171);
	}

	public class_1799 method_5998(class_1268 hand) {
		return hand == class_1268.field_5808 ? method_6047() : method_6079();
	}

	public void setStackInHand(class_1268 hand, class_1799 stack) {
		method_5673(hand == class_1268.field_5808 ? class_1304.field_6173 : class_1304.field_6171, stack);
	}

	@Override
	public class_1799 method_59958() {
		return method_6047();
	}

	/** The attribute's base value plus the add-value modifiers of every equipped stack in its slot. */
	public double method_45325(class_6880<class_1320> attribute) {
		double value = getBaseAttributeValue(attribute);
		for (class_1304 slot : class_1304.values()) {
			class_1799 stack = method_6118(slot);
			if (!stack.method_7960()) value = stack.method_57825(class_9334.field_49636, class_9285.field_49326).applyTo(attribute, slot, value);
		}
		return value;
	}

	protected double getBaseAttributeValue(class_6880<class_1320> attribute) {
		return attribute.comp_349().defaultValue();
	}

	public int getArmor() {
		return (int) method_45325(class_5134.field_23724);
	}

	public boolean method_6059(class_6880<class_1291> effect) {
		return effects.containsKey(effect);
	}

	public class_1293 method_6112(class_6880<class_1291> effect) {
		return effects.get(effect);
	}

	public java.util.Collection<class_1293> getStatusEffects() {
		return effects.values();
	}

	/** A weaker or shorter effect than the current one is ignored; absorption grants its extra health. */
	public boolean method_6092(class_1293 effect) {
		class_1293 current = effects.get(effect.getEffectType());
		if (current != null && !current.upgrade(effect)) return false;
		effects.put(effect.getEffectType(), effect);
		if (effect.getEffectType() == class_1294.field_5898) setAbsorptionAmount(Math.max(absorption, 4 * (effect.getAmplifier() + 1)));
		return true;
	}

	public boolean method_6016(class_6880<class_1291> effect) {
		if (effect == class_1294.field_5898) setAbsorptionAmount(0.0F);
		return effects.remove(effect) != null;
	}

	public boolean method_6115() {
		return !activeItemStack.method_7960();
	}

	public class_1799 method_6030() {
		return activeItemStack;
	}

	public class_1268 method_6058() {
		return activeHand;
	}

	public int getItemUseTimeLeft() {
		return itemUseTimeLeft;
	}

	public int method_6048() {
		return method_6115() ? activeItemStack.method_7909().method_7881(activeItemStack, this) - itemUseTimeLeft : 0;
	}

	public void method_6019(class_1268 hand) {
		class_1799 stack = method_5998(hand);
		if (stack.method_7960() || method_6115()) return;
		activeItemStack = stack;
		activeHand = hand;
		itemUseTimeLeft = stack.method_7909().method_7881(stack, this);
	}

	/** The client copy shows the item the server says is in use. */
	public void mirrorActiveItem(class_1799 stack, class_1268 hand, int useTimeLeft) {
		activeItemStack = stack;
		activeHand = hand;
		itemUseTimeLeft = useTimeLeft;
	}

	public void method_6021() {
		activeItemStack = class_1799.field_8037;
		itemUseTimeLeft = 0;
	}

	/** Releasing the use key: the item hears how many use ticks were left. */
	public void stopUsingItem() {
		if (!activeItemStack.method_7960()) activeItemStack.method_7909().method_7840(activeItemStack, method_37908(), this, itemUseTimeLeft);
		method_6021();
	}

	private void tickActiveItemStack() {
		if (!method_6115()) return;
		if (method_5998(activeHand) != activeItemStack) {
			method_6021();
			return;
		}
		activeItemStack.method_7909().method_7852(method_37908(), this, activeItemStack, itemUseTimeLeft);
		if (--itemUseTimeLeft <= 0 && method_6115()) {
			class_1799 result = activeItemStack.method_7909().finishUsing(activeItemStack, method_37908(), this);
			setStackInHand(activeHand, result);
			method_6021();
		}
	}

	/** Blocking once a raised shield has been held for five ticks. */
	public boolean isBlocking() {
		return method_6115() && activeItemStack.method_7909() instanceof class_1819 && method_6048() >= 5;
	}

	/** A blocking entity stops hits from in front of it, unless the damage bypasses shields. */
	public boolean blockedByShield(class_1282 source) {
		if (!isBlocking() || source.method_48789(class_8103.BYPASSES_SHIELD)) return false;
		class_1297 from = source.method_5526() != null ? source.method_5526() : source.method_5529();
		if (from == null) return false;
		class_243 toSource = from.method_19538().method_1020(method_19538()).method_1029();
		class_243 facing = method_5720();
		return new class_243(toSource.field_1352, 0, toSource.field_1350).dotProduct(new class_243(facing.field_1352, 0, facing.field_1350)) > 0.0;
	}

	/**
	 * Always false here, unlike Minecraft, which refuses damage to removed, invulnerable or
	 * fire-immune entities according to the source's tags.
	 */
	public boolean isInvulnerableTo(class_1282 source) {
		return false;
	}

	/**
	 * The game's damage flow: ALLOW_DAMAGE may cancel; a frontal hit on a raised shield is blocked and wears it;
	 * invulnerability frames, armor (worn by the hit), resistance and absorption reduce it; at zero health ALLOW_DEATH
	 * may cancel the death, else the entity dies and AFTER_DEATH fires; AFTER_DAMAGE reports a hit the entity survived.
	 */
	@Override
	public boolean method_5643(class_1282 source, float amount) {
		if (method_37908().method_8608() || isDead() || isInvulnerableTo(source)) return false;
		if (source.method_48789(class_8103.IS_FIRE) && method_6059(class_1294.field_5918)) return false;
		if (!ServerLivingEntityEvents.ALLOW_DAMAGE.invoker().allowDamage(this, source, amount)) return false;
		float base = amount;
		boolean blocked = false;
		if (amount > 0.0F && blockedByShield(source)) {
			damageShield(amount);
			amount = 0.0F;
			blocked = true;
			// The shield pushes a melee attacker back, away from the blocker.
			if (source.method_5526() instanceof class_1309 attacker) attacker.takeKnockback(0.5, attacker.method_23317() - method_23317(), attacker.method_23321() - method_23321());
		}
		// Minecraft skips this cooldown check for sources tagged to bypass it, while this stub
		// applies it to every source.
		if (timeUntilRegen > 10 && !blocked) {
			if (amount <= lastDamageTaken) return false;
			applyDamage(source, amount - lastDamageTaken);
			lastDamageTaken = amount;
		} else {
			lastDamageTaken = amount;
			timeUntilRegen = 20;
			applyDamage(source, amount);
		}
		if (source.method_5529() instanceof class_1309 attacker && !blocked && amount > 0) {
			takeKnockback(0.4, method_23317() - attacker.method_23317(), method_23321() - attacker.method_23321());
		}
		if (isDead() && !dead && allowDeath(source, amount)) {
			dead = true;
			onDeath(source);
		}
		// As Fabric reports it: the damage after the shield and before armor, and only when the hit did not kill.
		if (!isDead()) ServerLivingEntityEvents.AFTER_DAMAGE.invoker().afterDamage(this, source, base, amount, blocked);
		return !blocked;
	}

	protected boolean allowDeath(class_1282 source, float amount) {
		return ServerLivingEntityEvents.ALLOW_DEATH.invoker().allowDeath(this, source, amount);
	}

	protected void onDeath(class_1282 source) {
		ServerLivingEntityEvents.AFTER_DEATH.invoker().afterDeath(this, source);
	}

	public boolean hasDied() {
		return dead;
	}

	/** Armor, resistance and absorption in the game's order; returns the health actually lost. */
	protected float applyDamage(class_1282 source, float amount) {
		if (!source.method_48789(class_8103.BYPASSES_ARMOR)) {
			damageArmor(source, amount);
			float armor = getArmor();
			float toughness = (float) method_45325(class_5134.field_23725);
			float reduction = class_3532.clamp(armor - 4.0F * amount / (toughness + 8.0F), armor * 0.2F, 20.0F);
			amount = amount * (1.0F - reduction / 25.0F);
		}
		class_1293 resistance = method_6112(class_1294.field_5907);
		if (resistance != null) amount = Math.max(0.0F, amount * (25 - (resistance.getAmplifier() + 1) * 5) / 25.0F);
		float absorbed = Math.min(absorption, amount);
		absorption -= absorbed;
		amount -= absorbed;
		float before = getHealth();
		if (amount > 0.0F) method_6033(before - amount);
		return before - getHealth();
	}

	/** Each worn armor piece loses a quarter of the damage (at least one point); a hit that does no damage wears nothing. */
	protected void damageArmor(class_1282 source, float amount) {
		if (amount <= 0.0F) return;
		int wear = (int) Math.max(1.0F, amount / 4.0F);
		for (class_1304 slot : new class_1304[] {class_1304.field_6169, class_1304.field_6174, class_1304.field_6172, class_1304.field_6166}) {
			class_1799 stack = method_6118(slot);
			if (stack.method_7909() instanceof class_1738) stack.damage(wear, this, slot);
		}
	}

	protected void damageShield(float amount) {
		if (amount >= 3.0F) activeItemStack.damage(1 + (int) amount, this, activeHand == class_1268.field_5808 ? class_1304.field_6173 : class_1304.field_6171);
	}

	/** A piece that broke is gone from its slot. */
	public void sendEquipmentBreakStatus(class_1792 item, class_1304 slot) {
		if (method_6118(slot).method_7960()) method_5673(slot, class_1799.field_8037);
	}

	/**
	 * Here x and z point the way the entity is pushed, and the push is added. Minecraft's version
	 * takes the direction towards the source and subtracts the push, so callers here pass the
	 * opposite offsets.
	 */
	public void takeKnockback(double strength, double x, double z) {
		strength *= 1.0 - method_45325(class_5134.field_23718);
		if (strength <= 0.0) return;
		field_6037 = true;
		class_243 push = new class_243(x, 0.0, z).method_1029().method_1021(strength);
		class_243 v = method_18798();
		method_18800(v.field_1352 / 2.0 + push.field_1352, method_24828() ? Math.min(0.4, v.field_1351 / 2.0 + strength) : v.field_1351, v.field_1350 / 2.0 + push.field_1350);
	}

	/** Fall damage: a point per block beyond three, scaled by the multiplier. */
	@Override
	public boolean method_5747(float fallDistance, float damageMultiplier, class_1282 source) {
		// The safe distance is fixed at three blocks here, while Minecraft reads it from an
		// attribute.
		int damage = (int) Math.ceil((fallDistance - 3.0F) * damageMultiplier);
		if (damage <= 0) return false;
		method_5643(source, damage);
		return true;
	}

	public boolean method_6057(class_1297 other) {
		return method_37908().raycastBlocks(getEyePos(), other.getEyePos(), false).getType() == class_239.class_240.MISS;
	}

	public boolean method_6128() {
		return getFlag(7);
	}

	@Override
	public boolean method_20232() {
		return super.method_20232();
	}

	/**
	 * The hand is ignored and a running swing always restarts, unlike Minecraft, which records the
	 * hand and restarts only a swing past its midpoint.
	 */
	public void swingHand(class_1268 hand) {
		handSwingTicks = 0;
	}

	/** The client copy swings as the server's swing animation packet says. */
	public void mirrorSwing(class_1309 source) {
		handSwingTicks = source.handSwingTicks;
	}

	public float method_6055(float tickDelta) {
		return handSwingTicks < 0 ? 0.0F : Math.min(1.0F, (handSwingTicks + tickDelta) / 6.0F);
	}

	public float method_6024(float tickDelta) {
		return class_3532.lerp(tickDelta, lastLeaningPitch, leaningPitch);
	}

	/**
	 * Fixed here, while Minecraft takes the jump strength attribute, scaled by the block's jump
	 * factor, plus Jump Boost.
	 */
	protected float getJumpVelocity() {
		return 0.42F;
	}

	/**
	 * Unlike Minecraft, a sprinting jump gets no forward boost here.
	 */
	public void jump() {
		class_243 v = method_18798();
		method_18800(v.field_1352, getJumpVelocity(), v.field_1350);
	}

	@Override
	public void method_5773() {
		super.method_5773();
		tickActiveItemStack();
		tickStatusEffects();
		if (timeUntilRegen > 0) timeUntilRegen--;
		if (handSwingTicks >= 0 && ++handSwingTicks > 6) handSwingTicks = -1;
		lastLeaningPitch = leaningPitch;
		leaningPitch = method_20232() ? Math.min(1.0F, leaningPitch + 0.09F) : Math.max(0.0F, leaningPitch - 0.09F);
		tickMovement();
	}

	/** Effects run down; regeneration heals, poison and wither hurt, as the game paces them. */
	private void tickStatusEffects() {
		for (class_1293 effect : effects.values().toArray(new class_1293[0])) {
			// Every effect uses the regeneration pace of fifty ticks here, while Minecraft paces
			// poison at twenty-five and wither at forty, each halved per amplifier.
			int pace = 50 >> effect.getAmplifier();
			if (pace < 1 || effect.method_5584() % pace == 0) {
				if (effect.getEffectType() == class_1294.field_5924) method_6025(1.0F);
				if (effect.getEffectType() == class_1294.field_5899 && getHealth() > 1.0F) method_5643(method_48923().magic(), 1.0F);
				if (effect.getEffectType() == class_1294.field_5920) method_5643(method_48923().magic(), 1.0F);
			}
			if (!effect.tick()) method_6016(effect.getEffectType());
		}
	}

	/** Input, gravity, drag and collisions; water slows and buoys, lava slows more. */
	public void tickMovement() {
		class_243 v = method_18798();
		if (jumping) {
			if (method_5799()) v = v.method_1031(0, 0.04, 0);
			else if (method_24828()) {
				jump();
				v = method_18798();
			}
		}
		// These fixed speeds match a default player on ordinary ground, while Minecraft derives
		// them from the movement speed attribute and the block's slipperiness.
		float inputSpeed = method_24828() ? (isSprinting() ? 0.13F : 0.1F) : 0.02F;
		if (field_6250 != 0.0F || sidewaysSpeed != 0.0F) {
			double sin = Math.sin(getYaw() * 0.017453292F), cos = Math.cos(getYaw() * 0.017453292F);
			double fx = sidewaysSpeed * inputSpeed, fz = field_6250 * inputSpeed;
			v = v.method_1031(fx * cos - fz * sin, 0, fz * cos + fx * sin);
		}
		method_18799(v);
		move(v);
		v = method_18798();
		boolean slowFalling = method_6059(class_1294.field_5906) && v.field_1351 <= 0.0;
		if (method_5799()) {
			method_18800(v.field_1352 * 0.8, v.field_1351 * 0.8 - 0.02, v.field_1350 * 0.8);
		} else if (method_5771()) {
			method_18800(v.field_1352 * 0.5, v.field_1351 * 0.5 - 0.02, v.field_1350 * 0.5);
		} else {
			double friction = method_24828() ? 0.546 : 0.91;
			method_18800(v.field_1352 * friction, (v.field_1351 - (slowFalling ? 0.01 : 0.08)) * 0.98, v.field_1350 * friction);
			if (slowFalling) field_6017 = 0.0F;
		}
	}
}
