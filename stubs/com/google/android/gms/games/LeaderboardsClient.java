// Stand-in for Play Games' leaderboards client; it keeps the best score per leaderboard in Games'
// shared record.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class LeaderboardsClient {

    public Task<Intent> getLeaderboardIntent(String leaderboardId) {
        return Tasks.forResult(new Intent(Games.ACTION_SHOW_LEADERBOARD).putExtra(Games.EXTRA_LEADERBOARD_ID, leaderboardId));
    }

    public void submitScore(String leaderboardId, long score) {
        Games.bestScores.merge(leaderboardId, score, Math::max);
    }
}
