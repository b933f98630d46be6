// Stand-in for Play Games services, which can't be reached from here. Every client works on one
// in-memory record, kept here: the unlocked and revealed achievement ids, the best score per
// leaderboard id and the view that popups are anchored to.
package com.google.android.gms.games;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public final class Games {
    public static final String ACTION_SHOW_ACHIEVEMENTS = "com.google.android.gms.games.SHOW_ACHIEVEMENTS";
    public static final String ACTION_SHOW_LEADERBOARD = "com.google.android.gms.games.SHOW_LEADERBOARD";
    public static final String EXTRA_LEADERBOARD_ID = "leaderboard_id";

    /**
     * Held in memory for the process; the real service keeps achievements and scores per player on
     * its servers.
     */
    public static final Set<String> unlocked = new LinkedHashSet<>();
    public static final Set<String> revealed = new LinkedHashSet<>();
    public static final Map<String, Long> bestScores = new HashMap<>();
    public static View popupView;

    private Games() {
    }

    public static AchievementsClient getAchievementsClient(Activity activity, GoogleSignInAccount account) {
        return new AchievementsClient();
    }

    public static LeaderboardsClient getLeaderboardsClient(Context context, GoogleSignInAccount account) {
        return new LeaderboardsClient();
    }

    public static GamesClient getGamesClient(Activity activity, GoogleSignInAccount account) {
        return new GamesClient();
    }
}
