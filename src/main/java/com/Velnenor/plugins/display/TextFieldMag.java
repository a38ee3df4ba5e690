/*
 * Singleton holding a text field style with a white font color; init builds a bitmap font from a
 * font file and its page texture.
 */
package com.Velnenor.plugins.display;

import com.Velnenor.plugins.resource.ResourceManager;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;

public class TextFieldMag {
	private static TextFieldMag _mInstance = null;
	BitmapFont _mFont;
	TextField.TextFieldStyle tfs = new TextField.TextFieldStyle();
	public static TextFieldMag getInstance() {
		if (_mInstance == null) {
			_mInstance = new TextFieldMag();
		}
		return _mInstance;
	}

	private TextFieldMag() {
		tfs.fontColor = new Color(1, 1, 1, 1);
		tfs.font = _mFont;
	}

	public void init(String fntUrl, String fntPngUrl) {
		Texture texture = ResourceManager.getInstance().getTexture(fntPngUrl);
		// Nearest filtering keeps glyph pixels sharp when the text is scaled, instead of blurring
		// them.
		texture.setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);
		// Each call to init builds a new font that replaces any earlier one.
		_mFont = new BitmapFont(Gdx.files.internal(fntUrl),
				new TextureRegion(texture));
	}
}
