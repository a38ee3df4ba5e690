/*
 * Turns each character of a number string into one image path, with the file prefix chosen by id;
 * unknown ids fall back to num/<char>.png.
 */
package com.Velnenor.phonegame;

import java.util.ArrayList;

public class GameUtils {
	
	public static ArrayList<String> getAssetUrl(int id, int num){
		// The int is converted to its decimal string, so 45 yields two entries.
		return getAssetUrl(id,num+"");
	}
	
	public static ArrayList<String> getAssetUrl(int id, String num) {
		char[] c = num.toCharArray();
		ArrayList<String> arr = new ArrayList<String>();
		int l = c.length;
		// For example, id 2 with "45" gives num/4.png then num/5.png, and a minus sign is mapped
		// like a digit.
		for (int i = 0; i < l; i++) {
			char n = c[i];
			switch (id) {
			case 1:
				arr.add("num/a" + n + ".png");
				break;
			case 24:
				arr.add("t" + n + ".png");
				break;
			case 2:
				arr.add("num/" + n + ".png");
				break;
			case 3:
				arr.add("num/+" + n + ".png");
				break;
			case 4:
				arr.add("num/z" + n + ".png");
				break;
			case 5:
				arr.add("num/d" + n + ".png");
				break;
			case 6:
				arr.add("num/s" + n + ".png");
				break;
			case 7:
				arr.add("num/b" + n + ".png");
				break;
			case 8:
				arr.add("num/c" + n + ".png");
				break;
			case 9:
				arr.add("e" + n + ".png");
				break;
			case 10:
				arr.add("f" + n + ".png");
				break;
			case 11:
				arr.add("g" + n + ".png");
				break;
			case 12:
				arr.add("j" + n + ".png");
				break;
			case 13:
				arr.add("i" + n + ".png");
				break;
			case 14:
				arr.add("h" + n + ".png");
				break;
			case 15:
				arr.add("k" + n + ".png");
				break;
			case 16:
				arr.add("l" + n + ".png");
				break;
			case 17:
				arr.add("n" + n + ".png");
				break;
			case 18:
				arr.add("m" + n + ".png");
				break;
			case 19:
				arr.add("o" + n + ".png");
				break;
			case 20:
				arr.add("p" + n + ".png");
				break;
			case 21:
				arr.add("q" + n + ".png");
				break;
			case 22:
				arr.add("r" + n + ".png");
				break;
			case 23:
				arr.add("s" + n + ".png");
				break;
			case 25:
				arr.add("u" + n + ".png");
				break;
			case 26:
				arr.add("v" + n + ".png");
				break;
			case 27:
				arr.add("w" + n + ".png");
				break;
			default:
				arr.add("num/" + n + ".png");
			}
			// For id 24, a value under 10 gets t0.png at the front, so "7" gives t0.png, t7.png.
			// The check runs once per character, so "05" gains two leading t0.png, and a
			// non-numeric string throws NumberFormatException.
			if (id == 24 && Integer.parseInt(num) < 10) {
				arr.add(0, "t" + 0 + ".png");
			}
		}
		return arr;
	}	
}
