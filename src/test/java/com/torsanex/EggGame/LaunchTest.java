/*
 * Checks that the launcher opens the welcome screen, which names the app and after 500 ms opens
 * the story and finishes itself.
 */
package com.torsanex.EggGame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's start: the launcher activity shows the welcome screen, then the story. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launcherShowsWelcomeThenOpensStoryAfterHalfASecond() {
        Intent launch = GameFlow.launchIntent();
        assertEquals(WelcomeActivity.class.getName(), launch.getComponent().getClassName());
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, launch).setup().get();
        assertTrue(RuntimeEnvironment.getApplication() instanceof GameApplication);
        assertTrue(shadowOf(welcome.getWindow().getDecorView()).innerText().contains("EggGame"));

        // Nothing is started before the clock moves, so the story waits for the delay.
        assertNull(shadowOf(welcome).getNextStartedActivity());
        GameFlow.idle(500);
        GameFlow.started(welcome, storyMainActivity.class);
        // The welcome screen closes itself once the story has been started.
        assertTrue(welcome.isFinishing());
    }
}
