/*
 * Base class for gold-race tests. Before each test it zeroes the player's coins and item counts,
 * operation mode, map id and map times, the race's big-gold flag and prize multiplier, sound and
 * ad state, and reloads Constant from the application. start launches GameActivity with car index
 * 3 and keeps it in game, which every other helper needs. idle advances the main looper; carModel
 * and car read the player car; click, shown and time work on the HUD.
 */
package com.belletra.jsbc.play.goldrace;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.belletra.f3d.entity.ComModel3D;
import com.belletra.f3d.entity.Component;
import com.belletra.jsbc.constant.Constant;
import com.belletra.jsbc.main.GameActivity;
import com.belletra.jsbc.main.MainActivity;
import com.belletra.jsbc.thridparty.AdManager;
import com.belletra.jsbc.view2d.init2d.Init;
import com.belletra.jsbc.view2d.init2d.PlayerInfo;
import com.eltetor.huiyiyou.vasjifei.R;
import com.threed.jpct.SimpleVector;

import java.time.Duration;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts a race screen with clean statics; helpers read the car and the HUD. */
@RunWith(RobolectricTestRunner.class)
public abstract class RaceTestBase {
    protected GameActivity game;

    @Before
    public void resetStatics() {
        PlayerInfo.setMoney(0);
        PlayerInfo.setDouble(0);
        PlayerInfo.setAttrace(0);
        PlayerInfo.setNitrogen(0);
        PlayerInfo.setOverTime(0);
        PlayerInfo.OperationMode = 0;
        PlayerInfo.MAP_ID = 0;
        PlayerInfo.mapTime.clear();
        GoldRace.GIVE_BIG_GOLD = false;
        GoldRace.PRIZE_MULTI = 1;
        Init.Voice = false;
        MainActivity.mProcessLive = true;
        // Constants are reloaded from the application before any activity is built.
        Constant.init(RuntimeEnvironment.getApplication());
        AdManager.getInstance().setSucceedForTest(false);
    }

    protected GameActivity start() {
        // the fastest car (max speed 6: 0.6 units per ms)
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameActivity.class).putExtra("index", 3);
        game = Robolectric.buildActivity(GameActivity.class, intent).setup().get();
        return game;
    }

    protected static void idle(long ms) {
        // idleFor moves the main looper's clock forward by ms and runs every task due by then,
        // including the race frames posted there.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    protected ComModel3D carModel() {
        // Only valid after start, since it reads the race of the launched activity.
        return (ComModel3D) game.getRace().getRaceData().playerCar.getComponent(Component.ComponentType.MODEL3D);
    }

    protected SimpleVector car() {
        return carModel().position();
    }

    protected void click(int id) {
        game.findViewById(id).performClick();
    }

    /** The digits a HUD group or the four time images show. */
    protected String shown(int... ids) {
        StringBuilder s = new StringBuilder();
        for (int id : ids) {
            View v = game.findViewById(id);
            // A group gives each child's content description in order, while a single view gives
            // its own. All ids are joined, so the four time images can read "0109".
            if (v instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                    s.append(((ViewGroup) v).getChildAt(i).getContentDescription());
                }
            } else {
                s.append(v.getContentDescription());
            }
        }
        return s.toString();
    }

    protected String time() {
        // The time is read from images one through four, in that order.
        return shown(R.id.gold_time_one, R.id.gold_time_two, R.id.gold_time_three, R.id.gold_time_four);
    }
}
