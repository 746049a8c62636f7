// Stand-in for the CSJ/Pangle ad request: the code id, sizes, ad count and mediation settings.
package com.bytedance.sdk.openadsdk;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;

public final class AdSlot {
    private final String codeId;
    private final float expressWidthDp;
    private final float expressHeightDp;
    private final int adCount;

    private AdSlot(Builder builder) {
        codeId = builder.codeId;
        expressWidthDp = builder.expressWidthDp;
        expressHeightDp = builder.expressHeightDp;
        adCount = builder.adCount;
    }

    String getCodeId() {
        return codeId;
    }

    /** Wanted width of an express (template) ad in dp; 0 when not given. */
    float getExpressViewAcceptedWidth() {
        return expressWidthDp;
    }

    /** Wanted height of an express (template) ad in dp; 0 means "as tall as it needs". */
    float getExpressViewAcceptedHeight() {
        return expressHeightDp;
    }

    int getAdCount() {
        return adCount;
    }

    public static final class Builder {
        private String codeId = "";
        private float expressWidthDp;
        private float expressHeightDp;
        private int adCount = 1;

        public Builder setCodeId(String codeId) {
            this.codeId = codeId;
            return this;
        }

        /** Image size in px; placeholders need no image, so it is not kept. */
        public Builder setImageAcceptedSize(int widthPx, int heightPx) {
            return this;
        }

        public Builder setExpressViewAcceptedSize(float widthDp, float heightDp) {
            expressWidthDp = widthDp;
            expressHeightDp = heightDp;
            return this;
        }

        public Builder setAdCount(int adCount) {
            this.adCount = adCount;
            return this;
        }

        /** Screen orientation of a full-screen ad; the placeholder fills the screen either way. */
        public Builder setOrientation(int orientation) {
            return this;
        }

        /** Mediation settings; the placeholder has no sound or bidding, so they are not kept. */
        public Builder setMediationAdSlot(MediationAdSlot mediationAdSlot) {
            return this;
        }

        public AdSlot build() {
            return new AdSlot(this);
        }
    }
}
