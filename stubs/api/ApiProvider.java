// Stand-in for an Alipay SDK callback held under this name by the code: one step to run.
package api;

public interface ApiProvider {
    void execute();
}
