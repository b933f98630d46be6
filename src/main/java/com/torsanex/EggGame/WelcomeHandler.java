/*
 * Receives the welcome screen's delayed message 0, opens the story screen and finishes the welcome
 * screen so that Back does not return to it; other message codes are ignored.
 */
package com.torsanex.EggGame;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

final class WelcomeHandler extends Handler {
    final WelcomeActivity activity;

    WelcomeHandler(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message message) {
        switch(message.what) {
            default:
                break;
            case 0:
                Intent intent = new Intent();
                intent.setClass(this.activity, storyMainActivity.class);
                this.activity.startActivity(intent);
                this.activity.finish();
        }
    }
}
