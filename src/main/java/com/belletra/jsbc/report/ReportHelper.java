/*
 * Two static flags for reports, with no logic of their own.
 */
package com.belletra.jsbc.report;

public class ReportHelper {
	public static boolean isNewPlayer;
	public static boolean isFirstRace;
}
