// Stand-in for Minecraft's ChunkPos.
package net.minecraft;

public class class_1923 {
	public final int field_9181;
	public final int field_9180;

	public class_1923(class_2338 pos) {
		this.field_9181 = pos.method_10263() >> 4;
		this.field_9180 = pos.method_10260() >> 4;
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof class_1923 c && c.field_9181 == field_9181 && c.field_9180 == field_9180;
	}

	@Override
	public int hashCode() {
		return 31 * field_9181 + field_9180;
	}
}
