/*
 * One ranking row per scene: an id, two min/max ranges and a count.
 */
package com.Velnenor.phonegame.data;

public class PaiHangData {
	public int sceneid;
	public int rangeMin;
	public int rangeMax;
	public int scoreMin;
	public int scoreMax;
	public int pmCount;
}
