/*
 * Keeps one reusable set of gold objects for a stretch of road and lays them out again on each gen
 * call. The constructor clones twenty line golds and ten small golds, parents each to a single
 * origin object, adds it to the world and registers it with the collision system. gen sets every
 * position relative to that origin, so translate moves all the golds at once. The big gold is
 * created only when its roll succeeds and is taken out of world and collision system when a later
 * roll fails. resetAllGolds makes every gold visible again, and destroy unregisters them all.
 */
package com.belletra.jsbc.play.goldrace;

import com.belletra.f3d.resource.Res;
import com.belletra.f3d.system.GameContext;
import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;

import java.util.Random;

/**
 * A stretch of road with golds: a line of them along its middle, small golds strewn over it and,
 * by chance, a big gold halfway. Its golds are children of its origin, so translate moves them all.
 */
public class GoldRegion {
    private static final int LINE_GOLDS = 20;
    private static final int SMALL_GOLDS = 10;
    private static final int LINE_GOLD_VALUE = 2000;
    private static final int SMALL_GOLD_VALUE = 1000;
    private static final Random sRandom = new Random();

    private final GameContext mGameContext;
    private final GoldCollisionSystem mCollisionSystem;
    private final float mWidth;
    private final float mLength;
    /**
     * An object with room for no triangles, used only as the shared parent, so every gold's
     * translation is relative to it.
     */
    private final Object3D mOrigin = new Object3D(0);
    private final GoldLine mGoldLine;
    private final Gold[] mSmallGolds = new Gold[SMALL_GOLDS];
    private Gold mBigGold;
    private int mBigGoldChance;
    /**
     * Used until setBigGoldValue is called; gen copies it onto the big gold each time.
     */
    private int mBigGoldValue = 100000;

    public GoldRegion(GameContext gameContext, GoldCollisionSystem collisionSystem, float width, float length) {
        mGameContext = gameContext;
        mCollisionSystem = collisionSystem;
        mWidth = width;
        mLength = length;
        Gold[] line = new Gold[LINE_GOLDS];
        for (int i = 0; i < LINE_GOLDS; i++) {
            line[i] = newGold("gold_small", LINE_GOLD_VALUE);
        }
        mGoldLine = new GoldLine(line);
        for (int i = 0; i < SMALL_GOLDS; i++) {
            mSmallGolds[i] = newGold("gold_small", SMALL_GOLD_VALUE);
        }
    }

    public void translate(float x, float y, float z) {
        mOrigin.translate(x, y, z);
    }

    public SimpleVector getTranslation() {
        return mOrigin.getTranslation();
    }

    public void setBigGoldGenChance(int percent) {
        mBigGoldChance = percent;
    }

    public void setBigGoldValue(int value) {
        mBigGoldValue = value;
    }

    public void gen() {
        Gold[] line = mGoldLine.getGolds();
        for (int i = 0; i < line.length; i++) {
            // Line golds sit at x 0, each centred in its own slot of length mLength / 20: for a
            // length of 2000 they land at z 50, 150, ... 1950.
            place(line[i], 0, mLength * (i + 0.5f) / line.length);
        }
        for (Gold gold : mSmallGolds) {
            // x is uniform in [-width/2, width/2) and z in [0, length), so small golds can land on
            // or near the line golds.
            place(gold, (sRandom.nextFloat() - 0.5f) * mWidth, sRandom.nextFloat() * mLength);
        }
        // nextInt(100) yields 0..99, so a chance of 30 succeeds for 30 of the 100 values; 0 never
        // succeeds and 100 or more always does.
        if (sRandom.nextInt(100) < mBigGoldChance) {
            if (mBigGold == null) {
                // Created with value 0 because the next line sets the value on every successful
                // gen, so a later setBigGoldValue takes effect at the next gen.
                mBigGold = newGold("gold_big", 0);
            }
            mBigGold.value = mBigGoldValue;
            place(mBigGold, 0, mLength / 2);
        } else if (mBigGold != null) {
            // Removed from both the world and the collision system and dropped, so a later
            // successful roll clones a fresh big gold.
            remove(mBigGold);
            mBigGold = null;
        }
    }

    public void resetAllGolds() {
        for (Gold gold : mGoldLine.getGolds()) {
            gold.getObject3d().setVisibility(true);
        }
        for (Gold gold : mSmallGolds) {
            gold.getObject3d().setVisibility(true);
        }
        if (mBigGold != null) {
            mBigGold.getObject3d().setVisibility(true);
        }
    }

    public void destroy() {
        for (Gold gold : mGoldLine.getGolds()) {
            remove(gold);
        }
        for (Gold gold : mSmallGolds) {
            remove(gold);
        }
        if (mBigGold != null) {
            remove(mBigGold);
        }
    }

    public GoldLine getGoldLine() {
        return mGoldLine;
    }

    public Gold[] getSmallGolds() {
        return mSmallGolds;
    }

    public Gold getBigGold() {
        return mBigGold;
    }

    private Gold newGold(String model, int value) {
        // Each gold gets its own clone, and addParent ties its position to mOrigin before it joins
        // the world.
        Object3D object3d = Res.object3d.get(model).cloneObject();
        object3d.addParent(mOrigin);
        mGameContext.getWorld().addObject(object3d);
        Gold gold = new Gold(object3d, value);
        mCollisionSystem.addGold(gold);
        return gold;
    }

    private void place(Gold gold, float x, float z) {
        // Clearing first makes the new position absolute within the origin instead of adding to
        // the offset from the previous gen.
        gold.getObject3d().clearTranslation();
        gold.getObject3d().translate(x, 0, z);
    }

    private void remove(Gold gold) {
        mGameContext.getWorld().removeObject(gold.getObject3d());
        mCollisionSystem.removeGold(gold);
    }
}
