/*
 * Listens for earned rewards on behalf of one rewarded interstitial wrapper and turns each reward
 * into a JSON event for the core. The placement, unit id, ad source and paid value are read from
 * the wrapper at the moment of the reward.
 */
package org.ralnevo.lib.admob;

import android.util.Log;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import org.json.JSONException;
import org.json.JSONObject;
import org.ralnevo.lib.core.ralnevo;

/**
 * Raises the reward event with the reward type, amount and any pending paid value.
 */
class ralnevo_Admob_Rewarded_Inter_Reward_Listener
    implements OnUserEarnedRewardListener
{
    /**
     * Read through this reference each time, so values the wrapper changes later appear in later
     * rewards.
     */
    public final ralnevo_Admob_Rewarded_Inter_Wrapper wrapper;

    public ralnevo_Admob_Rewarded_Inter_Reward_Listener(ralnevo_Admob_Rewarded_Inter_Wrapper wrapper)
    {
        this.wrapper = wrapper;
    }

    @Override
    public void onUserEarnedReward(RewardItem rewardItem)
    {
        JSONObject event = new JSONObject();

        try {
            event.put("ad", wrapper.placement);
            event.put("unit_id", wrapper.unitId);
            event.put("ad_source", wrapper.adSource);

            event.put("reward_name", rewardItem.getType());
            event.put("reward_amount", rewardItem.getAmount());

            if( wrapper.paidValue != null ){
                // The paid value is in micros, for example 1500000 for 1.5 units of the currency,
                // and is sent together with its precision type and currency code.
                event.put("ad_paid_value", wrapper.paidValue.getValueMicros());
                event.put("ad_paid_precision", wrapper.paidValue.getPrecisionType());
                event.put("ad_paid_currency", wrapper.paidValue.getCurrencyCode());
                // Cleared after use so a later reward does not repeat an earlier paid value.
                wrapper.paidValue = null;
            }

            Log.d("ralnevo_Admob", "onUserEarnedReward: event = " + event);

        } catch (JSONException e) {
            Log.e(ralnevo_Admob.SDK_KEY, "[ralnevo_admob] Failed parsing JSON in onRewardedInterAdRewarded.  Error: " + e.getMessage());
            e.printStackTrace();
        }

        Log.d("ralnevo_Admob", "onUserEarnedReward Rewarded Inter");
        // Raised even if building the JSON failed partway, in which case it carries only the
        // fields added so far.
        ralnevo.raiseRalneVoEvent(ralnevo_Admob.SDK_KEY, "onRewardedVideoAdRewarded", event);
    }
}
