/*
 * Turns the animator's progress into how many characters of the text to show.
 */
package com.torsanex.EggGame;

import android.animation.ValueAnimator;

final class TyperUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final TyperTextView textView;
    final int length;
    final String text;

    TyperUpdateListener(TyperTextView textView, int length, String text) {
        this.textView = textView;
        this.length = length;
        this.text = text;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        //把已顯示多少時間，換算成已顯示多少字
        int value = (int) (length * (Float) animator.getAnimatedValue());
        // The cast truncates: with 8 characters at progress 0.5, value is 4, and only progress 1.0
        // gives the whole string. The default easing makes the typing speed up, then slow down.
        textView.setText(text.substring(0, value));
        //判斷，是否動畫已結束，並呼叫onTypingFinished執行
        if (value == length && textView.stringOverListener != null) {
            textView.stringOverListener.onTypingFinished();
        }
    }
}
