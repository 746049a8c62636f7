// Stand-in for a GroMore GDT adapter internal: an express (template) ad of the adapter; its tag
// names it in the adapter's log.
package mediation;

public class ExpressAdHolder {
    public String tag = "ExpressAdHolder";
}
