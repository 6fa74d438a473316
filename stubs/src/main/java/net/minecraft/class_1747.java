// Stand-in for Minecraft's BlockItem: places its block against the clicked face.
package net.minecraft;

public class class_1747 extends class_1792 {
	private final class_2248 block;

	public class_1747(class_2248 block, class_1792.class_1793 settings) {
		super(settings);
		this.block = block;
		block.setItem(this);
	}

	@Override
	public class_1269 useOnBlock(class_1838 context) {
		class_1937 world = context.world();
		class_2338 target = context.hit().method_17777();
		if (!world.method_8320(target).method_45474()) target = target.method_10093(context.hit().method_17780());
		if (!world.method_8320(target).method_45474()) return class_1269.field_5814;
		// Places the block's default state, while the game uses the placement state worked out
		// from the click.
		world.method_8501(target, block.method_9564());
		class_1657 player = context.player();
		if (player == null || !player.method_31549().field_7477) context.stack().method_7934(1);
		return class_1269.success(world.method_8608());
	}
}
