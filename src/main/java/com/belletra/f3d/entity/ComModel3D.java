/*
 * Wraps a jPCT Object3D as an entity component so that systems can read and move the model.
 */
package com.belletra.f3d.entity;

import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;

/**
 * The entity's 3D model.
 */
public class ComModel3D extends Component {
    private final Object3D mObject3d;

    public ComModel3D(Object3D object3d) {
        super(ComponentType.MODEL3D);
        mObject3d = object3d;
    }

    public Object3D getObject3d() {
        return mObject3d;
    }

    /** A new vector: the model's transformed center. */
    public SimpleVector position() {
        // Takes the center after the model's transform, which gives the current world position.
        return mObject3d.getTransformedCenter();
    }

    public void translate(SimpleVector v) {
        mObject3d.translate(v);
    }

    public void translate(float x, float y, float z) {
        mObject3d.translate(x, y, z);
    }

    /**
     * Resets the accumulated translation, which puts the model back where it was created.
     */
    public void clearTranslation() {
        mObject3d.clearTranslation();
    }
}
