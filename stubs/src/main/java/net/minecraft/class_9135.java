// Stand-in for Minecraft's PacketCodecs: codecs for the basic wire types.
package net.minecraft;

import java.util.Map;
import java.util.function.IntFunction;
import java.util.function.ToIntFunction;

public final class class_9135 {
	public static final class_9139<class_2540, Boolean> field_48547 = class_9139.method_56437(class_2540::writeBoolean, class_2540::readBoolean);
	public static final class_9139<class_2540, Integer> field_48550 = class_9139.method_56437(class_2540::writeVarInt, class_2540::readVarInt);
	public static final class_9139<class_2540, Long> field_48551 = class_9139.method_56437(class_2540::writeVarLong, class_2540::readVarLong);
	public static final class_9139<class_2540, Double> field_48553 = class_9139.method_56437(class_2540::writeDouble, class_2540::readDouble);
	public static final class_9139<class_2540, String> field_48554 = class_9139.method_56437(class_2540::writeString, class_2540::readString);

	private class_9135() {
	}

	public static <T> class_9139<class_2540, T> method_56375(IntFunction<T> byIndex, ToIntFunction<T> toIndex) {
		return class_9139.method_56437((buf, value) -> buf.writeVarInt(toIndex.applyAsInt(value)), buf -> byIndex.apply(buf.readVarInt()));
	}

	/** A map with at most maxSize entries; a larger one fails to encode or decode. */
	public static <B extends class_2540, K, V, M extends Map<K, V>> class_9139<B, M> method_57992(IntFunction<? extends M> factory,
			class_9139<? super B, K> keyCodec, class_9139<? super B, V> valueCodec, int maxSize) {
		return class_9139.method_56437((buf, map) -> {
			// Oversized maps fail with IllegalStateException here, where the game throws Netty's
			// EncoderException on write and DecoderException on read.
			if (map.size() > maxSize) throw new IllegalStateException("Map too big: " + map.size() + " > " + maxSize);
			buf.writeVarInt(map.size());
			map.forEach((key, value) -> {
				keyCodec.encode(buf, key);
				valueCodec.encode(buf, value);
			});
		}, buf -> {
			int size = buf.readVarInt();
			if (size > maxSize) throw new IllegalStateException("Map too big: " + size + " > " + maxSize);
			M map = factory.apply(size);
			for (int i = 0; i < size; i++) map.put(keyCodec.decode(buf), valueCodec.decode(buf));
			return map;
		});
	}
}
