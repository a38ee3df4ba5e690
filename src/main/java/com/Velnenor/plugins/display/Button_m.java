/*
 * A Sprite_m created directly with its image, not taken from the pool.
 */
package com.Velnenor.plugins.display;

/**
 * 按钮：一张图片，点击用 TouchDown 监听
 */
public class Button_m extends Sprite_m {
	public Button_m(String path) {
		setTexture(path);
	}
}
