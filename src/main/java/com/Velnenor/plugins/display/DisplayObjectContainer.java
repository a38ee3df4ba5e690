/*
 * Scene2D group for the display layer that applies the same tint, additive blending, clip and
 * shader handling as DisplayObject, but around drawing its children, and keeps cached bounds built
 * from those children. The combined rgb tint is stored in _mMulColor during drawChildren so each
 * child's draw can multiply by it. Bounds are marked dirty and rebuilt whenever children or
 * position change, and the rebuild climbs through ancestors that are display objects too;
 * getWidth, getHeight and hit all read these bounds. Events go through its own EventDispatcher,
 * and objClean resets it for pooling.
 */
package com.Velnenor.plugins.display;

import com.Velnenor.plugins.eventHandle.Event;
import com.Velnenor.plugins.eventHandle.EventDispatcher;
import com.Velnenor.plugins.eventHandle.IEventCallBack;
import com.Velnenor.plugins.eventHandle.IEventDispatcher;
import com.Velnenor.plugins.pool.IPool;
import com.Velnenor.plugins.utils.Fun;
import com.Velnenor.plugins.utils.UtilMath;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.SnapshotArray;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Field;

/**
 * 显示容器
 */
public class DisplayObjectContainer extends Group implements DisplayObjectBase, IEventDispatcher, IPool {
    protected Boolean mIsCountRec = true;

    /**
     * Number of child passes still drawn additively; set to 3 by setInterimFilter and lowered only
     * while it is above zero.
     */
    private int _mHasInterimFilter = 0;//0,不需要混
    private Rectangle _mMask;
    private ShaderProgram _mShader;
    private String _mBlendName = "normal";//默认为覆盖
    /**
     * True when the cached _mRec must be rebuilt from the children; it starts true so the first
     * getRectangle computes it.
     */
    private boolean _mDirty = true;
    /**
     * This container's color times the parent container's combined tint, rgb only; rewritten in
     * each drawChildren before the children draw.
     */
    private Color _mMulColor = new Color();
    private boolean _mIsDraggedStop=true;
    public DisplayObjectContainer() {
        super();
    }

    public Color getMulColor() {
        return _mMulColor;
    }

    public void setIsCountRec(boolean isCount) {
        mIsCountRec = isCount;
    }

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
        mIsCountRec = true;
        _mBlendName = "normal";
        _mShader = null;
        _mHasInterimFilter = 0;
        removeMask();

        Array<EventListener> temp = getListeners();
        // libGDX Array.removeRange takes an inclusive end, so (0, size - 1) empties the array; the
        // size check keeps an empty array from being given an end of -1.
        if (temp.size > 0) temp.removeRange(0, temp.size - 1);
        temp = getCaptureListeners();
        if (temp.size > 0) temp.removeRange(0, temp.size - 1);
        _mEventDispatcher.clean();
        // Marks the bounds dirty and zeroes the cached rectangle, so the next getRectangle
        // rebuilds them from whatever children the container has by then.
        _mDirty = true;
        _mRec.set(0, 0, 0, 0);
        if (_mMask != null) {
            _mMask.set(0, 0, 0, 0);
        }
    }

    /**
     * Returns the clip to the MovieClipManager pool, then clears the field of this object that
     * still refers to it.
     */
    protected void delMc(MovieClip mc) {
        if (mc != null) {
            MovieClipManager.getInstance().delMovie2Pool(mc);
            // getDeclaredFields covers only the fields declared by the runtime class itself, not
            // inherited ones, so a reference held in a superclass field keeps its value.
            Field[] f = this.getClass().getDeclaredFields();
            AccessibleObject.setAccessible(f, true);
            // Scans from the last declared field and stops at the first one holding this same
            // instance; any other field pointing to it keeps its value.
            for (int i = f.length - 1; i >= 0; i--) {
                Field temp = f[i];
                try {
                    Object v = temp.get(this);
                    if (v != null && v == mc) {
                        temp.set(this, null);
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void updateRectangle() {
        // Marks the bounds dirty, rebuilds them now, then asks a display-object parent to do the
        // same, so a change climbs up to the root. The parent's rebuild then reads this
        // container's fresh, no longer dirty rectangle.
        _mDirty = true;
        getRectangle();//会连锁反应的层层更新
        if (getParent() instanceof DisplayObjectBase) {
            ((DisplayObjectBase) getParent()).updateRectangle();
        }
    }

    private Rectangle _mRec = new Rectangle();

    @Override
    public Rectangle getRectangle() {
        // Bounds are the union of child rectangles, shifted by this container's position; with no
        // child bounds they are an empty rectangle at that position.
        if (_mDirty && mIsCountRec) {
            SnapshotArray<Actor> arr = this.getChildren();
            boolean isset = false;
            for (int i = 0, l = arr.size; i < l; i++) {
                Actor tempA = arr.get(i);
                if (tempA instanceof DisplayObjectBase) {
                    Rectangle tempR = ((DisplayObjectBase) tempA).getRectangle();
                    if (tempR != null) {
                        if (!isset) {
                            _mRec.set(tempR);
                            isset = true;
                        } else _mRec.merge(tempR);
                    }
                }
            }
            if (!isset) _mRec.set(0, 0, 0, 0);
            // Example: children at (0,0,10,10) and (20,5,10,10) merge to (0,0,30,15); with the
            // container at (100,50) the result is (100,50,30,15).
            _mRec.setPosition(_mRec.x + this.getX(), _mRec.y + this.getY());
            // Storing the size keeps the actor's own width and height in step with the computed
            // bounds.
            this.setSize(_mRec.width, _mRec.height);
        }
        // Cleared even when mIsCountRec is false, so such a container keeps returning its last
        // cached rectangle.
        _mDirty = false;
        return _mRec;
    }

    @Override
    public float getWidth() {
        // Width and height come from the bounds, which may trigger a rebuild, not from a value
        // stored by setSize.
        return getRectangle().getWidth();
    }

    @Override
    public float getHeight() {
        return getRectangle().getHeight();
    }

    @Override
    public Actor hit(float x, float y, boolean touchable) {
        // Brings the bounds up to date before hit testing.
        if (_mDirty) {
            getRectangle();//触发更新到自己
        }
        if (touchable && getTouchable() == Touchable.disabled) return null;

        // Shared scratch vector. It is reset to the incoming point for each child, because
        // parentToLocalCoordinates converts it in place.
        final Vector2 point = UtilMath.Vector2Tem;
        final Actor[] childrenArray = getChildren().items;
        // Walks from the last child, which is drawn on top, so the topmost visible child that
        // reports a hit wins; the container itself is never returned, only a child or null.
        for (int i = getChildren().size - 1; i >= 0; i--) {
            Actor child = childrenArray[i];
            if (!child.isVisible()) continue;
            child.parentToLocalCoordinates(point.set(x, y));
            Actor hit = child.hit(point.x, point.y, touchable);
            if (hit != null) return hit;
        }
        return null;
    }

    @Override
    protected void drawChildren(Batch batch, float parentAlpha) {
        boolean isBlend = false;
        int src = 0;
        int dst = 0;
        // Same additive switch as in DisplayObject, except that the counter is lowered only while
        // it is above zero.
        if (!_mBlendName.equals("normal") || _mHasInterimFilter > 0) {
            src = batch.getBlendSrcFunc();
            dst = batch.getBlendDstFunc();
            batch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE);
            isBlend = true;
            if (_mHasInterimFilter > 0) {
                _mHasInterimFilter--;
            }
        }
        ShaderProgram oldShader = batch.getShader();
        if (_mShader != null) {
            batch.setShader(_mShader);
        }
        boolean hasMask = false;
        if (this.getName() != null) {
            if (this.getName().equals("buyPropWnd"))
                Fun.echoMsg("");
        }
        // Unlike DisplayObject, the mask is used as given, without adding this container's
        // position, and no flush is done before clipping.
        if (_mMask != null) {
            hasMask = clipBegin(_mMask.x, _mMask.y, _mMask.width, _mMask.height);
        }

        // Computed before super.drawChildren, because each child's draw multiplies its own color
        // by this value.
        _mMulColor.set(this.getColor());
        Group parent = getParent();
        if (parent != null && parent instanceof DisplayObjectContainer) {
            Color tempColor = ((DisplayObjectContainer) parent).getMulColor();
            _mMulColor.r *= tempColor.r;
            _mMulColor.g *= tempColor.g;
            _mMulColor.b *= tempColor.b;
        }

        // Children draw with the blend, shader and clip set above; all three are restored
        // afterwards.
        super.drawChildren(batch, parentAlpha);
        if (isBlend) {
            batch.setBlendFunction(src, dst);
        }
        if (_mShader != null) {
            batch.setShader(oldShader);
        }
        if (hasMask) {
            batch.flush();
            clipEnd();
        }
    }

    /**
     * Removes all actors from this group with a certain range
     */
    public void clearChildrenRange(int start, int end) {
        final SnapshotArray<Actor> childs = getChildren();
        final int l = childs.size - 1;
        // Indices are inclusive, must lie inside the list, and start may not be after end;
        // otherwise nothing is removed. Example: with 5 children, (1, 3) removes the children at
        // 1, 2 and 3, while (2, 5) does nothing.
        if (start < 0 || l < start || l < end || end < start) return;
        // begin() gives a snapshot whose slots still hold the removed actors after removeRange, so
        // the loop can reach them; end() releases the snapshot.
        Actor[] arr = childs.begin();
        childs.removeRange(start, end);
        for (int i = start; i <= end; i++) {
            Actor child = arr[i];
            // Display children, containers too, are detached here; other removed actors keep their
            // parent and stage fields.
            if (child instanceof DisplayObjectBase) ((DisplayObjectBase) child).clearParterAndStage();
        }
        childs.end();
        // Calls the overridden childrenChanged, which rebuilds the bounds.
        childrenChanged();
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
    public String getBlendName() {
        return _mBlendName;
    }

    @Override
    public void setBlendName(String _mBlendName) {
        this._mBlendName = _mBlendName;
    }

    @Override
    public void removeMask() {
        if (_mMask != null) {
            _mMask = null;
        }
    }

    @Override
    public void setMask(int x, int y, int width, int height) {
        if (width > 0 && height > 0) {
            if (_mMask == null) _mMask = new Rectangle();
            _mMask.set(x, y, width, height);
        } else {
            removeMask();
        }
    }

    @Override
    public void setInterimFilter() {
        _mHasInterimFilter = 3;
    }

    @Override
    public void clearParterAndStage() {
        this.setParent(null);
        this.setStage(null);
    }
    /********************
     * 属性改变的时候设置的重新计算更改rectangle
     ***********************/

    @Override
    protected void childrenChanged() {
        // Both hooks rebuild the bounds at once, so every add, remove or move also updates the
        // ancestor containers.
        super.childrenChanged();
        updateRectangle();
    }

    @Override
    protected void positionChanged() {
        super.positionChanged();
        updateRectangle();
    }

    /*************
     * actor event
     ******************/
    private EventDispatcher _mEventDispatcher = new EventDispatcher(this);

    @Override
    public void addEventListener(String type, IEventCallBack listener) {
        // Registering for the TouchDown or touchUp type, spelled exactly as here, also makes the
        // container touchable so Scene2D delivers touches to it; other types leave touchability
        // unchanged.
        if ("TouchDown".equals(type) || "touchUp".equals(type)) {
            setTouchable(Touchable.enabled);
        }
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
