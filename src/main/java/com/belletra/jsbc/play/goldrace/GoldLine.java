package com.belletra.jsbc.play.goldrace;

/**
 * The golds a region lays in a line along its length.
 */
public class GoldLine {
    private final Gold[] mGolds;

    public GoldLine(Gold[] golds) {
        mGolds = golds;
    }

    public Gold[] getGolds() {
        return mGolds;
    }
}
