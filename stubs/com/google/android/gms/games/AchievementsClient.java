// Stand-in for Play Games' achievements client; it records into Games' shared record.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class AchievementsClient {

    public Task<Intent> getAchievementsIntent() {
        return Tasks.forResult(new Intent(Games.ACTION_SHOW_ACHIEVEMENTS));
    }

    public void unlock(String id) {
        Games.unlocked.add(id);
        Games.revealed.add(id);
    }

    public void reveal(String id) {
        Games.revealed.add(id);
    }
}
