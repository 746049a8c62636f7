// Stand-in for the AMap search SDK's per-request cloud settings (AdCallbackHolder.parseConfig):
// whether the request is on, how long (seconds) and how many results to keep, and a distance
// limit in metres.
package search;

public class GeoConfig {
    public boolean able = true;
    public long timeOffset = 86400;
    public int num = 10;
    public double limitDistance = 0.0;
}
