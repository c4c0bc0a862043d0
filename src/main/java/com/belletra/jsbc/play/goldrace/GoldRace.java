package com.belletra.jsbc.play.goldrace;

import android.app.Activity;

import com.belletra.f3d.entity.ComModel3D;
import com.belletra.f3d.entity.GameEntity;
import com.belletra.f3d.resource.Res;
import com.belletra.f3d.system.GameContext;
import com.belletra.jsbc.car.Buff;
import com.belletra.jsbc.play.ComBuff;
import com.belletra.jsbc.play.ComCollision;
import com.belletra.jsbc.play.ComEffect;
import com.belletra.jsbc.play.SystemManager;
import com.belletra.jsbc.play.effect.EffectAim;
import com.belletra.jsbc.play.effect.EffectSpark;
import com.belletra.jsbc.view2d.game.GoldRaceLayout;
import com.belletra.jsbc.view2d.init2d.CarInfo;
import com.belletra.jsbc.view2d.init2d.PlayerInfo;
import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;
import com.threed.jpct.World;

/**
 * One gold race: the player's car driving forward along +z on a road of gold_road_width, steered
 * by tilt or touch, and the race systems, stepped by update.
 */
public class GoldRace {
    /** When set, the next race's second region holds a big gold (GoldGenSystem clears it). */
    public static boolean GIVE_BIG_GOLD;
    /** Collected gold is multiplied by this; 1 at each start, the double item raises it. */
    public static int PRIZE_MULTI = 1;

    private static final float ROAD_WIDTH = 200;
    // units per ms for each point of the car's max speed; the SPEED buff doubles it
    private static final float SPEED_PER_POINT = 0.1f;
    private static final float STEER_SPEED = 0.15f;
    // accelerometer reading (m/s^2) that steers fully
    private static final float TILT_FULL = 4f;

    private final Activity mActivity;
    private final Runnable mOnEnd;
    private final float mSpeed;
    private final GameContext mGameContext;
    private final GoldRaceData mRaceData = new GoldRaceData();
    private final SystemManager mSystemManager = new SystemManager();
    private final ComModel3D mCarModel;
    private final ComBuff mCarBuff = new ComBuff();
    private final ComCollision mCarCollision = new ComCollision();
    private final GoldCollisionSystem mCollisionSystem;
    private final GoldItemSystem mItemSystem;
    private final EffectSpark mEffectSpark;
    private final EffectAim mEffectAim;
    private GoldRaceLayout mHud;
    private int mOperationMode = PlayerInfo.OperationMode;
    private float mTiltSteer;
    private float mTouchSteer;

    /**
     * carInfo is the player's car; onEnd runs when the race time is up.
     */
    public GoldRace(Activity activity, CarInfo carInfo, Runnable onEnd) {
        PRIZE_MULTI = 1;
        mActivity = activity;
        mSpeed = carInfo.getMax_speed() * SPEED_PER_POINT;
        mOnEnd = onEnd;
        World world = new World();
        mGameContext = new GameContext(activity, world);
        Res.object3d.put("car", new Object3D(10));
        Res.object3d.put("car_spark", new Object3D(2));
        Res.object3d.put("aim", new Object3D(1));
        Res.object3d.put("gold_small", new Object3D(8));
        Res.object3d.put("gold_big", new Object3D(20));

        Object3D car = Res.object3d.get("car").cloneObject();
        world.addObject(car);
        mCarModel = new ComModel3D(car);
        GameEntity player = new GameEntity();
        player.addComponent(mCarModel);
        player.addComponent(new ComEffect());
        player.addComponent(mCarBuff);
        player.addComponent(mCarCollision);
        mRaceData.playerCar = player;
        mRaceData.gold_road_width = ROAD_WIDTH;

        GoldPrizeSystem prizeSystem = new GoldPrizeSystem(mGameContext);
        mCollisionSystem = new GoldCollisionSystem(this, prizeSystem);
        GoldTimeSystem timeSystem = new GoldTimeSystem(this);
        GoldGenSystem genSystem = new GoldGenSystem(this, mCollisionSystem);
        mItemSystem = new GoldItemSystem(this, timeSystem, prizeSystem, genSystem, mCollisionSystem);
        mSystemManager.addSystem(genSystem);
        mSystemManager.addSystem(mCollisionSystem);
        mSystemManager.addSystem(mItemSystem);
        mSystemManager.addSystem(prizeSystem);
        mSystemManager.addSystem(timeSystem);
        mEffectSpark = new EffectSpark(world, mCarCollision);
        mEffectAim = new EffectAim(world, player);
    }

    public GameContext getGameContext() {
        return mGameContext;
    }

    public GoldRaceData getRaceData() {
        return mRaceData;
    }

    public GoldItemSystem getItemSystem() {
        return mItemSystem;
    }

    /** The gold collected so far. */
    public long getGold() {
        return mCollisionSystem.getTotal();
    }

    public void setHud(GoldRaceLayout hud) {
        mHud = hud;
    }

    /** 0 tilt, 1 touch, as PlayerInfo.OperationMode. */
    public void switchOperationMode(int mode) {
        mOperationMode = mode;
    }

    public void steerByTilt(float accelerationY) {
        mTiltSteer = Math.max(-1, Math.min(1, accelerationY / TILT_FULL));
    }

    /** -1 left, 1 right, 0 none. */
    public void steerByTouch(int side) {
        mTouchSteer = side;
    }

    public void update(long dt) {
        moveCar(dt);
        mSystemManager.updateAll(dt);
        mEffectSpark.update(dt);
        mEffectAim.update(dt);
    }

    public void destroy() {
        mSystemManager.destroyAll();
    }

    void showGold(final long total) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mHud.updateGold(total);
            }
        });
    }

    void showTime(final long ms) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mHud.updateGoldTime(ms);
            }
        });
    }

    void end() {
        mOnEnd.run();
    }

    /**
     * Drives the car forward (faster while a SPEED buff runs) and sideways as steered; past the
     * road's half width it scrapes the side barrier and is held at it.
     */
    private void moveCar(long dt) {
        mCarBuff.update(dt);
        float forward = (mCarBuff.hasBuff(Buff.BuffType.SPEED) ? 2 * mSpeed : mSpeed) * dt;
        float steer = mOperationMode == 0 ? mTiltSteer : mTouchSteer;
        SimpleVector pos = mCarModel.position();
        float half = mRaceData.gold_road_width / 2;
        float x = pos.x + steer * STEER_SPEED * dt;
        mCarCollision.collisionWithBar = Math.abs(x) > half;
        if (mCarCollision.collisionWithBar) {
            mCarCollision.collisionOnLeft = x < 0;
            x = x < 0 ? -half : half;
            mCarCollision.contact.set(x, pos.y, pos.z + forward);
            mCarCollision.normal.set(x < 0 ? 1 : -1, 0, 0);
        }
        mCarModel.translate(x - pos.x, 0, forward);
    }
}
