// Stand-in for Minecraft's ItemStack: an item, a count and data components (the item's defaults plus changes).
package net.minecraft;

import com.google.gson.Gson;
import com.mojang.serialization.Codec;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Consumer;

public final class class_1799 implements class_9322 {
	public static final class_1799 field_8037 = new class_1799((class_1792) null, 0);
	private static final Gson GSON = new Gson();
	public static final class_9139<class_9129, class_1799> field_49268 = class_9139.method_56437(class_1799::writePacket, class_1799::readPacket);

	private final class_1792 item;
	private int count;
	private final Map<class_9331<?>, Object> components;

	public class_1799(class_1935 item) {
		this(item, 1);
	}

	public class_1799(class_1935 item, int count) {
		this.item = item == null ? null : item.method_8389();
		this.count = count;
		this.components = this.item == null ? new LinkedHashMap<>() : new LinkedHashMap<>(this.item.defaultComponents());
	}

	private class_1799(class_1792 item, int count, Map<class_9331<?>, Object> components) {
		this.item = item;
		this.count = count;
		this.components = new LinkedHashMap<>(components);
	}

	public boolean method_7960() {
		return item == null || item == class_1802.field_8162 || count <= 0;
	}

	public class_1792 method_7909() {
		return method_7960() ? class_1802.field_8162 : item;
	}

	public boolean method_31574(class_1792 other) {
		return method_7909() == other;
	}

	public int method_7947() {
		return method_7960() ? 0 : count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void method_7934(int amount) {
		count -= amount;
	}

	public void increment(int amount) {
		count += amount;
	}

	public class_1799 split(int amount) {
		int taken = Math.min(amount, method_7947());
		class_1799 part = method_46651(taken);
		method_7934(taken);
		return part;
	}

	public int method_7914() {
		return method_57825(class_9334.MAX_STACK_SIZE, 1);
	}

	@Override
	@SuppressWarnings("unchecked")
	public <T> T method_57824(class_9331<? extends T> type) {
		return (T) components.get(type);
	}

	@SuppressWarnings("unchecked")
	public <T> T method_57379(class_9331<? super T> type, T value) {
		if (this == field_8037) throw new UnsupportedOperationException("The empty stack cannot be changed");
		return value == null ? (T) components.remove(type) : (T) components.put(type, value);
	}

	@SuppressWarnings("unchecked")
	public <T> T method_57381(class_9331<? extends T> type) {
		return (T) components.remove(type);
	}

	public Map<class_9331<?>, Object> components() {
		return components;
	}

	public boolean method_7963() {
		return method_57826(class_9334.field_50072) && !method_57826(class_9334.field_49630) && method_57826(class_9334.field_49629);
	}

	public int method_7936() {
		return method_57825(class_9334.field_50072, 0);
	}

	public int method_7919() {
		return Math.max(0, Math.min(method_57825(class_9334.field_49629, 0), method_7936()));
	}

	public void method_7974(int damage) {
		method_57379(class_9334.field_49629, Math.max(0, Math.min(damage, method_7936())));
	}

	public boolean method_7986() {
		return method_7963() && method_7919() > 0;
	}

	/**
	 * Wears the stack by the given points; Unbreaking lets each point through with chance 1/(level+1),
	 * creative players take no wear, and a stack worn past its maximum breaks.
	 */
	public void method_7956(int amount, class_3218 world, class_3222 player, Consumer<class_1792> breakCallback) {
		if (!method_7963() || amount <= 0) return;
		if (player != null && player.method_31549().field_7477) return;
		int unbreaking = class_1890.levelOf(class_1893.field_9119, this);
		int points = 0;
		for (int i = 0; i < amount; i++) {
			if (unbreaking <= 0 || world.method_8409().method_43048(unbreaking + 1) == 0) points++;
		}
		if (points == 0) return;
		// Minecraft fires the durability-changed advancement trigger for a player at this point,
		// but this stub does not.
		int damage = method_7919() + points;
		method_7974(damage);
		if (damage >= method_7936()) {
			class_1792 broken = method_7909();
			method_7934(1);
			breakCallback.accept(broken);
		}
	}

	/** Wear from the holder's own use, with the break handled for the holder. */
	public void damage(int amount, class_1309 holder, class_1304 slot) {
		if (holder.method_37908() instanceof class_3218 world) {
			method_7956(amount, world, holder instanceof class_3222 player ? player : null, item -> holder.sendEquipmentBreakStatus(item, slot));
		}
	}

	public boolean method_7951(class_2680 state) {
		class_9424 tool = method_57824(class_9334.field_50077);
		return tool != null && tool.isCorrectForDrops(state);
	}

	public float getMiningSpeedMultiplier(class_2680 state) {
		return method_7909().getMiningSpeed(this, state);
	}

	public boolean hasEnchantments() {
		return !method_57825(class_9334.ENCHANTMENTS, class_9304.DEFAULT).isEmpty();
	}

	public boolean method_7958() {
		Boolean override = method_57824(class_9334.field_49641);
		return override != null ? override : method_7909().hasGlint(this);
	}

	public class_2561 getName() {
		class_2561 custom = method_57824(class_9334.field_49631);
		return custom != null ? custom : method_7909().getName(this);
	}

	/** The tooltip lines: the name, then what the item adds. */
	public List<class_2561> getTooltip(class_1792.class_9635 context, class_1836 type) {
		// Minecraft's tooltip also styles the name by rarity and adds enchantment, attribute and
		// advanced lines, but this stub gives only the name and the item's own lines.
		List<class_2561> lines = new ArrayList<>();
		lines.add(getName());
		method_7909().method_7851(this, context, lines, type);
		return lines;
	}

	public class_1799 method_7972() {
		return method_7960() ? field_8037 : new class_1799(item, count, components);
	}

	public class_1799 method_46651(int count) {
		if (method_7960()) return field_8037;
		class_1799 copy = method_7972();
		copy.count = count;
		return copy;
	}

	/** The changes this stack carries against its item's defaults move to the new item. */
	public class_1799 method_56701(class_1935 newItem, int count) {
		class_1799 result = new class_1799(newItem, count);
		// Minecraft returns the empty stack when the source stack is empty, but this stub gives a
		// fresh stack of the new item with the given count.
		if (method_7960()) return result;
		Map<class_9331<?>, Object> defaults = item.defaultComponents();
		components.forEach((type, value) -> {
			if (!Objects.equals(defaults.get(type), value)) result.components.put(type, value);
		});
		defaults.keySet().forEach(type -> {
			if (!components.containsKey(type)) result.components.remove(type);
		});
		return result;
	}

	public class_1799 method_60503(class_1935 newItem) {
		return method_56701(newItem, method_7947());
	}

	public static boolean method_31577(class_1799 first, class_1799 second) {
		if (first.method_7960() || second.method_7960()) return first.method_7960() && second.method_7960();
		return first.method_7909() == second.method_7909() && first.components.equals(second.components);
	}

	public static boolean areEqual(class_1799 first, class_1799 second) {
		return first.method_7947() == second.method_7947() && method_31577(first, second);
	}

	/** Saved as the item id, the count, and the components that differ from the item's defaults. */
	public class_2520 method_57375(class_7225.class_7874 registries) {
		class_2487 nbt = new class_2487();
		// Minecraft throws an IllegalStateException when asked to encode an empty stack, but this
		// stub returns an empty compound.
		if (method_7960()) return nbt;
		nbt.putString("id", class_7923.field_41178.method_10221(item).toString());
		nbt.putInt("count", count);
		Map<String, Object> patch = new LinkedHashMap<>();
		Map<class_9331<?>, Object> defaults = item.defaultComponents();
		components.forEach((type, value) -> {
			Codec<Object> codec = codecOf(type);
			if (codec != null && !Objects.equals(defaults.get(type), value)) patch.put(idOf(type), codec.encode(value));
		});
		defaults.keySet().forEach(type -> {
			if (!components.containsKey(type)) patch.put("!" + idOf(type), Map.of());
		});
		if (!patch.isEmpty()) nbt.method_10566("components", class_2487.of(patch));
		return nbt;
	}

	public static class_1799 method_57359(class_7225.class_7874 registries, class_2487 nbt) {
		if (!nbt.method_10545("id")) return field_8037;
		class_1792 item = class_7923.field_41178.get(class_2960.method_60654(nbt.getString("id")));
		class_1799 stack = new class_1799(item, nbt.method_10545("count") ? nbt.getInt("count") : 1);
		Map<?, ?> patch = (Map<?, ?>) nbt.method_10562("components").plain();
		patch.forEach((key, value) -> {
			String id = String.valueOf(key);
			if (id.startsWith("!")) {
				stack.components.remove(class_7923.field_49658.get(class_2960.method_60654(id.substring(1))));
				return;
			}
			class_9331<?> type = class_7923.field_49658.get(class_2960.method_60654(id));
			Codec<Object> codec = type == null ? null : codecOf(type);
			if (codec != null) stack.components.put(type, codec.decode(value));
		});
		return stack;
	}

	private static String idOf(class_9331<?> type) {
		return class_7923.field_49658.method_10221(type).toString();
	}

	@SuppressWarnings("unchecked")
	private static Codec<Object> codecOf(class_9331<?> type) {
		return (Codec<Object>) type.codec();
	}

	/** Sent as count, item id and the component changes, each through its network codec, or its save codec as JSON. */
	@SuppressWarnings("unchecked")
	private static void writePacket(class_9129 buf, class_1799 stack) {
		if (stack.method_7960()) {
			buf.writeVarInt(0);
			return;
		}
		// Minecraft writes the item as a registry number and the component changes as separate
		// added and removed lists, with no JSON fallback. This stub writes an id string and one
		// tagged list, so its bytes differ from Minecraft's.
		buf.writeVarInt(stack.count);
		buf.writeString(class_7923.field_41178.method_10221(stack.item).toString());
		Map<class_9331<?>, Object> defaults = stack.item.defaultComponents();
		List<Runnable> writes = new ArrayList<>();
		stack.components.forEach((type, value) -> {
			if (Objects.equals(defaults.get(type), value)) return;
			class_9139<? super class_9129, Object> packetCodec = (class_9139<? super class_9129, Object>) type.packetCodec();
			Codec<Object> codec = codecOf(type);
			if (packetCodec == null && codec == null) return;
			writes.add(() -> {
				buf.writeString(idOf(type));
				if (packetCodec != null) {
					buf.writeVarInt(1);
					packetCodec.encode(buf, value);
				} else {
					buf.writeVarInt(2);
					buf.writeString(GSON.toJson(codec.encode(value)));
				}
			});
		});
		defaults.keySet().forEach(type -> {
			if (!stack.components.containsKey(type)) writes.add(() -> {
				buf.writeString(idOf(type));
				buf.writeVarInt(0);
			});
		});
		buf.writeVarInt(writes.size());
		writes.forEach(Runnable::run);
	}

	@SuppressWarnings("unchecked")
	private static class_1799 readPacket(class_9129 buf) {
		int count = buf.readVarInt();
		if (count <= 0) return field_8037;
		class_1799 stack = new class_1799(class_7923.field_41178.get(class_2960.method_60654(buf.readString())), count);
		int changes = buf.readVarInt();
		for (int i = 0; i < changes; i++) {
			class_9331<?> type = class_7923.field_49658.get(class_2960.method_60654(buf.readString()));
			switch (buf.readVarInt()) {
				case 0 -> stack.components.remove(type);
				case 1 -> stack.components.put(type, ((class_9139<? super class_9129, Object>) type.packetCodec()).decode(buf));
				default -> stack.components.put(type, codecOf(type).decode(GSON.fromJson(buf.readString(), Object.class)));
			}
		}
		return stack;
	}

	@Override
	public String toString() {
		return method_7947() + " " + method_7909();
	}
}
