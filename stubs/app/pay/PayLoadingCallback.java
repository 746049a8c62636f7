// Stand-in for the Alipay SDK's loading callback (held under this name by the code).
package app.pay;

public interface PayLoadingCallback {
    void dismissLoading();
}
