// Stand-in-only record of one frame: what the game's renderer would have drawn, in draw order, for tests to read.
package net.minecraft.host;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_811;
import org.joml.Matrix4f;
import org.joml.Vector3f;

public final class RenderLog {
	private static volatile RenderLog current = new RenderLog();

	public final List<Text> texts = new ArrayList<>();
	public final List<Fill> fills = new ArrayList<>();
	public final List<Sprite> sprites = new ArrayList<>();
	public final List<Item> items = new ArrayList<>();
	public final List<Part> parts = new ArrayList<>();
	public final List<Model> models = new ArrayList<>();
	public final List<Armor> armor = new ArrayList<>();
	public final List<Entity> entities = new ArrayList<>();
	/** The entity whose renderer is running, so what its model and layers draw is filed under it. */
	public class_1297 subject;

	/** The client loop calls this as each frame starts; the previous frame's record stays readable until then. */
	public static RenderLog beginFrame() {
		return current = new RenderLog();
	}

	public static RenderLog current() {
		return current;
	}

	/** Text at its on-screen position (after the pose), with the colour as drawn. */
	public record Text(String text, int x, int y, int color, boolean shadow) {
	}

	/** A filled rectangle in on-screen GUI coordinates; a border is four of them, as the game draws it. */
	public record Fill(int x1, int y1, int x2, int y2, int color) {
	}

	/** A GUI sprite (e.g. a JEI slot or arrow). */
	public record Sprite(class_2960 sprite, int x, int y, int width, int height) {
	}

	/** An item handed to the item renderer: through GeckoLib ("geckolib"), a Fabric builtin renderer ("builtin") or its baked model ("model"), with the model predicates its overrides read. */
	public record Item(class_1297 entity, class_1799 stack, class_811 mode, Matrix4f pose, String via, Map<class_2960, Float> predicates) {
		/** Where the item's origin lands: GUI pixels for GUI draws, model space for the rest. */
		public Vector3f at() {
			return pose.getTranslation(new Vector3f());
		}
	}

	/** A model part or GeckoLib bone written to a render layer. */
	public record Part(class_1297 entity, class_1921 layer, String name) {
	}

	/** One GeckoLib pass: the model and animation file ids, the animation its controllers chose (null when stopped), the render layer, hidden bones, light and pose. */
	public record Model(class_1297 entity, class_1799 stack, String renderer, class_2960 model, class_2960 animations, String animation,
			class_1921 layer, List<String> hiddenBones, int light, Matrix4f pose) {
	}

	/** An armor piece: texture is the vanilla armor texture, or null when GeckoLib drew it (its Model records say how). */
	public record Armor(class_1309 entity, class_1304 slot, class_1799 stack, class_2960 texture) {
	}

	/** An entity drawn, with its texture and pose ("standing", "fall_flying", "swimming"; null for non-living entities). */
	public record Entity(class_1297 entity, class_2960 texture, String pose) {
	}
}
