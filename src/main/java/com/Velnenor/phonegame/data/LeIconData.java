/*
 * Per-level counts of star, moon and sunlight icons, keyed by leID.
 */
package com.Velnenor.phonegame.data;

public class LeIconData {
	public int leID;
	public int starNum;
	public int moonNum;
	public int sunlightNum;
}
