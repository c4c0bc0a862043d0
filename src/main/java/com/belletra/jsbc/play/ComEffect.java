/*
 * Public on/off flags for the aim, skid-mark and speed-up effects of a car.
 */
package com.belletra.jsbc.play;

import com.belletra.f3d.entity.Component;

/**
 * Which effects the car shows.
 */
public class ComEffect extends Component {
    public boolean showAimEffect;
    public boolean showSkidMarkEffect;
    public boolean showSpeedUpEffect;

    public ComEffect() {
        super(ComponentType.EFFECT);
    }
}
