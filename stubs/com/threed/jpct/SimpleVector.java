package com.threed.jpct;

/**
 * Stand-in for jPCT-AE's SimpleVector (the renderer can't be had here; this stand-in draws
 * nothing). A plain 3D vector; the maths is done for real because the race systems read it.
 */
public class SimpleVector {
    public float x;
    public float y;
    public float z;

    public SimpleVector() {
    }

    public SimpleVector(float x, float y, float z) {
        set(x, y, z);
    }

    public SimpleVector(SimpleVector v) {
        set(v);
    }

    public void set(SimpleVector v) {
        set(v.x, v.y, v.z);
    }

    public void set(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /** A new vector: this minus v. */
    public SimpleVector calcSub(SimpleVector v) {
        return new SimpleVector(x - v.x, y - v.y, z - v.z);
    }

    public void add(SimpleVector v) {
        x += v.x;
        y += v.y;
        z += v.z;
    }

    public void sub(SimpleVector v) {
        x -= v.x;
        y -= v.y;
        z -= v.z;
    }

    public void scalarMul(float f) {
        x *= f;
        y *= f;
        z *= f;
    }

    public float length() {
        return (float) Math.sqrt(x * x + y * y + z * z);
    }

    /**
     * Fills m with a rotation whose Z axis points along this vector (Y kept as near to +Y as it
     * can be); the zero vector gives the identity. Returns m.
     */
    public Matrix getRotationMatrix(Matrix m) {
        m.setIdentity();
        float len = length();
        if (len == 0) {
            return m;
        }
        float zx = x / len, zy = y / len, zz = z / len;
        // up x Z, with up = +Y unless Z lies along Y, then up = +X
        float ux = 0, uy = 1, uz = 0;
        if (Math.abs(zy) > 0.999f) {
            ux = 1;
            uy = 0;
        }
        float xx = uy * zz - uz * zy, xy = uz * zx - ux * zz, xz = ux * zy - uy * zx;
        float xl = (float) Math.sqrt(xx * xx + xy * xy + xz * xz);
        xx /= xl;
        xy /= xl;
        xz /= xl;
        // Y = Z x X
        float yx = zy * xz - zz * xy, yy = zz * xx - zx * xz, yz = zx * xy - zy * xx;
        m.setRows(xx, xy, xz, yx, yy, yz, zx, zy, zz);
        return m;
    }

    @Override
    public String toString() {
        return "(" + x + ", " + y + ", " + z + ")";
    }
}
