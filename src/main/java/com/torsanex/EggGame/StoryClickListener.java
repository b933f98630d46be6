/*
 * Advances the story page on each click: the first click finishes the typing at once, and the
 * second opens the game screen and closes the story.
 */
package com.torsanex.EggGame;

import android.content.Intent;
import android.view.View;

final class StoryClickListener implements View.OnClickListener {
    final storyMainActivity activity;

    StoryClickListener(storyMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (this.activity.pageIndex == 0) {
            this.activity.pageIndex = 1;
            // Ending a ValueAnimator jumps it to its final value, so the full text is set straight
            // away.
            this.activity.storyText.animator.end();
        } else if (this.activity.pageIndex == 1) {
            this.activity.pageIndex = 2;
            Intent intent = new Intent();
            intent.setClass(this.activity.appContext, EggActivity.class);
            this.activity.startActivity(intent);
            this.activity.finish();
        }

    }
}
