/*
 * Runs whole races on the real race screen through RaceTestBase, advancing simulated time with
 * idle and reading the car's position, the HUD and the saved data. One test plays a race to the
 * end and checks gold crediting, saving and the return to SelectCar. One covers the pause menu's
 * continue, again and exit paths and the back button. One toggles the control mode and steers by
 * touch and by tilt.
 */
package com.belletra.jsbc.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.MotionEvent;
import android.view.View;

import com.belletra.jsbc.play.ComCollision;
import com.belletra.f3d.entity.Component;
import com.belletra.jsbc.play.goldrace.RaceTestBase;
import com.belletra.jsbc.view2d.init2d.Init;
import com.belletra.jsbc.view2d.init2d.PlayerInfo;
import com.belletra.jsbc.view2d.selectcar.SelectCar;
import com.eltetor.huiyiyou.vasjifei.R;

import org.junit.Test;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

public class GameActivityTest extends RaceTestBase {

    private String nextScreen() {
        // Throws a NullPointerException if no activity was started, which fails the test instead
        // of returning null.
        return shadowOf(game).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void raceDrivesCollectsGoldAndEndsCreditingTheRest() {
        PlayerInfo.setMoney(1000);
        start();
        // After 2 s of simulated time the car is past z 900, some gold has been collected and
        // shown, and the clock reads 57 or 58 of its 60 seconds.
        idle(2000);
        assertTrue(car().z > 900);
        long gold = game.getRace().getGold();
        assertTrue(gold > 0);
        assertEquals(String.valueOf(gold), shown(R.id.gold_moeny));
        // "005[78]" is minutes 00 and seconds 57 or 58, which allows for timing at the start.
        assertTrue(time().matches("005[78]"));

        // Another 60 s runs past the end of the 60 s race, so the timer reaches zero and the race
        // ends.
        idle(60000);
        gold = game.getRace().getGold();
        assertTrue(gold > 200000);
        assertEquals("0000", time());
        assertFalse(game.findViewById(R.id.gold_double).isEnabled());
        // The starting 1000 plus all the race's gold ends up as money.
        assertEquals(1000 + gold, PlayerInfo.getMoney());
        // Zeroing money in memory and then reloading shows that the credit was written to the
        // file.
        PlayerInfo.setMoney(0);
        Init.load(game);
        assertEquals(1000 + gold, PlayerInfo.getMoney());
        assertTrue(ShadowToast.getTextOfLatestToast().contains(String.valueOf(gold)));
        assertEquals(SelectCar.class.getName(), nextScreen());
        assertTrue(game.isFinishing());
    }

    private Dialog pause() {
        click(R.id.game_pause);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void pauseMenuContinuesRestartsOrExits() {
        start();
        idle(100);
        Dialog dialog = pause();
        float z = car().z;
        idle(500);
        // While paused the car does not move at all (tolerance 0).
        assertEquals(z, car().z, 0);
        dialog.findViewById(R.id.dialog_game_continue).performClick();
        assertFalse(dialog.isShowing());
        idle(500);
        // After continuing, half a second moves the car more than 200 units.
        assertTrue(car().z > z + 200);

        pause().findViewById(R.id.dialog_game_again).performClick();
        Intent again = shadowOf(game).getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), again.getComponent().getClassName());
        assertEquals(3, again.getIntExtra("index", 0)); // the same car
        assertTrue(game.isFinishing());

        // Each section starts a fresh race screen because the previous one has finished.
        start();
        game.onBackPressed(); // back opens the same menu
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Back only opens the pause menu; the screen keeps running.
        assertFalse(game.isFinishing());

        start();
        pause().findViewById(R.id.dialog_game_exit).performClick();
        assertEquals(SelectCar.class.getName(), nextScreen());
        assertTrue(game.isFinishing());
    }

    private void touch(View v, int action, float x) {
        // obtain(downTime, eventTime, action, x, y, metaState): x picks the side of the view, and
        // y is fixed at 10.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, 10, 0));
    }

    @Test
    public void controlToggleIsSavedAndTheCarSteersByTouchOrTilt() {
        start();
        click(R.id.gold_gravity);
        assertEquals(1, PlayerInfo.OperationMode);
        // Setting the mode to 0 in memory and then reloading shows that the toggle was saved.
        PlayerInfo.OperationMode = 0;
        Init.load(game);
        assertEquals(1, PlayerInfo.OperationMode);

        View view = game.findViewById(R.id.view_3d);
        // A touch at x 1, the left edge, steers the car left.
        touch(view, MotionEvent.ACTION_DOWN, 1);
        idle(500);
        float x = car().x;
        assertTrue(x < -50);
        touch(view, MotionEvent.ACTION_UP, 1);
        idle(200);
        // After release the car's x stays exactly the same over 200 ms, so steering stops with the
        // touch.
        assertEquals(x, car().x, 0);
        // held on the left into the barrier: the car scrapes it
        touch(view, MotionEvent.ACTION_DOWN, 1);
        idle(500);
        ComCollision collision = (ComCollision) game.getRace().getRaceData().playerCar
                .getComponent(Component.ComponentType.COLLISION);
        // At -100 the car is stopped against the left barrier, and the collision component reports
        // a bar contact on its left.
        assertEquals(-100, car().x, 0);
        assertTrue(collision.collisionWithBar && collision.collisionOnLeft);
        // Holding the right edge moves the car back off the barrier, which clears the bar flag.
        touch(view, MotionEvent.ACTION_DOWN, view.getWidth() - 1);
        idle(500);
        assertTrue(car().x > -50);
        assertFalse(collision.collisionWithBar);
        touch(view, MotionEvent.ACTION_UP, view.getWidth() - 1);

        click(R.id.gold_gravity);
        assertEquals(0, PlayerInfo.OperationMode);
        x = car().x;
        SensorManager sensors = (SensorManager) game.getSystemService(Context.SENSOR_SERVICE);
        // An accelerometer reading with y at -4 moves the car more than 30 units left within 300
        // ms.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
                .setValues(new float[] {0, -4, 9.8f}).build());
        idle(300);
        assertTrue(car().x < x - 30);
    }
}
