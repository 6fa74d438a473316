// Stand-in for Minecraft's Uuids: UUID codecs (saved as four ints, sent as two longs).
package net.minecraft;

import com.mojang.serialization.Codec;

import java.util.List;
import java.util.UUID;

public final class class_4844 {
	public static final Codec<UUID> field_25122 = Codec.<UUID>of(uuid -> List.of(
			(int) (uuid.getMostSignificantBits() >> 32), (int) uuid.getMostSignificantBits(),
			(int) (uuid.getLeastSignificantBits() >> 32), (int) uuid.getLeastSignificantBits()), data -> {
		// A list with fewer than four numbers throws here, whereas the game's codec returns a
		// decode error instead.
		List<?> ints = (List<?>) data;
		long most = ((long) ((Number) ints.get(0)).intValue() << 32) | (((Number) ints.get(1)).intValue() & 0xFFFFFFFFL);
		long least = ((long) ((Number) ints.get(2)).intValue() << 32) | (((Number) ints.get(3)).intValue() & 0xFFFFFFFFL);
		return new UUID(most, least);
	});
	public static final class_9139<class_2540, UUID> field_48453 = class_9139.method_56437(class_2540::method_10797, class_2540::method_10790);

	private class_4844() {
	}
}
