package com.belletra.jsbc.play.goldrace;

import com.belletra.f3d.entity.GameEntity;

/**
 * What the gold race's systems share: the player's car and the width of the road the golds lie on.
 */
public class GoldRaceData {
    public GameEntity playerCar;
    public float gold_road_width;
}
