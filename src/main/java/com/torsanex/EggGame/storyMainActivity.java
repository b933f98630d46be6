package com.torsanex.EggGame;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.ImageView;

public class storyMainActivity extends Activity{
	Context appContext;
    int pageIndex;
    TyperTextView storyText,subtitleText; 								// Screen text objects.
    private ImageView storyImage;
    


    @Override
    protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    
    appContext = this.getApplicationContext();												// Get application context.
    // Not restored from savedInstanceState, so a recreated activity starts at page zero.
    pageIndex = 0;
    setContentView(R.layout.story);

    // Lookups only work after setContentView above.
    storyText=findViewById(R.id.ttv);
    subtitleText=findViewById(R.id.ttv2);
    storyImage=findViewById(R.id.img);
    //Set onclick listener for the image.
    storyImage.setOnClickListener(new StoryClickListener(this));
    //Set onTyper listener
    storyText.setstringoverListener(new StoryTypingListener(this));
    //set up the textSize
    storyText.setTextSize(24.0f);
    //The text will always centralized.
    storyText.setGravity(Gravity.CENTER);

}
    /**
     * onStart runs every time the activity becomes visible, so the opening line is typed again
     * after returning from the background.
     */
    @Override
    protected void onStart() {
      super.onStart();
      
      //the story starts
      storyText.typeText("準備做提拉米蘇"+"\n"+"先打一碗蛋.......");

    }

}
