/*
 * Each frame, checks every visible gold against the player's car by comparing their centers and
 * radii. A gold that is touched is hidden and its value is added to a running total. The total is
 * capped by GoldPrizeSystem and pushed to the HUD through GoldRace. Gold enters and leaves the
 * check through addGold and removeGold.
 */
package com.belletra.jsbc.play.goldrace;

import com.belletra.f3d.entity.ComModel3D;
import com.belletra.f3d.entity.Component;
import com.belletra.f3d.system.GameSystem;
import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;

import java.util.HashMap;

/**
 * Collects the golds the player's car touches and keeps the race's gold total.
 */
public class GoldCollisionSystem extends GameSystem {
    private final GoldRace mRace;
    private final GoldPrizeSystem mPrizeSystem;
    private final ComModel3D mPlayerModel;
    /**
     * Keyed by model, so a touched model leads straight to its Gold and its value.
     */
    private final HashMap<Object3D, Gold> mGolds = new HashMap<Object3D, Gold>();
    private long mTotal;

    public GoldCollisionSystem(GoldRace race, GoldPrizeSystem prizeSystem) {
        super(race.getGameContext());
        mRace = race;
        mPrizeSystem = prizeSystem;
        // GoldRace must set playerCar, with its MODEL3D component, before it builds this system.
        mPlayerModel = (ComModel3D) race.getRaceData().playerCar.getComponent(Component.ComponentType.MODEL3D);
    }

    void addGold(Gold gold) {
        mGolds.put(gold.getObject3d(), gold);
    }

    void removeGold(Gold gold) {
        mGolds.remove(gold.getObject3d());
    }

    public long getTotal() {
        return mTotal;
    }

    @Override
    public void update(long dtMillis) {
        SimpleVector player = mPlayerModel.position();
        float reach = mPlayerModel.getObject3d().getRadius();
        // handleCollision changes only visibility, not the map, so this loop can call it while
        // iterating. A hidden gold is skipped, so it is counted only once.
        for (Object3D goldModel : mGolds.keySet()) {
            if (goldModel.getVisibility()
                    && goldModel.getTransformedCenter().calcSub(player).length() < reach + goldModel.getRadius()) {
                handleCollision(goldModel);
            }
        }
    }

    /**
     * Hides the gold and adds its value times GoldRace.PRIZE_MULTI to the total, up to the prize
     * limit, then shows the total on the HUD.
     */
    public void handleCollision(Object3D goldModel) {
        Gold gold = mGolds.get(goldModel);
        goldModel.setVisibility(false);
        // Example: value 5, PRIZE_MULTI 2 and a total of 999995 give min(1000005, 1000000) =
        // 1000000 under the default limit. The long cast keeps the product from overflowing int.
        mTotal = Math.min(mTotal + (long) gold.value * GoldRace.PRIZE_MULTI, mPrizeSystem.getPrizeLimit());
        mRace.showGold(mTotal);
    }
}
