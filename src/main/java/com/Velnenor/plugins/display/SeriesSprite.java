/*
 * Lays out a row of images, using one pooled Sprite_m per path, each placed at the sum of the
 * widths before it plus one gap per image. setDisplay first clears the previous children, so each
 * call replaces the row, and objClean clears it as well.
 */
package com.Velnenor.plugins.display;

import com.Velnenor.plugins.pool.ObjPool;
import com.badlogic.gdx.scenes.scene2d.Actor;

import java.util.ArrayList;

/**
 * 图片数字串：每个字符一张图片，从左到右排，gap 为图片间距（负数重叠）
 */
public class SeriesSprite extends DisplayObjectContainer {

	public static SeriesSprite getObj() {
		SeriesSprite ss = ObjPool.getInstance().getObjFromPool(SeriesSprite.class);
		return ss == null ? new SeriesSprite() : ss;
	}

	public static void removeObj(SeriesSprite ss) {
		ObjPool.getInstance().addPool(ss);
	}

	public void setDisplay(ArrayList<String> imagePaths) {
		setDisplay(imagePaths, 0);
	}

	public void setDisplay(ArrayList<String> imagePaths, int gap) {
		clearDigits();
		float x = 0;
		for (String path : imagePaths) {
			Sprite_m sp = Sprite_m.getSprite_m(path);
			sp.setX(x);
			addActor(sp);
			// For example, widths of 20 with a gap of -2 place three images at x 0, 18 and 36.
			x += sp.getWidth() + gap;
		}
	}

	/**
	 * Digit sprites go back to their pool.
	 */
	private void clearDigits() {
		for (Actor a : getChildren().toArray()) {
			if (a instanceof Sprite_m) ObjPool.getInstance().addPool((Sprite_m) a);
			else a.remove();
		}
	}

	@Override
	public void objClean() {
		super.objClean();
		clearDigits();
	}
}
