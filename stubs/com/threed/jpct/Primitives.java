package com.threed.jpct;

/**
 * Stand-in for jPCT-AE's Primitives (the renderer can't be had here; this stand-in draws
 * nothing). Gives plain models of the stand-in Object3D with the shape's bounding radius.
 */
public class Primitives {
    public static Object3D getSphere(float radius) {
        return new Object3D(radius);
    }
}
