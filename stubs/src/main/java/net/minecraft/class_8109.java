// Stand-in for Minecraft's DamageSources: the damage types of the stand-in world and their tags.
package net.minecraft;

import java.util.Set;

public class class_8109 {
	private static final class_8110 PLAYER_ATTACK = new class_8110("player");
	private static final class_8110 MOB_ATTACK = new class_8110("mob");
	private static final class_8110 ARROW = new class_8110("arrow");
	private static final class_8110 FALL = new class_8110("fall");
	private static final class_8110 ON_FIRE = new class_8110("onFire");
	private static final class_8110 LAVA = new class_8110("lava");
	private static final class_8110 LIGHTNING = new class_8110("lightningBolt");
	private static final class_8110 MAGIC = new class_8110("magic");
	private static final class_8110 GENERIC = new class_8110("generic");

	/**
	 * Each source here carries a fixed set of tags picked in this class, whereas in the game a
	 * damage type's tags come from the data-driven damage_type tag files.
	 */
	public class_1282 method_48802(class_1657 attacker) {
		return new class_1282(PLAYER_ATTACK, Set.of(), attacker, attacker);
	}

	public class_1282 mobAttack(class_1309 attacker) {
		return new class_1282(MOB_ATTACK, Set.of(), attacker, attacker);
	}

	public class_1282 arrow(class_1297 arrow, class_1297 attacker) {
		return new class_1282(ARROW, Set.of(class_8103.IS_PROJECTILE), arrow, attacker);
	}

	public class_1282 fall() {
		return new class_1282(FALL, Set.of(class_8103.field_42250, class_8103.BYPASSES_ARMOR), null, null);
	}

	public class_1282 onFire() {
		return new class_1282(ON_FIRE, Set.of(class_8103.IS_FIRE, class_8103.BYPASSES_ARMOR), null, null);
	}

	public class_1282 lava() {
		return new class_1282(LAVA, Set.of(class_8103.IS_FIRE), null, null);
	}

	public class_1282 lightningBolt() {
		return new class_1282(LIGHTNING, Set.of(class_8103.IS_LIGHTNING), null, null);
	}

	public class_1282 magic() {
		return new class_1282(MAGIC, Set.of(class_8103.BYPASSES_ARMOR, class_8103.BYPASSES_SHIELD), null, null);
	}

	public class_1282 generic() {
		return new class_1282(GENERIC, Set.of(class_8103.BYPASSES_ARMOR), null, null);
	}



}
