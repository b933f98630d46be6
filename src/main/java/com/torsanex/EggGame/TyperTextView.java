/*
 * Shows text as if it were being typed: typeText runs a 0-to-1 animator for duration milliseconds,
 * and TyperUpdateListener sets the growing prefix on each frame, then notifies the typing-finished
 * listener.
 */
package com.torsanex.EggGame;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class TyperTextView extends TextView {

    ValueAnimator animator;
    TypingFinishedListener stringOverListener;
    private int charIndex = 0;
    /**
     * Defaults to 4000 ms; setDURATION only affects texts typed afterwards, since the value is
     * read when typeText starts.
     */
    int duration = 4000;
    private Context mContext;

    public TyperTextView(Context context) {
        this(context, null);
        mContext = context;
    }

    public TyperTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        mContext = context;
    }

    public TyperTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
    }


    public final void typeText(String text) {
        if (text != "") {
            // A new text replaces one that is still being typed.
            if (animator != null) {
                // Cancelling stops the old updates, so two texts do not write over each other.
                animator.cancel();
            }
            animator = ValueAnimator.ofFloat(0.f, 1.0f);
            // duration表示整段动画的时间，单位：ms
            animator.addUpdateListener(new TyperUpdateListener(this, text.length(), text));
            animator.setDuration(duration);
            animator.start();


        }
    }

    public void setDURATION(int duration) {
        this.duration = duration;
    }

    /**
     * The listener is read on every frame, so setting it during typing still takes effect.
     */
    public void setstringoverListener(TypingFinishedListener listener) {
        this.stringOverListener = listener;
    }

}
