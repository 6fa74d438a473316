// Stand-in for Minecraft's SoundEvents: the sounds the mod plays (played sounds are recorded, not heard).
package net.minecraft;

public final class class_3417 {
	public static final class_3414 field_43154 = register("block.amethyst_block.resonate");
	public static final class_3414 field_14833 = register("block.anvil.land");
	public static final class_3414 field_15081 = register("block.glass.break");
	public static final class_3414 field_22463 = register("block.smithing_table.use");
	public static final class_3414 field_47196 = register("entity.breeze.jump");
	public static final class_3414 field_47198 = register("entity.breeze.slide");
	public static final class_3414 field_14550 = register("entity.ender_dragon.flap");
	public static final class_3414 field_14627 = register("entity.experience_orb.pickup");
	public static final class_3414 field_14702 = register("entity.firework_rocket.launch");
	public static final class_6880.class_6883<class_3414> field_15152 = registerReference("entity.generic.explode");
	public static final class_3414 field_14865 = register("entity.lightning_bolt.thunder");
	public static final class_3414 field_14709 = register("entity.player.levelup");
	public static final class_3414 field_15150 = register("item.shield.block");
	public static final class_6880.class_6883<class_3414> field_15015 = registerReference("ui.button.click");

	private class_3417() {
	}

	private static class_3414 register(String id) {
		class_2960 key = class_2960.method_60655("minecraft", id);
		return class_2378.method_10230(class_7923.SOUND_EVENT, key, new class_3414(key));
	}

	private static class_6880.class_6883<class_3414> registerReference(String id) {
		return (class_6880.class_6883<class_3414>) class_7923.SOUND_EVENT.getEntry(register(id));
	}
}
