/*
 * Drives GeckoLib animation for gear items, choosing each frame's animation from the item stack
 * currently being rendered. Render code brackets a draw with libertyGear$beginRender and
 * libertyGear$endRender, which set a per-thread stack and an optional animation override. The
 * controller added in registerControllers reads both of these on every tick. Each item instance
 * keeps one animation cache in a shared weak map. The renderer provider is a reflective dynamic
 * proxy that loads the real renderer class only on its first request.
 */
package com.talvitor.libertygear.item;

import com.talvitor.libertygear.system.GearVisuals;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.Consumer;

import net.minecraft.class_1799;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.PlayState;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

public interface GeckoEvolutionaryGearItem extends EvolutionaryGear, GeoItem {
    /**
     * Falls back to class_1799.field_8037 on a thread that never set it or after remove(), so the
     * controller never reads null here.
     */
    ThreadLocal<class_1799> LIBERTY_GEAR_RENDER_STACK = ThreadLocal.withInitial(() -> class_1799.field_8037);
    /**
     * Animation name that overrides the stack's visual; it stays null unless the two-argument
     * beginRender set it.
     */
    ThreadLocal<String> LIBERTY_GEAR_RENDER_ANIMATION = new ThreadLocal<>();

    /**
     * The one-argument overload leaves any earlier override in place, so only
     * libertyGear$endRender clears it; pair every begin with an end on the same thread.
     */
    static void libertyGear$beginRender(class_1799 stack, String animationName) {
        libertyGear$beginRender(stack);
        LIBERTY_GEAR_RENDER_ANIMATION.set(animationName);
    }

    /**
     * A null stack is stored as field_8037, so readers need no null check.
     */
    static void libertyGear$beginRender(class_1799 stack) {
        LIBERTY_GEAR_RENDER_STACK.set(stack == null ? class_1799.field_8037 : stack);
    }

    /**
     * remove() rather than set, so the stack reverts to its initial field_8037 and the override
     * reverts to null.
     */
    static void libertyGear$endRender() {
        LIBERTY_GEAR_RENDER_STACK.remove();
        LIBERTY_GEAR_RENDER_ANIMATION.remove();
    }

    static class_1799 libertyGear$currentRenderStack() {
        class_1799 stack = LIBERTY_GEAR_RENDER_STACK.get();
        return stack == null ? class_1799.field_8037 : stack;
    }

    @Override
    default boolean isPerspectiveAware() {
        return true;
    }

    /**
     * Weak keys let an item's cache drop once the item is unreachable. The synchronized wrapper
     * runs computeIfAbsent under one lock, so two threads cannot create two caches for the same
     * item.
     */
    Map<GeckoEvolutionaryGearItem, AnimatableInstanceCache> CACHES = Collections.synchronizedMap(new WeakHashMap<>());

    @Override
    default void registerControllers(final AnimatableManager.ControllerRegistrar controllers) {
        // The handler runs on each animation tick with a 5-tick transition and decides the
        // animation from the thread-locals set around the current render.
        controllers.add(new AnimationController(this, "evolutionary_visual", 5, event -> {
            GearVisuals.Visual visual = GearVisuals.visual(libertyGear$currentRenderStack());
            String animationName = visual == null ? null : visual.animationName();
            // The override takes priority over the stack's visual: a visual of "x.idle" with an
            // override of "x.attack" plays "x.attack".
            String perspectiveAnimationName = LIBERTY_GEAR_RENDER_ANIMATION.get();
            if (perspectiveAnimationName != null) {
                animationName = perspectiveAnimationName;
            }
            // With no name from either source, the controller is reset and stopped so no stale
            // animation keeps playing.
            if (animationName == null) {
                event.getController().forceAnimationReset();
                return PlayState.STOP;
            }
            // Names ending in ".attack" or ".release" play once, and all others loop; for example
            // "blade.attack" plays once, while "blade.idle" loops.
            return event.setAndContinue(animationName.endsWith(".attack") || animationName.endsWith(".release")
                    ? RawAnimation.begin().thenPlay(animationName)
                    : RawAnimation.begin().thenLoop(animationName));
        }));
    }

    @Override
    default AnimatableInstanceCache getAnimatableInstanceCache() {
        return CACHES.computeIfAbsent(this, GeckoLibUtil::createInstanceCache);
    }

    @SuppressWarnings("unchecked")
    @Override
    default void createGeoRenderer(final Consumer consumer) {
        try {
            Class<?> providerClass = Class.forName("software.bernie.geckolib.animatable.client.GeoRenderProvider");
            Object rendererProvider = Proxy.newProxyInstance(
                    providerClass.getClassLoader(),
                    new Class[]{providerClass},
                    new RendererProxy(libertyGear$type())
            );
            consumer.accept(rendererProvider);
        } catch (ReflectiveOperationException e) {
            System.err.println("[LibertyGear/Render] Could not create GeckoLib renderer provider: " + e.getMessage());
        }
    }

    // Lazily creates the item renderer by class name when GeckoLib asks for it.
    final class RendererProxy implements InvocationHandler {
        private final GearType gearType;
        /**
         * Created on the first getGeoItemRenderer call and reused afterwards; there is no locking
         * around it.
         */
        private Object renderer;

        public RendererProxy(GearType gearType) {
            this.gearType = gearType;
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws ReflectiveOperationException {
            // Shield gear gets the shield renderer, and every other type gets the generic one.
            // Both classes need a public no-argument constructor.
            if (method.getName().equals("getGeoItemRenderer")) {
                if (renderer == null) {
                    String rendererClass = gearType == GearType.SHIELD
                            ? "com.talvitor.libertygear.client.EvolutionaryShieldItemRenderer"
                            : "com.talvitor.libertygear.client.EvolutionaryGearGeoRenderer";
                    renderer = Class.forName(rendererClass).getConstructor().newInstance();
                }
                return renderer;
            }
            // Object methods such as equals, hashCode and toString run on the handler itself.
            // Every other provider method returns null.
            if (method.getDeclaringClass() == Object.class) {
                return method.invoke(this, args);
            }
            return null;
        }
    }
}
