/*
 * Shows short-lived spark models at the player's collision contact point while the collision
 * component reports a hit on a bar. A pool of three clones is used. Each update first ages the
 * sparks and hides the ones that have run out, then places at most one new spark in a free slot.
 * That spark faces along the collision normal and is turned a quarter turn one way or the other
 * depending on the side that was hit. Contact and normal are copied into local vectors each frame
 * because emitting changes the contact vector.
 */
package com.belletra.jsbc.play.effect;

import com.belletra.f3d.debug.Debug;
import com.belletra.f3d.resource.Res;
import com.belletra.jsbc.play.ComCollision;
import com.belletra.jsbc.view2d.init2d.PlayerInfo;
import com.threed.jpct.Matrix;
import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;
import com.threed.jpct.World;

public class EffectSpark {
    /**
     * Counted down by the update dt. With 16 ms frames, a spark emitted in one update is hidden in
     * the seventh update after it, since 100 − 7·16 ≤ 0.
     */
    private static final int SPARK_TIME = 100;// 持续的时间

    private Object3D mSparkModel = null;// 处于碰撞点位置的火花
    private Object3D[] mEmittedSparks = null;
    private int[] mSparksRemainTime = null;
    private static final int MAX_SPARK = 3;// 火花个数
    /**
     * Number of sparks now visible. It rises on each emit and falls when one expires.
     */
    private int mNumOfSparkEmitted;// 已经开始发出的火花的个数

    private ComCollision mPlayerCollision;

    private SimpleVector mContact = new SimpleVector();
    private SimpleVector mNormal = new SimpleVector();
    private Matrix mMatrixN = new Matrix();

    public EffectSpark(World world, ComCollision playerCollision) {
        mNumOfSparkEmitted = 0;
        mPlayerCollision = playerCollision;
        initSpark(world);
    }

    public void update(long dt) {
        mContact.set(mPlayerCollision.contact);
        mNormal.set(mPlayerCollision.normal);
        // Expiring before emitting lets a slot freed this frame be used again in the same frame.
        removeSpark(dt);
        emitSpark();
    }

    /**
     * 根据碰撞的状况画火花.
     */
    private void emitSpark() {
        SimpleVector p = mContact;
        SimpleVector n = mNormal;

        if (!mPlayerCollision.collisionWithBar) {
            return;
        }
        if (mNumOfSparkEmitted >= MAX_SPARK) {
            return;
        }
        // 来看看正好有哪个没有发射出去-0-
        int x = 0;
        // A slot is free when its remaining time is ≤ 0. That covers the initial −1 and any spark
        // whose time has run out.
        while (x < MAX_SPARK && mSparksRemainTime[x] > 0) {
            x++;
        }
        if (x >= MAX_SPARK) {
            return;
        }
        // 碰撞点处的火花.
        mNumOfSparkEmitted++;

        Object3D spark = mEmittedSparks[x];
        spark.clearRotation();

        // Changes mContact in place to the offset from the spark's current centre, so the relative
        // translate lands the centre on the contact point. The next update copies a fresh contact.
        p.sub(spark.getTransformedCenter());
        spark.translate(p);

        // Builds an orientation that looks along the collision normal, then turns it by ±π/2 about
        // Y depending on which side of the car was hit.
        n.getRotationMatrix(mMatrixN);
        if (mPlayerCollision.collisionOnLeft) {
            mMatrixN.rotateY(1.5707964f);
        } else {
            mMatrixN.rotateY(-1.5707964f);
        }
        spark.setRotationMatrix(mMatrixN);
        // 地图二
        if (PlayerInfo.MAP_ID == 1) {
            // On this map only, adds a fixed extra tilt about the spark's own X axis.
            spark.rotateAxis(spark.getXAxis(), 0.524646f);
        }
        mSparksRemainTime[x] = SPARK_TIME; // 火花留存的时间
        spark.setVisibility(true);
    }

    private void initSpark(World world) {
        mSparkModel = Res.object3d.get("car_spark");
        Debug.assertNotNull(mSparkModel);
        mSparkModel.setTransparency(255);

        // 根据发射的火花的个数进行
        mEmittedSparks = new Object3D[MAX_SPARK];
        mSparksRemainTime = new int[MAX_SPARK];
        mNumOfSparkEmitted = 0;

        // 加载模型.
        for (int i = 0; i < MAX_SPARK; i++) {
            // Each pool entry is its own clone, added to the world hidden, with −1 marking it
            // free.
            mEmittedSparks[i] = mSparkModel.cloneObject();
            world.addObject(mEmittedSparks[i]);// 添加到场景
            mEmittedSparks[i].setVisibility(false); // 隐藏
            mEmittedSparks[i].setCulling(false);
            mSparksRemainTime[i] = -1;
        }
    }

    /**
     * 移除火花.
     */
    private void removeSpark(long dt) {
        // Skips the scan when no spark is visible.
        if (mNumOfSparkEmitted <= 0) {
            return;
        }
        for (int i = 0; i < MAX_SPARK; i++) {
            if (mSparksRemainTime[i] > 0) {
                mSparksRemainTime[i] -= dt;
                if (mSparksRemainTime[i] <= 0) {
                    mEmittedSparks[i].setVisibility(false);
                    mNumOfSparkEmitted--;
                }
            }
        }
    }
}
