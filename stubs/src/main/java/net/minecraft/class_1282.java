// Stand-in for Minecraft's DamageSource: a damage type, the direct source and the attacker.
package net.minecraft;

import java.util.Set;

public class class_1282 {
	private final class_8110 type;
	private final Set<class_6862<class_8110>> tags;
	private final class_1297 source;
	private final class_1297 attacker;

	public class_1282(class_8110 type, Set<class_6862<class_8110>> tags, class_1297 source, class_1297 attacker) {
		this.type = type;
		this.tags = tags;
		this.source = source;
		this.attacker = attacker;
	}

	public class_8110 getType() {
		return type;
	}

	public class_1297 method_5526() {
		return source;
	}

	public class_1297 method_5529() {
		return attacker;
	}

	/**
	 * The tags come from the set given here, not from the damage type's registry entry as in the
	 * game.
	 */
	public boolean method_48789(class_6862<class_8110> tag) {
		return tags.contains(tag);
	}

	public String getName() {
		return type.msgId();
	}

	@Override
	public String toString() {
		return "DamageSource (" + type.msgId() + ")";
	}
}
