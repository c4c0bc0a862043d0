/*
 * Drives a sight-ring model that follows the player car while the player's effect component has
 * showAimEffect set. On each update it moves the ring to an offset from the car, aligns it with
 * the car, spins it about the car's Z axis and pulses its scale between 8 and 16. When the flag
 * goes false, onReset hides the ring and restores its starting state. The ring is cloned and added
 * to the world, hidden, at construction.
 */
package com.belletra.jsbc.play.effect;

import com.belletra.f3d.entity.ComModel3D;
import com.belletra.f3d.entity.Component;
import com.belletra.f3d.entity.GameEntity;
import com.belletra.f3d.resource.Res;
import com.belletra.jsbc.play.ComEffect;
import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;
import com.threed.jpct.World;

/**
 * 瞄准镜效果：瞄准圈不停的变大变下。
 */
public class EffectAim {
    private Object3D mBeShooting = null;// "瞄准圈"模型
    private Object3D mPlayerObj = null;
    private ComEffect mComEffect = null;
    private float mZRotate = 0;// 瞄准圈在z轴上的旋转度数
    /**
     * Starts at the maximum so the first frame it is shown it shrinks.
     */
    private float mCurrScale = AIM_MAX_SCALE;
    private static final float AIM_MAX_SCALE = 16;
    private static final float AIM_MIN_SCALE = 8;
    private boolean mIsSmaller = true;
    private boolean mIsShowing;

    public EffectAim(World world, GameEntity player) {
        ComModel3D comModel = (ComModel3D) player.getComponent(Component.ComponentType.MODEL3D);
        mPlayerObj = comModel.getObject3d();
        mComEffect = (ComEffect) player.getComponent(Component.ComponentType.EFFECT);
        initAim(world);
    }

    public void onReset() {
        mBeShooting.setVisibility(false);
        mCurrScale = AIM_MAX_SCALE;
        mIsSmaller = true;
        mIsShowing = false;
        mZRotate = 0;
    }

    /**
     * <pre>
     * 以下参数要注意才能达到最好的效果
     * 1、 beShooting.translate() 位移量
     * 2、 beShooting.setScale() 放大缩小量
     * 3、 beShooting.rotateAxis() 旋转量
     * 4、mComEffect.showAimEffect为true的时间
     * </pre>
     */
    public void update(long dt) {
        // Fires only on the frame the flag turns from true to false, so the ring is reset once
        // rather than on every hidden frame.
        if (mIsShowing && !mComEffect.showAimEffect) {
            onReset();
        }
        if (mComEffect.showAimEffect) {
            mIsShowing = true;
            Object3D beShooting = mBeShooting;

            // 瞄准圈移到玩家中心沿z轴反方向偏移35、向上偏移10的位置
            SimpleVector v = mPlayerObj.getTransformedCenter().calcSub(beShooting.getTransformedCenter());
            SimpleVector zAxis = mPlayerObj.getZAxis();
            zAxis.scalarMul(-35);
            v.add(zAxis);
            beShooting.translate(v.x, v.y + 10, v.z);

            beShooting.setVisibility(true);
            // 与玩家模型的朝向对齐
            beShooting.align(mPlayerObj);
            // zAxis has already been scaled by -35 here. The spin angle is the running total in
            // mZRotate, not a per-frame step, because align resets the ring's rotation to the
            // car's each frame.
            beShooting.rotateAxis(zAxis, mZRotate);
            // At a 16 ms frame the angle drops by 0.0192 radians, a steady spin that has no bound.
            mZRotate -= (dt * 0.0012f);

            // 瞄准圈"的缩放
            if (mIsSmaller) {
                // Shrinks at 0.016 per ms and grows at 0.08 per ms, so going from 16 down to 8
                // takes 500 ms and going back up takes 100 ms.
                mCurrScale -= dt * 0.016;
                if (mCurrScale < AIM_MIN_SCALE) {
                    mCurrScale = AIM_MIN_SCALE;
                    mIsSmaller = false;
                }
            } else {
                mCurrScale += dt * 0.08;
                if (mCurrScale > AIM_MAX_SCALE) {
                    mCurrScale = AIM_MAX_SCALE;
                    mIsSmaller = true;
                }
            }
            beShooting.setScale(mCurrScale);
        }
    }

    /**
     * The settings are applied to a clone of the resource model, so they affect only this ring. It
     * stays hidden until update shows it.
     */
    private void initAim(World world) {
        mBeShooting = Res.object3d.get("aim").cloneObject();
        mBeShooting.setTexture("beShooting");
        mBeShooting.setTransparency(255);
        mBeShooting.setCulling(false);
        mBeShooting.setVisibility(false);
        world.addObject(mBeShooting);
    }
}
