/*
 * Checks how GoldGenSystem keeps two gold regions ahead of the car in a gold race. The test starts
 * a race, builds the generator with its collision and prize systems, and moves the car along z
 * with driveTo, which also steps the generator by one frame. The regions start 200 and 2700 past
 * the start. When the car passes the next region's start, the two swap and the passed region moves
 * 2500 beyond the new current one, with its taken golds restored and any queued big gold placed.
 * Reset and the pre-race GIVE_BIG_GOLD flag are checked last.
 */
package com.belletra.jsbc.play.goldrace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.threed.jpct.Object3D;

import org.junit.Test;

public class GoldGenSystemTest extends RaceTestBase {

    private float z0;

    private void driveTo(GoldGenSystem gen, float z) {
        // Moves by the difference, so the car ends at z0 + z wherever it stood, then runs one 16
        // ms update.
        carModel().translate(0, 0, z0 + z - car().z);
        gen.update(16);
    }

    @Test
    public void regionsSwapAheadOfTheCarWithTheQueuedBigGolds() {
        start();
        game.pauseGame(false);
        z0 = car().z;
        GoldRace race = game.getRace();
        GoldCollisionSystem collision = new GoldCollisionSystem(race, new GoldPrizeSystem(race.getGameContext()));
        GoldGenSystem gen = new GoldGenSystem(race, collision);
        GoldRegion first = gen.getCurrentGoldRegion();
        GoldRegion second = gen.getNextGoldRegion();
        assertEquals(z0 + 200, first.getTranslation().z, 0);
        assertEquals(z0 + 2700, second.getTranslation().z, 0);
        assertNull(second.getBigGold());

        // Queues two big golds. True gives a 200000 gold and false a 100000 gold, placed in that
        // order as regions are moved forward.
        gen.genBigGoldInNextRegion(true);
        gen.genBigGoldInNextRegion(false);
        Object3D taken = first.getGoldLine().getGolds()[0].getObject3d();
        taken.setVisibility(false);
        // At 2600 the car is still short of the second region's start at 2700, so no swap happens.
        driveTo(gen, 2600);
        assertSame(first, gen.getCurrentGoldRegion());
        // At 2701 the car has passed it: the regions swap and the first region moves to 5200.
        driveTo(gen, 2701);
        assertSame(second, gen.getCurrentGoldRegion());
        assertSame(first, gen.getNextGoldRegion());
        assertEquals(z0 + 5200, first.getTranslation().z, 0);
        // The taken gold is shown again at the same place in the moved region, 62.5 past its
        // start: 5200 + 62.5 = 5262.5.
        assertEquals(z0 + 5262.5f, taken.getTransformedCenter().z, 0.01);
        assertTrue(taken.getVisibility());
        assertEquals(200000, first.getBigGold().value);
        driveTo(gen, 5201);
        assertEquals(z0 + 7700, second.getTranslation().z, 0);
        assertEquals(100000, second.getBigGold().value);
        // On the third move the queue is empty, so the first region now carries no big gold.
        driveTo(gen, 7701);
        assertNull(first.getBigGold());

        // a reset brings the regions back to the start and drops the queued big golds
        gen.genBigGoldInNextRegion(false);
        gen.reset();
        driveTo(gen, 0);
        assertEquals(z0 + 200, gen.getCurrentGoldRegion().getTranslation().z, 0);
        assertEquals(z0 + 2700, gen.getNextGoldRegion().getTranslation().z, 0);
        driveTo(gen, 2701);
        assertNull(gen.getNextGoldRegion().getBigGold());

        // a big gold given before the race lies in its second region, once
        GoldRace.GIVE_BIG_GOLD = true;
        // Building a generator while the flag is set puts a 100000 big gold in its second region
        // and clears the flag, so it is given only once.
        assertEquals(100000, new GoldGenSystem(race, collision).getNextGoldRegion().getBigGold().value);
        assertFalse(GoldRace.GIVE_BIG_GOLD);
    }
}
