package com.belletra.f3d.system;

import android.content.Context;

import com.threed.jpct.World;

/**
 * What the systems of one game share: the Android context and the 3D world.
 */
public class GameContext {
    private final Context mContext;
    private final World mWorld;

    public GameContext(Context context, World world) {
        mContext = context;
        mWorld = world;
    }

    public World getWorld() {
        return mWorld;
    }

    public Context getContext() {
        return mContext;
    }
}
