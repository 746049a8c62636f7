// Stand-in for GroMore mediation's per-ad manager: says the ad is an express (template) ad,
// gives its price info and destroys it.
package com.bytedance.sdk.openadsdk.mediation.manager;

import java.util.UUID;

public final class MediationAdManager {
    private final MediationAdEcpmInfo showEcpm;
    private final Runnable onDestroy;

    /** onDestroy releases the ad that this manager belongs to. */
    public MediationAdManager(String slotId, Runnable onDestroy) {
        this.showEcpm = new MediationAdEcpmInfo(slotId, UUID.randomUUID().toString());
        this.onDestroy = onDestroy;
    }

    public boolean isExpress() {
        return true;
    }

    public MediationAdEcpmInfo getShowEcpm() {
        return showEcpm;
    }

    public void destroy() {
        onDestroy.run();
    }
}
