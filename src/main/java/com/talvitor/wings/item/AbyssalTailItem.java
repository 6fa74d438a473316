/*
 * Defines a GeckoLib-animated tail item whose looping animation is chosen from a per-thread
 * WingsFlightState. setRenderedFlightState stores that state for the current thread. The animation
 * controller reads it on every evaluation and maps it through animationFor. Rendering goes through
 * a reflective GeoRenderProvider proxy that builds the renderer on first request. method_7836
 * moves one item from the hand into the slot from TailSlotProviders.
 */
package com.talvitor.wings.item;

import com.talvitor.wings.flight.WingsFlightState;
import com.talvitor.wings.slot.TailSlotProviders;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.function.Consumer;

import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

public final class AbyssalTailItem extends class_1792 implements GeoItem {
    private static final RawAnimation TAIL_STAND = RawAnimation.begin().thenLoop("abyssal_v3.stand");
    private static final RawAnimation TAIL_SWIM = RawAnimation.begin().thenLoop("abyssal_v3.swim");
    private static final RawAnimation TAIL_FAST = RawAnimation.begin().thenLoop("abyssal_v3.fast");

    /**
     * Each thread keeps its own value, so a state set on one thread is never seen by another. A
     * thread that never set a value, or that called clearRenderedFlightState, reads AQUATIC and
     * gets the swim loop.
     */
    private static final ThreadLocal<WingsFlightState> RENDERED_FLIGHT_STATE =
            ThreadLocal.withInitial(() -> WingsFlightState.AQUATIC);

    /**
     * One cache per item instance; GeckoLib keeps this item's animation state in it.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public AbyssalTailItem(class_1792.class_1793 properties) {
        super(properties);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The 5 is the controller's transition length in ticks used when the chosen animation
        // changes. setAndContinue keeps the controller playing whatever animationFor returns for
        // the current thread's state.
        controllers.add(new AnimationController<>(this, "tail_controller", 5,
                event -> event.setAndContinue(animationFor(RENDERED_FLIGHT_STATE.get()))));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    // The render provider and renderer are resolved reflectively so no client class is linked here.
    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public void createGeoRenderer(Consumer consumer) {
        try {
            Class<?> providerClass =
                    Class.forName("software.bernie.geckolib.animatable.client.GeoRenderProvider");
            // The proxy is the only object handed to the consumer. If the provider class cannot be
            // loaded, the exception is swallowed and the consumer is never called.
            Object provider = Proxy.newProxyInstance(providerClass.getClassLoader(),
                    new Class[] {providerClass}, new GeckoLibRendererProxy());
            consumer.accept(provider);
        } catch (ReflectiveOperationException ignored) {
        }
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 level, class_1657 user, class_1268 hand) {
        // Equipping needs the tail slot's stack to report method_7960 as true. Otherwise the
        // inherited method_7836 result is returned unchanged.
        if (!TailSlotProviders.current().get(user).method_7960()) {
            return super.method_7836(level, user, hand);
        }

        class_1799 heldStack = user.method_5998(hand);
        // The slot write and stack change run only where method_8608() is false. The other side
        // returns the same result object without touching the slot.
        if (!level.method_8608()) {
            TailSlotProviders.current().set(user, heldStack.method_46651(1));
            // With field_7477 set, method_7934 is skipped, so the held stack keeps its count while
            // the slot still gets a copy.
            if (!user.method_31549().field_7477) {
                heldStack.method_7934(1);
            }
        }
        return class_1271.method_29237(heldStack, level.method_8608());
    }

    public static void setRenderedFlightState(WingsFlightState state) {
        // Non-aquatic states are replaced by AQUATIC. For example, passing FLYING stores AQUATIC,
        // and the controller then plays TAIL_SWIM.
        RENDERED_FLIGHT_STATE.set(state.isAquatic() ? state : WingsFlightState.AQUATIC);
    }

    public static void clearRenderedFlightState() {
        RENDERED_FLIGHT_STATE.remove();
    }

    private static RawAnimation animationFor(WingsFlightState state) {
        // Any state besides the three named cases goes to TAIL_STAND, AQUATIC_STAND included.
        return switch (state) {
            case AQUATIC_FAST -> TAIL_FAST;
            case AQUATIC_SWIM, AQUATIC -> TAIL_SWIM;
            default -> TAIL_STAND;
        };
    }

    private static final class GeckoLibRendererProxy implements InvocationHandler {
        private Object tailRenderer;

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws ReflectiveOperationException {
            // Calls to other methods, such as Object's toString or hashCode, are forwarded
            // reflectively to this handler object.
            if (!method.getName().equals("getGeoItemRenderer")) {
                return method.invoke(this, args);
            }
            // The renderer is built once per proxy through its public no-argument constructor and
            // then reused for every later request.
            if (this.tailRenderer == null) {
                this.tailRenderer = Class.forName("com.talvitor.wings.client.AbyssalTailGeoRenderer")
                        .getConstructor()
                        .newInstance();
            }
            return this.tailRenderer;
        }
    }
}
