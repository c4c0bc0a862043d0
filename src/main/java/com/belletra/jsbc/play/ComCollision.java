package com.belletra.jsbc.play;

import com.belletra.f3d.entity.Component;
import com.threed.jpct.SimpleVector;

/**
 * The car's latest contact, set by its movement: where, the surface normal there, and whether it
 * scrapes the road's side barrier and on which side.
 */
public class ComCollision extends Component {
    public final SimpleVector contact = new SimpleVector();
    public final SimpleVector normal = new SimpleVector();
    public boolean collisionWithBar;
    public boolean collisionOnLeft;

    public ComCollision() {
        super(ComponentType.COLLISION);
    }
}
