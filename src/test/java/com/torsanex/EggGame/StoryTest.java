/*
 * Checks the story screen: its text is typed out over time, a first tap completes it at once, and
 * a tap on a fully typed story opens the game and finishes the story. Choreographer frames are
 * paused so that they follow the looper clock, which GameFlow.idle advances, so the typing can be
 * caught half done. Restarting the screen types the story again from the start.
 */
package com.torsanex.EggGame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

/** The story is typed, a tap skips the typing, the next tap opens the game. */
@RunWith(RobolectricTestRunner.class)
public class StoryTest {
    /**
     * The full text expected in ttv once typing ends.
     */
    static final String STORY = "準備做提拉米蘇\n先打一碗蛋.......";
    /**
     * The subtitle in ttv2, including its leading spaces.
     */
    static final String SUBTITLE = "            開始打蛋";

    /** Animation frames follow the clock, so the typing can be seen half done. */
    @Before
    public void pauseFrames() {
        ShadowChoreographer.setPaused(true);
    }

    @Test
    public void tapSkipsTypingThenOpensGame() {
        storyMainActivity story = GameFlow.openStory().get();
        TextView ttv = story.findViewById(R.id.ttv);
        TextView ttv2 = story.findViewById(R.id.ttv2);
        GameFlow.idle(2000);
        int typed = ttv.getText().length();
        // At 2000 ms the text must be partly typed: neither empty nor complete.
        assertTrue("typed " + typed, typed > 0 && typed < STORY.length());
        // The typed text is always a prefix of the story.
        assertEquals(STORY.substring(0, typed), ttv.getText().toString());

        story.findViewById(R.id.img).performClick();
        assertEquals(STORY, ttv.getText().toString());
        // The first tap only completes the text; it does not leave the screen.
        assertFalse(story.isFinishing());
        GameFlow.idle(1100);
        // The subtitle appears within 1100 ms after the story completes.
        assertEquals(SUBTITLE, ttv2.getText().toString());

        story.findViewById(R.id.img).performClick();
        GameFlow.started(story, EggActivity.class);
        assertTrue(story.isFinishing());
    }

    @Test
    public void fullyTypedStoryLetsTheFirstTapOpenGameAndIsRetypedOnStart() {
        ActivityController<storyMainActivity> controller = GameFlow.openStory();
        storyMainActivity story = controller.get();
        TextView ttv = story.findViewById(R.id.ttv);
        // By 4100 ms the story is fully typed without any tap.
        GameFlow.idle(4100);
        assertEquals(STORY, ttv.getText().toString());
        GameFlow.idle(1100);
        assertEquals(SUBTITLE, ((TextView) story.findViewById(R.id.ttv2)).getText().toString());

        // A restart types the story again: 100 ms later it is shorter than the full text.
        controller.pause().stop().restart().resume();
        GameFlow.idle(100);
        assertTrue(ttv.getText().length() < STORY.length());
        GameFlow.idle(4000);
        assertEquals(STORY, ttv.getText().toString());

        // With the text already complete, the first tap opens the game.
        story.findViewById(R.id.img).performClick();
        GameFlow.started(story, EggActivity.class);
    }

    /** Seven characters in 3000 ms: the typed count must reach the text's length at the end. */
    @Test
    public void typingShowsTheLastCharacterAndReportsTheEnd() {
        TyperTextView ttv2 = GameFlow.openStory().get().findViewById(R.id.ttv2);
        int[] finished = {0};
        ttv2.setstringoverListener(() -> finished[0]++);
        ttv2.setDURATION(3000);
        // Seven characters over 3000 ms; after 3100 ms the full text must show and the listener
        // must have run exactly once.
        ttv2.typeText("先打一碗蛋..");
        GameFlow.idle(3100);
        assertEquals("先打一碗蛋..", ttv2.getText().toString());
        assertEquals(1, finished[0]);
    }
}
