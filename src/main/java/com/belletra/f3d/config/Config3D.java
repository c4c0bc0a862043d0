/*
 * Holds engine-wide flags; debug turns on profiling output.
 */
package com.belletra.f3d.config;

/**
 * Engine-wide switches.
 */
public class Config3D {
    public static boolean debug = false;
}
