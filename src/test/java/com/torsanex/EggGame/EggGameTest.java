/*
 * Drives the game screen as a user would and checks what it shows, plays and counts. Every test
 * starts from GameFlow, which clears the sign-in and Play Games record and walks from the launcher
 * through the story to a ready EggActivity. Drags go through GameFlow.drag, which also runs the
 * 400 ms spring-back, so each assertion sees the state after the animation. Outcomes that the
 * tests do not fix are read back from the latest toast and matched against the counters and the
 * bowl picture.
 */
package com.torsanex.EggGame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/** The game screen, cracking the egg by dragging, and opening it into the bowl. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EggGameTest {
    EggActivity game;

    @Before
    public void openGame() {
        GameFlow.reset();
        // Each test gets a fresh activity, reached through the welcome and story screens, with
        // static sign-in and Games state cleared first.
        game = GameFlow.openGame().get();
    }

    @Test
    public void gameScreenShowsItsViewsAndRequestsAnAd() {
        // The AdView stub only keeps the last request, so a non-null value proves that loadAd was
        // called during setup.
        assertNotNull(((AdView) game.findViewById(R.id.adView)).getAdRequest());
        for (int id : new int[]{R.id.adView, R.id.img1, R.id.onlyeggimgview, R.id.imageView1, R.id.img2,
                R.id.count, R.id.count2, R.id.achievement, R.id.leaderboards}) {
            // Checks that each view is both visible and laid out with a real height, not just
            // present in the layout.
            assertTrue(game.findViewById(id).isShown() && game.findViewById(id).getHeight() > 0);
        }
    }

    @Test
    public void eachDragCracksOnceWithTheCrackSoundReleasedAfterItAndSpringsBack() {
        ImageView egg = game.findViewById(R.id.onlyeggimgview);
        // The drawable level counts cracks: after drag 1 it is 1, after drag 3 it is 3.
        for (int level = 1; level <= 3; level++) {
            GameFlow.drag(game);
            assertEquals(level, egg.getDrawable().getLevel());
            assertEquals(GameFlow.sound(R.raw.sound_da), shadowOf(game.mediaPlayer).getDataSource());
            // The sound info lasts 100 ms, so within the 400 ms idle the crack sound ends and the
            // player must reach END, meaning it was released.
            assertEquals(ShadowMediaPlayer.State.END, shadowOf(game.mediaPlayer).getState());
            // A scroll of 0 on the parent shows that the dragged content returned to rest.
            assertEquals(0, ((android.view.View) egg.getParent()).getScrollY());
        }
    }

    @Test
    public void fourthCrackOpensTheEggIntoTheBowl() {
        GameFlow.openEgg(game);
        // Opening resets the crack level to 0 for the next egg.
        assertEquals(0, ((ImageView) game.findViewById(R.id.onlyeggimgview)).getDrawable().getLevel());
        assertTrue(game.topImage.getDrawable() instanceof AnimationDrawable);
        assertEquals(GameFlow.sound(R.raw.sound_dakai), shadowOf(game.mediaPlayer).getDataSource());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(game.mediaPlayer).getState());

        // The test does not fix which egg comes out, so it reads the toast to learn it.
        Toast toast = ShadowToast.getLatestToast();
        String said = toast == null ? "" : ((TextView) toast.getView().findViewById(R.id.text)).getText().toString();
        // No toast means a plain egg and adds 1; the double-yolk text adds 2; any other toast is a
        // bad egg, which adds 0 and leaves the bowl at 0.
        int added = said.isEmpty() ? 1 : said.equals("是雙蛋黃") ? 2 : 0;
        assertEquals(added, game.totalEggs);
        assertEquals(added, game.bowlEggCount);
        assertCounters(added, added);
        assertBowlPicture();
    }

    @Test
    public void bowlOfSeventeenAlwaysGetsABadEggThatEmptiesIt() {
        // Starting from a total of 20 and a bowl of 17.
        game.totalEggs = 20;
        game.bowlEggCount = 17;
        GameFlow.openEgg(game);
        assertToast("是壞掉的蛋，整碗到掉!", R.drawable.bad);
        // A bad egg leaves the total at 20 and empties the bowl.
        assertCounters(20, 0);
        assertBowlPicture();
    }

    @Test
    public void doubleYolkToastShowsPictureTwo() {
        game.showEggToast(2);
        assertToast("是雙蛋黃", R.drawable.two);
    }

    @Test
    public void composedBowlFillsFromTheBottomInSteps() {
        Bitmap shell = solid(Color.RED);
        Bitmap halfEgg = solid(Color.GREEN);
        Bitmap fullEgg = solid(Color.TRANSPARENT);
        // Only the bottom-left pixel of the full-egg frame is opaque, so the test can see that it
        // is drawn over the other layers.
        fullEgg.setPixel(0, 89, Color.BLUE);
        // 90 / 36 = 2 whole pixels a step: count 3 fills from 2 * (36 - 19) = 34, count 16 from 2 * (36 - 32) = 8.
        for (int[] countAndTop : new int[][]{{3, 34}, {16, 8}, {0, 38}}) {
            Bitmap bowl = EggActivity.composeEggFrame(shell, halfEgg, fullEgg, countAndTop[0]);
            // Rows above the fill line keep the shell colour, and the line itself already shows
            // the half-egg colour.
            assertEquals(Color.RED, bowl.getPixel(5, countAndTop[1] - 1));
            assertEquals(Color.GREEN, bowl.getPixel(5, countAndTop[1]));
            assertEquals(Color.BLUE, bowl.getPixel(0, 89));
        }
        // A missing shell bitmap makes the composition return null.
        assertNull(EggActivity.composeEggFrame(null, halfEgg, fullEgg, 3));
    }

    private static Bitmap solid(int color) {
        Bitmap bitmap = Bitmap.createBitmap(90, 90, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    private void assertCounters(int total, int bowl) {
        assertEquals("總打蛋數:" + total, ((TextView) game.findViewById(R.id.count)).getText().toString());
        assertEquals("碗內蛋數:" + bowl, ((TextView) game.findViewById(R.id.count2)).getText().toString());
    }

    private void assertToast(String text, int picture) {
        Toast toast = ShadowToast.getLatestToast();
        assertEquals(text, ((TextView) toast.getView().findViewById(R.id.text)).getText().toString());
        // sameAs compares pixels, so the toast image must match the decoded resource exactly.
        assertTrue(bitmapOf((ImageView) toast.getView().findViewById(R.id.toast_image)).sameAs(decode(picture)));
    }

    /** img2, 400 ms after the opening: kai for an empty bowl, else kai with the bowl's frame composed on it. */
    private void assertBowlPicture() {
        int bowl = game.bowlEggCount;
        Bitmap expected = bowl == 0 ? decode(R.drawable.kai)
                : EggActivity.composeEggFrame(decode(R.drawable.kai), decode(R.drawable.kai_00), decode(game.eggFrameIds[bowl]), bowl);
        assertTrue(bitmapOf((ImageView) game.findViewById(R.id.img2)).sameAs(expected));
    }

    private Bitmap decode(int id) {
        return BitmapFactory.decodeResource(game.getResources(), id);
    }

    private static Bitmap bitmapOf(ImageView view) {
        // Assumes the image holds a BitmapDrawable; any other drawable throws ClassCastException
        // here.
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }
}
