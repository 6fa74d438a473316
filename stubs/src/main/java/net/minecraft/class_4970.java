// Stand-in for Minecraft's AbstractBlock and its block-state base.
package net.minecraft;

public abstract class class_4970 {
	public abstract static class class_4971 {
		private final class_2248 block;

		protected class_4971(class_2248 block) {
			this.block = block;
		}

		public class_2248 method_26204() {
			return block;
		}

		public boolean method_27852(class_2248 other) {
			return block == other;
		}

		public boolean method_26164(class_6862<class_2248> tag) {
			return block.tags().contains(tag);
		}

		public boolean method_26215() {
			return block.isAir();
		}

		public float method_26214(class_1922 world, class_2338 pos) {
			return block.hardness();
		}

		public boolean method_45474() {
			return block.replaceable();
		}

		public boolean method_51366() {
			return block.solid();
		}

		public boolean isLiquid() {
			return block.liquid();
		}

		@Override
		public String toString() {
			return "Block{" + block + "}";
		}
	}
}
