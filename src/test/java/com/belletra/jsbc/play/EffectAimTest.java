/*
 * Checks the aim ring that EffectAim places behind the player's car. setUp registers an "aim"
 * model whose clone is captured in mRing, builds a player entity holding the car model and the
 * effect component, and moves the car to z 100 before the effect is created. The test toggles
 * showAimEffect on the component, steps update with elapsed milliseconds, and reads the ring's
 * visibility, position and scale.
 */
package com.belletra.jsbc.play;

import static com.belletra.jsbc.play.EffectSparkTest.assertAt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.belletra.f3d.entity.ComModel3D;
import com.belletra.f3d.entity.GameEntity;
import com.belletra.f3d.resource.Res;
import com.belletra.jsbc.play.effect.EffectAim;
import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;
import com.threed.jpct.World;

import org.junit.Before;
import org.junit.Test;

public class EffectAimTest {
    private Object3D mRing;
    private final Object3D mCar = new Object3D(5);
    private final ComEffect mFx = new ComEffect();
    private EffectAim mAim;

    @Before
    public void setUp() {
        // Overriding cloneObject captures the copy EffectAim makes from the resource, since the
        // effect holds that copy and not the registered model.
        Res.object3d.put("aim", new Object3D(1) {
            @Override
            public Object3D cloneObject() {
                mRing = super.cloneObject();
                return mRing;
            }
        });
        GameEntity player = new GameEntity();
        player.addComponent(new ComModel3D(mCar));
        player.addComponent(mFx);
        // The car starts at z 100, so a ring 35 back along its z axis sits at z 65.
        mCar.translate(0, 0, 100);
        mAim = new EffectAim(new World(), player);
    }

    @Test
    public void ringFollowsCarWhileShownAndResetsWhenOff() {
        mAim.update(100);
        // While the flag is off, an update leaves the ring hidden.
        assertFalse(mRing.getVisibility());

        mFx.showAimEffect = true;
        mAim.update(100);
        assertTrue(mRing.getVisibility());
        assertAt(0, 10, 65, mRing.getTransformedCenter()); // 35 back along the car's z, 10 up
        // The scale starts at 16 and changes with elapsed time: 14.4 after 100 ms, 8 after 500 ms
        // in all, then back up to 12 fifty ms later.
        assertEquals(14.4f, mRing.getScale(), 1e-3f);
        mAim.update(400);
        assertEquals(8f, mRing.getScale(), 1e-3f); // shrinks to 8, then grows back
        mAim.update(50);
        assertEquals(12f, mRing.getScale(), 1e-3f);

        mCar.translate(0, 0, 50);
        mCar.rotateAxis(new SimpleVector(0, 1, 0), (float) Math.PI / 2); // the car's z axis turns to +x
        // Even a 0 ms update moves the ring. With the car at z 150 and its z axis along +x, 35
        // back gives x -35 at z 150, still 10 up.
        mAim.update(0);
        assertAt(-35, 10, 150, mRing.getTransformedCenter());

        mFx.showAimEffect = false;
        // A frame with the flag off hides the ring.
        mAim.update(16);
        assertFalse(mRing.getVisibility());

        mFx.showAimEffect = true;
        mAim.update(0);
        assertEquals(16f, mRing.getScale(), 1e-3f); // the cycle starts over
    }
}
