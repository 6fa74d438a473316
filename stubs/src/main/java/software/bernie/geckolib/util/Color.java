// Stand-in for GeckoLib's Color: an ARGB colour a model is tinted with.
package software.bernie.geckolib.util;

public record Color(int argbInt) {
	public static final Color WHITE = new Color(0xFFFFFFFF);
}
