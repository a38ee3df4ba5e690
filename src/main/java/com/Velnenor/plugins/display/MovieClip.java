package com.Velnenor.plugins.display;

import com.Velnenor.plugins.eventHandle.Event;
import com.Velnenor.plugins.eventHandle.IEventCallBack;
import com.Velnenor.plugins.pool.ObjPool;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.XmlReader;

import java.util.HashMap;

/**
 * 帧动画：每帧显示该帧列出的图片项，帧号从 1 开始
 */
public class MovieClip extends DisplayObjectContainer {
	/** 每帧毫秒数（24 帧每秒） */
	public static final float FRAME_MS = 1000f / 24;
	/**
	 * The name is the pool key in MovieClipManager.
	 */
	private String _mMcName;
	private Array<XmlReader.Element> _mFrames;
	/**
	 * One sprite per item name, kept across frames and hidden in frames that do not list it.
	 */
	private HashMap<String, Sprite_m> _mItems = new HashMap<String, Sprite_m>();
	/** current image of each item; null marks an item swapped from outside */
	private HashMap<String, String> _mItemImg = new HashMap<String, String>();
	private int _mCurrFrame, _mStartFrame, _mEndFrame;
	private boolean _mLoop, _mIsPlaying, _mIsAutoClean = true;
	private float _mTime;
	private IEventCallBack _mCallBack;

	/**
	 * Clips come from MovieClipManager, which pools them by name.
	 */
	MovieClip(String name, XmlReader.Element data) {
		_mMcName = name;
		_mFrames = data.getChildrenByName("frame");
	}

	String getMcName() {
		return _mMcName;
	}

	void init(boolean loop, IEventCallBack callBack) {
		_mCallBack = callBack;
		// Reset so a clip from the pool cleans itself again by default.
		_mIsAutoClean = true;
		goToAndPlay(1, getTotalFrame(), loop);
	}

	/**
	 * Jumps to startFrame at once and plays to endFrame.
	 */
	public void goToAndPlay(int startFrame, int endFrame, boolean loop) {
		// Clamped to the clip. Example: 10 frames, (0, 20) plays 1 to 10 and (8, 3) plays only
		// frame 8. A clip needs at least one frame.
		_mStartFrame = Math.max(1, Math.min(startFrame, getTotalFrame()));
		_mEndFrame = Math.max(_mStartFrame, Math.min(endFrame, getTotalFrame()));
		_mLoop = loop;
		_mIsPlaying = true;
		_mTime = 0;
		showFrame(_mStartFrame);
	}

	public void goToAndPlay(int startFrame, int endFrame) {
		// Keeps the current loop setting.
		goToAndPlay(startFrame, endFrame, _mLoop);
	}

	public void goToAndPlay(int frame) {
		goToAndPlay(frame, getTotalFrame(), _mLoop);
	}

	public void setIsAutoClean(boolean isAutoClean) {
		_mIsAutoClean = isAutoClean;
	}

	public int getCurrFrame() {
		return _mCurrFrame;
	}

	public int getTotalFrame() {
		return _mFrames.size;
	}

	/**
	 * Puts the sprite in place of the named item in every frame.
	 */
	public void swapMcByName(String name, Sprite_m sprite) {
		Sprite_m old = _mItems.get(name);
		if (old != null) {
			// Takes the old item's child index so the draw order holds.
			addActorAt(getChildren().indexOf(old, true), sprite);
			ObjPool.getInstance().addPool(old);
		} else {
			addActor(sprite);
		}
		sprite.setName(name);
		_mItems.put(name, sprite);
		// A null image keeps frame updates from replacing the swapped sprite's texture.
		_mItemImg.put(name, null);
		// The new sprite takes the current frame's position and visibility at once.
		showFrame(_mCurrFrame);
	}

	/**
	 * Advances the frames by the elapsed time; at the end of a run that does not loop it stops,
	 * calls back and, with auto clean, goes back to the pool.
	 */
	void update(int elapsed) {
		if (!_mIsPlaying) return;
		_mTime += elapsed;
		// Checks playing so a stop during catch-up ends the loop.
		while (_mIsPlaying && _mTime >= FRAME_MS) {
			_mTime -= FRAME_MS;
			if (_mCurrFrame < _mEndFrame) {
				showFrame(_mCurrFrame + 1);
			} else if (_mLoop) {
				showFrame(_mStartFrame);
			} else {
				_mIsPlaying = false;
				if (_mCallBack != null) _mCallBack.onEventCallBack(new Event("complete", this));
				// the callback may have started another run
				if (_mIsAutoClean && !_mIsPlaying) MovieClipManager.getInstance().delMovie2Pool(this);
			}
		}
	}

	private void showFrame(int frame) {
		_mCurrFrame = frame;
		for (Sprite_m sp : _mItems.values()) {
			sp.setVisible(false);
		}
		XmlReader.Element data = _mFrames.get(frame - 1);
		for (int i = 0; i < data.getChildCount(); i++) {
			XmlReader.Element item = data.getChild(i);
			// Items with no name are keyed by image path, so repeats of one image in a frame share
			// one sprite.
			String name = item.getAttribute("name", item.getAttribute("img"));
			Sprite_m sp = _mItems.get(name);
			if (sp == null) {
				sp = Sprite_m.getSprite_m();
				sp.setName(name);
				_mItems.put(name, sp);
				// Non-null, so the texture is set below on first use.
				_mItemImg.put(name, "");
				addActor(sp);
			}
			String img = item.getAttribute("img");
			if (_mItemImg.get(name) != null && !img.equals(_mItemImg.get(name))) {
				// Sprite_m adds images/ in front of this path.
				sp.setTexture(MovieClipManager.mMcImageBasePath + img);
				_mItemImg.put(name, img);
			}
			// Position is set every frame even when the image is unchanged.
			sp.setPosition(item.getFloatAttribute("x", 0), item.getFloatAttribute("y", 0));
			sp.setVisible(true);
		}
	}

	/**
	 * Items swapped in from outside go back to the sprite pool, and the clip to its own pool, so
	 * a clip the game cleans itself is no longer played.
	 */
	@Override
	public void objClean() {
		super.objClean();
		// Iterates over a copy because entries are removed inside.
		for (String name : _mItemImg.keySet().toArray(new String[0])) {
			if (_mItemImg.get(name) == null) {
				ObjPool.getInstance().addPool(_mItems.remove(name));
				_mItemImg.remove(name);
			}
		}
		_mCallBack = null;
		_mIsPlaying = false;
		// Moves the clip from the live list to its pool; a clip not live stays out.
		MovieClipManager.getInstance().keep(this);
	}
}
