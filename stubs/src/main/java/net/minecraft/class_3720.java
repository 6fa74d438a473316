// Stand-in for Minecraft's BlastFurnaceBlockEntity: cooks blasting recipes; fuel burns half as long.
package net.minecraft;

public class class_3720 extends class_2609 {
	public class_3720(class_2338 pos) {
		super(pos, class_3956.BLASTING);
	}

	@Override
	protected int method_11200(class_1799 fuel) {
		return super.method_11200(fuel) / 2;
	}
}
