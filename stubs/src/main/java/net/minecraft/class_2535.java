// Stand-in for Minecraft's ClientConnection: an in-memory pipe between the integrated server and its client, carrying
// payloads as encoded bytes each way.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Queue;

public class class_2535 {
	public record Packet(class_8710.class_9154<?> id, class_9129 data) {
	}

	public record Chat(class_2561 message, boolean overlay) {
	}

	public final Queue<Chat> chat = new ArrayDeque<>();
	public final Queue<Packet> clientbound = new ArrayDeque<>();
	public final Queue<Packet> serverbound = new ArrayDeque<>();
	/** What the client side registered receivers for, so the server knows what it can send. */
	public final java.util.Set<class_2960> clientChannels = new java.util.HashSet<>();
	public boolean open = true;
}
