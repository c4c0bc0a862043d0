package com.belletra.jsbc.debug;

/**
 * The debug menu; MainActivity only holds a field of this type.
 */
public class DebugMenu {
}
