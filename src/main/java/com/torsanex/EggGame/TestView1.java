/*
 * Lets the user drag the egg down by scrolling its parent. It fires the tap callback once when the
 * drag reaches half the background image's height, and on release animates the parent back to rest
 * over 400 ms. setImageBg must be called before the first touch.
 */
package com.torsanex.EggGame;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Scroller;

public class TestView1 extends View {
    int downX = 0;
    int downY = 0;
    int actionY = 0;
    /**
     * Set to 1 once the callback has fired in the current gesture, and cleared on release.
     */
    int Scrollflag = 0;
    Context context;
    ImageView Background;
    Scroller mScroller;

    public TestView1(Context context, AttributeSet attr) {
        super(context, attr);
        this.context = context;
        mScroller = new Scroller(context);
    }

    @Override
    public void computeScroll() {
        // Each frame of the return animation moves the parent and invalidates, which asks for the
        // next frame until the scroller finishes.
        if (mScroller.computeScrollOffset()) {
            ((View) getParent()).scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            invalidate();
        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {

        int X = (int) event.getX();
        int Y = (int) event.getY();
        int scroly;
        // change the scroll offset between the motion events when the view is
        // being scrolled
        int[] locations = new int[2];
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = X;
                downY = Y;
                Log.d("TestView1", "down:x" + X + "y:" + Y);
                // falls through to ACTION_MOVE
            case MotionEvent.ACTION_MOVE:
                // Distance dragged since the press, positive downward; a negative parent scroll
                // moves the content down.
                scroly = Y - downY;
                this.getLocationOnScreen(locations);
                // Nothing moves once this view's top on screen is already at or below the
                // threshold. Crossing it in this event snaps the parent to the threshold and fires
                // the callback; otherwise the content follows the drag unless the return animation
                // is still running.
                if (Background.getHeight() * 0.5 <= locations[1]) {
                } else if (Background.getHeight() * 0.5 <= locations[1] + scroly) {
                    ((View) getParent()).scrollTo(0, -(int) (Background.getHeight() * 0.5));
                    if (Scrollflag == 0) {
                        Scrollflag = 1;
                        clickListener.onEggCracked();
                    }
                } else {
                    if (mScroller.isFinished()) {
                        ((View) getParent()).scrollBy(0, -scroly);
                    }
                }
                Log.d("TestView1", "ACTION_MOVE:x" + X + "y:" + Y);
                break;
            case MotionEvent.ACTION_UP:
                View controlgroup = (View) getParent();
                // Scrolls from the current offset back to 0, 0.
                mScroller.startScroll(controlgroup.getScrollX(), controlgroup.getScrollY(), -controlgroup.getScrollX(), -controlgroup.getScrollY(), 400);
                Scrollflag = 0;
                Log.d("TestView1", "up:x" + X + "y:" + Y);
                invalidate();
                break;
        }
        // Returning true for every event, the press included, keeps the rest of the gesture coming
        // to this view.
        return true;

    }

    public void setImageBg(ImageView bg) {
        this.Background = bg;
    }

    private EggTapCallback clickListener;

    public void setMyClickListener(EggTapCallback clickListener) {
        this.clickListener = clickListener;
    }

    public void setactionY(int y) {
        this.actionY = y;
    }

}
