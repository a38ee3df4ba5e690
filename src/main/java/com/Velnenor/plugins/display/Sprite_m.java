package com.Velnenor.plugins.display;

import com.Velnenor.plugins.pool.ObjPool;
import com.Velnenor.plugins.resource.ResourceManager;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Rectangle;

/**
 * 图片显示对象，路径相对 images/，尺寸取图片尺寸
 */
public class Sprite_m extends DisplayObject {
	public static final String IMAGE_ROOT = "images/";
	private Texture _mTexture;
	private Rectangle _mRec = new Rectangle();

	/**
	 * Protected so sprites are obtained through getSprite_m and reused from the pool.
	 */
	protected Sprite_m() {
	}

	/**
	 * 从对象池取一个空图片
	 */
	public static Sprite_m getSprite_m() {
		Sprite_m sp = ObjPool.getInstance().getObjFromPool(Sprite_m.class);
		return sp == null ? new Sprite_m() : sp;
	}

	public static Sprite_m getSprite_m(String path) {
		Sprite_m sp = getSprite_m();
		sp.setTexture(path);
		return sp;
	}

	public static Sprite_m getSprite_m(Texture tex) {
		Sprite_m sp = getSprite_m();
		sp.setTexture(tex);
		return sp;
	}

	/**
	 * An empty path leaves the sprite without an image.
	 */
	public void setTexture(String path) {
		// Null or empty leaves no image and a size of 0 by 0.
		setTexture(path == null || path.length() == 0 ? null : ResourceManager.getInstance().getTexture(IMAGE_ROOT + path));
	}

	/**
	 * Takes the image's size; the origin (pivot of scale and rotation) goes to its centre.
	 */
	public void setTexture(Texture tex) {
		_mTexture = tex;
		if (tex == null) setSize(0, 0);
		else setSize(tex.getWidth(), tex.getHeight());
		// Scale and rotation turn about the centre; with no image the origin is 0, 0.
		setOrigin(getWidth() / 2, getHeight() / 2);
	}

	@Override
	protected void onDraw(Batch batch, float parentAlpha) {
		if (_mTexture != null) {
			// The whole image is stretched to the actor's size, so a later setSize scales it.
			batch.draw(_mTexture, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(),
					getScaleY(), getRotation(), 0, 0, _mTexture.getWidth(), _mTexture.getHeight(), false, false);
		}
	}

	/**
	 * Bounds in parent coordinates, scaled around the origin (rotation ignored).
	 */
	@Override
	public Rectangle getRectangle() {
		// Example: x 100, width 50, origin 25, scale 2 gives 75 to 175; scale -1 gives 100 to 150.
		float x0 = getX() + getOriginX() * (1 - getScaleX());
		float x1 = x0 + getWidth() * getScaleX();
		float y0 = getY() + getOriginY() * (1 - getScaleY());
		float y1 = y0 + getHeight() * getScaleY();
		return _mRec.set(Math.min(x0, x1), Math.min(y0, y1), Math.abs(x1 - x0), Math.abs(y1 - y0));
	}

	/**
	 * A moved or resized sprite makes its container count its bounds again.
	 */
	@Override
	public void updateRectangle() {
		// Only a container that is a DisplayObjectBase is told.
		if (getParent() instanceof DisplayObjectBase)
			((DisplayObjectBase) getParent()).updateRectangle();
	}

	@Override
	protected void positionChanged() {
		updateRectangle();
	}

	@Override
	protected void sizeChanged() {
		updateRectangle();
	}

	@Override
	public void objClean() {
		super.objClean();
		// The texture is dropped so a pooled sprite holds no image.
		_mTexture = null;
	}
}
