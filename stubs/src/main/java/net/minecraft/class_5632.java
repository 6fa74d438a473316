// Stand-in for Minecraft's TooltipData: what an item adds to its tooltip besides text (turned into a TooltipComponent to draw).
package net.minecraft;

public interface class_5632 {
}
