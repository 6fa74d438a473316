// Stand-in for DataFixerUpper's Codec: turns values into a plain data tree (numbers, booleans, strings, maps, lists) and back.
package com.mojang.serialization;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

public interface Codec<A> {
	Object encode(A value);

	/**
	 * Data of the wrong type throws here, for example a ClassCastException from the casts below;
	 * DataFixerUpper's codecs return the failure as an error DataResult instead.
	 */
	A decode(Object data);

	Codec<Integer> INT = of(value -> value, data -> ((Number) data).intValue());
	Codec<Long> LONG = of(value -> value, data -> ((Number) data).longValue());
	Codec<Double> DOUBLE = of(value -> value, data -> ((Number) data).doubleValue());
	Codec<Boolean> BOOL = of(value -> value, data -> (Boolean) data);
	Codec<String> STRING = of(value -> value, data -> (String) data);

	static <A> Codec<A> of(Function<A, Object> encoder, Function<Object, A> decoder) {
		return new Codec<>() {
			@Override
			public Object encode(A value) {
				return encoder.apply(value);
			}

			@Override
			public A decode(Object data) {
				return decoder.apply(data);
			}
		};
	}

	default <B> Codec<B> xmap(Function<? super A, ? extends B> to, Function<? super B, ? extends A> from) {
		return of(value -> encode(from.apply(value)), data -> to.apply(decode(data)));
	}

	/** Map keys travel as strings, so the key codec must encode to one. */
	static <K, V> Codec<Map<K, V>> unboundedMap(Codec<K> keyCodec, Codec<V> valueCodec) {
		return of(map -> {
			Map<String, Object> out = new LinkedHashMap<>();
			map.forEach((key, value) -> out.put(String.valueOf(keyCodec.encode(key)), valueCodec.encode(value)));
			return out;
		}, data -> {
			Map<K, V> out = new LinkedHashMap<>();
			((Map<?, ?>) data).forEach((key, value) -> out.put(keyCodec.decode(key), valueCodec.decode(value)));
			return out;
		});
	}
}
