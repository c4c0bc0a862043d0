/*
 * Applies the four gold-race item messages. Every item also adds a big gold request to the gen
 * system, and only double prize flags it for the higher value. Add time gives 10 s of game time
 * and doubles the prize limit. Speed up adds a speed buff with 10 s more time. Double prize raises
 * the shared prize multiplier. Auto-eat runs for 10 s, showing a growing translucent sphere on the
 * car. While it runs, each update passes to the collision system every visible gold within 300
 * units of the car along Z in both regions. update does nothing while the system is disabled.
 */
package com.belletra.jsbc.play.goldrace;

import com.belletra.f3d.debug.WLog;
import com.belletra.f3d.entity.ComModel3D;
import com.belletra.f3d.entity.Component;
import com.belletra.f3d.entity.GameEntity;
import com.belletra.f3d.system.GameSystem;
import com.belletra.jsbc.car.Buff;
import com.belletra.jsbc.play.ComBuff;
import com.belletra.jsbc.play.ComEffect;
import com.belletra.jsbc.util.Util3D;
import com.threed.jpct.Object3D;
import com.threed.jpct.Primitives;
import com.threed.jpct.SimpleVector;

/**
 * gold item
 *
 */
public class GoldItemSystem extends GameSystem {
    // useitem
    private static final float MIN_EAT_DISTANCE = 300;
    /**
     * Message ids for handleMessage. Any other id is ignored.
     */
    public static final int MSG_USE_ITEM_ADD_TIME = 3700;
    public static final int MSG_USE_ITEM_AUTO_EAT_GOLD = 3701;
    public static final int MSG_USE_ITEM_DOUBLE_PRIZE = 3702;
    public static final int MSG_USE_ITEM_ADD_SPEED = 3703;
    private GoldGenSystem mGoldGenSystem;
    private GoldCollisionSystem mGoldCollisionSystem;
    private GoldTimeSystem mTimeSystem;
    private GoldPrizeSystem mGoldPrizeSystem;
    /**
     * mEnableAutoEatGold is true while auto-eat runs. mTimeOfAutoEatGold holds its remaining
     * milliseconds, which grow by 10000 per item, so using it twice gives 20000.
     */
    private boolean mEnableAutoEatGold;
    private long mTimeOfAutoEatGold = 0L;
    /**
     * Stays null until the first auto-eat, when showEffect creates it.
     */
    private Object3D mEffectBall;
    private GameEntity mPlayer;
    private ComModel3D mPlayerModel;
    private ComEffect mPlayerEffect;

    public GoldItemSystem(GoldRace race, GoldTimeSystem timeSystem, GoldPrizeSystem prizeSystem,
            GoldGenSystem genSystem, GoldCollisionSystem collisionSystem) {
        super(timeSystem.getGameContext());
        mGoldCollisionSystem = collisionSystem;
        mGoldGenSystem = genSystem;
        mTimeSystem = timeSystem;
        mGoldPrizeSystem = prizeSystem;
        mPlayer = race.getRaceData().playerCar;
        mPlayerModel = (ComModel3D) mPlayer.getComponent(Component.ComponentType.MODEL3D);
        mPlayerEffect = (ComEffect) mPlayer.getComponent(Component.ComponentType.EFFECT);
    }

    public boolean enableAutoEatGold() {
        return mEnableAutoEatGold;
    }
    /**
     * handle gold item message
     */
    public void handleMessage(int what, Object[] obj) {
        switch (what) {
            case MSG_USE_ITEM_ADD_TIME:
                mGoldGenSystem.genBigGoldInNextRegion(false); //gen big gold on scene
                useItemAddTime();
                break;
            case MSG_USE_ITEM_AUTO_EAT_GOLD:
                mGoldGenSystem.genBigGoldInNextRegion(false); //gen big gold on scene
                useItemAutoEatGold();
                break;
            case MSG_USE_ITEM_DOUBLE_PRIZE:
                mGoldGenSystem.genBigGoldInNextRegion(true);  //gen big gold on scene
                useItemDoublePrize();
                break;
            case MSG_USE_ITEM_ADD_SPEED:
                mGoldGenSystem.genBigGoldInNextRegion(false); //gen big gold on scene
                useItemSpeedUp(mPlayer);
                break;
        }
    }

    @Override
    public void onDestroy() {
        // reset runs first, so the system is enabled again before the base destroy.
        reset();
        super.onDestroy();
    }

    @Override
    public void reset() {
        super.reset();
        enable();
    }

    @Override
    public void update(long dtMills) {
        if (!isEnable()) {
            return;
        }
        if (mEnableAutoEatGold) {
            autoEatGold();
            // The sphere grows by dtMills·0.1/40, which is 0.04 at a 16 ms frame. Once its scale
            // is above 4 it stops growing and only has its rotation cleared.
            if (mEffectBall.getScale() > 4) {
                mEffectBall.clearRotation();
            } else {
                mEffectBall.setScale(mEffectBall.getScale() + (dtMills * 0.1f) / 40);
            }
            // When the time runs out it is clamped to 0 and the sphere is hidden. The sphere's
            // scale is kept.
            mTimeOfAutoEatGold -= dtMills;
            if (mTimeOfAutoEatGold <= 0) {
                mTimeOfAutoEatGold = 0;
                mEnableAutoEatGold = false;
                showEffect(false); // hide effect
            }
        }
    }

    void useItemSpeedUp(GameEntity player) {
        final ComBuff buffPart = (ComBuff) player.getComponent(Component.ComponentType.BUFF);
        buffPart.addBuff(Buff.BuffType.SPEED);
        // Adds 10000 ms to the remaining time of the buff returned by getBuff after the speed buff
        // is added.
        buffPart.getBuff().setRemanentTime(buffPart.getBuff().getRemanentTime() + 10 * 1000);
        mPlayerEffect.showSkidMarkEffect = true;
        mPlayerEffect.showSpeedUpEffect = true;
    }

    private void autoEatGold() {
        // Both regions are checked because the 300-unit range can cross the boundary between them.
        GoldRegion currRegion = mGoldGenSystem.getCurrentGoldRegion();
        eatGold(currRegion);
        GoldRegion nextRegion = mGoldGenSystem.getNextGoldRegion();
        eatGold(nextRegion);
    }

    private void eatGold(GoldRegion region) {
        Gold[] golds = region.getGoldLine().getGolds();
        SimpleVector playerPos = mPlayerModel.position();
        for (Gold gold : golds) {
            Object3D goldModel = gold.getObject3d();
            if (goldModel.getVisibility()) {
                SimpleVector v = goldModel.getTransformedCenter();
                // Only Z distance counts, so X is ignored. For example, with the car at z 1000, a
                // gold at 1250 is taken but one at 1300 is not, since 300 is not below 300.
                if (Math.abs(v.z - playerPos.z) < MIN_EAT_DISTANCE) {
                    mGoldCollisionSystem.handleCollision(goldModel);
                }
            }
        }
        Gold[] smallGolds = region.getSmallGolds();
        for (Gold gold : smallGolds) {
            Object3D goldModel = gold.getObject3d();
            if (goldModel.getVisibility()) {
                SimpleVector v = goldModel.getTransformedCenter();
                if (Math.abs(v.z - playerPos.z) < MIN_EAT_DISTANCE) {
                    mGoldCollisionSystem.handleCollision(goldModel);
                }
            }
        }
        // Regions that generated no big gold return null here.
        if (region.getBigGold() == null) {
            return;
        }
        Object3D goldModel = region.getBigGold().getObject3d();
        if (goldModel.getVisibility()) {
            SimpleVector v = goldModel.getTransformedCenter();
            if (Math.abs(v.z - playerPos.z) < MIN_EAT_DISTANCE) {
                mGoldCollisionSystem.handleCollision(goldModel);
            }
        }
    }

    private void showEffect(boolean show) {
        WLog.d("show effect ball:  " + show);
        // After the sphere is first created, later calls only change its visibility.
        if (mEffectBall != null) {
            mEffectBall.setVisibility(show);
            return;
        }
        WLog.d("create effect ball");
        // A sphere at transparency 125, made a child of the car model so it moves with the car.
        mEffectBall = Primitives.getSphere(20);
        mEffectBall.setTransparency(125);
        getGameContext().getWorld().addObject(mEffectBall);
        mEffectBall.addParent(mPlayerModel.getObject3d());

        // The car's translation is saved and cleared while the sphere is placed at the car's
        // position() in that untranslated state, then put back. This sets the child sphere's
        // offset without counting the car's translation twice.
        final SimpleVector v = mPlayerModel.getObject3d().getTranslation();
        mPlayerModel.clearTranslation();
        mEffectBall.translate(mPlayerModel.position());
        mPlayerModel.translate(v);
        mEffectBall.setVisibility(show);
    }

    private void useItemAddTime() {
        mTimeSystem.addTime(10000L);
        // Adds the current limit to itself, so a limit of 5000 becomes 10000.
        mGoldPrizeSystem.addPrizeLimit(mGoldPrizeSystem.getPrizeLimit());
        Util3D.showToastInGLThread(getGameContext().getContext(), "Game time increased by 10 seconds!");
    }

    private void useItemAutoEatGold() {
        showEffect(true);
        mEnableAutoEatGold = true;
        // Uses += so a second use before time runs out stacks onto what is left.
        mTimeOfAutoEatGold += 10000L;
    }

    private void useItemDoublePrize() {
        // A static multiplier shared through GoldRace. Each use adds one, so two uses starting
        // from 1 give 3.
        GoldRace.PRIZE_MULTI++;
        Util3D.showToastInGLThread(getGameContext().getContext(),
                "Current Gold Award" + GoldRace.PRIZE_MULTI + " times!");
    }

}
