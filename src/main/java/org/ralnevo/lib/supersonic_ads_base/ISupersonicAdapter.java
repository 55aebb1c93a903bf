/*
 * Only consent and four lifecycle calls pass through this interface; it has no destroy or
 * back-press call.
 */
package org.ralnevo.lib.supersonic_ads_base;

/**
 * A mediation adapter beside IronSource that ralnevo_Supersonic hands consent and the lifecycle to.
 */
public interface ISupersonicAdapter {

	void setConsent(boolean enabled);

	void onPause();

	void onResume();

	void onStart();

	void onStop();
}
