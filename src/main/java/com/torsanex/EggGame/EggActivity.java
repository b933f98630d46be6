/*
 * Hosts the game screen and the state that every other game class changes. A drag on the egg view
 * reaches EggTapListener, which updates the counters here and calls back for toasts, bowl redraws
 * and Play Games reports. Redraws go through updateBowlImage, EggImageUpdater and composeEggFrame.
 * Each Play Games call first checks isSignedIn, onResume starts a silent sign-in, and onPause
 * submits the running total.
 */
package com.torsanex.EggGame;

import android.app.Activity;
import android.app.Service;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.Scroller;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.games.AchievementsClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.LeaderboardsClient;

public class EggActivity extends Activity {

    MediaPlayer mediaPlayer = new MediaPlayer();
    /**
     * Gate for the interactive sign-in: SignInFailureListener opens it only while this is 0 and
     * then sets 1, and the two button listeners reset it to 0.
     */
    int signInState = 0;

    Scroller scroller;
    /**
     * Eggs cracked; a double adds 2 and a bad egg adds nothing. This is the leaderboard score.
     */
    int totalEggs = 0;
    /**
     * Current runs of bad and double eggs; any other outcome zeroes each one.
     */
    int consecutiveBad = 0;
    int consecutiveDouble = 0;
    /**
     * Eggs in the bowl, which is also the frame index into eggFrameIds, kept at most 18.
     */
    int bowlEggCount = 0;
    /**
     * Drags taken on the current egg, from 0 to 3.
     */
    int brokenState = 0;
    float originX = 0;
    float originY = 0;
    float startX = 0;
    float startY = 0;
    ImageView onlyEggImage;
    ImageView bottomImage;
    ImageView topImage;
    private TestView1 EggView;
    TextView totalCountText;
    TextView bowlCountText;
    float eggViewX;
    float eggViewHeight;
    int savedX = 0;
    int savedY = 0;
    private ImageView achievementButton;

    private ImageView leaderboardsButton;

    SensorManager sensorManager;
    Sensor accelerometer;
    Sensor magneticSensor;

    /**
     * Draws the shell, then halfEggBitmap from row clipTop down in place, then fullEggBitmap on
     * top, into a new shell-sized bitmap; only a null shell returns null. height is raised to at
     * least 1, then becomes height + 16 up to 15 and is doubled above that. For a 360-pixel shell,
     * height 3 gives 19 and clipTop = 360/36 * 17 = 170, while height 18 gives 36 and clipTop 0.
     */
    public static Bitmap composeEggFrame(Bitmap shellBitmap, Bitmap halfEggBitmap, Bitmap fullEggBitmap, int height) {


        if (shellBitmap == null) {
            return null;
        }
        if (height <= 0) {
            height = 1;
        }

        int shellHeight = shellBitmap.getHeight();
        int shellWidth = shellBitmap.getWidth();
        int eggHeight = halfEggBitmap.getHeight();
        int eggWidth = halfEggBitmap.getWidth();

        Bitmap composedBitmap = Bitmap.createBitmap(shellWidth, shellHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(composedBitmap);
        canvas.drawBitmap(shellBitmap, 0f, 0f, null);
        Paint paint = new Paint();
        int clipBottom = shellHeight;
        if (height <= 15) {
            height += 16;
        } else {
            height *= 2;
        }

        int clipTop = shellHeight / 36 * (36 - height);
        Rect clipRect = new Rect(0, clipTop, shellWidth, clipBottom);

        canvas.drawBitmap(halfEggBitmap, clipRect, new Rect(0, clipTop, shellWidth, clipBottom), null);

        canvas.drawBitmap(fullEggBitmap, 0f, 0f, null);

        canvas.save(Canvas.ALL_SAVE_FLAG);
        canvas.restore();
        return composedBitmap;
    }

    /**
     * Redraws the bowl 400 ms later. The reset below runs first, so a bowl that reached index 18
     * is read as 0 and drawn as the plain shell.
     */
    final void updateBowlImage() {
        new Handler().postDelayed(new EggImageUpdater(this), 400L);
        if (bowlEggCount == eggFrameIds.length - 1) {
            bowlEggCount = 0;
        }
    }

    /**
     * Shows a long toast centred vertically: count 2 gives the double-yolk image and text, and any
     * other count gives the bad-egg ones.
     */
    public final void showEggToast(int count) {
        LayoutInflater inflater = getLayoutInflater();
        View toastLayout = inflater.inflate(R.layout.toast_layout, findViewById(R.id.toast_layout));
        ImageView toastImage = toastLayout.findViewById(R.id.toast_image);
        TextView toastText = toastLayout.findViewById(R.id.text);

        String message;
        if (count == 2) {
            toastImage.setImageResource(R.drawable.two);
            message = "是雙蛋黃";
        } else {
            toastImage.setImageResource(R.drawable.bad);
            message = "是壞掉的蛋，整碗到掉!";
        }
        toastText.setText(message);

        Toast toast = new Toast(getApplicationContext());
        toast.setGravity(Gravity.CENTER_VERTICAL,0,0);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(toastLayout);
        toast.show();
    }

    /**
     * Unlocks, reveals and score submissions are dropped, not queued, while signed out.
     */
    public final void unlockAchievement(String id) {
        if (isSignedIn()) {
            AchievementsClient client = Games.getAchievementsClient(this, GoogleSignIn.getLastSignedInAccount(this));
            client.unlock(id);
        }
    }

    /**
     * Reads the application context stored in onCreate, so onCreate must have run first.
     */
    public final void submitScore(String id, int value) {
        if (isSignedIn()) {
            LeaderboardsClient client = Games.getLeaderboardsClient(AppContextHolder.appContext, GoogleSignIn.getLastSignedInAccount(AppContextHolder.appContext));
            client.submitScore(id, value);
        }
    }

    /**
     * Tries a silent sign-in with the games scope and email. Success attaches popups, and failure
     * may open the interactive screen, depending on signInState.
     */
    final void signIn() {
        GoogleSignInClient client = GoogleSignIn.getClient(this, new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN).requestScopes(new Scope("https://www.googleapis.com/auth/games")).requestEmail().build());
        client.silentSignIn().addOnSuccessListener(new PopupViewSuccessListener(this)).addOnFailureListener(new SignInFailureListener(this, client));
    }

    public final void revealAchievement(String id) {
        if (isSignedIn()) {
            AchievementsClient client = Games.getAchievementsClient(this, GoogleSignIn.getLastSignedInAccount(this));
            client.reveal(id);
        }
    }

    final boolean isSignedIn() {
        return GoogleSignIn.getLastSignedInAccount(this) != null;
    }

    /**
     * Nineteen bowl frames; index 0 is never drawn through composeEggFrame, because the updater
     * shows the plain shell for an empty bowl.
     */
    public int[] eggFrameIds = new int[]{R.drawable.kaie00, R.drawable.kaie01, R.drawable.kaie02, R.drawable.kaie03, R.drawable.kaie04, R.drawable.kaie05, R.drawable.kaie06, R.drawable.kaie07, R.drawable.kaie08, R.drawable.kaie09, R.drawable.kaie10, R.drawable.kaie11, R.drawable.kaie12, R.drawable.kaie13, R.drawable.kaie14, R.drawable.kaie15, R.drawable.kaie16, R.drawable.kaie17, R.drawable.kaie18};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.game);

        // Stored before any score submission, because submitScore reads it.
        AppContextHolder.appContext = this.getApplicationContext();

        AdView adView = this.findViewById(R.id.adView);

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        topImage = this.findViewById(R.id.img1);
        bottomImage = findViewById(R.id.img2);
        EggView = this.findViewById(R.id.imageView1);
        onlyEggImage = this.findViewById(R.id.onlyeggimgview);
        achievementButton = findViewById(R.id.achievement);
        achievementButton.setOnClickListener(new AchievementClickListener(this));
        leaderboardsButton = findViewById(R.id.leaderboards);
        leaderboardsButton.setOnClickListener(new LeaderboardClickListener(this));

        scroller = new Scroller(EggView.getContext());
        eggViewX = EggView.getX();
        eggViewHeight = EggView.getHeight();
        // Must come before the first touch, since TestView1 measures drags against this image's
        // height.
        EggView.setImageBg(topImage);
        EggView.setactionY(topImage.getHeight());

        totalCountText = this.findViewById(R.id.count);
        bowlCountText = this.findViewById(R.id.count2);

        sensorManager = (SensorManager) this.getSystemService(Service.SENSOR_SERVICE);
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        magneticSensor = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);

        EggView.setMyClickListener(new EggTapListener(this));

    }

    public void onDestroy() {
        super.onDestroy();
    }

    public void onPause() {
        super.onPause();
        // Submits on every pause, zero included, if signed in.
        submitScore("LEADERBOARD_ID_PLACEHOLDER", totalEggs);


    }

    public void onRestart() {
        super.onRestart();
    }

    protected void onResume() {
        super.onResume();
        // Also runs on return from the interactive sign-in; signInState, which is then 1, stops a
        // second failure from reopening it.
        signIn();
    }

    public void onStart() {

        super.onStart();
    }

    public void onStop() {
        super.onStop();
    }
}
