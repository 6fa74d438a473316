// Stand-in for Minecraft's SmithingScreenHandler: template, base and addition slots; vanilla smithing recipes (none
// are loaded in the stand-in) give no result.
package net.minecraft;

public class class_4862 extends class_4861 {
	public class_4862(int syncId, class_1661 playerInventory) {
		super(class_3917.SMITHING, syncId, playerInventory);
	}

	@Override
	public void method_24928() {
		field_22479.method_5447(0, class_1799.field_8037);
	}

	@Override
	protected boolean method_24927(class_1657 player, boolean present) {
		return false;
	}

	@Override
	protected void method_24923(class_1657 player, class_1799 stack) {
		for (int i = 0; i < 3; i++) field_22480.method_5434(i, 1);
	}
}
