/*
 * Scripts the app for the tests: reset clears the static sign-in account and Games record and
 * registers the two sounds with the media player shadow, and it must run before a screen is
 * opened. openGame builds on openStory, which starts at the launch intent's WelcomeActivity, lets
 * its 500 ms pass and builds each next activity from the intent the previous one started. drag and
 * openEgg then feed raw touch events to the game and advance the main looper in 10 ms steps, so
 * that animations and sounds finish before the caller asserts.
 */
package com.torsanex.EggGame;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.games.Games;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.concurrent.TimeUnit;

/** Runs the app the way a user does: from the launcher activity through the story into the game. */
final class GameFlow {

    private GameFlow() {
    }

    /** Signed out, with an empty Play Games record and the two sounds known to the host. */
    static void reset() {
        GoogleSignIn.signInForTest(null);
        Games.unlocked.clear();
        Games.revealed.clear();
        Games.bestScores.clear();
        Games.popupView = null;
        for (int sound : new int[]{R.raw.sound_da, R.raw.sound_dakai}) {
            // ShadowMediaPlayer rejects data sources it has no info for; MediaInfo(100, 0) gives
            // each sound 100 ms of length and no preparation delay, so it ends well inside one
            // drag's idle.
            ShadowMediaPlayer.addMediaInfo(sound(sound), new ShadowMediaPlayer.MediaInfo(100, 0));
        }
    }

    static DataSource sound(int id) {
        // The URI must equal the data source the activity sets, or the sound assertions in the
        // tests cannot match.
        return DataSource.toDataSource("android.resource://" + RuntimeEnvironment.getApplication().getPackageName() + "/" + id);
    }

    /** Advances the clock in 10 ms steps, so that each animation frame on the way runs. */
    static void idle(long ms) {
        // idle(25) runs three steps of 10, 10 and 5 ms; idle(0) runs none.
        for (long step = 0; step < ms; step += 10) {
            ShadowLooper.idleMainLooper(Math.min(10, ms - step), TimeUnit.MILLISECONDS);
        }
    }

    static Intent launchIntent() {
        // Resolved from the manifest, so it shows which activity the launcher opens.
        return RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.torsanex.EggGame");
    }

    /** The intent the activity started last, checked to open the given screen. */
    static Intent started(Activity activity, Class<?> screen) {
        // getNextStartedActivity gives null when nothing was started, which makes the check below
        // fail with a NullPointerException.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // The host lists every start a second time, with those for a result.
        shadowOf(activity).getNextStartedActivityForResult();
        if (!intent.getComponent().getClassName().equals(screen.getName())) {
            throw new AssertionError("opened " + intent.getComponent());
        }
        return intent;
    }

    static ActivityController<storyMainActivity> openStory() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, launchIntent()).setup().get();
        // The welcome screen starts the story only after 500 ms.
        idle(500);
        return Robolectric.buildActivity(storyMainActivity.class, started(welcome, storyMainActivity.class)).setup();
    }

    static ActivityController<EggActivity> openGame() {
        storyMainActivity story = openStory().get();
        View img = story.findViewById(R.id.img);
        // The first click finishes the typing and the second opens the game, as StoryTest checks.
        img.performClick();
        img.performClick();
        ActivityController<EggActivity> game = Robolectric.buildActivity(EggActivity.class, started(story, EggActivity.class)).setup();
        // Lets work posted during setup, such as the sign-in prompt, run before the caller looks
        // at it.
        idle(10);
        return game;
    }

    /** One drag of the handle down past half of img1, released, then the 400 ms spring-back drawn. */
    static void drag(EggActivity game) {
        View handle = game.findViewById(R.id.imageView1);
        int[] at = new int[2];
        handle.getLocationInWindow(at);
        // Touches 10 px inside the handle's top-left corner, in window coordinates as
        // dispatchTouchEvent expects.
        float x = at[0] + 10;
        float y = at[1] + 10;
        // Moving by the full height of img1 always passes its halfway point; the second move and
        // the release come 20 px further down.
        float far = y + game.findViewById(R.id.img1).getHeight();
        touch(game, MotionEvent.ACTION_DOWN, x, y);
        touch(game, MotionEvent.ACTION_MOVE, x, far);
        touch(game, MotionEvent.ACTION_MOVE, x, far + 20);
        touch(game, MotionEvent.ACTION_UP, x, far + 20);
        idle(400);
        View decor = game.getWindow().getDecorView();
        // Draws the whole window into a throwaway bitmap, so the views render in their state after
        // the spring-back.
        decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    private static void touch(Activity activity, int action, float x, float y) {
        // Down time, event time and meta state are all 0; the event is recycled because obtain
        // hands it out from a shared pool.
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        activity.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Four drags: three cracks, then the opening; the bowl is redrawn 400 ms after it. */
    static void openEgg(EggActivity game) {
        for (int i = 0; i < 4; i++) {
            drag(game);
        }
    }
}
