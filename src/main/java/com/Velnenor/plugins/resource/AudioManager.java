/*
 * Caches libGDX sounds and music by internal asset path, loading each one on its first request. If
 * a load throws a RuntimeException, the error is printed and null is returned without caching, so
 * the next call for that path tries to load it again.
 */
package com.Velnenor.plugins.resource;

import com.Velnenor.plugins.utils.Fun;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

import java.util.HashMap;

/**
 * 音频管理：音效和音乐按路径懒加载并缓存，加载失败返回 null
 */
public class AudioManager {
	private HashMap<String, Sound> _mSounds = new HashMap<String, Sound>();
	private HashMap<String, Music> _mMusics = new HashMap<String, Music>();

	/**
	 * Package-private: ResourceManager.getAudioM creates the shared instance.
	 */
	AudioManager() {
	}

	public Sound getSoundFromAssets(String path) {
		Sound s = _mSounds.get(path);
		if (s == null) {
			try {
				s = Gdx.audio.newSound(Gdx.files.internal(path));
				_mSounds.put(path, s);
			} catch (RuntimeException e) {
				Fun.echoMsg("sound load failed: " + path + " " + e);
			}
		}
		return s;
	}

	public Music getMusicFromAssets(String path) {
		Music m = _mMusics.get(path);
		if (m == null) {
			try {
				m = Gdx.audio.newMusic(Gdx.files.internal(path));
				_mMusics.put(path, m);
			} catch (RuntimeException e) {
				Fun.echoMsg("music load failed: " + path + " " + e);
			}
		}
		return m;
	}
}
