package com.threed.jpct;

/**
 * Stand-in for jPCT-AE's Object3D (the renderer can't be had here; this stand-in draws nothing).
 * A plain model of a given radius, centred at 0, keeping its translation, rotation, scale,
 * visibility and parent for real, because the race systems read them.
 */
public class Object3D {
    private final float mRadius;
    private String mTexture;
    private int mTransparency = -1;
    private boolean mCulling = true;
    private boolean mVisible = true;
    private float mScale = 1;
    private final SimpleVector mTranslation = new SimpleVector();
    private final Matrix mRotation = new Matrix();
    private Object3D mParent;

    public Object3D(float radius) {
        mRadius = radius;
    }

    /** Same size, texture, scale, rotation and translation; no parent. */
    public Object3D cloneObject() {
        Object3D o = new Object3D(mRadius);
        o.mTexture = mTexture;
        o.mTransparency = mTransparency;
        o.mCulling = mCulling;
        o.mVisible = mVisible;
        o.mScale = mScale;
        o.mTranslation.set(mTranslation);
        o.mRotation.setTo(mRotation);
        return o;
    }

    public void setTexture(String name) {
        mTexture = name;
    }

    public void setTransparency(int t) {
        mTransparency = t;
    }

    public void setCulling(boolean culling) {
        mCulling = culling;
    }

    public void setVisibility(boolean visible) {
        mVisible = visible;
    }

    public boolean getVisibility() {
        return mVisible;
    }

    public void translate(SimpleVector v) {
        mTranslation.add(v);
    }

    public void translate(float x, float y, float z) {
        mTranslation.x += x;
        mTranslation.y += y;
        mTranslation.z += z;
    }

    /** A copy of the translation. */
    public SimpleVector getTranslation() {
        return new SimpleVector(mTranslation);
    }

    public void clearTranslation() {
        mTranslation.set(0, 0, 0);
    }

    /** Its translation plus its parent's transformed center, as a new vector. */
    public SimpleVector getTransformedCenter() {
        SimpleVector c = new SimpleVector(mTranslation);
        if (mParent != null) {
            c.add(mParent.getTransformedCenter());
        }
        return c;
    }

    /** Takes the other object's rotation. */
    public void align(Object3D other) {
        mRotation.setTo(other.mRotation);
    }

    public void rotateAxis(SimpleVector axis, float angle) {
        mRotation.rotateAxis(axis, angle);
    }

    public void clearRotation() {
        mRotation.setIdentity();
    }

    public void setRotationMatrix(Matrix m) {
        mRotation.setTo(m);
    }

    public SimpleVector getXAxis() {
        return mRotation.getXAxis();
    }

    public SimpleVector getZAxis() {
        return mRotation.getZAxis();
    }

    public void setScale(float scale) {
        mScale = scale;
    }

    public float getScale() {
        return mScale;
    }

    public void addParent(Object3D parent) {
        mParent = parent;
    }

    /** The model's radius times its scale. */
    public float getRadius() {
        return mRadius * mScale;
    }
}
