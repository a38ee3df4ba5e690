/*
 * Builds a window from a JSON layout, creating one pooled Sprite_m for each entry in its children
 * array, placed at the entry's x and y (0 when absent) and named so getChildByName can find it.
 * The show and hide overrides wrap UISprite's. A modal window inserts its own UIWndBGMask just
 * before itself in its parent when it first gets attached, and hide removes that mask before
 * detaching the window. Each window owns a single mask, reused on every show.
 */
package com.Velnenor.plugins.UI;

import com.Velnenor.plugins.display.DisplayObject;
import com.Velnenor.plugins.display.Sprite_m;
import com.Velnenor.plugins.eventHandle.IEventCallBack;
import com.Velnenor.plugins.eventHandle.TouchEvent;
import com.Velnenor.plugins.utils.UtilRes;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.JsonValue;

/**
 * 窗口：构造时按 wnd/窗口名.json 建立命名子图片，名为 btnClose 的子对象点击松开时关闭窗口。<br/>
 * 默认模态：显示时其下方放一层全屏遮罩，接住窗口外的触摸
 */
public class UIWnd extends UISprite {
	/** 布局图片目录（相对 images/） */
	public static String mUIImageBasePath;
	private boolean _mIsModal = true;
	private UIWndBGMask _mMask = new UIWndBGMask();

	private IEventCallBack<TouchEvent> _mCloseHandle = new IEventCallBack<TouchEvent>() {
		@Override
		public void onEventCallBack(TouchEvent e) {
			hide();
		}
	};

	public UIWnd(Group layer, String wndName) {
		this(layer, wndName, UILayFixType.CenterMiddle);
	}

	public UIWnd(Group layer, String wndName, UIShowType showType, UILayFixType fixType, boolean isModal) {
		this(layer, wndName, fixType);
		_mIsModal = isModal;
	}

	public UIWnd(Group layer, String wndName, UILayFixType fixType) {
		super(layer, fixType);
		setName(wndName);
		JsonValue layout = UtilRes.loadJsonByteFile("wnd/" + wndName + ".json");
		for (JsonValue child = layout.get("children").child; child != null; child = child.next) {
			// The base path is joined to the image name as plain text, so it needs its own
			// trailing separator.
			Sprite_m sp = Sprite_m.getSprite_m(mUIImageBasePath + child.getString("img"));
			sp.setName(child.getString("name"));
			sp.setPosition(child.getFloat("x", 0), child.getFloat("y", 0));
			addActor(sp);
		}
		// Closes on release, after the window's own TouchDown handlers on btnClose have run.
		DisplayObject close = getChildByName("btnClose");
		if (close != null) close.addEventListener(TouchEvent.TOUCH_UP, _mCloseHandle);
	}

	/**
	 * A modal window puts its mask on its layer directly below itself.
	 */
	@Override
	public void show() {
		// Read before super.show, which does nothing for a window already attached, so the mask is
		// added only when the window becomes shown.
		boolean shown = getParent() != null;
		super.show();
		// The parent check covers a window with no layer, which super.show leaves unattached.
		if (!shown && _mIsModal && getParent() != null) getParent().addActorBefore(this, _mMask);
	}

	@Override
	public void hide() {
		// The mask comes off while the window is still attached; for a window that is not shown
		// nothing happens.
		if (getParent() != null) _mMask.remove();
		super.hide();
	}

	public DisplayObject getChildByName(String name) {
		return findActor(name);
	}
}
