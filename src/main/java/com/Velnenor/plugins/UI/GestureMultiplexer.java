/*
 * Turns the gesture detector's pan, pan-stop and fling callbacks into events and offers them to
 * the visible actors of the three UIManager layers. The tip layer goes first, then the top and
 * background layers, and within each layer children are taken from the topmost down, each with all
 * its descendants. Horizontal amounts are converted from screen pixels to stage units through the
 * top layer's viewport before dispatch. Every callback returns false, so the detector never
 * consumes the touch. The _mIsPanning flag ties pan and panStop together, so stage touch focus is
 * cancelled only once per pan, the first time a listener takes it.
 */
package com.Velnenor.plugins.UI;

import com.Velnenor.plugins.eventHandle.Event;
import com.Velnenor.plugins.eventHandle.GestureEventFling;
import com.Velnenor.plugins.eventHandle.GestureEventPan;
import com.Velnenor.plugins.eventHandle.GestureEventPanStop;
import com.Velnenor.plugins.eventHandle.IEventDispatcher;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;

/**
 * 手势分发：拖动、拖动结束、快速滑动派发给界面层中监听该手势的可见显示对象。<br/>
 * 不吞掉输入，舞台照常收到触摸。
 */
public class GestureMultiplexer extends GestureDetector.GestureAdapter {
	private static GestureMultiplexer _mInstance;
	/**
	 * Set by the first pan that some listener receives, cleared by panStop.
	 */
	private boolean _mIsPanning;

	public static GestureMultiplexer getInstance() {
		if (_mInstance == null) {
			_mInstance = new GestureMultiplexer();
		}
		return _mInstance;
	}

	@Override
	public boolean pan(float x, float y, float deltaX, float deltaY) {
		// A press that turns into a listened pan no longer ends as a touch on the stage.
		if (dispatch(new GestureEventPan(this, toStageX(deltaX))) && !_mIsPanning) {
			_mIsPanning = true;
			Stage stage = UIManager.getInstance().getTopLay().getStage();
			if (stage != null) stage.cancelTouchFocus();
		}
		return false;
	}

	@Override
	public boolean panStop(float x, float y, int pointer, int button) {
		_mIsPanning = false;
		dispatch(new GestureEventPanStop(this));
		return false;
	}

	@Override
	public boolean fling(float velocityX, float velocityY, int button) {
		dispatch(new GestureEventFling(this, toStageX(velocityX)));
		return false;
	}

	/**
	 * Screen pixels to stage units.
	 */
	private float toStageX(float screenX) {
		Stage stage = UIManager.getInstance().getTopLay().getStage();
		// Before a stage exists, or while the viewport has zero screen width, the raw value is
		// returned, which also avoids dividing by zero.
		if (stage == null || stage.getViewport().getScreenWidth() == 0) return screenX;
		// For example, a 960-unit-wide world on a 1920-pixel screen turns a 10 pixel move into 5
		// units.
		return screenX * stage.getViewport().getWorldWidth() / stage.getViewport().getScreenWidth();
	}

	/**
	 * Returns whether any listener got the event. A shown modal window's mask keeps the gesture
	 * from everything below it.
	 */
	private boolean dispatch(Event e) {
		UIManager ui = UIManager.getInstance();
		boolean has = false;
		for (Group lay : new Group[] { ui.getTipLay(), ui.getTopLay(), ui.getBgLay() }) {
			// A copied array lets listeners add or remove children while the dispatch runs.
			Actor[] arr = lay.getChildren().toArray();
			for (int i = arr.length - 1; i >= 0; i--) {
				// A mask stops the entire dispatch, lower layers included, and returns only what
				// was found above it.
				if (arr[i] instanceof UIWndBGMask) return has;
				has |= dispatchIn(arr[i], e);
			}
		}
		return has;
	}

	private boolean dispatchIn(Actor a, Event e) {
		if (!a.isVisible()) return false;
		// The actor is offered the event before its children; an invisible actor hides its whole
		// subtree.
		boolean has = a instanceof IEventDispatcher && ((IEventDispatcher) a).dispatchEvent(e);
		if (a instanceof Group) {
			for (Actor child : ((Group) a).getChildren().toArray()) has |= dispatchIn(child, e);
		}
		return has;
	}
}
