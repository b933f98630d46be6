/*
 * When the story finishes typing, it types the start prompt into the subtitle over one second,
 * left aligned, and sets pageIndex to 1 so the next click opens the game.
 */
package com.torsanex.EggGame;

import android.view.Gravity;

final class StoryTypingListener implements TypingFinishedListener {
    final storyMainActivity activity;

    StoryTypingListener(storyMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTypingFinished() {
        activity.subtitleText.setDURATION(1000);
        activity.pageIndex = 1;
        activity.subtitleText.setGravity(Gravity.LEFT);
        activity.subtitleText.typeText("            開始打蛋");
    }
}
