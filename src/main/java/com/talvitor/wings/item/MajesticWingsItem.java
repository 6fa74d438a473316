/*
 * Defines a GeckoLib wings item that animates either wings or an aquatic tail, depending on a
 * per-thread WingsFlightState set through setRenderedFlightState. The animation controller passes
 * that state to a FlightPoseSequence. The sequence remembers whether the last non-grounded state
 * was aquatic, so it knows whether returning to GROUNDED plays the landing clip first. The
 * reflective render proxy reads the same state to pick between a tail renderer and a wings
 * renderer. method_7836 moves a held item into the slot from WingsSlotProviders. The tooltip
 * methods put GearTooltips content ahead of the inherited content, and normalizeStack strips
 * progression components from the stack.
 */
package com.talvitor.wings.item;

import com.talvitor.libertygear.clientless.GearTooltips;
import com.talvitor.libertygear.component.GearComponents;
import com.talvitor.wings.flight.WingsFlightState;
import com.talvitor.wings.slot.WingsSlotProviders;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.Optional;
import java.util.function.Consumer;

import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_5632;
import net.minecraft.class_9300;
import net.minecraft.class_9334;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

public class MajesticWingsItem
        extends class_1792
        implements GeoItem {

    private static final RawAnimation FLAP = RawAnimation.begin()
            .thenLoop("majestic_v3.flight");

    /**
     * Plays the takeoff clip once, then loops flight, so the first ascent frames are not repeated.
     */
    private static final RawAnimation TAKEOFF_ANIM = RawAnimation.begin()
            .thenPlayXTimes("majestic_v3.takeoff", 1)
            .thenLoop("majestic_v3.flight");

    /**
     * Plays the landing clip once, then settles into the idle loop.
     */
    private static final RawAnimation LANDING = RawAnimation.begin()
            .thenPlayXTimes("majestic_v3.landing", 1)
            .thenLoop("majestic_v3.idle");

    private static final RawAnimation DIVE = RawAnimation.begin()
            .thenLoop("majestic_v3.glide");

    private static final RawAnimation GROUND_IDLE = RawAnimation.begin()
            .thenLoop("majestic_v3.idle");

    /**
     * These three use the same tail animation keys as AbyssalTailItem and serve the aquatic
     * states.
     */
    private static final RawAnimation TAIL_STAND = RawAnimation.begin()
            .thenLoop("abyssal_v3.stand");
    private static final RawAnimation TAIL_SWIM = RawAnimation.begin()
            .thenLoop("abyssal_v3.swim");
    private static final RawAnimation TAIL_FAST = RawAnimation.begin()
            .thenLoop("abyssal_v3.fast");

    /**
     * The default here is GROUNDED, so a thread with no stored state renders idle wings. Unlike
     * the tail item, setRenderedFlightState stores any state unfiltered.
     */
    private static final ThreadLocal<WingsFlightState> RENDERED_FLIGHT_STATE =
            ThreadLocal.withInitial(() -> WingsFlightState.GROUNDED);

    private final AnimatableInstanceCache cache =
            GeckoLibUtil.createInstanceCache(this);

    public MajesticWingsItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public void registerControllers(
            AnimatableManager.ControllerRegistrar controllers) {
        // The lambda captures this sequence, so the grounded animation it remembers carries over
        // between evaluations of this controller.
        FlightPoseSequence sequence = new FlightPoseSequence();
        controllers.add(new AnimationController<>(
                this,
                "wings_controller",
                5,
                event -> {
                    WingsFlightState state = RENDERED_FLIGHT_STATE.get();
                    return event.setAndContinue(sequence.select(state));
                }));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    // The render provider and renderers are resolved reflectively so no client class is linked here.
    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public void createGeoRenderer(Consumer consumer) {
        try {
            Class<?> providerClass = Class.forName(
                    "software.bernie.geckolib.animatable.client.GeoRenderProvider");
            Object provider = Proxy.newProxyInstance(
                    providerClass.getClassLoader(),
                    new Class[]{providerClass},
                    new GeckoLibRendererProxy()
            );
            consumer.accept(provider);
        } catch (ReflectiveOperationException ignored) {
        }
    }

    @Override
    public class_1271<class_1799> method_7836(
            class_1937 level,
            class_1657 user,
            class_1268 hand
    ) {
        // Same equip rule as the tail item, applied to the wings slot. A slot whose stack is not
        // method_7960 falls back to the inherited behavior.
        if (!WingsSlotProviders.current().get(user).method_7960()) {
            return super.method_7836(level, user, hand);
        }

        class_1799 heldStack = user.method_5998(hand);
        if (!level.method_8608()) {
            // The slot receives a one-count copy. The held stack is reduced only when field_7477
            // is false, and nothing changes on the side where method_8608() is true.
            WingsSlotProviders.current().set(user, heldStack.method_46651(1));
            if (!user.method_31549().field_7477) {
                heldStack.method_7934(1);
            }
        }
        return class_1271.method_29237(heldStack, level.method_8608());
    }

    @Override
    public void method_7851(
            class_1799 stack,
            class_1792.class_9635 context,
            List<class_2561> tooltip,
            class_1836 type
    ) {
        // Appending through tooltip::add before the super call puts the gear lines above any lines
        // the inherited method adds.
        GearTooltips.append(stack, tooltip::add);
        super.method_7851(stack, context, tooltip, type);
    }

    @Override
    public Optional<class_5632> method_32346(class_1799 stack) {
        // The upgrade image wins when present; only an empty Optional falls back to the inherited
        // tooltip data.
        return GearTooltips.upgradeImage(stack)
                .or(() -> super.method_32346(stack));
    }

    /**
     * This removes every gear progression component but COOLDOWNS (boost keeps its cooldown
     * there) and several vanilla components, then sets
     * field_49630 to false. Calling it again gives the same result. Stacks of other items are left
     * unchanged.
     */
    public static void normalizeStack(class_1799 stack) {
        if (!(stack.method_7909() instanceof MajesticWingsItem)) {
            return;
        }
        // getWingsStack in WingsEquipment calls this on each stack it returns, so these components
        // are removed from the live stack every time it is looked up.
        stack.method_57381(GearComponents.LEVEL);
        stack.method_57381(GearComponents.XP);
        stack.method_57381(GearComponents.ABILITY_MODE);
        stack.method_57381(GearComponents.GEAR_UUID);
        stack.method_57381(GearComponents.INTRINSIC_ENCHANTMENTS);
        stack.method_57381(GearComponents.MIGRATION_VERSION);
        stack.method_57381(GearComponents.ABILITY_COSTS);
        stack.method_57381(GearComponents.READY_TO_UPGRADE);
        stack.method_57381(GearComponents.READY_NOTIFIED_LEVEL);
        stack.method_57381(class_9334.field_49629);
        stack.method_57381(class_9334.field_50072);
        stack.method_57381(class_9334.field_49641);
        stack.method_57379(class_9334.field_49630, new class_9300(false));
    }

    public static void setRenderedFlightState(WingsFlightState state) {
        RENDERED_FLIGHT_STATE.set(state);
    }

    public static void clearRenderedFlightState() {
        RENDERED_FLIGHT_STATE.remove();
    }

    // Plays the landing animation once after airborne states; after aquatic states goes straight to idle.
    private static final class FlightPoseSequence {
        /**
         * Starts as GROUND_IDLE, so a stack that is grounded before any other state plays idle
         * rather than landing.
         */
        private RawAnimation groundedSequence = GROUND_IDLE;

        private RawAnimation select(WingsFlightState state) {
            if (state == WingsFlightState.GROUNDED) {
                return this.groundedSequence;
            }
            // Example: FLYING returns FLAP and sets groundedSequence to LANDING, so the next
            // GROUNDED returns LANDING and plays the landing clip once into idle. After
            // AQUATIC_SWIM, the next GROUNDED returns GROUND_IDLE with no landing clip.
            this.groundedSequence = state.isAquatic() ? GROUND_IDLE : LANDING;
            return animationFor(state);
        }
    }

    private static RawAnimation animationFor(WingsFlightState state) {
        // The switch has no default, so every WingsFlightState constant needs a case here or it no
        // longer compiles.
        return switch (state) {
            case TAKEOFF, ASCENDING -> TAKEOFF_ANIM;
            case FLYING, HOVER_LOCKED -> FLAP;
            case CONTROLLED_DESCENT -> DIVE;
            case LANDING -> LANDING;
            case AQUATIC_STAND -> TAIL_STAND;
            case AQUATIC_SWIM, AQUATIC -> TAIL_SWIM;
            case AQUATIC_FAST -> TAIL_FAST;
            case GROUNDED -> GROUND_IDLE;
        };
    }

    /**
     * Holds one lazily built renderer per kind. Each is created once per proxy through a public
     * no-argument constructor and reused afterwards.
     */
    private static final class GeckoLibRendererProxy
            implements InvocationHandler {
        private Object wingsRenderer;
        private Object tailRenderer;

        @Override
        public Object invoke(Object proxy, Method method, Object[] args)
                throws ReflectiveOperationException {
            if (!method.getName().equals("getGeoItemRenderer")) {
                return method.invoke(this, args);
            }

            WingsFlightState state = RENDERED_FLIGHT_STATE.get();
            // The renderer is chosen from the state on the calling thread when getGeoItemRenderer
            // is asked. Aquatic states get AquaticTailGeoRenderer; every other state, GROUNDED
            // included, gets MajesticWingsGeoRenderer.
            if (state.isAquatic()) {
                RENDERED_FLIGHT_STATE.set(state);
                if (this.tailRenderer == null) {
                    this.tailRenderer = Class.forName(
                                    "com.talvitor.wings.client.AquaticTailGeoRenderer")
                            .getConstructor()
                            .newInstance();
                }
                return this.tailRenderer;
            }

            if (state == WingsFlightState.GROUNDED) {
                RENDERED_FLIGHT_STATE.set(WingsFlightState.GROUNDED);
            }
            if (this.wingsRenderer == null) {
                this.wingsRenderer = Class.forName(
                                "com.talvitor.wings.client.MajesticWingsGeoRenderer")
                        .getConstructor()
                        .newInstance();
            }
            return this.wingsRenderer;
        }
    }
}
