// Stand-in for Fabric API's ServerPlayNetworking: payloads to and from players' clients through the registered codecs.
package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_2535;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.server.MinecraftServer;

public final class ServerPlayNetworking {
	private static final Map<class_2960, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();

	private ServerPlayNetworking() {
	}

	public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> id, PlayPayloadHandler<T> handler) {
		return RECEIVERS.putIfAbsent(id.comp_2242(), handler) == null;
	}

	/** True when the player's client registered a receiver for the payload. */
	public static boolean canSend(class_3222 player, class_8710.class_9154<?> id) {
		return player.field_13987 != null && player.field_13987.connection.clientChannels.contains(id.comp_2242());
	}

	/** Encodes the payload and queues it for the player's client; players without a connection drop it. */
	@SuppressWarnings({"unchecked", "rawtypes"})
	public static void send(class_3222 player, class_8710 payload) {
		class_9129 buf = new class_9129();
		((net.minecraft.class_9139) PayloadTypeRegistry.playS2C().codec(payload.method_56479())).encode(buf, payload);
		if (player.field_13987 != null && player.field_13987.connection.open) {
			player.field_13987.connection.clientbound.add(new class_2535.Packet(payload.method_56479(), buf));
		}
	}

	/** Decodes one packet from the client and hands it to its receiver. */
	@SuppressWarnings({"unchecked", "rawtypes"})
	public static void receive(class_3222 player, class_2535.Packet packet) {
		class_8710 payload = (class_8710) ((net.minecraft.class_9139) PayloadTypeRegistry.playC2S().codec(packet.id())).decode(packet.data());
		PlayPayloadHandler handler = RECEIVERS.get(packet.id().comp_2242());
		if (handler != null) handler.receive(payload, new Context(player.server, player, response -> send(player, response)));
	}

	public interface PlayPayloadHandler<T extends class_8710> {
		void receive(T payload, Context context);
	}

	public record Context(MinecraftServer server, class_3222 player, PacketSender responseSender) {
	}
}
