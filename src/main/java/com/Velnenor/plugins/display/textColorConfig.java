/*
 * Holds a character range and the color meant for it.
 */
package com.Velnenor.plugins.display;

import com.badlogic.gdx.graphics.Color;

class textColorConfig {
	int start;
	int end;
	Color color;
}
