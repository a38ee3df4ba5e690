/*
 * Draws a text string with a font taken from the TextFieldMag singleton and keeps its line layout
 * in a GlyphLayout. Setters that change the text, wrap, alignment or tint only clear _mIsInit. The
 * layout is rebuilt lazily on the next onDraw, so several changes between frames cost a single
 * relayout.
 */
package com.Velnenor.plugins.display;

import com.Velnenor.plugins.utils.UtilMath;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.utils.Align;

import java.util.ArrayList;

public class TextField_M extends DisplayObject {

	private boolean _mWrap = true;
	private int _mAlign = Align.left;
	private String _mText;
	private boolean _mIsInit;
	private final BitmapFont _mFont;
	private final GlyphLayout _mGlyphLayout;
	
	
	/**
	 * Per-range color entries; setText and resetColor clear them, but init does not read them.
	 */
	ArrayList<textColorConfig> _mColors;
	
	public TextField_M(String text){
		_mText = text;
		_mIsInit = false;
		_mFont = TextFieldMag.getInstance()._mFont;
		_mGlyphLayout = new GlyphLayout();
		
		// Default target width of 150 that init passes to the layout as the wrap width.
		setWidth(150);
		
		_mColors = new ArrayList<textColorConfig>(3);
	}
	
	@Override
	protected void onDraw(Batch batch, float parentAlpha) {
		// Relayout only when a setter has marked the cached layout stale since the last draw.
		if(!_mIsInit){
			init();
		}
		_mFont.draw(batch, _mGlyphLayout, getX(), getY());
	}
	
	
	public void setText(String text){
		reset();
		_mText = text;
		_mIsInit = false;
	}
	
	public void append(String text){
		_mText += text;
		
		_mIsInit = false;
	}
	
	public void setWrap(boolean wrap){
		_mWrap = wrap;
		_mIsInit = false;
	}
	
	public void setAlign(int align){
		_mAlign = align;
		_mIsInit = false;
	}
	
	/**
	 * @param start 起始字符
	 * @param end   结尾字符
	 * @param color
	 */
	public void setColor(int start, int end, Color color) {

	}
	
	@Override
	public void setColor(Color color) {
		super.setColor(color);
		_mIsInit = false;
	}
	
	@Override
	public void setColor(float r, float g, float b, float a) {
		super.setColor(r, g, b, a);
		_mIsInit = false;
	}
	
	public void resetColor() {
		_mColors.clear();
	}
	
	private void reset() {
		resetColor();
	}
	
	private void init(){
		// The actor color is copied into the shared scratch ColorTem because GlyphLayout.setText
		// takes it as the base tint; any other user may overwrite ColorTem, so it is read here
		// straight away.
		UtilMath.ColorTem.set(getColor());
		// Lays out the whole string; the null truncate argument means wrapped lines are not cut
		// short with a truncation marker.
		_mGlyphLayout.setText(_mFont, _mText, 0, _mText.length(), UtilMath.ColorTem, getWidth(), _mAlign, _mWrap, null);
		
		_mIsInit = true;
	}
}
