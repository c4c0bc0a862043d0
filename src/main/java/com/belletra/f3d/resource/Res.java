package com.belletra.f3d.resource;

import com.threed.jpct.Object3D;

import java.util.HashMap;

/**
 * The loaded resources by name.
 */
public class Res {
    /** Models by name ("aim", "car_spark", "car", "gold_small", "gold_big" ...), registered when the race loads. */
    public static final HashMap<String, Object3D> object3d = new HashMap<String, Object3D>();
}
