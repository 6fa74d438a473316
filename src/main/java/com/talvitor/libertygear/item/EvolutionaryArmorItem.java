/*
 * Evolutionary armor piece that keeps its gear state, enchantments and a fixed armor trim up to
 * date as it sits in an inventory. It appends progression tooltips and plugs into GeckoLib
 * animation. Rendering is wired up without a compile-time dependency on GeckoLib's client provider
 * type. `createGeoRenderer` builds a dynamic proxy for that interface, and its handler decides per
 * call whether to supply the shared custom armor renderer or return null. The choice depends on
 * gear level, and also on an optional hook that can hide leggings and boots.
 */
package com.talvitor.libertygear.item;

import com.talvitor.libertygear.clientless.GearTooltips;
import com.talvitor.libertygear.system.GearEnchantments;
import com.talvitor.libertygear.system.GearProgression;
import com.talvitor.libertygear.system.GearVisuals;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.Optional;
import java.util.function.Consumer;

import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1657;
import net.minecraft.class_1738;
import net.minecraft.class_1741;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_5455;
import net.minecraft.class_5632;
import net.minecraft.class_6880;
import net.minecraft.class_7924;
import net.minecraft.class_8053;
import net.minecraft.class_8054;
import net.minecraft.class_8055;
import net.minecraft.class_8056;
import net.minecraft.class_8057;
import net.minecraft.class_9334;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.PlayState;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

public final class EvolutionaryArmorItem extends class_1738 implements GeoItem, GeckoEvolutionaryGearItem {
    private final GearType gearType;
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public EvolutionaryArmorItem(GearType type, class_6880<class_1741> material, class_1738.class_8051 slot, class_1792.class_1793 settings) {
        super(material, slot, settings);
        this.gearType = type;
    }

    @Override
    public GearType libertyGear$type() {
        return gearType;
    }

    @Override
    public void method_7888(class_1799 stack, class_1937 level, class_1297 holder, int slot, boolean selected) {
        // Runs on every call, on both sides, before the trim and enchantment steps, so those steps
        // and the super call see the ensured state.
        GearProgression.ensureState(stack);
        if (!level.method_8608()) {
            // Only runs when method_8608 reports false, so the trim component is written on that
            // side alone.
            libertyGear$ensureGoldCoastTrim(stack, level);
        }
        if (level instanceof class_3218 serverLevel) {
            GearEnchantments.apply(stack, serverLevel.method_30349());
        }
        super.method_7888(stack, level, holder, slot, selected);
    }

    private static void libertyGear$ensureGoldCoastTrim(class_1799 stack, class_1937 level) {
        // Empty and non-evolutionary stacks keep whatever trim they already have.
        if (stack.method_7960() || !GearProgression.isEvolutionary(stack)) {
            return;
        }
        try {
            class_5455 registries = level.method_30349();
            // Both holders are looked up by fixed registry keys on every tick. If a lookup fails,
            // the exception is caught below and the stack is left untouched.
            class_6880.class_6883<class_8054> material = registries.method_30530(class_7924.field_42083).method_40290(class_8055.field_42009);
            class_6880.class_6883<class_8056> pattern = registries.method_30530(class_7924.field_42082).method_40290(class_8057.field_42018);
            class_8053 desired = libertyGear$createArmorTrim(material, pattern);
            class_8053 current = stack.method_57824(class_9334.field_49607);
            // Writing only when the desired trim differs keeps the component from being reset
            // every tick, and means the message below prints once per change rather than once per
            // tick.
            if (!desired.equals(current)) {
                stack.method_57379(class_9334.field_49607, desired);
                System.out.println("[LibertyGear/Armor] Applied Gold Coast trim to " + stack.method_7909());
            }
        } catch (Throwable throwable) {
            // Any failure, including reflective ones from the trim constructor, is reduced to a
            // one-line message. The method then returns, so an inventory tick never fails because
            // of the trim.
            System.err.println("[LibertyGear/Armor] Failed to apply Gold Coast trim: " + throwable.getMessage());
        }
    }

    // Supports both the two-argument and the three-argument trim constructor.
    private static class_8053 libertyGear$createArmorTrim(class_6880<?> material, class_6880<?> pattern) throws ReflectiveOperationException {
        // Only NoSuchMethodException triggers the three-argument fallback, which passes false as
        // its extra flag. Any other reflective failure propagates to the caller's catch-all.
        try {
            Constructor<class_8053> constructor = class_8053.class.getConstructor(class_6880.class, class_6880.class);
            return constructor.newInstance(material, pattern);
        } catch (NoSuchMethodException ignored) {
            Constructor<class_8053> constructor = class_8053.class.getConstructor(class_6880.class, class_6880.class, boolean.class);
            return constructor.newInstance(material, pattern, false);
        }
    }

    @Override
    public void method_7851(class_1799 stack, class_1792.class_9635 context, List<class_2561> tooltip, class_1836 type) {
        // The gear lines are added before super's lines, so they appear above the vanilla tooltip
        // entries.
        GearTooltips.append(stack, tooltip::add);
        super.method_7851(stack, context, tooltip, type);
    }

    @Override
    public Optional<class_5632> method_32346(class_1799 stack) {
        // An upgrade image from GearTooltips takes priority, and super is asked only when none is
        // present.
        return GearTooltips.upgradeImage(stack).or(() -> super.method_32346(stack));
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The controller reads the Visual attached to the animation state on each evaluation, with
        // a transition length of 0.
        controllers.add(new AnimationController<>(this, "evolutionary_armor_visual", 0, state -> {
            GearVisuals.Visual visual = state.getData(GearVisuals.VISUAL);
            String animation = visual == null ? null : visual.animationName();
            // A missing visual or a missing animation name resets the controller and stops it, so
            // a looping animation does not linger after the visual is cleared.
            if (animation == null) {
                state.getController().forceAnimationReset();
                return PlayState.STOP;
            }
            return state.setAndContinue(RawAnimation.begin().thenLoop(animation));
        }));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void createGeoRenderer(Consumer consumer) {
        // If the provider class cannot be loaded, the exception is swallowed and the consumer is
        // never called, so no custom renderer is registered for this item.
        try {
            Class<?> providerClass = Class.forName("software.bernie.geckolib.animatable.client.GeoRenderProvider");
            Object provider = Proxy.newProxyInstance(providerClass.getClassLoader(), new Class<?>[]{providerClass}, new ArmorRendererProxy());
            consumer.accept(provider);
        } catch (ReflectiveOperationException ignored) {
        }
    }

    /**
     * Holds one lazily created armor renderer per proxy. `itemRenderer` is declared but not read
     * anywhere in `invoke`.
     */
    private static final class ArmorRendererProxy implements InvocationHandler {
        private Object armorRenderer;
        private Object itemRenderer;

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws ReflectiveOperationException {
            String name = method.getName();
            // Returning null for the item renderer means only the armor path can receive a custom
            // renderer.
            if (name.equals("getGeoItemRenderer")) {
                return null;
            }
            if (name.equals("getGeoArmorRenderer")) {
                if (libertyGear$shouldHideLowerArmor(args)) {
                    return null;
                }
                // The stack is taken from the second argument when it is an item stack. Otherwise
                // it falls back to the empty stack, which passes the checks below and does receive
                // the renderer.
                class_1799 stack = args != null && args.length > 1 && args[1] instanceof class_1799 value ? value : class_1799.field_8037;
                // A stack that is not evolutionary never receives the custom renderer.
                if (!stack.method_7960() && !GearProgression.isEvolutionary(stack)) {
                    return null;
                }
                // Evolutionary gear below level 11 is also refused, so the custom renderer only
                // applies from level 11 up or to an empty stack.
                if (!stack.method_7960() && GearProgression.isEvolutionary(stack) && GearProgression.level(stack) < 11) {
                    return null;
                }
                // The renderer is created reflectively on the first qualifying call and then
                // reused for every later call through this proxy.
                if (armorRenderer == null) {
                    armorRenderer = Class.forName("com.talvitor.libertygear.client.StormPaladinArmorRenderer").getConstructor().newInstance();
                }
                return armorRenderer;
            }
            // Handles equals, hashCode and toString on the proxy so they behave normally instead
            // of returning null; equals compares the proxy itself, not this handler.
            if (method.getDeclaringClass() == Object.class) {
                return name.equals("equals") ? proxy == args[0] : method.invoke(this, args);
            }
            // Any other interface method returns null.
            return null;
        }

        /**
         * Scans the arguments by type rather than by position, so where several values share a
         * type, the last one wins. The method returns true only if the external tail-mode hook
         * says to hide the lower body.
         */
        private static boolean libertyGear$shouldHideLowerArmor(Object[] args) {
            if (args == null || args.length == 0) {
                return false;
            }
            class_1799 stack = class_1799.field_8037;
            class_1657 player = null;
            class_1304 slot = null;
            for (Object value : args) {
                if (value instanceof class_1799 itemStack) {
                    stack = itemStack;
                } else if (value instanceof class_1657 entity) {
                    player = entity;
                } else if (value instanceof class_1304 equipmentSlot) {
                    slot = equipmentSlot;
                }
            }
            // A player and a non-empty stack of this item class are both required. Without them
            // the armor is never hidden.
            if (player == null || stack.method_7960()) {
                return false;
            }
            if (!(stack.method_7909() instanceof EvolutionaryArmorItem armor)) {
                return false;
            }
            GearType type = armor.libertyGear$type();
            // A piece counts as lower armor if either its gear type is leggings or boots, or the
            // slot argument is one of the two listed slots.
            boolean lowerArmorType = type == GearType.LEGGINGS || type == GearType.BOOTS;
            boolean lowerArmorSlot = slot == class_1304.field_6172 || slot == class_1304.field_6166;
            if (!lowerArmorType && !lowerArmorSlot) {
                return false;
            }
            try {
                // The hook is resolved by class name on each call. A missing class or method, any
                // exception, or a non-Boolean result all mean "do not hide".
                Class<?> hooksClass = Class.forName("com.talvitor.wings.client.TailModeRenderHooks");
                Method method = hooksClass.getMethod("shouldHideLowerBody", class_1657.class);
                Object result = method.invoke(null, player);
                return result instanceof Boolean hide && hide;
            } catch (Throwable ignored) {
                return false;
            }
        }
    }
}
