/*
 * Plays a single "mcGreat" banner on the tip layer. Each show resets the clip, plays a sound and
 * starts a named timer. The timer's callback counts calls and hides the banner once the count
 * reaches 70. The one instance owns the clip for its lifetime and only toggles its visibility.
 */
package com.Velnenor.phonegame.UI.wndUI.textTips;

import com.Velnenor.phonegame.UI.constants.AudioUrl;
import com.Velnenor.plugins.UI.UIManager;
import com.Velnenor.plugins.UI.UISprite;
import com.Velnenor.plugins.display.MovieClip;
import com.Velnenor.plugins.display.MovieClipManager;
import com.Velnenor.plugins.utils.ITimerTaskHandle;
import com.Velnenor.plugins.utils.TaskData;
import com.Velnenor.plugins.utils.TimerManager;

public class TextTips extends UISprite {
    private static TextTips _mInstance;
    public static TextTips getInstance() {
        if (_mInstance == null) {
            _mInstance = new TextTips();
        }

        return _mInstance;
    }
    private MovieClip _mTextTip;
    private TextTips(){
        super(UIManager.getInstance().getTipLay());
        _mTextTip=MovieClipManager.getInstance().getMovieClip("mcGreat", false);
        super.addActor(_mTextTip);
        _mTextTip.setPosition(460, 380);

    }
    public void showText(){

        // Hiding before showing sends a repeat call through onShow again, so the clip, sound and
        // counter all restart.
        this.hide();
        this.show();
    }

    @Override
    protected void onShow() {
        super.onShow();
        AudioUrl.getInstance().playSound("audio/yeah.mp3");
        _mTextTip.setVisible(true);
        _mTextTip.goToAndPlay(1);
        _mCount=0;
        // Removing any timer under the same name first keeps a second show from leaving two
        // callbacks advancing _mCount.
        TimerManager.getInstance().removeTime("timeGreatHandle");
        TimerManager.getInstance().addTimer("timeGreatHandle",iCallBack,100,1);


    }

    private int _mCount=0;
    private ITimerTaskHandle iCallBack=new ITimerTaskHandle() {
        @Override
        public void onTimerHandle(TaskData data) {
            _mCount++;
            // The timer fires every 1 ms, up to 100 times; the banner hides on the 70th call.
            if (_mCount>=70) {
                TextTips.this.hide();
            }
        }
    };

    @Override
    protected void onHide() {
        super.onHide();
        _mTextTip.setVisible(false);
    }
}
