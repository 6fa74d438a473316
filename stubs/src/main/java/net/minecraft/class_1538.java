// Stand-in for Minecraft's LightningEntity: strikes on its first tick (damage and fire around it, thunder), then goes.
package net.minecraft;

public class class_1538 extends class_1297 {
	private class_3222 channeler;
	private int ambientTick = 2;

	public class_1538(class_1299<? extends class_1538> type, class_1937 world) {
		super(type, world);
	}

	@Override
	protected void method_5693(class_2945.class_9222 builder) {
	}

	public void method_6961(class_3222 channeler) {
		this.channeler = channeler;
	}

	@Override
	public void method_5773() {
		super.method_5773();
		if (ambientTick == 2 && !method_37908().method_8608()) {
			method_37908().method_8396(null, method_24515(), class_3417.field_14865, class_3419.WEATHER, 10000.0F, 0.8F);
			class_238 area = new class_238(method_23317() - 3, method_23318() - 3, method_23321() - 3, method_23317() + 3, method_23318() + 9, method_23321() + 3);
			// Only living entities are struck and no blocks are set alight, unlike Minecraft.
			for (class_1309 entity : method_37908().method_8390(class_1309.class, area, class_1309::method_5805)) {
				entity.method_56073(160);
				entity.method_5643(method_48923().lightningBolt(), 5.0F);
			}
		}
		if (--ambientTick < 0) discard();
	}
}
