package com.Velnenor.plugins.display;

import com.Velnenor.plugins.eventHandle.IEventCallBack;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.XmlReader;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 动画管理：读取 flash/名字.xml，发放和回收动画，每帧推进播放
 */
public class MovieClipManager {
	/** 动画图片目录（相对 images/） */
	public static String mMcImageBasePath;
	private static MovieClipManager _mInstance;
	/**
	 * Parsed data is cached per name for the life of the manager.
	 */
	private HashMap<String, XmlReader.Element> _mXmlMap = new HashMap<String, XmlReader.Element>();
	private HashMap<String, ArrayList<MovieClip>> _mPool = new HashMap<String, ArrayList<MovieClip>>();
	/**
	 * Only clips in this list are advanced by update.
	 */
	private ArrayList<MovieClip> _mLiveList = new ArrayList<MovieClip>();

	public static MovieClipManager getInstance() {
		if (_mInstance == null) {
			_mInstance = new MovieClipManager();
		}
		return _mInstance;
	}

	/**
	 * Reads and caches the clip data: the root element, one frame element per frame.
	 */
	public XmlReader.Element getMCXmlData(String name) {
		XmlReader.Element data = _mXmlMap.get(name);
		if (data == null) {
			data = new XmlReader().parse(Gdx.files.internal("flash/" + name + ".xml"));
			_mXmlMap.put(name, data);
		}
		return data;
	}

	public MovieClip getMovieClip(String name) {
		return getMovieClip(name, true, null);
	}

	public MovieClip getMovieClip(String name, boolean loop) {
		return getMovieClip(name, loop, null);
	}

	/**
	 * Plays all frames from the first; a clip that does not loop calls back at its end.
	 */
	public MovieClip getMovieClip(String name, boolean loop, IEventCallBack callBack) {
		ArrayList<MovieClip> pool = _mPool.get(name);
		// Reuses the last pooled clip; a new clip gets the cached data.
		MovieClip mc = pool != null && pool.size() > 0 ? pool.remove(pool.size() - 1)
				: new MovieClip(name, getMCXmlData(name));
		_mLiveList.add(mc);
		mc.init(loop, callBack);
		return mc;
	}

	/**
	 * Takes the clip off the stage and keeps it for reuse; a clip already pooled is left alone.
	 */
	public void delMovie2Pool(MovieClip mc) {
		// Pooled clips are skipped so they are not cleaned or pooled twice.
		if (_mLiveList.contains(mc)) mc.objClean();
	}

	/**
	 * A cleaned clip, whoever cleaned it, leaves the live list for its pool.
	 */
	void keep(MovieClip mc) {
		// A clip not live is not pooled, so no clip enters a pool twice.
		if (!_mLiveList.remove(mc)) return;
		ArrayList<MovieClip> pool = _mPool.get(mc.getMcName());
		if (pool == null) {
			pool = new ArrayList<MovieClip>();
			_mPool.put(mc.getMcName(), pool);
		}
		pool.add(mc);
	}

	public void update(int elapsed) {
		// Iterates over a copy because update can pool clips and so remove them from the list.
		for (MovieClip mc : _mLiveList.toArray(new MovieClip[0])) {
			mc.update(elapsed);
		}
	}
}
