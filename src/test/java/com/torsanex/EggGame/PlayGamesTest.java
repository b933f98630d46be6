/*
 * Covers the game's Play Games use through the stubs, whose static record of achievements, scores
 * and the popup view is what the tests read. Each test starts signed out after GameFlow.reset;
 * openSignedIn sets a stub account before opening the game, so the resume sign-in succeeds.
 * Results come from Tasks and arrive on the main looper, so assertStarted idles first and then
 * reads the single next start for a result. Achievements, leaderboard scores and the popup anchor
 * are expected only while signed in.
 */
package com.torsanex.EggGame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.games.Games;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.util.Arrays;
import java.util.HashSet;

/** Sign-in on resume, the two buttons, achievements on play and the score on pause. */
@RunWith(RobolectricTestRunner.class)
public class PlayGamesTest {
    /**
     * The id the tests expect on the leaderboard intent and as the key in bestScores.
     */
    static final String LEADERBOARD = "LEADERBOARD_ID_PLACEHOLDER";

    @Before
    public void signedOut() {
        GameFlow.reset();
    }

    private static ActivityController<EggActivity> openSignedIn() {
        // Must come before openGame, because the resume sign-in reads the account when the game
        // opens.
        GoogleSignIn.signInForTest(new GoogleSignInAccount());
        return GameFlow.openGame();
    }

    private static Intent assertStarted(EggActivity game, String action, int requestCode) {
        // Started intents come from task listeners posted to the main looper, so the clock moves
        // first.
        GameFlow.idle(10);
        IntentForResult started = shadowOf(game).getNextStartedActivityForResult();
        assertEquals(action, started.intent.getAction());
        assertEquals(requestCode, started.requestCode);
        return started.intent;
    }

    @Test
    public void signedOutResumePromptsSignInOnlyOnce() {
        ActivityController<EggActivity> controller = GameFlow.openGame();
        EggActivity game = controller.get();
        // Signed out, resume starts the sign-in screen with request code 0 and leaves signInState
        // at 1.
        assertStarted(game, GoogleSignInClient.ACTION_SIGN_IN, 0);
        assertEquals(1, game.signInState);

        // A second resume in the same activity starts no new prompt and sets no popup view.
        controller.pause().resume();
        GameFlow.idle(10);
        assertNull(shadowOf(game).getNextStartedActivityForResult());
        assertNull(Games.popupView);
    }

    @Test
    public void signedInResumeAnchorsPopupsToTheContentView() {
        EggActivity game = openSignedIn().get();
        // A successful sign-in anchors Play Games popups to the activity's content view.
        assertEquals(game.findViewById(android.R.id.content), Games.popupView);
        assertNull(shadowOf(game).getNextStartedActivityForResult());
    }

    @Test
    public void buttonsSignedOutPromptSignInAgain() {
        EggActivity game = GameFlow.openGame().get();
        assertStarted(game, GoogleSignInClient.ACTION_SIGN_IN, 0);
        game.findViewById(R.id.achievement).performClick();
        // Each button starts the sign-in prompt again while signed out, and no score is sent.
        assertStarted(game, GoogleSignInClient.ACTION_SIGN_IN, 0);
        game.findViewById(R.id.leaderboards).performClick();
        assertStarted(game, GoogleSignInClient.ACTION_SIGN_IN, 0);
        assertTrue(Games.bestScores.isEmpty());
    }

    @Test
    public void achievementsButtonSignedInOpensAchievements() {
        EggActivity game = openSignedIn().get();
        game.findViewById(R.id.achievement).performClick();
        assertStarted(game, Games.ACTION_SHOW_ACHIEVEMENTS, 9004);
    }

    @Test
    public void leaderboardButtonSignedInSubmitsANonZeroTotalAndOpensTheBoard() {
        EggActivity game = openSignedIn().get();
        game.findViewById(R.id.leaderboards).performClick();
        // A total of 0 is not submitted, but the board still opens.
        assertTrue(Games.bestScores.isEmpty());
        // Achievements and the leaderboard share request code 9004.
        Intent board = assertStarted(game, Games.ACTION_SHOW_LEADERBOARD, 9004);
        assertEquals(LEADERBOARD, board.getStringExtra(Games.EXTRA_LEADERBOARD_ID));

        // A total of 7 is submitted before the board opens, so bestScores holds 7.
        game.totalEggs = 7;
        game.findViewById(R.id.leaderboards).performClick();
        assertEquals(Long.valueOf(7), Games.bestScores.get(LEADERBOARD));
    }

    @Test
    public void openingEggsUnlocksMilestonesAndStreaksWhileSignedIn() {
        EggActivity game = openSignedIn().get();
        // A bowl of 17 forces a bad egg, which leaves the total at 15 for the milestone check.
        game.totalEggs = 15;
        game.bowlEggCount = 17;
        GameFlow.openEgg(game);
        // Exactly two unlocks, the first bad egg and the 15-egg milestone; nothing else may be
        // unlocked.
        assertEquals(new HashSet<>(Arrays.asList(id(game, R.string.achievement_bad_egg), id(game, R.string.achievement_15_egg))), Games.unlocked);
        assertTrue(Games.revealed.contains(id(game, R.string.achievement_three_consecutive__bad_egg)));
        assertTrue(Games.revealed.contains(id(game, R.string.achievement_50_egg)));

        // Two earlier bad eggs plus the forced one make three in a row, which unlocks the
        // three-streak and reveals the ten-streak.
        game.consecutiveBad = 2;
        game.bowlEggCount = 17;
        GameFlow.openEgg(game);
        assertTrue(Games.unlocked.contains(id(game, R.string.achievement_three_consecutive__bad_egg)));
        assertTrue(Games.revealed.contains(id(game, R.string.achievement_ten_consecutive__bad_egg)));
    }

    @Test
    public void openingEggsSignedOutSendsNothing() {
        EggActivity game = GameFlow.openGame().get();
        game.totalEggs = 15;
        game.bowlEggCount = 17;
        GameFlow.openEgg(game);
        // With no account, neither unlocks nor reveals reach the record.
        assertTrue(Games.unlocked.isEmpty() && Games.revealed.isEmpty());
    }

    @Test
    public void pauseSubmitsTheTotalOnlyWhileSignedIn() {
        ActivityController<EggActivity> signedOut = GameFlow.openGame();
        signedOut.get().totalEggs = 5;
        signedOut.pause();
        // Pausing while signed out sends no score.
        assertTrue(Games.bestScores.isEmpty());

        ActivityController<EggActivity> signedIn = openSignedIn();
        signedIn.get().totalEggs = 12;
        signedIn.pause();
        // A second, signed-in game on the same static record submits its total of 12 on pause.
        assertEquals(Long.valueOf(12), Games.bestScores.get(LEADERBOARD));
    }

    private static String id(EggActivity game, int stringId) {
        return game.getString(stringId);
    }
}
