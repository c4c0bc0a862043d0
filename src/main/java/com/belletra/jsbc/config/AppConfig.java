/*
 * Compile-time switches for the app, such as the memory debug window.
 */
package com.belletra.jsbc.config;

public class AppConfig {
	public static final boolean ENABLE_DEBUG_WINDOW = false;
}
