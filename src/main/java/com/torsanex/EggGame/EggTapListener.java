/*
 * Takes one egg through four drag gestures and settles the outcome on the last one. States 0, 1
 * and 2 of the activity's brokenState each raise the cracked-egg image level, play a tap sound and
 * move on to the next state. State 3 plays the crack sound and animation, picks a bad, double or
 * single egg, updates the counters, labels and bowl image through the activity, and returns to 0.
 * Achievement unlocks and reveals follow from the updated run lengths and total.
 */
package com.torsanex.EggGame;

import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;

final class EggTapListener implements   EggTapCallback {


    final EggActivity activity;

    EggTapListener(EggActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onEggCracked() {

        EggActivity game = this.activity;
        if (game.brokenState == 3) {
            // Level 0 puts the egg image back to whole for the next egg.
            game.onlyEggImage.setImageLevel(0);
            game.topImage.setImageResource(R.drawable.da5);
            // The da5 drawable must be an animation list, or this cast throws.
            AnimationDrawable animation = (AnimationDrawable) game.topImage.getDrawable();
            // Each sound gets its own player, released when playback completes; the field only
            // holds the latest one.
            game.mediaPlayer = MediaPlayer.create(game, R.raw.sound_dakai);
            game.mediaPlayer.setOnCompletionListener(MediaPlayer::release);
            game.mediaPlayer.start();
            // Stopping first makes start replay from the first frame, since start does nothing on
            // an animation that is already running.
            animation.stop();
            animation.start();
            // chance runs from 0 to 99: below 10 is a bad egg (10 values), above 80 is a double
            // (19 values), and the rest are single. A bowl holding 17 or 18 eggs always gives a
            // bad egg, since adding two would pass the last frame index 18.
            int chance = (int) (Math.random() * 100.0D);
            if (chance < 10 || game.bowlEggCount + 2 > game.eggFrameIds.length - 1) {
                // A bad egg empties the bowl and leaves totalEggs unchanged.
                game.showEggToast(0);
                game.brokenState = 0;
                game.bowlEggCount = 0;
                game.consecutiveDouble = 0;
                ++game.consecutiveBad;
                game.totalCountText.setText("總打蛋數:" + game.totalEggs);
                game.bowlCountText.setText("碗內蛋數:" + game.bowlEggCount);
                game.updateBowlImage();
                // Each tier unlocks at its exact run length and reveals the next: 1 reveals three
                // in a row, 3 reveals ten, and runs past 10 unlock nothing new.
                if (game.consecutiveBad == 1) {
                    game.unlockAchievement(game.getString(R.string.achievement_bad_egg));
                    game.revealAchievement(game.getString(R.string.achievement_three_consecutive__bad_egg));
                } else {
                    if (game.consecutiveBad == 3) {
                        game.unlockAchievement(game.getString(R.string.achievement_three_consecutive__bad_egg));
                        game.revealAchievement(game.getString(R.string.achievement_ten_consecutive__bad_egg));
                    } else if (game.consecutiveBad == 10) {
                        game.unlockAchievement(game.getString(R.string.achievement_ten_consecutive__bad_egg));
                    }
                }
            } else if (chance > 80) {
                if (game.bowlEggCount + 2 <= game.eggFrameIds.length - 1) {
                    game.consecutiveBad = 0;
                    ++game.consecutiveDouble;
                    ++game.bowlEggCount;
                    ++game.bowlEggCount;
                    // From 16, a double reaches 18, which updateBowlImage resets to 0 before the
                    // bowl label below is written, so the label shows 0.
                    game.showEggToast(2);
                    game.updateBowlImage();
                    ++game.totalEggs;
                    ++game.totalEggs;
                    game.totalCountText.setText("總打蛋數:" + game.totalEggs);
                    game.bowlCountText.setText("碗內蛋數:" + game.bowlEggCount);
                    game.brokenState = 0;
                    // Uses the same tiers as the bad-egg run: 1, 3 and 10 in a row.
                    if (game.consecutiveDouble == 1) {
                        game.unlockAchievement(game.getString(R.string.achievement_double_egg));
                        game.revealAchievement(game.getString(R.string.achievement_three_consecutive__double_egg));
                    } else {
                        if (game.consecutiveDouble == 3) {
                            game.unlockAchievement(game.getString(R.string.achievement_three_consecutive__double_egg));
                            game.revealAchievement(game.getString(R.string.achievement_ten_consecutive__double_egg));
                        } else if (game.consecutiveDouble == 10) {
                            game.unlockAchievement(game.getString(R.string.achievement_ten_consecutive__double_egg));
                        }
                    }
                } else {
                    game.consecutiveBad = 0;
                    game.consecutiveDouble = 0;
                    ++game.bowlEggCount;
                    game.updateBowlImage();
                    ++game.totalEggs;
                    game.totalCountText.setText("總打蛋數:" + game.totalEggs);
                    game.bowlCountText.setText("碗內蛋數:" + game.bowlEggCount);
                    game.brokenState = 0;
                }
            } else {
                // A single egg adds one to both the bowl and the total, and breaks both runs.
                ++game.bowlEggCount;
                game.consecutiveBad = 0;
                game.consecutiveDouble = 0;
                game.updateBowlImage();
                ++game.totalEggs;
                game.totalCountText.setText("總打蛋數:" + game.totalEggs);
                game.bowlCountText.setText("碗內蛋數:" + game.bowlEggCount);
                game.brokenState = 0;
            }

            // Milestones test pairs of totals because a double adds 2 and can step over the exact
            // number, as from 9 to 11; a single step from 10 to 11 also repeats the unlock.
            if (game.totalEggs == 1 || game.totalEggs == 2) {
                game.unlockAchievement(game.getString(R.string.achievement_first_egg));
            }

            // Read from the innermost branch outward: each milestone of 15, 50, 100, 1000 and
            // 10000 unlocks its tier and reveals the next one, while 10 only unlocks.
            if (game.totalEggs != 10 && game.totalEggs != 11) {
                if (game.totalEggs != 15 && game.totalEggs != 16) {
                    if (game.totalEggs != 50 && game.totalEggs != 51) {
                        if (game.totalEggs != 100 && game.totalEggs != 101) {
                            if (game.totalEggs != 1000 && game.totalEggs != 1001) {
                                if (game.totalEggs == 10000 || game.totalEggs == 10001) {
                                    game.unlockAchievement(game.getString(R.string.achievement_10000_egg));
                                    game.revealAchievement(game.getString(R.string.achievement_100000_egg));
                                }
                            } else {
                                game.unlockAchievement(game.getString(R.string.achievement_1000_egg));
                                game.revealAchievement(game.getString(R.string.achievement_10000_egg));
                            }
                        } else {
                            game.unlockAchievement(game.getString(R.string.achievement_100_egg));
                            game.revealAchievement(game.getString(R.string.achievement_1000_egg));
                        }
                    } else {
                        game.unlockAchievement(game.getString(R.string.achievement_50_egg));
                        game.revealAchievement(game.getString(R.string.achievement_100_egg));
                    }
                } else {
                    game.unlockAchievement(game.getString(R.string.achievement_15_egg));
                    game.revealAchievement(game.getString(R.string.achievement_50_egg));
                }
            } else {
                game.unlockAchievement(game.getString(R.string.achievement_10_egg));
            }
        } else if (game.brokenState == 2) {
            game.onlyEggImage.setImageLevel(3);
            game.mediaPlayer = MediaPlayer.create(game, R.raw.sound_da);
            game.mediaPlayer.setOnCompletionListener(MediaPlayer::release);
            game.mediaPlayer.start();
            game.brokenState = 3;
        } else if (game.brokenState == 1) {
            game.onlyEggImage.setImageLevel(2);
            game.mediaPlayer = MediaPlayer.create(game, R.raw.sound_da);
            game.mediaPlayer.setOnCompletionListener(MediaPlayer::release);
            game.mediaPlayer.start();
            game.brokenState = 2;
        } else if (game.brokenState == 0) {
            game.onlyEggImage.setImageLevel(1);
            game.mediaPlayer = MediaPlayer.create(game,R.raw.sound_da);
            game.mediaPlayer.setOnCompletionListener(MediaPlayer::release);
            game.mediaPlayer.start();
            game.brokenState = 1;
        }
    }
}
