/*
 * Plays one labelled section of a clip's frame data, drawing each frame's image items straight
 * from ResourceManager rather than through child sprites. init picks the section, onGameEnterFrame
 * advances time in whole frames of MovieClip.FRAME_MS, and onDraw draws the current frame's items
 * offset from the actor position. Instances come from ObjPool when one is pooled. Frame numbers
 * are 1-based.
 */
package com.Velnenor.plugins.display;

import com.Velnenor.plugins.eventHandle.IOnGameEnterFrame;
import com.Velnenor.plugins.pool.ObjPool;
import com.Velnenor.plugins.resource.ResourceManager;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.XmlReader;

/**
 * 单个显示对象画出的帧动画，由使用者每帧调用 onGameEnterFrame 推进；数据为 flash/编号.xml 中一个标签段
 */
public class ImageMovieClip extends DisplayObject implements IOnGameEnterFrame {
	private Array<XmlReader.Element> _mFrames;
	private int _mStartFrame, _mEndFrame, _mCurrFrame;
	private boolean _mLoop = true, _mIsEnd;
	private float _mTime;

	public static ImageMovieClip getImageMovieClip() {
		ImageMovieClip mc = ObjPool.getInstance().getObjFromPool(ImageMovieClip.class);
		return mc == null ? new ImageMovieClip() : mc;
	}

	/**
	 * Plays the run of frames that starts at the label state and ends before the next label.
	 */
	public void init(int id, String state) {
		_mFrames = MovieClipManager.getInstance().getMCXmlData(String.valueOf(id)).getChildrenByName("frame");
		_mStartFrame = 1;
		for (int i = 0; i < _mFrames.size; i++) {
			if (state.equals(_mFrames.get(i).getAttribute("label", null))) {
				// If no frame carries the label, playback starts at frame 1.
				_mStartFrame = i + 1;
				break;
			}
		}
		_mEndFrame = _mStartFrame;
		// The end stops just before the next labelled frame: with labels on frames 1 and 4 of 6,
		// the first label plays frames 1 to 3 and the second plays 4 to 6.
		while (_mEndFrame < _mFrames.size && _mFrames.get(_mEndFrame).getAttribute("label", null) == null) {
			_mEndFrame++;
		}
		restart();
	}

	/**
	 * Sets looping and plays the run again from its first frame.
	 */
	public void setLoop(boolean loop) {
		_mLoop = loop;
		restart();
	}

	private void restart() {
		_mCurrFrame = _mStartFrame;
		_mTime = 0;
		_mIsEnd = false;
	}

	public boolean isEnd() {
		return _mIsEnd;
	}

	@Override
	public void onGameEnterFrame(int elapsed) {
		_mTime += elapsed;
		// Several frames can pass in one call: with FRAME_MS about 41.7, an elapsed time of 100
		// steps two frames and carries about 16.7 forward.
		while (!_mIsEnd && _mTime >= MovieClip.FRAME_MS) {
			_mTime -= MovieClip.FRAME_MS;
			// Once a non-looping run ends, no more frames are stepped and the last frame stays
			// drawn.
			if (_mCurrFrame < _mEndFrame) _mCurrFrame++;
			else if (_mLoop) _mCurrFrame = _mStartFrame;
			else _mIsEnd = true;
		}
	}

	@Override
	protected void onDraw(Batch batch, float parentAlpha) {
		// _mFrames stays null until init has run, so drawing requires init first.
		XmlReader.Element frame = _mFrames.get(_mCurrFrame - 1);
		for (int i = 0; i < frame.getChildCount(); i++) {
			XmlReader.Element item = frame.getChild(i);
			batch.draw(ResourceManager.getInstance().getTexture(
					Sprite_m.IMAGE_ROOT + MovieClipManager.mMcImageBasePath + item.getAttribute("img")),
					getX() + item.getFloatAttribute("x", 0), getY() + item.getFloatAttribute("y", 0));
		}
	}
}
