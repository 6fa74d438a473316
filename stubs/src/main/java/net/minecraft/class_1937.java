// Stand-in for Minecraft's World: a flat block world (stone, dirt, grass up to y=63) with changes, entities,
// block entities, scheduled block ticks, and a record of played sounds and particles.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

import net.minecraft.server.MinecraftServer;

public abstract class class_1937 implements class_1922 {
	public static final class_5321<class_1937> OVERWORLD = class_5321.of(class_5321.ofRegistry(class_2960.method_60655("minecraft", "dimension")), class_2960.method_60655("minecraft", "overworld"));
	public static final int GROUND_Y = 63;
	/**
	 * A constant seed of 42 repeats the same random sequence in every world; Minecraft's world
	 * random has no fixed seed.
	 */
	public final class_5819 field_9229 = new class_5819(42L);
	private final Map<Long, class_2680> changedBlocks = new HashMap<>();
	private final Map<class_2338, class_2586> blockEntities = new LinkedHashMap<>();
	private final List<class_1297> entities = new ArrayList<>();
	private final Map<Integer, class_1297> byId = new HashMap<>();
	private final List<ScheduledTick> scheduledTicks = new ArrayList<>();
	private final class_8109 damageSources = new class_8109();
	public final List<SoundRecord> sounds = new ArrayList<>();
	public final List<ParticleRecord> particles = new ArrayList<>();
	private long time;

	public record SoundRecord(class_1657 except, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch) {
	}

	public record ParticleRecord(class_2394 type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
	}

	private record ScheduledTick(class_2338 pos, class_2248 block, long time) {
	}

	public abstract boolean method_8608();

	public abstract MinecraftServer method_8503();

	public class_5455 method_30349() {
		return class_5455.Immutable.get();
	}

	public class_5321<class_1937> method_27983() {
		return OVERWORLD;
	}

	public class_8109 getDamageSources() {
		return damageSources;
	}

	public class_5819 method_8409() {
		return field_9229;
	}

	public long method_8510() {
		return time;
	}

	/** The client world's clock, which the server's time updates set. */
	public void setTime(long time) {
		this.time = time;
	}

	private static class_2680 generated(int y) {
		if (y == -64) return class_2246.BEDROCK.method_9564();
		if (y < -64 || y > GROUND_Y) return class_2246.AIR.method_9564();
		if (y < GROUND_Y - 3) return class_2246.STONE.method_9564();
		return y < GROUND_Y ? class_2246.DIRT.method_9564() : class_2246.GRASS_BLOCK.method_9564();
	}

	@Override
	public class_2680 method_8320(class_2338 pos) {
		class_2680 state = changedBlocks.get(pos.method_10063());
		return state != null ? state : generated(pos.method_10264());
	}

	@Override
	public class_2586 method_8321(class_2338 pos) {
		return blockEntities.get(pos);
	}

	/**
	 * Always returns true and runs no neighbor updates or block hooks; Minecraft returns false
	 * when the state is unchanged.
	 */
	public boolean method_8501(class_2338 pos, class_2680 state) {
		changedBlocks.put(pos.method_10063(), state);
		class_2586 blockEntity = blockEntities.remove(pos);
		class_2586 created = state.method_26204().createBlockEntity(pos);
		if (created != null) addBlockEntity(blockEntity != null && blockEntity.getClass() == created.getClass() ? blockEntity : created);
		return true;
	}

	public void addBlockEntity(class_2586 blockEntity) {
		blockEntity.setWorld(this);
		blockEntities.put(blockEntity.getPos(), blockEntity);
	}

	/** Removes the block; when drop is set its drops fall as item entities. */
	public boolean method_8651(class_2338 pos, boolean drop, class_1297 breaker) {
		class_2680 state = method_8320(pos);
		if (state.method_26215()) return false;
		if (drop && !method_8608()) {
			class_1799 tool = breaker instanceof class_1309 living ? living.method_6047() : class_1799.field_8037;
			for (class_1799 stack : state.method_26204().drops(state, tool)) {
				method_8649(new class_1542(this, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, stack));
			}
		}
		return method_8501(pos, class_2246.AIR.method_9564());
	}

	public boolean containsBlock(class_238 box, class_2248 block) {
		for (int x = (int) Math.floor(box.minX); x < Math.ceil(box.maxX); x++) {
			for (int y = (int) Math.floor(box.minY); y < Math.ceil(box.maxY); y++) {
				for (int z = (int) Math.floor(box.minZ); z < Math.ceil(box.maxZ); z++) {
					if (method_8320(new class_2338(x, y, z)).method_27852(block)) return true;
				}
			}
		}
		return false;
	}

	/** How far a box can move along one axis (0 x, 1 y, 2 z) before touching a solid block. */
	public double clip(class_238 box, int axis, double delta) {
		if (delta == 0.0) return 0.0;
		class_238 swept = axis == 0 ? box.stretch(delta, 0, 0) : axis == 1 ? box.stretch(0, delta, 0) : box.stretch(0, 0, delta);
		for (int x = (int) Math.floor(swept.minX); x < Math.ceil(swept.maxX); x++) {
			for (int y = (int) Math.floor(swept.minY); y < Math.ceil(swept.maxY); y++) {
				for (int z = (int) Math.floor(swept.minZ); z < Math.ceil(swept.maxZ); z++) {
					if (!method_8320(new class_2338(x, y, z)).method_51366()) continue;
					class_238 block = new class_238(x, y, z, x + 1, y + 1, z + 1);
					if (axis != 0 && (block.maxX <= box.minX || block.minX >= box.maxX)) continue;
					if (axis != 1 && (block.maxY <= box.minY || block.minY >= box.maxY)) continue;
					if (axis != 2 && (block.maxZ <= box.minZ || block.minZ >= box.maxZ)) continue;
					double min = axis == 0 ? block.minX : axis == 1 ? block.minY : block.minZ;
					double max = axis == 0 ? block.maxX : axis == 1 ? block.maxY : block.maxZ;
					double boxMin = axis == 0 ? box.minX : axis == 1 ? box.minY : box.minZ;
					double boxMax = axis == 0 ? box.maxX : axis == 1 ? box.maxY : box.maxZ;
					if (delta > 0 && min >= boxMax) delta = Math.min(delta, min - boxMax);
					else if (delta < 0 && max <= boxMin) delta = Math.max(delta, max - boxMin);
				}
			}
		}
		return delta;
	}

	/** Walks the segment through the block grid; the first solid (or liquid, if asked) block is the hit. */
	public class_3965 raycastBlocks(class_243 from, class_243 to, boolean fluids) {
		class_243 delta = to.method_1020(from);
		int steps = (int) Math.ceil(delta.method_1033() * 8) + 1;
		class_2338 last = null;
		for (int i = 0; i <= steps; i++) {
			class_243 point = from.method_1019(delta.method_1021((double) i / steps));
			class_2338 pos = class_2338.method_49637(point.field_1352, point.field_1351, point.field_1350);
			if (pos.equals(last)) continue;
			class_2680 state = method_8320(pos);
			if (state.method_51366() || (fluids && state.isLiquid())) {
				double t = new class_238(pos).raycast(from, to);
				class_243 hit = t < 0 ? point : from.method_1019(delta.method_1021(t));
				return new class_3965(hit, sideOf(hit, pos), pos, false);
			}
			last = pos;
		}
		// A miss always faces up, while Minecraft gives the side facing back along the segment.
		return class_3965.createMissed(to, class_2350.UP, class_2338.method_49637(to.field_1352, to.field_1351, to.field_1350));
	}

	private static class_2350 sideOf(class_243 hit, class_2338 pos) {
		double[] distances = {hit.field_1351 - pos.method_10264(), pos.method_10264() + 1 - hit.field_1351, hit.field_1350 - pos.method_10260(),
				pos.method_10260() + 1 - hit.field_1350, hit.field_1352 - pos.method_10263(), pos.method_10263() + 1 - hit.field_1352};
		int best = 0;
		for (int i = 1; i < 6; i++) if (distances[i] < distances[best]) best = i;
		return class_2350.values()[best];
	}

	public boolean method_8649(class_1297 entity) {
		entity.setWorld(this);
		entities.add(entity);
		byId.put(entity.method_5628(), entity);
		return true;
	}

	public void removeEntity(class_1297 entity) {
		entities.remove(entity);
		byId.remove(entity.method_5628());
	}

	public class_1297 method_8469(int id) {
		return byId.get(id);
	}

	public class_1297 entityByUuid(UUID uuid) {
		for (class_1297 entity : entities) if (entity.method_5667().equals(uuid)) return entity;
		return null;
	}

	public List<class_1297> entities() {
		return entities;
	}

	public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> predicate) {
		List<T> found = new ArrayList<>();
		for (class_1297 entity : entities) {
			if (type.isInstance(entity) && !entity.isRemoved() && entity.method_5829().intersects(box) && predicate.test(type.cast(entity))) found.add(type.cast(entity));
		}
		return found;
	}

	public List<? extends class_1657> method_18456() {
		return playersOf(class_1657.class);
	}

	/** The world's players of the kind its side holds (server or client players). */
	protected <P extends class_1657> List<P> playersOf(Class<P> type) {
		List<P> players = new ArrayList<>();
		for (class_1297 entity : entities) if (type.isInstance(entity)) players.add(type.cast(entity));
		return players;
	}

	public void method_8396(class_1657 except, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch) {
		sounds.add(new SoundRecord(except, pos, sound, category, volume, pitch));
	}

	/**
	 * Recorded on either side, while Minecraft's server world ignores this call and only a client
	 * world shows particles.
	 */
	public void method_8406(class_2394 particle, double x, double y, double z, double vx, double vy, double vz) {
		particles.add(new ParticleRecord(particle, x, y, z, 1, vx, vy, vz, 0.0));
	}

	public void method_39279(class_2338 pos, class_2248 block, int delay) {
		scheduledTicks.add(new ScheduledTick(pos, block, time + delay));
	}

	/** One world tick: time, due block ticks, block entities, then every entity; the removed and the dead leave. */
	public void tick() {
		time++;
		for (ScheduledTick due : List.copyOf(scheduledTicks)) {
			if (due.time() > time) continue;
			scheduledTicks.remove(due);
			class_2680 state = method_8320(due.pos());
			if (state.method_27852(due.block()) && this instanceof class_3218 server) due.block().scheduledTick(state, server, due.pos());
		}
		for (class_2586 blockEntity : List.copyOf(blockEntities.values())) blockEntity.tick();
		for (class_1297 entity : List.copyOf(entities)) {
			if (!entity.isRemoved()) entity.method_5773();
		}
		entities.removeIf(entity -> {
			// Dead non-player living entities leave in the tick they die; Minecraft keeps them
			// twenty ticks for the death animation.
			boolean gone = entity.isRemoved() || (entity instanceof class_1309 living && living.hasDied() && !(entity instanceof class_1657));
			if (gone) byId.remove(entity.method_5628());
			return gone;
		});
	}
}
