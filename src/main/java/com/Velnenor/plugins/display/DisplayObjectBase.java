/*
 * Declares the methods that display objects share. In Sprite_m, getRectangle returns the bounds
 * and updateRectangle passes a child's move or resize up to its container.
 */
package com.Velnenor.plugins.display;

import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.Rectangle;

/**
 * 显示对象公共接口
 */
public interface DisplayObjectBase {
	void clearParterAndStage();

	String getBlendName();

	void setBlendName(String blendName);

	ShaderProgram getShader();

	void setShader(ShaderProgram shader);

	void removeMask();

	void setMask(int x, int y, int width, int height);

	void updateRectangle();

	/** bounds in parent coordinates */
	Rectangle getRectangle();

	void setInterimFilter();

	boolean isDraggedStop();

	void setDraggedStop(boolean isDraggedStop);
}
