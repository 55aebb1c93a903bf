// Stand-in for Google Mobile Ads' RewardItem.
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
    RewardItem DEFAULT_REWARD = new RewardItem() {
        public String getType() {
            return "";
        }

        public int getAmount() {
            return 0;
        }
    };

    String getType();

    int getAmount();
}
