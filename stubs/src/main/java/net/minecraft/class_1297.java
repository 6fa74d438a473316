// Stand-in for Minecraft's Entity: position, velocity and collisions in a block world, flags, tags, fire and saved data.
package net.minecraft;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class class_1297 implements class_5568, class_1275 {
	private static final AtomicInteger CURRENT_ID = new AtomicInteger();
	private static final class_2940<Byte> FLAGS = class_2945.method_12791(class_1297.class, class_2943.BYTE);
	private int id = CURRENT_ID.incrementAndGet();
	protected UUID uuid = UUID.randomUUID();
	private final class_1299<?> type;
	private class_1937 world;
	protected final class_2945 dataTracker;
	private double x, y, z;
	private class_243 velocity = class_243.field_1353;
	private float yaw, pitch;
	private boolean onGround;
	public int field_6012;
	public float field_6017;
	public boolean field_6037;
	private int fireTicks;
	private int frozenTicks;
	private boolean touchingWater, submergedInWater;
	private boolean removed;
	private final Set<String> commandTags = new HashSet<>();
	protected final class_5819 random = class_5819.create();

	protected class_1297(class_1299<?> type, class_1937 world) {
		this.type = type;
		this.world = world;
		class_2945.class_9222 builder = new class_2945.class_9222(this);
		builder.method_56912(FLAGS, (byte) 0);
		method_5693(builder);
		this.dataTracker = builder.build();
	}

	protected abstract void method_5693(class_2945.class_9222 builder);

	public int method_5628() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public UUID method_5667() {
		return uuid;
	}

	public void setUuid(UUID uuid) {
		this.uuid = uuid;
	}

	public class_1299<?> method_5864() {
		return type;
	}

	public class_1937 method_37908() {
		return world;
	}

	public void setWorld(class_1937 world) {
		this.world = world;
	}

	public class_5455 method_56673() {
		return world.method_30349();
	}

	public class_8109 method_48923() {
		return world.getDamageSources();
	}

	public class_5819 method_59922() {
		return random;
	}

	public class_2945 method_5841() {
		return dataTracker;
	}

	public double method_23317() {
		return x;
	}

	public double method_23318() {
		return y;
	}

	public double method_23321() {
		return z;
	}

	public class_243 method_19538() {
		return new class_243(x, y, z);
	}

	public class_243 getEyePos() {
		return new class_243(x, y + getEyeHeight(), z);
	}

	public float getEyeHeight() {
		return method_17682() * 0.85F;
	}

	public class_2338 method_24515() {
		return class_2338.method_49637(x, y, z);
	}

	public class_1923 method_31476() {
		return new class_1923(method_24515());
	}

	public void method_5814(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public void refreshPositionAndAngles(double x, double y, double z, float yaw, float pitch) {
		method_5814(x, y, z);
		this.yaw = yaw;
		this.pitch = pitch;
	}

	public float method_17681() {
		return type.width();
	}

	public float method_17682() {
		return type.height();
	}

	public class_238 method_5829() {
		double half = method_17681() / 2.0;
		return new class_238(x - half, y, z - half, x + half, y + method_17682(), z + half);
	}

	public class_243 method_18798() {
		return velocity;
	}

	public void method_18799(class_243 velocity) {
		this.velocity = velocity;
	}

	public void method_18800(double x, double y, double z) {
		method_18799(new class_243(x, y, z));
	}

	public void method_5762(double x, double y, double z) {
		method_18799(velocity.method_1031(x, y, z));
	}

	public float getYaw() {
		return yaw;
	}

	public void setYaw(float yaw) {
		this.yaw = yaw;
	}

	public float getPitch() {
		return pitch;
	}

	public void setPitch(float pitch) {
		this.pitch = pitch;
	}

	/** The look direction of a pitch and yaw in degrees. */
	public static class_243 rotationVector(float pitch, float yaw) {
		float p = pitch * 0.017453292F, w = -yaw * 0.017453292F;
		float cosW = (float) Math.cos(w), sinW = (float) Math.sin(w), cosP = (float) Math.cos(p), sinP = (float) Math.sin(p);
		return new class_243(sinW * cosP, -sinP, cosW * cosP);
	}

	public class_243 method_5720() {
		return rotationVector(pitch, yaw);
	}

	public class_2350 method_5735() {
		return class_2350.fromYaw(yaw);
	}

	/** Casts along the look direction against solid blocks (and liquids when asked). */
	public class_239 method_5745(double maxDistance, float tickDelta, boolean includeFluids) {
		class_243 start = getEyePos();
		return world.raycastBlocks(start, start.method_1019(method_5720().method_1021(maxDistance)), includeFluids);
	}

	public boolean method_24828() {
		return onGround;
	}

	public void method_24830(boolean onGround) {
		this.onGround = onGround;
	}

	protected boolean getFlag(int index) {
		return (dataTracker.method_12789(FLAGS) & (1 << index)) != 0;
	}

	protected void setFlag(int index, boolean value) {
		byte flags = dataTracker.method_12789(FLAGS);
		dataTracker.method_12778(FLAGS, (byte) (value ? flags | (1 << index) : flags & ~(1 << index)));
	}

	public boolean method_5715() {
		return getFlag(1);
	}

	public void method_5660(boolean sneaking) {
		setFlag(1, sneaking);
	}

	public boolean isSprinting() {
		return getFlag(3);
	}

	public void method_5728(boolean sprinting) {
		setFlag(3, sprinting);
	}

	public boolean isSwimming() {
		return getFlag(4);
	}

	public void method_5796(boolean swimming) {
		setFlag(4, swimming);
	}

	public boolean method_20232() {
		return isSwimming() && method_5799();
	}

	public boolean method_5799() {
		return touchingWater;
	}

	public boolean method_5869() {
		return submergedInWater;
	}

	public boolean method_5771() {
		return world.containsBlock(method_5829(), class_2246.LAVA);
	}

	public boolean method_5753() {
		return type.fireImmune();
	}

	public boolean method_5809() {
		return fireTicks > 0 && !method_5753();
	}

	public int getFireTicks() {
		return fireTicks;
	}

	public void setFireTicks(int ticks) {
		this.fireTicks = ticks;
	}

	public void method_56073(int ticks) {
		if (ticks > fireTicks) fireTicks = ticks;
	}

	public int method_32312() {
		return frozenTicks;
	}

	public void method_32317(int ticks) {
		this.frozenTicks = ticks;
	}

	public Set<String> method_5752() {
		return commandTags;
	}

	/** At most 1024 tags, as in the game. */
	public boolean method_5780(String tag) {
		return commandTags.size() < 1024 && commandTags.add(tag);
	}

	public boolean method_5805() {
		return !removed;
	}

	public boolean isRemoved() {
		return removed;
	}

	public void discard() {
		removed = true;
	}

	public double method_5858(class_1297 other) {
		return method_19538().squaredDistanceTo(other.method_19538());
	}

	/**
	 * Unlike the game, a silent entity is not skipped, and the sound plays at the entity's block
	 * position rather than its exact coordinates.
	 */
	public void method_5783(class_3414 sound, float volume, float pitch) {
		world.method_8396(null, method_24515(), sound, class_3419.NEUTRAL, volume, pitch);
	}

	public boolean method_5643(class_1282 source, float amount) {
		return false;
	}

	public class_1799 method_59958() {
		return class_1799.field_8037;
	}

	/**
	 * There are no custom names in this stub, so this is always the entity type's translated name.
	 */
	@Override
	public class_2561 method_5477() {
		return class_2561.method_43471(type.getTranslationKey());
	}

	/** Each tick: age, fire, liquids around the entity. */
	public void method_5773() {
		field_6012++;
		updateWaterState();
		if (method_5771()) {
			method_56073(300);
			method_5643(method_48923().lava(), 4.0F);
		}
		if (fireTicks > 0) {
			if (method_5753() || touchingWater) fireTicks = Math.max(0, fireTicks - 4);
			else {
				// Unlike the game, this fire damage also lands while the entity is in lava.
				if (fireTicks % 20 == 0) method_5643(method_48923().onFire(), 1.0F);
				fireTicks--;
			}
		}
		if (frozenTicks > 0) frozenTicks = Math.max(0, frozenTicks - 2);
	}

	/**
	 * Water shows only as water blocks here, not as the game's water fluid state. The submerged
	 * check samples the block at the exact eye height.
	 */
	protected void updateWaterState() {
		touchingWater = world.containsBlock(method_5829(), class_2246.field_10382);
		submergedInWater = world.method_8320(class_2338.method_49637(x, y + getEyeHeight(), z)).method_27852(class_2246.field_10382);
		if (touchingWater) {
			field_6017 = 0.0F;
			if (fireTicks > 0) fireTicks = 0;
		}
	}

	/** Moves by the offset, stopping at solid blocks one axis at a time; landing after a fall runs handleFallDamage. */
	public void move(class_243 movement) {
		class_238 box = method_5829();
		double dy = world.clip(box, 1, movement.field_1351);
		box = box.offset(0, dy, 0);
		double dx = world.clip(box, 0, movement.field_1352);
		box = box.offset(dx, 0, 0);
		double dz = world.clip(box, 2, movement.field_1350);
		method_5814(x + dx, y + dy, z + dz);
		boolean landed = dy != movement.field_1351 && movement.field_1351 < 0;
		if (dy != movement.field_1351) velocity = new class_243(velocity.field_1352, 0.0, velocity.field_1350);
		if (dx != movement.field_1352) velocity = new class_243(0.0, velocity.field_1351, velocity.field_1350);
		if (dz != movement.field_1350) velocity = new class_243(velocity.field_1352, velocity.field_1351, 0.0);
		onGround = landed;
		if (landed) {
			if (field_6017 > 0.0F) method_5747(field_6017, 1.0F, method_48923().fall());
			field_6017 = 0.0F;
		} else if (dy < 0) {
			field_6017 -= (float) dy;
		}
	}

	public boolean method_5747(float fallDistance, float damageMultiplier, class_1282 source) {
		return false;
	}

	/**
	 * Both custom-data hooks are abstract in the game. Here they are empty, so subclasses need not
	 * override them.
	 */
	public void method_5749(class_2487 nbt) {
	}

	public void method_5652(class_2487 nbt) {
	}

	/** The whole saved entity: position, motion, tags and the subclass's custom data. */
	public class_2487 writeNbt(class_2487 nbt) {
		nbt.putDouble("X", x);
		nbt.putDouble("Y", y);
		nbt.putDouble("Z", z);
		nbt.putString("UUID", uuid.toString());
		nbt.putInt("Fire", fireTicks);
		nbt.putString("Tags", String.join(",", commandTags));
		method_5652(nbt);
		return nbt;
	}

	public void readNbt(class_2487 nbt) {
		method_5814(nbt.getDouble("X"), nbt.getDouble("Y"), nbt.getDouble("Z"));
		if (nbt.method_10545("UUID")) uuid = UUID.fromString(nbt.getString("UUID"));
		fireTicks = nbt.getInt("Fire");
		if (!nbt.getString("Tags").isEmpty()) commandTags.addAll(java.util.List.of(nbt.getString("Tags").split(",")));
		method_5749(nbt);
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + "[" + id + " " + method_19538() + "]";
	}
}
