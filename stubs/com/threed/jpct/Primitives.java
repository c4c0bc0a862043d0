package com.threed.jpct;

/**
 * Stand-in for jPCT-AE's Primitives (the renderer can't be had here; this stand-in draws
 * nothing). Gives plain models of the stand-in Object3D with the shape's bounding radius.
 */
public class Primitives {
    public static Object3D getSphere(float radius) {
        return new Object3D(radius);
    }

    /** A box size wide and deep and size * scaleHeight high, centred at 0. */
    public static Object3D getBox(float size, float scaleHeight) {
        float h = size * scaleHeight;
        return new Object3D((float) Math.sqrt(size * size * 2 + h * h) / 2);
    }
}
