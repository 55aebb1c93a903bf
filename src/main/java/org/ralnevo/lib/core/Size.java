/*
 * Carries two mutable floats; the constructor takes height before width.
 */
package org.ralnevo.lib.core;

/**
 * A view's size in pixels, height first.
 */
public class Size {
    public float height;
    public float width;

    public Size(float height, float width) {
        this.height = height;
        this.width = width;
    }
}
