package com.threed.jpct;

import java.util.ArrayList;

/**
 * Stand-in for jPCT-AE's World (the renderer can't be had here; this stand-in draws nothing).
 * It only holds the objects added to it.
 */
public class World {
    private final ArrayList<Object3D> mObjects = new ArrayList<Object3D>();

    public void addObject(Object3D o) {
        mObjects.add(o);
    }

    public void removeObject(Object3D o) {
        mObjects.remove(o);
    }
}
