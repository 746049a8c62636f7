// Stand-in for the GroMore GDT adapter's native video ad: the native ad (app.gdt.GdtNativeAd) that also plays video.
package app.gdt;

public class GdtNativeVideoAd extends GdtNativeAd {
}
