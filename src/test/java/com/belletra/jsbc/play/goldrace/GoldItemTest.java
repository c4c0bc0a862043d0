/*
 * Checks the four gold-race items: double prize, attract, nitrogen speed buff and extra time. Some
 * tests click the HUD buttons of a started race. Others send item messages straight to a
 * GoldItemSystem built over fresh time, prize, generator and collision systems. They then read the
 * prize multiplier, the auto-eat flag, the car's buff, the HUD digits, the saved counts and the
 * coins the HUD credits.
 */
package com.belletra.jsbc.play.goldrace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.belletra.f3d.entity.Component;
import com.belletra.jsbc.car.Buff;
import com.belletra.jsbc.play.ComBuff;
import com.belletra.jsbc.thridparty.AdManager;
import com.belletra.jsbc.view2d.game.GoldRaceLayout;
import com.belletra.jsbc.view2d.init2d.Init;
import com.belletra.jsbc.view2d.init2d.PlayerInfo;
import com.eltetor.huiyiyou.vasjifei.R;
import com.threed.jpct.Object3D;

import org.junit.Test;

public class GoldItemTest extends RaceTestBase {

    private ComBuff buff() {
        // The buff component on the player car, where the nitrogen item's SPEED buff appears.
        return (ComBuff) game.getRace().getRaceData().playerCar.getComponent(Component.ComponentType.BUFF);
    }

    @Test
    public void hudItemsSpendOneSaveAndReachTheRace() {
        PlayerInfo.setDouble(1);
        PlayerInfo.setAttrace(1);
        PlayerInfo.setNitrogen(1);
        PlayerInfo.setOverTime(1);
        start();
        // Before use, the HUD shows each item's count of 1.
        assertEquals("1", shown(R.id.gold_double_num));
        click(R.id.gold_double);
        click(R.id.gold_attrace);
        click(R.id.gold_nitrogen);
        click(R.id.gold_timeadd);
        // One click per item spends it: the multiplier becomes 2, auto-eat turns on and the SPEED
        // buff is added.
        assertEquals(2, GoldRace.PRIZE_MULTI);
        assertTrue(game.getRace().getItemSystem().enableAutoEatGold());
        assertTrue(buff().hasBuff(Buff.BuffType.SPEED));
        idle(16);
        // After one 16 ms frame, the four time images read "0109" and every count group reads "0".
        assertEquals("0109", time());
        assertEquals("0000", shown(R.id.gold_double_num, R.id.gold_attrace_num, R.id.gold_nitrogen_num,
                R.id.gold_time_num));
        PlayerInfo.setDouble(5);
        PlayerInfo.setOverTime(5);
        // Raising counts in memory and then loading shows that the spent zeros were written to the
        // save file.
        Init.load(game);
        assertEquals(0, PlayerInfo.getDouble() + PlayerInfo.getAttrace() + PlayerInfo.getNitrogen()
                + PlayerInfo.getOverTime());
    }

    @Test
    public void anItemOfNoneIsBoughtFor500000OrOffersTheAd() {
        PlayerInfo.setMoney(600000);
        start();
        click(R.id.gold_nitrogen);
        // With none owned, nitrogen costs 500000 coins (600000 leaves 100000). It is used at once,
        // so its count stays 0.
        assertEquals(100000, PlayerInfo.getMoney());
        idle(16);
        assertTrue(buff().hasBuff(Buff.BuffType.SPEED));
        assertEquals(0, PlayerInfo.getNitrogen());

        // too few coins: the race pauses for the ad, which the stand-in never shows, and resumes
        click(R.id.gold_double);
        idle(16);
        assertEquals(100000, PlayerInfo.getMoney());
        assertEquals(0, PlayerInfo.getDouble());
        assertEquals(1, GoldRace.PRIZE_MULTI);
        float z = car().z;
        idle(100);
        // The car moving on after 100 ms shows the race resumed after the failed ad.
        assertTrue(car().z > z);

        // the ad succeeds: the item is granted and spent, and the race goes on
        AdManager.getInstance().setSucceedForTest(true);
        click(R.id.gold_double);
        idle(16);
        assertEquals(2, GoldRace.PRIZE_MULTI);
        z = car().z;
        idle(100);
        assertTrue(car().z > z);
    }

    @Test
    public void itemEffects() {
        start();
        GoldRace race = game.getRace();
        GoldPrizeSystem prize = new GoldPrizeSystem(race.getGameContext());
        GoldCollisionSystem collision = new GoldCollisionSystem(race, prize);
        GoldGenSystem gen = new GoldGenSystem(race, collision);
        GoldTimeSystem timeSystem = new GoldTimeSystem(race);
        GoldItemSystem items = new GoldItemSystem(race, timeSystem, prize, gen, collision);
        Gold[] line = gen.getCurrentGoldRegion().getGoldLine().getGolds();

        items.handleMessage(GoldItemSystem.MSG_USE_ITEM_DOUBLE_PRIZE, null);
        // With double prize active, collecting gold 10 adds twice its value.
        collision.handleCollision(line[10].getObject3d());
        assertEquals(2 * line[10].value, collision.getTotal());

        items.handleMessage(GoldItemSystem.MSG_USE_ITEM_ADD_SPEED, null);
        // The nitrogen buff lasts 10000 ms.
        assertEquals(10000, buff().getBuff().getRemanentTime());

        items.handleMessage(GoldItemSystem.MSG_USE_ITEM_ADD_TIME, null);
        // Extra time raises the prize limit to 2000000, and a 0 ms time update shows "0110".
        assertEquals(2000000, prize.getPrizeLimit());
        timeSystem.update(0);
        assertEquals("0110", time());

        // attract: every gold within 300 along z of the car is collected
        items.handleMessage(GoldItemSystem.MSG_USE_ITEM_AUTO_EAT_GOLD, null);
        items.update(16);
        float carZ = car().z;
        for (Gold gold : gen.getCurrentGoldRegion().getSmallGolds()) {
            Object3D o = gold.getObject3d();
            // Each small gold is hidden exactly when it lies within 300 of the car along z. That
            // takes gold 0 but leaves gold 1.
            assertEquals(Math.abs(o.getTransformedCenter().z - carZ) >= 300, o.getVisibility());
        }
        assertFalse(line[0].getObject3d().getVisibility());
        assertTrue(line[1].getObject3d().getVisibility());

        // the total never passes the prize limit
        prize.addPrizeLimit(-prize.getPrizeLimit() + collision.getTotal() + 1000);
        collision.handleCollision(line[11].getObject3d());
        collision.handleCollision(line[12].getObject3d());
        assertEquals(prize.getPrizeLimit(), collision.getTotal());
    }

    @Test
    public void hudCreditsGoldPer200000() {
        PlayerInfo.setMoney(7);
        start();
        GoldRaceLayout hud = new GoldRaceLayout(game);
        // A credit happens once the gold has grown by 200000 since the last credit, and it pays
        // all the growth. 150000 pays nothing; 250000 pays 250000 (7 becomes 250007); 400000 is
        // only 150000 more and pays nothing; 450000 pays 200000 (450007).
        hud.updateGold(150000);
        assertEquals(7, PlayerInfo.getMoney());
        hud.updateGold(250000);
        assertEquals(250007, PlayerInfo.getMoney());
        hud.updateGold(400000);
        assertEquals(250007, PlayerInfo.getMoney());
        hud.updateGold(450000);
        assertEquals(450007, PlayerInfo.getMoney());
        // The record keeps the latest total of 450000, and the coin group draws its six digits.
        assertEquals(450000, hud.getRecordGoldNum());
        assertEquals(6, ((ViewGroup) hud.getView().findViewById(R.id.gold_moeny)).getChildCount());
    }
}
