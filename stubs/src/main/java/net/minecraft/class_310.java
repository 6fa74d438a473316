// Stand-in for Minecraft's MinecraftClient: the single-player client joined to the integrated server. Each tick it
// takes packets, mirrors the entities its player tracks, sends its key input and runs END_CLIENT_TICK; each frame
// it draws through the recording renderer.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.server.MinecraftServer;

public class class_310 {
	private static class_310 instance;
	public class_638 field_1687;
	public class_746 field_1724;
	public final class_315 field_1690 = new class_315();
	public class_437 field_1755;
	public final class_327 field_1772 = new class_327();
	public final List<class_2561> chat = new ArrayList<>();
	public final List<class_2561> actionBar = new ArrayList<>();
	private final int scaledWidth = 427;
	private final int scaledHeight = 240;
	private final class_918 itemRenderer = new class_918();
	private final class_5599 entityModelLoader = new class_5599();
	/**
	 * Fixed size here; the game's framebuffer follows the window size.
	 */
	private final class_276 framebuffer = new class_276(854, 480);
	private class_898 entityRenderDispatcher;
	private class_634 networkHandler;
	private MinecraftServer server;
	private boolean running = true;
	private int ticks;

	public class_310() {
		instance = this;
	}

	public static class_310 method_1551() {
		return instance;
	}

	public int getScaledWidth() {
		return scaledWidth;
	}

	public int getScaledHeight() {
		return scaledHeight;
	}

	public boolean isRunning() {
		return running;
	}

	public void method_1592() {
		running = false;
	}

	/**
	 * Runs the task at once on any thread; the game queues calls from other threads for its client
	 * thread.
	 */
	public void execute(Runnable task) {
		task.run();
	}

	public class_918 method_1480() {
		return itemRenderer;
	}

	public class_5599 method_31974() {
		return entityModelLoader;
	}

	public class_276 method_1522() {
		return framebuffer;
	}

	/** Built on first use, after the client entrypoints registered their feature layers. */
	public class_898 method_1561() {
		if (entityRenderDispatcher == null) entityRenderDispatcher = new class_898(itemRenderer, entityModelLoader);
		return entityRenderDispatcher;
	}

	/**
	 * One frame, recorded: each entity of the client world, the world-render event after them, the HUD
	 * (unless hidden) and the open screen.
	 */
	public net.minecraft.host.RenderLog render() {
		net.minecraft.host.RenderLog log = net.minecraft.host.RenderLog.beginFrame();
		class_4597.class_4598 consumers = new class_4597.class_4598();
		class_9779 tickCounter = ignoreFreeze -> 1.0F;
		class_4587 matrices = new class_4587();
		if (field_1687 != null) {
			for (class_1297 entity : java.util.List.copyOf(field_1687.entities())) {
				method_1561().render(entity, entity.method_23317(), entity.method_23318(), entity.method_23321(), entity.getYaw(), 1.0F, matrices, consumers, method_1561().method_23839(entity, 1.0F));
			}
			net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents.AFTER_ENTITIES.invoker()
					.afterEntities(new net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext(matrices, consumers, tickCounter));
		}
		class_332 context = new class_332(this, consumers);
		if (field_1687 != null && !field_1690.field_1842) {
			net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback.EVENT.invoker().onHudRender(context, tickCounter);
		}
		if (field_1755 != null) field_1755.method_25394(context, 0, 0, 1.0F);
		return log;
	}

	/**
	 * Always null here; the game returns the current overlay, such as the loading screen.
	 */
	public class_4071 method_18506() {
		return null;
	}

	public class_2535 getConnection() {
		return networkHandler == null ? null : networkHandler.connection;
	}

	/** Joins the integrated server as the given player: the client world and local player mirror the server's. */
	public void joinWorld(MinecraftServer server, class_2535 connection, class_3222 serverPlayer) {
		this.server = server;
		this.networkHandler = new class_634(connection);
		connection.clientChannels.addAll(ClientPlayNetworking.channels());
		field_1687 = new class_638();
		field_1724 = new class_746(field_1687, serverPlayer.getGameProfile());
		field_1724.setId(serverPlayer.method_5628());
		field_1687.method_8649(field_1724);
		mirror(serverPlayer, field_1724);
	}

	public void disconnect() {
		if (networkHandler == null) return;
		ClientPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(networkHandler, this);
		networkHandler = null;
		field_1687 = null;
		field_1724 = null;
		method_1507(null);
	}

	/** A key tap, routed as the game's keyboard handler does: to the open screen (JEI, when running, sees it first), else to the key binding bound to it. */
	public void keyPress(int keyCode) {
		if (field_1755 != null) {
			net.minecraft.host.JeiHost jei = net.minecraft.host.GameHost.instance().jei;
			if (jei != null && jei.keyPressed(field_1755, keyCode)) return;
			field_1755.method_25404(keyCode, 0, 0);
			return;
		}
		class_304 key = field_1690.byCode(keyCode);
		if (key != null) key.press();
	}

	/**
	 * A null screen stays null here; the game opens the title screen when no world is loaded.
	 */
	public void method_1507(class_437 screen) {
		if (field_1755 != null) field_1755.removed();
		field_1755 = screen;
		if (screen != null) screen.init(this, scaledWidth, scaledHeight);
	}

	/** One client tick. */
	public void tick() {
		ticks++;
		class_2535 connection = getConnection();
		if (connection != null) {
			while (!connection.clientbound.isEmpty()) ClientPlayNetworking.receive(this, connection.clientbound.poll());
			while (!connection.chat.isEmpty()) {
				class_2535.Chat line = connection.chat.poll();
				(line.overlay() ? actionBar : chat).add(line.message());
			}
			syncEntities();
			sendInput();
			field_1687.tick();
		}
		ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
		if (field_1755 != null) field_1755.method_25393();
	}

	/** The player's movement keys reach its server player, as the game's movement packets would. */
	private void sendInput() {
		class_3222 serverPlayer = server.method_3760().getPlayer(field_1724.method_5667());
		if (serverPlayer == null) return;
		boolean sneaking = field_1690.field_1832.method_1434();
		field_1724.method_5660(sneaking);
		serverPlayer.method_5660(sneaking);
		serverPlayer.jumping = field_1690.field_1903.method_1434();
		serverPlayer.field_6250 = field_1690.field_1894.method_1434() ? 1.0F : 0.0F;
		serverPlayer.method_5728(field_1690.field_1867.method_1434() && serverPlayer.field_6250 > 0);
		serverPlayer.setYaw(field_1724.getYaw());
		serverPlayer.setPitch(field_1724.getPitch());
	}

	/** The client world holds a copy of each entity the player tracks, and of the player, updated from the server, and the server's time. */
	private void syncEntities() {
		field_1687.setTime(server.getOverworld().method_8510());
		class_3222 serverPlayer = server.method_3760().getPlayer(field_1724.method_5667());
		if (serverPlayer == null) return;
		Map<Integer, class_1297> wanted = new HashMap<>();
		wanted.put(serverPlayer.method_5628(), serverPlayer);
		for (class_1297 entity : server.getOverworld().entities()) {
			if (entity != serverPlayer && server.trackingPlayers(entity).contains(serverPlayer)) wanted.put(entity.method_5628(), entity);
		}
		for (class_1297 local : List.copyOf(field_1687.entities())) {
			if (!wanted.containsKey(local.method_5628())) field_1687.removeEntity(local);
		}
		wanted.forEach((id, source) -> {
			class_1297 local = field_1687.method_8469(id);
			if (local == null) {
				local = source instanceof class_1657 player ? new class_745(field_1687, player.getGameProfile()) : source.method_5864().method_5883(field_1687);
				if (local == null) return;
				local.setId(id);
				local.setUuid(source.method_5667());
				field_1687.method_8649(local);
			}
			mirror(source, local);
		});
	}

	private static void mirror(class_1297 source, class_1297 local) {
		local.method_5814(source.method_23317(), source.method_23318(), source.method_23321());
		local.method_18799(source.method_18798());
		if (!(local instanceof class_746)) {
			local.setYaw(source.getYaw());
			local.setPitch(source.getPitch());
		}
		local.method_24830(source.method_24828());
		local.setFireTicks(source.getFireTicks());
		local.method_32317(source.method_32312());
		local.dataTracker.apply(source.dataTracker.snapshot());
		if (source instanceof class_1309 living && local instanceof class_1309 copy) {
			// As the game's slot updates, a stack is replaced only when it changed, so the client keeps the same stack object.
			for (class_1304 slot : class_1304.values()) {
				if (!class_1799.areEqual(copy.method_6118(slot), living.method_6118(slot))) copy.method_5673(slot, living.method_6118(slot).method_7972());
			}
			class_1799 active = living.method_6115() ? copy.method_5998(living.method_6058()) : class_1799.field_8037;
			copy.mirrorActiveItem(active, living.method_6058(), living.getItemUseTimeLeft());
			copy.mirrorSwing(living);
		}
	}

	public int getTicks() {
		return ticks;
	}
}
