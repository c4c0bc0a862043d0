package com.belletra.jsbc.play.goldrace;

import com.threed.jpct.Object3D;

/**
 * One gold of a region: its model and what it is worth.
 */
public class Gold {
    private final Object3D mObject3d;
    public int value;

    public Gold(Object3D object3d, int value) {
        mObject3d = object3d;
        this.value = value;
    }

    public Object3D getObject3d() {
        return mObject3d;
    }
}
