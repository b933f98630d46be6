package com.torsanex.EggGame;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

//這個類別就只負責秀出歡迎頁面而已
//在停留0.5秒就會自動跳到故事頁面
public class WelcomeActivity extends Activity {
    private Handler handler = new WelcomeHandler(this);
    @Override
    public void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        setContentView(R.layout.welcomeactivity_main);
        // WelcomeHandler acts only on message code 0 and ignores any other.
        handler.sendEmptyMessageDelayed(0, 500L);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving within the half second must not open the story afterwards.
        handler.removeMessages(0);
    }
}
