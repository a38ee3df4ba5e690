/*
 * Base drawable actor for the display layer that wraps Scene2D drawing with a per-object tint,
 * additive blending, a rectangular clip and an optional shader. draw is final: it sets up the
 * batch, calls onDraw for the subclass's own painting, then restores the batch color, blend
 * function and shader and ends the clip. Event listeners go through a private EventDispatcher, and
 * objClean returns the object to its defaults so a pool can hand it out again.
 */
package com.Velnenor.plugins.display;

import com.Velnenor.plugins.eventHandle.Event;
import com.Velnenor.plugins.eventHandle.EventDispatcher;
import com.Velnenor.plugins.eventHandle.IEventCallBack;
import com.Velnenor.plugins.eventHandle.IEventDispatcher;
import com.Velnenor.plugins.pool.IPool;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * 显示对象<br/>
 * 目标为精简api
 */
public class DisplayObject extends Actor implements DisplayObjectBase, IEventDispatcher, IPool {

    /**
     * Scratch color reused on every draw, so no Color is allocated per frame.
     */
    protected Color _mDrawTemp = new Color();
    /**
     * Kept for subclasses; in this class it is only written by setIsCountRec and reset by
     * objClean.
     */
    protected Boolean mIsCountRec = true;
    private String _mBlendName = "normal";
    /**
     * Number of draws still rendered additively; setInterimFilter sets it to 3 and each additive
     * draw lowers it by one.
     */
    private int _mHasInterimFilter = 0;//0,不需要混
    /**
     * Clip rectangle relative to the object's position; null means no clipping.
     */
    private Rectangle _mMask;
    private ShaderProgram _mShader;
    private boolean _mIsDraggedStop=true;

    protected DisplayObject() {
    }

    /**
     * Resets the object for reuse from a pool: detaches from its parent and restores default
     * transform, actions, blend, shader, mask and listeners.
     */
    @Override
    public void objClean() {
        this.remove();
        setColor(1, 1, 1, 1);
        setName("");
        setVisible(true);
        setSize(0, 0);
        setScale(1, 1);
        setPosition(0, 0);
        setRotation(0);
        setOrigin(0, 0);
        clearActions();
        _mBlendName = "normal";
        _mShader = null;
        _mHasInterimFilter = 0;
        mIsCountRec = true;
        removeMask();
        // Clears the Scene2D listeners and this object's own dispatcher, so a pooled object
        // carries no handlers from its last use.
        getListeners().clear();
        _mEventDispatcher.clean();
        clearListeners();
    }

    @Override
    public final void draw(Batch batch, float parentAlpha) {
        boolean hasMask = false;
        float oldColor = batch.getPackedColor();
        _mDrawTemp.set(getColor());
        Group parent = getParent();
        // Only rgb is multiplied by the parent container's combined tint; alpha comes from
        // parentAlpha. Example: color (1,0.5,1,1), parent tint (0.5,1,1) and parentAlpha 0.8 give
        // (0.5,0.5,1,0.8).
        if (parent != null && parent instanceof DisplayObjectContainer) {
            Color tempColor = ((DisplayObjectContainer) parent).getMulColor();
            _mDrawTemp.r *= tempColor.r;
            _mDrawTemp.g *= tempColor.g;
            _mDrawTemp.b *= tempColor.b;
        }
        _mDrawTemp.a *= parentAlpha;
        batch.setColor(_mDrawTemp);
        boolean IsBlend = false;
        int Src = 0, Dst = 0;
        // A blend name other than "normal", or a pending interim-filter draw, switches to additive
        // blending (source alpha, one); the previous functions are saved so they can be restored
        // after onDraw.
        if (!_mBlendName.equals("normal") || _mHasInterimFilter > 0) {
            Src = batch.getBlendSrcFunc();
            Dst = batch.getBlendDstFunc();
            batch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE);
            IsBlend = true;
            _mHasInterimFilter--;
        }
        if (_mMask != null) {
            // Flushes before clipping so sprites already batched by earlier actors are not cut by
            // this object's clip.
            batch.flush();
            // The mask is offset by the actor's x and y. hasMask is true only when clipBegin
            // applied a clip, so clipEnd is paired with it only then.
            hasMask = clipBegin(_mMask.x + getX(), _mMask.y + getY(), _mMask.width, _mMask.height);
        }
        ShaderProgram oldShader = batch.getShader();
        if (_mShader != null) {
            batch.setShader(_mShader);
        }
        onDraw(batch, parentAlpha);
        // Restores the batch color so this tint does not carry over to siblings drawn afterwards.
        batch.setPackedColor(oldColor);
        if (IsBlend) {
            batch.setBlendFunction(Src, Dst);
        }
        if (_mShader != null) {
            batch.setShader(oldShader);
        }
        if (hasMask) {
            // Flushes before ending the clip so this object's own sprites are rendered while the
            // clip is still active.
            batch.flush();
            clipEnd();
        }
    }

    @Override
    public void clearParterAndStage() {
        this.setParent(null);
        this.setStage(null);
    }

    /**
     * Subclasses paint here; the batch already holds the tint, blend, clip and shader set up by
     * draw.
     */
    protected void onDraw(Batch batch, float parentAlpha) {
    }

    @Override
    public String getBlendName() {
        return _mBlendName;
    }

    @Override
    public void setBlendName(String _mBlendName) {
        this._mBlendName = _mBlendName;
    }

    @Override
    public ShaderProgram getShader() {
        return _mShader;
    }

    @Override
    public void setShader(ShaderProgram _mShader) {
        this._mShader = _mShader;
    }

    @Override
    public void removeMask() {
        if (_mMask != null) {
            _mMask = null;
        }
    }

    @Override
    public void setMask(int x, int y, int width, int height) {
        // A zero or negative width or height removes the mask instead of storing an empty one; the
        // rectangle object is reused across calls.
        if (width > 0 && height > 0) {
            if (_mMask == null) {
                _mMask = new Rectangle();
            }
            _mMask.set(x, y, width, height);
        } else {
            this.removeMask();
        }
    }

    @Override
    public void updateRectangle() {

    }

    @Override
    public Rectangle getRectangle() {
        return null;
    }

    @Override
    public void setInterimFilter() {
        _mHasInterimFilter = 3;
    }

    public void setIsCountRec(boolean isCount) {
        mIsCountRec = isCount;
    }

    /**
     * Although declared after the methods, it is initialised when the object is constructed,
     * before any listener can be added.
     */
    private final EventDispatcher _mEventDispatcher = new EventDispatcher(this);

    @Override
    public void addEventListener(String type, IEventCallBack listener) {
        _mEventDispatcher.addEventListener(type, listener);
    }

    @Override
    public final Boolean hasEventListener(String type) {
        return _mEventDispatcher.hasEventListener(type);
    }

    @Override
    public final void removeEventListener(String type, IEventCallBack listener) {
        _mEventDispatcher.removeEventListener(type, listener);
    }

    @Override
    public final boolean dispatchEvent(Event e) {
        return _mEventDispatcher.dispatchEvent(e);
    }

    @Override
    public boolean isDraggedStop() {
        return _mIsDraggedStop;
    }

    @Override
    public void setDraggedStop(boolean _mIsDraggedStop) {
        this._mIsDraggedStop = _mIsDraggedStop;
    }
}
