/*
 * The core keeps each bound view's listener under an id, and the engine reaches it through that
 * id.
 */
package org.ralnevo.lib.core;

/**
 * Lets the engine's side size, place and show a native view bound with ralnevo.bindNativeView.
 */
public interface IRalnevoNativeViewListener {
    float getHeight();

    float getWidth();

    void setFrame(float x, float y, float width, float height);

    void setVisible(boolean visible);

    void setAlpha(float alpha);

    void update();
}
