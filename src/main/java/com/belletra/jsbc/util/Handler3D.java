package com.belletra.jsbc.util;

import com.belletra.jsbc.main.GameActivity;
import com.belletra.jsbc.play.goldrace.GoldItemSystem;

/**
 * Reaches the running race screen and its race from the HUD and the ad listeners.
 */
public class Handler3D {
    private static GameActivity sGame;

    public static void attach(GameActivity game) {
        sGame = game;
    }

    /** Only the screen still attached lets go, so a restarted race keeps its new screen. */
    public static void detach(GameActivity game) {
        if (sGame == game) {
            sGame = null;
        }
    }

    public static void resumeGame() {
        sGame.resumeGame();
    }

    public static void pauseGameWithMenu() {
        sGame.pauseGame(true);
    }

    public static void pauseGameWithoutMenu() {
        sGame.pauseGame(false);
    }

    public static void switchOperationMode(int mode) {
        sGame.getRace().switchOperationMode(mode);
    }

    /**
     * DoublePrize, AutoEatGold, AddSpeed or AddTime; other names do nothing.
     */
    public static void useItem(String item, Object[] args) {
        int what;
        switch (item) {
            case "DoublePrize":
                what = GoldItemSystem.MSG_USE_ITEM_DOUBLE_PRIZE;
                break;
            case "AutoEatGold":
                what = GoldItemSystem.MSG_USE_ITEM_AUTO_EAT_GOLD;
                break;
            case "AddSpeed":
                what = GoldItemSystem.MSG_USE_ITEM_ADD_SPEED;
                break;
            case "AddTime":
                what = GoldItemSystem.MSG_USE_ITEM_ADD_TIME;
                break;
            default:
                return;
        }
        sGame.getRace().getItemSystem().handleMessage(what, args);
    }
}
