/*
 * Wraps one IronSource banner as a native view the engine can size, move and show. The constructor
 * creates the banner, adds it hidden to the activity's content, starts its load and binds it, so
 * id is valid once construction returns. After that the engine drives it only through the listener
 * methods, which all act on the same banner view.
 */
package org.ralnevo.lib.supersonic;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;

import org.ralnevo.lib.core.IRalnevoNativeViewListener;
import org.ralnevo.lib.core.Size;
import org.ralnevo.lib.core.ralnevo;

/**
 * Creates and loads one IronSource banner of bannerSize (pixels), hidden until setVisible, and
 * binds it as a native view under id. Must be built on the UI thread.
 */
class ralnevo_Banner_Ad_Container implements IRalnevoNativeViewListener {

	public IronSourceBannerLayout banner;
	public Size bannerSize;
	public int id = -1;

	public ralnevo_Banner_Ad_Container(ralnevo_Supersonic plugin, Size bannerSize) {
		this.bannerSize = bannerSize;
		Activity activity = ralnevo.getActivity();

		// IronSource takes the banner size in dp
		float density = plugin.dpToPx(1.0f);
		banner = IronSource.createBanner(activity,
				new ISBannerSize((int) (bannerSize.width / density), (int) (bannerSize.height / density)));
		// GONE rather than INVISIBLE, so the hidden banner takes no layout space.
		banner.setVisibility(View.GONE);
		activity.addContentView(banner,
				new FrameLayout.LayoutParams((int) bannerSize.width, (int) bannerSize.height, Gravity.CENTER));
		IronSource.loadBanner(banner);

		// Binding comes last, so an id only exists for a banner that has already been added and
		// asked to load.
		id = ralnevo.bindNativeView(banner, "supersonic_banner", this);
	}

	@Override
	public float getHeight() {
		return bannerSize.height;
	}

	@Override
	public float getWidth() {
		return bannerSize.width;
	}

	/**
	 * Only x and y are applied, as margins from the top-left corner, so the view keeps its ad size.
	 */
	@Override
	public void setFrame(float x, float y, float width, float height) {
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) bannerSize.width,
				(int) bannerSize.height, Gravity.LEFT | Gravity.TOP);
		params.leftMargin = (int) x;
		params.topMargin = (int) y;
		banner.setLayoutParams(params);
	}

	@Override
	public void setVisible(boolean visible) {
		banner.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	@Override
	public void setAlpha(float alpha) {
		banner.setAlpha(alpha);
	}

	@Override
	public void update() {
	}

}
