package com.Velnenor.plugins.eventHandle;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

import java.util.ArrayList;

/**
 * 事件派发：监听按加入顺序保存，同一监听加两次会触发两次。<br/>
 * 属主是 Actor 时，触摸监听通过 gdx 的 InputListener 桥接，事件随 gdx 冒泡传给祖先。
 */
public class EventDispatcher {
	private IEventDispatcher _mOwner;
	private ArrayList<Entry> _mEntries = new ArrayList<Entry>();

	private static class Entry {
		String type;
		IEventCallBack listener;
		/**
		 * Lets a dispatch that is under way skip listeners removed during it.
		 */
		boolean removed;
	}

	/**
	 * Bridges scene2d touches: down on press, up on release (to the actor that took the press).
	 */
	private final InputListener _mTouchBridge = new InputListener() {
		@Override
		public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
			// Without touch listeners the press is not taken, so it passes to other listeners.
			if (!hasEventListener(TouchEvent.TOUCH_DOWN) && !hasEventListener(TouchEvent.TOUCH_UP))
				return false;
			// target is the actor hit, possibly a child; the listener actor is the owner.
			dispatchEvent(new TouchEvent(TouchEvent.TOUCH_DOWN, event.getTarget(), event.getListenerActor()));
			// Taking the press is what makes scene2d send the later touchUp here.
			return true;
		}

		@Override
		public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
			// a press taken over by a gesture (cancelled focus) is no release
			if (!event.isTouchFocusCancel()) dispatchEvent(new TouchEvent(TouchEvent.TOUCH_UP, event.getTarget(), event.getListenerActor()));
		}
	};

	public EventDispatcher(IEventDispatcher owner) {
		_mOwner = owner;
	}

	public void addEventListener(String type, IEventCallBack listener) {
		Entry e = new Entry();
		e.type = type;
		e.listener = listener;
		_mEntries.add(e);
		// objClean clears the actor's gdx listeners, so the bridge is attached again when needed
		if (_mOwner instanceof Actor && (TouchEvent.TOUCH_DOWN.equals(type) || TouchEvent.TOUCH_UP.equals(type))) {
			Actor actor = (Actor) _mOwner;
			// The bridge is added once per actor, however many touch listeners it has.
			if (!actor.getListeners().contains(_mTouchBridge, true))
				actor.addListener(_mTouchBridge);
		}
	}

	public Boolean hasEventListener(String type) {
		for (Entry e : _mEntries) {
			if (e.type.equals(type))
				return true;
		}
		return false;
	}

	/**
	 * Removes every registration of this listener for the type.
	 */
	public void removeEventListener(String type, IEventCallBack listener) {
		// Walks backwards so removing an entry skips none.
		for (int i = _mEntries.size() - 1; i >= 0; i--) {
			Entry e = _mEntries.get(i);
			if (e.listener == listener && e.type.equals(type)) {
				e.removed = true;
				_mEntries.remove(i);
			}
		}
	}

	/**
	 * Calls the listeners of the event's type in the order added; one removed during the dispatch
	 * is skipped.
	 */
	public boolean dispatchEvent(Event event) {
		boolean has = false;
		// A snapshot: listeners added during the dispatch are first called on the next one.
		Entry[] arr = _mEntries.toArray(new Entry[0]);
		for (Entry e : arr) {
			if (!e.removed && e.type.equals(event.getType())) {
				has = true;
				e.listener.onEventCallBack(event);
			}
		}
		// True when at least one listener of the type was called.
		return has;
	}

	public void clean() {
		// Marked removed so a dispatch under way stops calling them.
		for (Entry e : _mEntries)
			e.removed = true;
		_mEntries.clear();
	}
}
