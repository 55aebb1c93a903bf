// Stand-in for Unity Ads' ShowOperationState.
package com.unity3d.services.ads.operation.show;

import com.unity3d.ads.UnityAds;

public class ShowOperationState {
    public UnityAds.UnityAdsShowCompletionState completionState;

    public static void a(ShowOperationState state, UnityAds.UnityAdsShowCompletionState completionState) {
        state.completionState = completionState;
    }
}
