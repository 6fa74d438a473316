/*
 * An empty payload under the "open_guide" id; its CODEC is built from the shared INSTANCE, so
 * decoding yields that one object.
 */
package com.talvitor.libertygear.network;

import com.talvitor.libertygear.LibertyGearMod;

import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public record OpenGuidePayload() implements class_8710 {
   /**
    * Must stay above CODEC, because static fields initialize in textual order and CODEC would
    * otherwise capture null.
    */
   public static final OpenGuidePayload INSTANCE = new OpenGuidePayload();
   public static final class_8710.class_9154<OpenGuidePayload> ID = new class_8710.class_9154<>(LibertyGearMod.id("open_guide"));
   public static final class_9139<class_9129, OpenGuidePayload> CODEC = class_9139.method_56431(INSTANCE);

   public class_8710.class_9154<? extends class_8710> method_56479() {
      return ID;
   }
}
