/*
 * Keeps two gold regions, each 2500 units long along Z, laid end to end ahead of the player car.
 * Slot 0 is the current region and slot 1 the next. Each update checks whether the car's Z has
 * passed the start of the next region. If it has, the slots swap, and the region just left is
 * moved 5000 units forward, its golds are reset, and it is regenerated. Requests for big gold are
 * stored as counters, and each recycled region takes one. reset destroys both regions and rebuilds
 * them from the start point.
 */
package com.belletra.jsbc.play.goldrace;

import com.belletra.f3d.debug.WLog;
import com.belletra.f3d.entity.ComModel3D;
import com.belletra.f3d.entity.Component;
import com.belletra.f3d.system.GameSystem;
import com.threed.jpct.SimpleVector;

/**
 * gold gen system, draw two region currently
 *
 */
public class GoldGenSystem extends GameSystem {
    private static final float FIRST_REGION_OFFSET_Z = 200;
    private static final float REGION_INTER = 2500;
    private static final float PLAYER_OFFSET_X = 3;
    private GoldCollisionSystem mGoldCollisionSystem;
    private ComModel3D mPlayerModel;
    private SimpleVector mStart;
    private SimpleVector mGoldPos = new SimpleVector();
    private GoldRegion[] mGoldRegions = new GoldRegion[2];
    private GoldRaceData mRaceData;
    /**
     * mBigGoldToGen counts recycled regions still owed a big gold. mHalfValueCount counts how many
     * of those get value 200000 instead of 100000.
     */
    private int mBigGoldToGen, mHalfValueCount;

    public GoldGenSystem(GoldRace race, GoldCollisionSystem collisionSystem) {
        super(race.getGameContext());
        mGoldCollisionSystem = collisionSystem;
        mRaceData = race.getRaceData();

        mPlayerModel = (ComModel3D) mRaceData.playerCar.getComponent(Component.ComponentType.MODEL3D);
        // The start point is the car's position at construction, shifted 5 along X. reset brings
        // the gold position back to it.
        mStart = mPlayerModel.position();
        mStart.x += 5;
        mGoldPos.set(mStart);

        createStartGoldRegion();
    }

    /**
     * Each call adds one big gold for a coming recycled region. For example, calls with true and
     * then false give the next recycled region a 200000 big gold and the one after it a 100000 big
     * gold.
     */
    public void genBigGoldInNextRegion(boolean halfValue) {
        if (halfValue) {
            mHalfValueCount++;
        }
        mBigGoldToGen++;
    }

    public GoldRegion getCurrentGoldRegion() {
        return mGoldRegions[0];
    }

    public GoldRegion getNextGoldRegion() {
        return mGoldRegions[1];
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        for (int i = 0; i < mGoldRegions.length; i++) {
            mGoldRegions[i].destroy();
        }
    }

    @Override
    public void reset() {
        super.reset();
        mGoldPos.set(mStart);
        mBigGoldToGen = 0;
        mHalfValueCount = 0;
        // Destroys the old regions and builds new ones, so GIVE_BIG_GOLD is checked again on every
        // reset.
        for (int i = 0; i < mGoldRegions.length; i++) {
            mGoldRegions[i].destroy();
        }
        createStartGoldRegion();
    }

    @Override
    public void update(long dtMills) {
        genGold(dtMills);
    }

    private void createStartGoldRegion() {
        mGoldRegions[0] = new GoldRegion(getGameContext(), mGoldCollisionSystem, mRaceData.gold_road_width, REGION_INTER);
        // The first region starts 200 ahead of the start Z and 3 further along X, which is 8 to
        // the side of the car's original X. It never gets a big gold.
        mGoldRegions[0].translate(mStart.x + PLAYER_OFFSET_X, 0, mStart.z + FIRST_REGION_OFFSET_Z);
        mGoldRegions[0].setBigGoldGenChance(0);
        mGoldRegions[0].gen();

        mGoldRegions[1] = new GoldRegion(getGameContext(), mGoldCollisionSystem, mRaceData.gold_road_width, REGION_INTER);
        SimpleVector pos = mGoldRegions[0].getTranslation();
        // The second region begins exactly where the first ends, 2500 further along Z.
        mGoldRegions[1].translate(pos.x, pos.y, pos.z + REGION_INTER);
        // A one-shot static flag: it is cleared here, so only the first region build after it is
        // set gets the 100000 big gold.
        if (GoldRace.GIVE_BIG_GOLD) {
            WLog.d("gen big gold in start region");
            mGoldRegions[1].setBigGoldGenChance(100);
            mGoldRegions[1].setBigGoldValue(100000);
            GoldRace.GIVE_BIG_GOLD = false;
        } else {
            WLog.d("dont gen big gold in start region");
            mGoldRegions[1].setBigGoldGenChance(0);
        }
        mGoldRegions[1].gen();
        // Sets the chance back to 0 once gen has used it.
        mGoldRegions[1].setBigGoldGenChance(0);
    }

    private void drawNextGoldRegion() {
        GoldRegion nextRegion = mGoldRegions[1];
        mGoldRegions[1] = mGoldRegions[0];
        mGoldRegions[0] = nextRegion;
        // 已经走过的区域移到新的当前区域前方
        mGoldRegions[1].translate(0, 0, REGION_INTER * 2);
        mGoldRegions[1].resetAllGolds();// 重置该区域的所有金币
        if (mBigGoldToGen > 0) {
            mGoldRegions[1].setBigGoldGenChance(100);
            mGoldRegions[1].setBigGoldValue(100000);
            // The higher value is used only when a big gold is actually generated, so this count
            // is spent only alongside mBigGoldToGen.
            if (mHalfValueCount > 0) {
                mGoldRegions[1].setBigGoldValue(200000);
                mHalfValueCount--;
            }
            mBigGoldToGen--;
        }
        mGoldRegions[1].gen();
        mGoldRegions[1].setBigGoldGenChance(0);
        // Puts the default value back so a later gen does not keep 200000.
        mGoldRegions[1].setBigGoldValue(100000);
    }

    private void genGold(long dtMills) {
        if(needDrawNextGoldRegion(dtMills)) {
            drawNextGoldRegion();
        }
    }

    private boolean needDrawNextGoldRegion(long dtMills) {
        GoldRegion nextRegion = mGoldRegions[1];
        float playerPos = mPlayerModel.position().z;
        // True once the car's Z is past the next region's start. Each update swaps at most once.
        return playerPos - nextRegion.getTranslation().z > 0;
    }
}
