/*
 * Redraws the bowl image from the activity's current bowlEggCount when run, which is after
 * updateBowlImage's delay, so it sees any reset made in the meantime.
 */
package com.torsanex.EggGame;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

final class EggImageUpdater implements Runnable {
    final EggActivity activity;

    EggImageUpdater(EggActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Bitmap shellBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.kai);
        Bitmap halfEggBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.kai_00);
        Bitmap fullEggBitmap = BitmapFactory.decodeResource(activity.getResources(), activity.eggFrameIds[activity.bowlEggCount]);
        // An empty bowl shows the plain shell resource; a count of n composes frame n with n as
        // the fill height.
        if (activity.bowlEggCount == 0) {
            activity.bottomImage.setImageResource(R.drawable.kai);
        } else {
            activity.bottomImage.setImageBitmap(EggActivity.composeEggFrame(shellBitmap, halfEggBitmap, fullEggBitmap, activity.bowlEggCount));
        }
    }
}
