package com.threed.jpct;

/**
 * Stand-in for jPCT-AE's Matrix (the renderer can't be had here; this stand-in draws nothing).
 * A 3x3 rotation used with row vectors: v' = v * M, so row 0, 1, 2 are the X, Y, Z axes, and
 * rotateY post-multiplies (the new rotation is applied after the one held).
 */
public class Matrix {
    final float[][] m = new float[3][3];

    public Matrix() {
        setIdentity();
    }

    void setIdentity() {
        setRows(1, 0, 0, 0, 1, 0, 0, 0, 1);
    }

    void setRows(float a, float b, float c, float d, float e, float f, float g, float h, float i) {
        m[0][0] = a;
        m[0][1] = b;
        m[0][2] = c;
        m[1][0] = d;
        m[1][1] = e;
        m[1][2] = f;
        m[2][0] = g;
        m[2][1] = h;
        m[2][2] = i;
    }

    public void rotateY(float a) {
        float c = (float) Math.cos(a), s = (float) Math.sin(a);
        Matrix r = new Matrix();
        r.setRows(c, 0, -s, 0, 1, 0, s, 0, c);
        matMul(r);
    }

    /** Post-multiplies by a rotation of angle a about axis (Rodrigues' formula). */
    void rotateAxis(SimpleVector axis, float a) {
        float len = axis.length();
        if (len == 0) {
            return;
        }
        float kx = axis.x / len, ky = axis.y / len, kz = axis.z / len;
        float c = (float) Math.cos(a), s = (float) Math.sin(a), t = 1 - c;
        Matrix r = new Matrix();
        // row i is the image of basis vector e_i: e*c + (k x e)*s + k*(k.e)*t
        r.setRows(c + kx * kx * t, kz * s + ky * kx * t, -ky * s + kz * kx * t,
                -kz * s + kx * ky * t, c + ky * ky * t, kx * s + kz * ky * t,
                ky * s + kx * kz * t, -kx * s + ky * kz * t, c + kz * kz * t);
        matMul(r);
    }

    void setTo(Matrix o) {
        for (int i = 0; i < 3; i++) {
            System.arraycopy(o.m[i], 0, m[i], 0, 3);
        }
    }

    /** this = this * o. */
    void matMul(Matrix o) {
        float[][] r = new float[3][3];
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 3; j++) {
                r[i][j] = m[i][0] * o.m[0][j] + m[i][1] * o.m[1][j] + m[i][2] * o.m[2][j];
            }
        }
        for (int i = 0; i < 3; i++) {
            System.arraycopy(r[i], 0, m[i], 0, 3);
        }
    }

    public SimpleVector getXAxis() {
        return new SimpleVector(m[0][0], m[0][1], m[0][2]);
    }

    public SimpleVector getZAxis() {
        return new SimpleVector(m[2][0], m[2][1], m[2][2]);
    }
}
