/*
 * Checks the sparks EffectSpark shows where a car scrapes a bar. setUp registers a "car_spark"
 * model whose every clone is collected in mSparks, builds the effect on a collision component, and
 * sets a left-side collision with normal +x. The tests set the contact point and collisionWithBar,
 * step update with elapsed milliseconds, and count the visible clones. assertAt is shared with the
 * aim test.
 */
package com.belletra.jsbc.play;

import static org.junit.Assert.assertEquals;

import com.belletra.f3d.resource.Res;
import com.belletra.jsbc.play.effect.EffectSpark;
import com.belletra.jsbc.view2d.init2d.PlayerInfo;
import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;
import com.threed.jpct.World;

import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class EffectSparkTest {
    private final List<Object3D> mSparks = new ArrayList<Object3D>();
    private final ComCollision mCol = new ComCollision();
    private final World mWorld = new World();
    private EffectSpark mEffect;

    @Before
    public void setUp() {
        PlayerInfo.MAP_ID = 0;
        Res.object3d.put("car_spark", new Object3D(1) {
            @Override
            public Object3D cloneObject() {
                Object3D c = super.cloneObject();
                mSparks.add(c);
                return c;
            }
        });
        mEffect = new EffectSpark(mWorld, mCol);
        mCol.normal.set(1, 0, 0);
        mCol.collisionOnLeft = true;
    }

    /**
     * Counts the clones made so far that are visible right now.
     */
    private int visible() {
        int n = 0;
        for (Object3D s : mSparks) {
            n += s.getVisibility() ? 1 : 0;
        }
        return n;
    }

    /** Shared with EffectAimTest. */
    static void assertAt(float x, float y, float z, SimpleVector c) {
        // Each coordinate must match to within 0.001.
        assertEquals(x, c.x, 1e-3f);
        assertEquals(y, c.y, 1e-3f);
        assertEquals(z, c.z, 1e-3f);
    }

    @Test
    public void sparksShowAtContactWhileScrapingBarAndHideAfter100ms() {
        assertEquals(0, visible());

        mCol.contact.set(10, 2, 50);
        mEffect.update(16);
        assertEquals(0, visible()); // no bar contact, no spark

        mCol.collisionWithBar = true;
        mEffect.update(16);
        assertEquals(1, visible());
        assertAt(10, 2, 50, mSparks.get(0).getTransformedCenter());
        assertAt(10, 2, 50, mCol.contact); // the collision's own contact is left as it was

        mCol.collisionWithBar = false;
        // After contact ends, the spark survives 50 ms and is hidden once a further 50 ms (100 in
        // all) has passed.
        mEffect.update(50);
        assertEquals(1, visible());
        mEffect.update(50);
        assertEquals(0, visible());

        // the freed slot is reused and lands on the new contact, not offset by the old one
        mCol.collisionWithBar = true;
        mCol.contact.set(-4, 0, 300);
        mEffect.update(16);
        assertEquals(1, visible());
        assertAt(-4, 0, 300, mSparks.get(0).getTransformedCenter());
    }

    @Test
    public void atMostThreeSparks() {
        mCol.collisionWithBar = true;
        // Six frames of bar contact still leave only three sparks visible.
        for (int i = 0; i < 6; i++) {
            mEffect.update(1);
        }
        assertEquals(3, visible());
        mCol.collisionWithBar = false;
        // A single 100 ms frame without contact hides all three at once.
        mEffect.update(100);
        assertEquals(0, visible());
    }
}
