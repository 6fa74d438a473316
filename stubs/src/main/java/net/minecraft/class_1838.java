// Stand-in for Minecraft's ItemUsageContext: who used which stack on which block face.
package net.minecraft;

public record class_1838(class_1937 world, class_1657 player, class_1268 hand, class_1799 stack, class_3965 hit) {
}
