package com.Velnenor.plugins.resource;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;

import java.util.HashMap;

/**
 * 资源管理：纹理按路径缓存，音频交给 AudioManager
 */
public class ResourceManager {
	private static ResourceManager _mInstance;
	/**
	 * Created separately from the ResourceManager instance, on the first getAudioM call.
	 */
	private static AudioManager _mAudioM;

	public static ResourceManager getInstance() {
		if (_mInstance == null)
			_mInstance = new ResourceManager();
		return _mInstance;
	}

	public static AudioManager getAudioM() {
		if (_mAudioM == null)
			_mAudioM = new AudioManager();
		return _mAudioM;
	}

	private HashMap<String, Texture> _mTextures = new HashMap<String, Texture>();

	private ResourceManager() {
	}

	/**
	 * One texture per internal path, loaded on first use.
	 */
	public Texture getTexture(String path) {
		Texture tex = _mTextures.get(path);
		if (tex == null) {
			// A failed load throws here and leaves nothing cached for the path.
			tex = new Texture(Gdx.files.internal(path));
			_mTextures.put(path, tex);
		}
		return tex;
	}

	/**
	 * Reloads the managed textures after the GL context is recreated.
	 */
	public void reloadTexture() {
		// Covers every managed texture of the application, not only those cached in _mTextures.
		Texture.invalidateAllTextures(Gdx.app);
	}
}
