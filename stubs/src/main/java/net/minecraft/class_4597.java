// Stand-in for Minecraft's VertexConsumerProvider: hands out a consumer per render layer.
package net.minecraft;

import net.minecraft.host.RenderLog;

public interface class_4597 {
	class_4588 getBuffer(class_1921 layer);

	/** The frame's buffer source: what is written to a layer goes to the render log, under the entity being rendered. */
	class class_4598 implements class_4597 {
		@Override
		public class_4588 getBuffer(class_1921 layer) {
			return name -> {
				RenderLog log = RenderLog.current();
				log.parts.add(new RenderLog.Part(log.subject, layer, name));
			};
		}
	}
}
