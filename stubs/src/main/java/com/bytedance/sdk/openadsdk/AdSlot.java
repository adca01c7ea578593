// Stand-in for the Pangle ad SDK's AdSlot (ad SDK, not served): what an ad request asks for; the stand-in
// uses only the reward's name and amount.
package com.bytedance.sdk.openadsdk;

public final class AdSlot {
    public String rewardName;
    public int rewardAmount;

    public static final class Builder {
        private final AdSlot slot = new AdSlot();

        /**
         * Ignored in this stub: the code id, which the Pangle SDK uses to pick the ad slot, is
         * never stored, so any id loads the same ad.
         */
        public Builder setCodeId(String codeId) {
            return this;
        }

        public Builder setRewardName(String rewardName) {
            slot.rewardName = rewardName;
            return this;
        }

        public Builder setRewardAmount(int rewardAmount) {
            slot.rewardAmount = rewardAmount;
            return this;
        }

        public Builder setUserID(String userId) {
            return this;
        }

        public Builder setOrientation(int orientation) {
            return this;
        }

        public Builder setSupportDeepLink(boolean support) {
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            return this;
        }

        public Builder setAdCount(int count) {
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            return this;
        }

        public Builder setMediaExtra(String extra) {
            return this;
        }

        public AdSlot build() {
            return slot;
        }
    }
}
