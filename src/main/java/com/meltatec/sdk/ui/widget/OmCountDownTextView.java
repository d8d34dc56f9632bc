/*
 * Counts down on the view's own message queue. startCountDown saves the current text, disables the
 * view and posts tick. tick posts itself again each second until secondsLeft reaches zero, then
 * restores the saved text.
 */
package com.meltatec.sdk.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Send-code button: after a code was sent it stays disabled and shows the seconds left, then
 * gets its own text back.
 */
public class OmCountDownTextView extends AppCompatTextView {
    public static final int COUNT_DOWN_SECONDS = 60;

    public CharSequence normalText;
    /**
     * This is zero when idle and above zero while a countdown runs, which is how startCountDown
     * ignores repeated calls.
     */
    public int secondsLeft;

    public final Runnable tick = new Runnable() {
        @Override
        public void run() {
            secondsLeft--;
            // From 60, the sixtieth tick brings the count to 0 and restores the text, about 60
            // seconds after the start.
            if (secondsLeft <= 0) {
                setText(normalText);
                setEnabled(true);
            } else {
                setText(secondsLeft + "s");
                postDelayed(this, 1000L);
            }
        }
    };

    public OmCountDownTextView(Context context) {
        super(context);
    }

    public OmCountDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OmCountDownTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void startCountDown() {
        if (secondsLeft > 0) {
            return;
        }
        normalText = getText();
        secondsLeft = COUNT_DOWN_SECONDS;
        setEnabled(false);
        setText(secondsLeft + "s");
        postDelayed(tick, 1000L);
    }
}
