/*
 * Adds two extra stacks to class_1657, one read through the wings accessors and one through the
 * tail accessors, and implements both holder interfaces over them; this is what lets WingsSlotSync
 * and TailSlotSync reach them by casting a player. Each setter stores its stack and then calls the
 * matching sync. Hooks at the end of method_5749 and method_5652 load and save both fields under
 * separate keys. Loading assigns the fields directly, so it triggers no sync.
 */
package com.talvitor.wings.mixin;

import com.talvitor.wings.slot.TailSlotHolder;
import com.talvitor.wings.slot.TailSlotSync;
import com.talvitor.wings.slot.WingsSlotHolder;
import com.talvitor.wings.slot.WingsSlotSync;

import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2487;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1657.class)
public abstract class PlayerWingsSlotMixin implements WingsSlotHolder, TailSlotHolder {
    @Unique
    private static final String TALVITOR_WINGS_SLOT_KEY = "TalvitorWingsSlot";

    @Unique
    private static final String TALVITOR_TAIL_SLOT_KEY = "TalvitorTailSlot";

    /**
     * Starts as class_1799.field_8037, the value this class stores whenever a stack reports
     * method_7960, so a player with no saved key holds that value.
     */
    @Unique
    private class_1799 talvitor_wings$wingsStack = class_1799.field_8037;

    @Unique
    private class_1799 talvitor_wings$tailStack = class_1799.field_8037;

    @Override
    public class_1799 talvitor_wings$getWingsStack() {
        return this.talvitor_wings$wingsStack;
    }

    @Override
    public void talvitor_wings$setWingsStack(class_1799 stack) {
        // Keep a single-item copy, then push the change to clients
        this.talvitor_wings$wingsStack = stack.method_7960() ? class_1799.field_8037 : stack.method_46651(1);
        // The cast through Object compiles because the mixin is merged into class_1657 at runtime.
        // Sync returns early unless the player is a class_3222, so elsewhere this call only
        // stores.
        WingsSlotSync.sync((class_1657) (Object) this);
    }

    @Override
    public class_1799 talvitor_wings$getTailStack() {
        return this.talvitor_wings$tailStack;
    }

    @Override
    public void talvitor_wings$setTailStack(class_1799 stack) {
        // Keep a single-item copy, then push the change to clients
        this.talvitor_wings$tailStack = stack.method_7960() ? class_1799.field_8037 : stack.method_46651(1);
        TailSlotSync.sync((class_1657) (Object) this);
    }

    @Inject(method = "method_5749", at = @At("TAIL"))
    private void talvitor_wings$readWingsSlot(class_2487 input, CallbackInfo ci) {
        class_1657 player = (class_1657) (Object) this;
        // A missing key loads as field_8037. This matches the writer below, which leaves the key
        // out whenever the stack reports method_7960, so such a stack round-trips to field_8037.
        this.talvitor_wings$wingsStack = input.method_10545(TALVITOR_WINGS_SLOT_KEY)
                ? class_1799.method_57359(player.method_56673(), input.method_10562(TALVITOR_WINGS_SLOT_KEY))
                : class_1799.field_8037;
        this.talvitor_wings$tailStack = input.method_10545(TALVITOR_TAIL_SLOT_KEY)
                ? class_1799.method_57359(player.method_56673(), input.method_10562(TALVITOR_TAIL_SLOT_KEY))
                : class_1799.field_8037;
    }

    @Inject(method = "method_5652", at = @At("TAIL"))
    private void talvitor_wings$writeWingsSlot(class_2487 output, CallbackInfo ci) {
        // Each slot is checked on its own, so a save can hold either key, both keys or neither.
        if (!this.talvitor_wings$wingsStack.method_7960()) {
            class_1657 player = (class_1657) (Object) this;
            output.method_10566(TALVITOR_WINGS_SLOT_KEY, this.talvitor_wings$wingsStack.method_57375(player.method_56673()));
        }
        if (!this.talvitor_wings$tailStack.method_7960()) {
            class_1657 player = (class_1657) (Object) this;
            output.method_10566(TALVITOR_TAIL_SLOT_KEY, this.talvitor_wings$tailStack.method_57375(player.method_56673()));
        }
    }
}
