// Stand-in for Fabric API's ClientPlayNetworking: payloads to and from the integrated server through the registered codecs.
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.class_2535;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_746;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public final class ClientPlayNetworking {
	private static final Map<class_2960, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();

	private ClientPlayNetworking() {
	}

	public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> id, PlayPayloadHandler<T> handler) {
		return RECEIVERS.putIfAbsent(id.comp_2242(), handler) == null;
	}

	/**
	 * Fabric's class has no channels method; it gives the registered ids through
	 * getGlobalReceivers instead.
	 */
	public static java.util.Set<class_2960> channels() {
		return RECEIVERS.keySet();
	}

	/** Encodes the payload and queues it for the server; without a connection it is an error, as in the game. */
	@SuppressWarnings({"unchecked", "rawtypes"})
	public static void send(class_8710 payload) {
		class_2535 connection = class_310.method_1551().getConnection();
		if (connection == null) throw new IllegalStateException("Cannot send packets when not in game!");
		class_9129 buf = new class_9129();
		((class_9139) PayloadTypeRegistry.playC2S().codec(payload.method_56479())).encode(buf, payload);
		connection.serverbound.add(new class_2535.Packet(payload.method_56479(), buf));
	}

	/**
	 * The handler runs at once on the calling thread, whereas Fabric runs play receivers on the
	 * client thread.
	 */
	@SuppressWarnings({"unchecked", "rawtypes"})
	public static void receive(class_310 client, class_2535.Packet packet) {
		class_8710 payload = (class_8710) ((class_9139) PayloadTypeRegistry.playS2C().codec(packet.id())).decode(packet.data());
		PlayPayloadHandler handler = RECEIVERS.get(packet.id().comp_2242());
		if (handler != null) handler.receive(payload, new Context(client, client.field_1724, ClientPlayNetworking::send));
	}

	public interface PlayPayloadHandler<T extends class_8710> {
		void receive(T payload, Context context);
	}

	public record Context(class_310 client, class_746 player, PacketSender responseSender) {
	}
}
