// Stand-in for the GroMore GDT adapter's express video ad: the express ad (gdtad.BannerAdHolder) that also plays video.
package gdtad;

public class VideoAdHolder extends BannerAdHolder {
}
