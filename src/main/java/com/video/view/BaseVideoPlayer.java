/*
 * Builds a video player view entirely in code and drives one android.media.MediaPlayer through a
 * small state machine. playVideo or setUp stores the url, and startPlayLogic resets the player and
 * prepares it asynchronously. The player's callbacks then move currentState, and every change goes
 * through setState: it restarts the progress loop, schedules or cancels hiding the controls,
 * refreshes every view in updateUi and tells the PlayTypeListener. The progress loop and the hide
 * timer are posted on one main-looper handler and share the fields without locking. The hosting
 * screen must call initSettings before full screen or back handling works, and must forward
 * onPause, onResume and onDestroy.
 */
package com.video.view;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.video.model.ResolutionModel;

import java.util.List;
import java.util.Locale;

/**
 * The app's video player: android.media.MediaPlayer drawing on a TextureView, under a cover image
 * and a set of controls (back, title, share, screenshot on top; play/pause, times, seek bar,
 * speed, quality, next and full screen below; a big start button, a loading spinner, the trial
 * notice and the replay view in the middle). A tap shows or hides the controls, a double tap
 * pauses or resumes.
 * <p>
 * Trial: with setTryWatch(true) playback never goes past setTryWatchTime seconds. When it gets
 * there, or a start position, a seek or a resume would take it there, the video stops and
 * TryWatchListener.tryWatchEnd() fires; it plays on only from an earlier position or after
 * setTryWatch(false).
 * <p>
 * States, as reported to the PlayTypeListener: 0 normal, 1 preparing, 2 playing, 3 buffering,
 * 5 paused, 6 played to the end, 7 error.
 */
public class BaseVideoPlayer extends FrameLayout implements TextureView.SurfaceTextureListener {
    /**
     * State codes stored in currentState and passed to PlayTypeListener.PlayType; updateUi,
     * togglePlayPause and the progress loop branch on them.
     */
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PLAYING_BUFFERING_START = 3;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    /**
     * Playback speeds cycled by nextSpeed; index 0 is normal speed and is shown with the default
     * speed label instead of a number.
     */
    public static final float[] SPEEDS = {1.0f, 1.25f, 1.5f, 2.0f};
    /**
     * Milliseconds between progress ticks while playing; during a trial the wait is shortened so
     * that a tick lands on the trial limit.
     */
    public static final int PROGRESS_INTERVAL = 500;
    /**
     * Milliseconds the controls stay visible while playing before hideControlsTask hides them.
     */
    public static final int HIDE_CONTROLS_DELAY = 4000;

    /**
     * Screen density used by dp() to turn layout sizes into pixels.
     */
    public float density;
    /**
     * Set by initSettings; while it is null, full screen does not start and the back button does
     * not close the screen.
     */
    public Activity activity;
    /**
     * Main-thread handler that runs progressTask and hideControlsTask; removing callbacks from it
     * is the only way either task is cancelled.
     */
    public Handler handler = new Handler(Looper.getMainLooper());

    // views
    public TextureView textureView;
    public FrameLayout thumbContainer;
    public View thumbImageView;
    public LinearLayout topBar;
    public ImageView backButton;
    public TextView titleTextView;
    public ImageView shareButton;
    public ImageView screenshotButton;
    public LinearLayout bottomBar;
    public ImageView bottom_start;
    public TextView currentTimeView;
    public SeekBar seekBar;
    public TextView totalTimeView;
    public TextView speed;
    public TextView resolutionView;
    public ImageView nextButton;
    public ImageView fullscreenButton;
    public ImageView startButton;
    public ProgressBar loadingView;
    public TextView errorView;
    public LinearLayout tryWatchLayout;
    public TextView tryWatchTip;
    public TextView tryWatchPay;
    public LinearLayout repeatLayout;
    public ImageView repeatImageView;
    public TextView repeatTextView;

    // playback
    public MediaPlayer mediaPlayer;
    /**
     * Surface over the TextureView's SurfaceTexture. It is null until the texture is available and
     * null again after it is destroyed, so startPlayLogic attaches it only when present.
     */
    public Surface surface;
    public String url;
    public String title = "";
    /**
     * Quality list from playVideo(List, ...), null for a single url; resolutionIndex points at the
     * entry whose url is playing.
     */
    public List<ResolutionModel> resolutions;
    public int resolutionIndex = 0;
    public int currentState = CURRENT_STATE_NORMAL;
    /**
     * True from onPrepared until the next reset, error or release; every call that reads position
     * or duration, or seeks, checks it first.
     */
    public boolean prepared = false;
    /**
     * Pending start position in milliseconds; onPrepared seeks there and clears it, and seekTo
     * stores into it while the video is not ready.
     */
    public long seekOnStart = 0;
    /**
     * Last buffered percentage (0 to 100) reported by the player, passed on in progress reports.
     */
    public int bufferPercent = 0;
    /**
     * Set by onPause when the screen leaves the foreground during playback or preparation, so that
     * onPrepared stays paused and onResume knows to play on.
     */
    public boolean pausedByLifecycle = false;
    /**
     * While the user drags the seek bar, reportProgress leaves the bar and the time label alone,
     * so the thumb does not jump back.
     */
    public boolean isSeekBarTouching = false;
    /**
     * Whether the top and bottom bars are shown; setState forces it to true in every non-playing
     * state.
     */
    public boolean controlsShown = true;
    public int speedIndex = 0;
    /**
     * Video size in pixels from the size-changed callback; fitVideo does nothing while either
     * value is 0.
     */
    public int videoWidth = 0;
    public int videoHeight = 0;

    // trial and switches set by the screen
    public boolean tryWatch = false;
    /**
     * Trial length in seconds; tryWatchLimitMs converts it to milliseconds for every comparison
     * with the position.
     */
    public int tryWatchTime = 0;
    public boolean showTryWatch = false;
    public boolean playOverShowTryPlayView = false;
    public boolean showNextVideo = false;
    public boolean closeSeek = false;
    public boolean closeDoubleClick = false;

    // full screen
    public boolean isFullscreen = false;
    /**
     * Where the player sat before full screen, saved by startFullscreen and put back by
     * backNormal.
     */
    public ViewGroup normalParent;
    public int normalIndex;
    public ViewGroup.LayoutParams normalLayoutParams;
    /**
     * Empty view carrying the player's id; it holds the player's slot in the page while the player
     * is in full screen.
     */
    public View placeholder;
    public int normalSystemUiVisibility;
    public int normalOrientation;

    // listeners
    public NextListener nextListener;
    public PlayProgressListener playProgressListener;
    public PlayTypeListener playTypeListener;
    public ShareListener shareListener;
    public TakeScreenListener takeScreenListener;
    public TryPlayListener tryPlayListener;
    public TryWatchListener tryWatchListener;
    public VideoProgressListener videoProgressListener;

    public GestureDetector gestureDetector;

    /**
     * Progress loop: it reports the position and checks the trial limit, then reposts itself only
     * while the state is playing or buffering, so any other state ends the chain.
     */
    public Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            onProgressTick();
            if (currentState == CURRENT_STATE_PLAYING || currentState == CURRENT_STATE_PLAYING_BUFFERING_START) {
                long delay = PROGRESS_INTERVAL;
                if (tryWatch) {
                    // Example with a 30 s trial: the limit is 30000 ms, and a position of 29800 ms
                    // gives min(500, 200) = 200, so the next tick lands on the limit. The 10 ms
                    // floor stops a near-zero or negative gap from spinning the loop.
                    delay = Math.max(10, Math.min(delay, tryWatchLimitMs() - getCurrentPositionMs()));
                }
                handler.postDelayed(this, delay);
            }
        }
    };

    /**
     * Hides the controls; posted by scheduleHideControls and cancelled whenever the controls are
     * toggled, the seek bar is touched or the state leaves playing.
     */
    public Runnable hideControlsTask = () -> showControls(false);

    public BaseVideoPlayer(Context context) {
        this(context, null);
    }

    public BaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Density must be read before initViews, which sizes every view through dp().
        density = context.getResources().getDisplayMetrics().density;
        setBackgroundColor(Color.BLACK);
        initViews(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // onDown must return true, or the detector drops the gesture and never reports a
                // tap or a double tap.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                showControls(!controlsShown);
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (!closeDoubleClick) {
                    togglePlayPause();
                }
                return true;
            }
        });
        // Applies the initial NORMAL state to the newly built views without notifying any
        // listener.
        updateUi();
    }

    public int dp(float value) {
        // Example: at density 2.75, dp(40) = round(110.0) = 110 pixels.
        return Math.round(value * density);
    }

    /**
     * Child order sets the stacking: video, cover, bars, middle controls, trial notice, then the
     * replay overlay. The overlay is added last so it covers everything beneath it when shown.
     */
    public void initViews(Context context) {
        textureView = new TextureView(context);
        textureView.setSurfaceTextureListener(this);
        // fitVideo later replaces the width and height with the video's aspect-fit size, but it
        // keeps this same parameter object.
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));

        // Holds the cover view given to setThumbImageView; updateUi shows it before playback
        // starts, while preparing and on error.
        thumbContainer = new FrameLayout(context);
        addView(thumbContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // top bar
        topBar = new LinearLayout(context);
        topBar.setOrientation(LinearLayout.HORIZONTAL);
        topBar.setGravity(Gravity.CENTER_VERTICAL);
        topBar.setBackgroundColor(Color.parseColor("#66000000"));
        backButton = iconButton(context, IconDrawable.BACK);
        backButton.setOnClickListener(v -> onBackPressed());
        topBar.addView(backButton, new LinearLayout.LayoutParams(dp(40), dp(40)));
        titleTextView = whiteText(context, 15);
        titleTextView.setSingleLine(true);
        titleTextView.setEllipsize(android.text.TextUtils.TruncateAt.END);
        topBar.addView(titleTextView, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        shareButton = iconButton(context, IconDrawable.SHARE);
        shareButton.setOnClickListener(v -> {
            if (shareListener != null) {
                shareListener.Share(v, isFullscreen);
            }
        });
        topBar.addView(shareButton, new LinearLayout.LayoutParams(dp(40), dp(40)));
        screenshotButton = iconButton(context, IconDrawable.SHOT);
        screenshotButton.setOnClickListener(v -> takeScreenshot());
        topBar.addView(screenshotButton, new LinearLayout.LayoutParams(dp(40), dp(40)));
        addView(topBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));

        // bottom bar
        bottomBar = new LinearLayout(context);
        bottomBar.setOrientation(LinearLayout.HORIZONTAL);
        bottomBar.setGravity(Gravity.CENTER_VERTICAL);
        bottomBar.setBackgroundColor(Color.parseColor("#66000000"));
        bottom_start = iconButton(context, IconDrawable.PLAY);
        bottom_start.setOnClickListener(v -> togglePlayPause());
        bottomBar.addView(bottom_start, new LinearLayout.LayoutParams(dp(36), dp(36)));
        currentTimeView = whiteText(context, 12);
        currentTimeView.setText(formatTime(0));
        bottomBar.addView(currentTimeView);
        seekBar = new SeekBar(context);
        // Progress is counted in thousandths of the duration: for a 120000 ms video, progress 250
        // maps to 30000 ms.
        seekBar.setMax(1000);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // Only updates the time label during a drag; the actual seek waits until the
                // finger lifts.
                if (fromUser && prepared) {
                    currentTimeView.setText(formatTime((long) progress * getDuration() / 1000));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                isSeekBarTouching = true;
                // Keeps the controls up for the whole drag.
                handler.removeCallbacks(hideControlsTask);
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                isSeekBarTouching = false;
                // Before the video is ready the drag is ignored, because the duration would read
                // 0.
                if (prepared) {
                    seekTo((long) bar.getProgress() * getDuration() / 1000);
                }
                // Restarts the hide timer; it is posted only if the state is playing.
                scheduleHideControls();
            }
        });
        bottomBar.addView(seekBar, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        totalTimeView = whiteText(context, 12);
        totalTimeView.setText(formatTime(0));
        bottomBar.addView(totalTimeView);
        speed = whiteText(context, 13);
        speed.setText("倍速");
        speed.setOnClickListener(v -> nextSpeed());
        bottomBar.addView(speed);
        resolutionView = whiteText(context, 13);
        // The label text is the current quality's name, set in updateUi.
        resolutionView.setOnClickListener(v -> nextResolution());
        bottomBar.addView(resolutionView);
        nextButton = iconButton(context, IconDrawable.NEXT);
        nextButton.setOnClickListener(v -> {
            if (nextListener != null) {
                nextListener.next(v);
            }
        });
        bottomBar.addView(nextButton, new LinearLayout.LayoutParams(dp(36), dp(36)));
        fullscreenButton = iconButton(context, IconDrawable.FULLSCREEN);
        fullscreenButton.setOnClickListener(v -> {
            if (isFullscreen) {
                backNormal();
            } else {
                startFullscreen();
            }
        });
        bottomBar.addView(fullscreenButton, new LinearLayout.LayoutParams(dp(36), dp(36)));
        addView(bottomBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        // middle
        startButton = iconButton(context, IconDrawable.PLAY);
        // Round translucent background behind the big play icon. The icon itself stays an
        // IconDrawable, which updateUi relies on when it casts the drawable.
        startButton.setBackground(circle(Color.parseColor("#80000000")));
        startButton.setOnClickListener(v -> togglePlayPause());
        addView(startButton, new LayoutParams(dp(52), dp(52), Gravity.CENTER));

        loadingView = new ProgressBar(context);
        addView(loadingView, new LayoutParams(dp(40), dp(40), Gravity.CENTER));

        errorView = whiteText(context, 14);
        errorView.setText("播放失败，点击重试");
        errorView.setGravity(Gravity.CENTER);
        // Tapping the error text retries from scratch with the same url.
        errorView.setOnClickListener(v -> startPlayLogic());
        addView(errorView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        // trial notice, above the bottom bar
        tryWatchLayout = new LinearLayout(context);
        tryWatchLayout.setOrientation(LinearLayout.HORIZONTAL);
        tryWatchLayout.setGravity(Gravity.CENTER_VERTICAL);
        tryWatchLayout.setBackgroundColor(Color.parseColor("#99000000"));
        tryWatchLayout.setPadding(dp(10), dp(4), dp(10), dp(4));
        tryWatchTip = whiteText(context, 12);
        tryWatchLayout.addView(tryWatchTip);
        tryWatchPay = whiteText(context, 12);
        tryWatchPay.setOnClickListener(v -> {
            if (tryWatchListener != null) {
                tryWatchListener.pay();
            }
        });
        tryWatchLayout.addView(tryWatchPay);
        LayoutParams tryParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.START);
        // Sits 44 dp up so that the notice clears the bottom bar.
        tryParams.bottomMargin = dp(44);
        tryParams.leftMargin = dp(10);
        addView(tryWatchLayout, tryParams);

        // replay view at the end
        repeatLayout = new LinearLayout(context);
        repeatLayout.setOrientation(LinearLayout.VERTICAL);
        repeatLayout.setGravity(Gravity.CENTER);
        repeatLayout.setBackgroundColor(Color.parseColor("#99000000"));
        // Clickable, so taps on the overlay are consumed there and do not reach the player's
        // gesture handling.
        repeatLayout.setClickable(true);
        repeatImageView = iconButton(context, IconDrawable.REPLAY);
        repeatLayout.addView(repeatImageView, new LinearLayout.LayoutParams(dp(44), dp(44)));
        repeatTextView = whiteText(context, 14);
        repeatTextView.setText("重播");
        repeatLayout.addView(repeatTextView);
        // Replay hands over to TryPlayListener when one is set; otherwise it restarts the current
        // url.
        OnClickListener replay = v -> {
            if (tryPlayListener != null) {
                tryPlayListener.TryPlay(v);
            } else {
                startPlayLogic();
            }
        };
        repeatImageView.setOnClickListener(replay);
        repeatTextView.setOnClickListener(replay);
        addView(repeatLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Each icon button gets its own IconDrawable, so updateUi can switch the play and pause shapes
     * per button.
     */
    public ImageView iconButton(Context context, int icon) {
        ImageView button = new ImageView(context);
        button.setImageDrawable(new IconDrawable(icon));
        button.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        int pad = dp(8);
        button.setPadding(pad, pad, pad, pad);
        return button;
    }

    public TextView whiteText(Context context, int sp) {
        TextView text = new TextView(context);
        text.setTextColor(Color.WHITE);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        text.setPadding(dp(6), dp(4), dp(6), dp(4));
        return text;
    }

    public Drawable circle(int color) {
        android.graphics.drawable.GradientDrawable drawable = new android.graphics.drawable.GradientDrawable();
        drawable.setShape(android.graphics.drawable.GradientDrawable.OVAL);
        drawable.setColor(color);
        return drawable;
    }

    /**
     * Remembers the screen, which full screen, the back key and the orientation work on.
     */
    public void initSettings(Activity activity) {
        this.activity = activity;
    }

    // ------------------------------------------------------------------ setting up

    public void playVideo(String url, String title, boolean autoPlay) {
        // Clears any quality list, so the quality button hides for a single url.
        this.resolutions = null;
        this.resolutionIndex = 0;
        setUp(url, title, autoPlay);
    }

    public void playVideo(String url, String title, boolean autoPlay, long seekOnStart) {
        // Stored before delegating: setUp keeps it, and onPrepared applies it once.
        this.seekOnStart = seekOnStart;
        playVideo(url, title, autoPlay);
    }

    /**
     * Plays the first quality of the list; the quality button switches between them.
     */
    public void playVideo(List<ResolutionModel> resolutions, String title, boolean autoPlay) {
        this.resolutions = resolutions;
        this.resolutionIndex = 0;
        // A null or empty list leaves nothing playable, so url and the player stay as they were.
        if (resolutions == null || resolutions.isEmpty()) {
            return;
        }
        setUp(resolutions.get(0).url, title, autoPlay);
    }

    public void setUp(String url, String title, boolean autoPlay) {
        this.url = url;
        this.title = title == null ? "" : title;
        titleTextView.setText(this.title);
        // Without autoplay the old player is released and the view returns to NORMAL, showing the
        // cover and the big play button until the user starts playback.
        if (autoPlay) {
            startPlayLogic();
        } else {
            releasePlayer();
            setState(CURRENT_STATE_NORMAL);
        }
    }

    /**
     * Where the next start begins, in milliseconds.
     */
    public void setSeekOnStart(long seekOnStart) {
        this.seekOnStart = seekOnStart;
    }

    /**
     * Starts the current url from the beginning, or from the seek-on-start position.
     */
    public void startPlayLogic() {
        // With nothing to play, the state and the player are left as they are.
        if (url == null || url.isEmpty()) {
            return;
        }
        prepared = false;
        bufferPercent = 0;
        // Stops ticks from the previous source, which would otherwise read a player that is being
        // reset.
        handler.removeCallbacks(progressTask);
        try {
            MediaPlayer player = getIjkMediaPlayer();
            // reset() returns a reused player to the idle state, the only state in which
            // setDataSource is allowed.
            player.reset();
            // Set before setDataSource so the spinner and the cover show while preparing.
            setState(CURRENT_STATE_PREPAREING);
            player.setDataSource(url);
            // If there is no surface yet, onSurfaceTextureAvailable attaches it once the texture
            // comes up.
            if (surface != null) {
                player.setSurface(surface);
            }
            player.prepareAsync();
        } catch (Exception e) {
            // Any failure here, such as a bad url, an I/O error or an illegal player state, lands
            // in ERROR, whose text view retries.
            setState(CURRENT_STATE_ERROR);
        }
    }

    /**
     * The MediaPlayer behind the view (made on first use).
     */
    public MediaPlayer getIjkMediaPlayer() {
        // Listeners are registered once, when the player is created. releasePlayer sets the field
        // to null, so the next call builds a fresh player with the same listeners.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnPreparedListener(mp -> onPrepared());
            mediaPlayer.setOnCompletionListener(mp -> onCompletion());
            mediaPlayer.setOnErrorListener((mp, what, extra) -> {
                prepared = false;
                setState(CURRENT_STATE_ERROR);
                // Returning true marks the error as handled, so MediaPlayer does not go on to call
                // the completion listener.
                return true;
            });
            mediaPlayer.setOnInfoListener((mp, what, extra) -> {
                // Buffering only moves the state between PLAYING and BUFFERING; a buffering event
                // while paused or preparing leaves the state alone.
                if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START && currentState == CURRENT_STATE_PLAYING) {
                    setState(CURRENT_STATE_PLAYING_BUFFERING_START);
                } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END && currentState == CURRENT_STATE_PLAYING_BUFFERING_START) {
                    setState(CURRENT_STATE_PLAYING);
                }
                return false;
            });
            mediaPlayer.setOnBufferingUpdateListener((mp, percent) -> {
                bufferPercent = percent;
                // Scales percent from 0–100 to the seek bar's 0–1000 range: 40% becomes 400.
                seekBar.setSecondaryProgress(percent * 10);
            });
            mediaPlayer.setOnVideoSizeChangedListener((mp, width, height) -> {
                videoWidth = width;
                videoHeight = height;
                fitVideo();
            });
        }
        return mediaPlayer;
    }

    public BaseVideoPlayer getCurrentPlayer() {
        return this;
    }

    public void onPrepared() {
        prepared = true;
        // The duration can be read now, because prepared is already true.
        totalTimeView.setText(formatTime(getDuration()));
        long start = seekOnStart;
        // Cleared before use, so the start position applies to this prepare only.
        seekOnStart = 0;
        // A start at or past the trial limit never plays: the player is parked on the limit and
        // the trial-end path runs, leaving the state at PAUSE.
        if (tryWatch && start >= tryWatchLimitMs()) {
            mediaPlayer.seekTo((int) tryWatchLimitMs());
            endTryWatch();
            return;
        }
        if (start > 0) {
            mediaPlayer.seekTo((int) start);
        }
        // The screen went to the background while preparing, so playback stays paused until
        // onResume calls resume.
        if (pausedByLifecycle) {
            setState(CURRENT_STATE_PAUSE);
            return;
        }
        startMedia();
    }

    public void startMedia() {
        mediaPlayer.start();
        // Speed is applied after start() because applySpeed skips a player that is not playing.
        applySpeed();
        setState(CURRENT_STATE_PLAYING);
    }

    public void onCompletion() {
        handler.removeCallbacks(progressTask);
        // Reaching the end of the video at or past the trial limit counts as the trial ending
        // rather than a finished video, so the replay view does not appear.
        if (tryWatch && getCurrentPositionMs() >= tryWatchLimitMs()) {
            endTryWatch();
            return;
        }
        setState(CURRENT_STATE_AUTO_COMPLETE);
    }

    // ------------------------------------------------------------------ control

    public boolean isInPlayingState() {
        // True from preparing through paused; NORMAL, AUTO_COMPLETE and ERROR count as not
        // playing.
        return currentState == CURRENT_STATE_PREPAREING || currentState == CURRENT_STATE_PLAYING
                || currentState == CURRENT_STATE_PLAYING_BUFFERING_START || currentState == CURRENT_STATE_PAUSE;
    }

    /**
     * Shared by the big button, the bottom button and the double tap: playing pauses, paused
     * resumes, idle, finished or failed starts over, and preparing does nothing.
     */
    public void togglePlayPause() {
        if (currentState == CURRENT_STATE_PLAYING || currentState == CURRENT_STATE_PLAYING_BUFFERING_START) {
            pause();
        } else if (currentState == CURRENT_STATE_PAUSE) {
            resume();
        } else if (currentState == CURRENT_STATE_NORMAL || currentState == CURRENT_STATE_ERROR
                || currentState == CURRENT_STATE_AUTO_COMPLETE) {
            startPlayLogic();
        }
    }

    public void pause() {
        // Pauses the player only if it is actually running; the state becomes PAUSE either way,
        // which also stops the ticks and pins the controls on screen.
        if (prepared && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
        setState(CURRENT_STATE_PAUSE);
    }

    /**
     * Plays on from the paused position, unless the trial is over.
     */
    public void resume() {
        // Only a prepared player in PAUSE can resume; other states are handled by togglePlayPause.
        if (!prepared || currentState != CURRENT_STATE_PAUSE) {
            return;
        }
        // Checked again here because the paused position may sit on or past a limit that was
        // lowered after pausing.
        if (tryWatch && getCurrentPositionMs() >= tryWatchLimitMs()) {
            endTryWatch();
            return;
        }
        startMedia();
    }

    /**
     * Goes to the position (ms); before the video is ready it becomes the start position. A
     * position past the trial ends the trial instead.
     */
    public void seekTo(long position) {
        if (!prepared) {
            // Stored for onPrepared, where the trial check runs again before seeking.
            seekOnStart = position;
            return;
        }
        // With a 30 s trial, any target of 30000 ms or more ends the trial and leaves the player
        // where it is.
        if (tryWatch && position >= tryWatchLimitMs()) {
            endTryWatch();
            return;
        }
        // MediaPlayer takes the position as int milliseconds, which covers about 24 days.
        mediaPlayer.seekTo((int) position);
        // Reported at once with isSeek true, so listeners see the new position before the next
        // tick.
        reportProgress(position, true);
    }

    public long getDuration() {
        // Returns 0 before prepare or after release; callers test for 0 so they never divide by
        // it.
        if (!prepared || mediaPlayer == null) {
            return 0;
        }
        return mediaPlayer.getDuration();
    }

    public long getCurrentPositionMs() {
        if (!prepared || mediaPlayer == null) {
            return 0;
        }
        return mediaPlayer.getCurrentPosition();
    }

    /**
     * Called by progressTask; ends the trial as soon as a tick finds the position at or past the
     * limit.
     */
    public void onProgressTick() {
        if (!prepared) {
            return;
        }
        long position = getCurrentPositionMs();
        if (tryWatch && position >= tryWatchLimitMs()) {
            endTryWatch();
            return;
        }
        reportProgress(position, false);
    }

    public void reportProgress(long position, boolean isSeek) {
        long duration = getDuration();
        // Example: position 30000 ms of 120000 ms gives percent 25, seek bar 250 and 30 seconds
        // for PlayProgress. A zero duration reports 0 instead of dividing.
        int percent = duration > 0 ? (int) (position * 100 / duration) : 0;
        if (!isSeekBarTouching) {
            seekBar.setProgress(duration > 0 ? (int) (position * 1000 / duration) : 0);
            currentTimeView.setText(formatTime(position));
        }
        if (playProgressListener != null) {
            // Whole seconds, truncated: 30999 ms is reported as 30.
            playProgressListener.PlayProgress((int) (position / 1000), bufferPercent, isSeek);
        }
        if (videoProgressListener != null) {
            videoProgressListener.onProgress(percent, bufferPercent, (int) position, (int) duration);
        }
    }

    // ------------------------------------------------------------------ trial

    public void setTryWatch(boolean tryWatch) {
        // Only stores the flag; the limit takes effect at the next tick, resume, seek or prepare.
        this.tryWatch = tryWatch;
    }

    /**
     * Trial length in seconds.
     */
    public void setTryWatchTime(int seconds) {
        this.tryWatchTime = seconds;
        // Lowering the limit to or below the current position ends the trial at once.
        if (tryWatch && prepared && getCurrentPositionMs() >= tryWatchLimitMs()) {
            endTryWatch();
        }
    }

    public long tryWatchLimitMs() {
        // The 1000L literal keeps the multiplication in long.
        return tryWatchTime * 1000L;
    }

    /**
     * Stops the loop and the player, then tells the listener. The state becomes PAUSE if prepared
     * and otherwise stays as it is, and the listener is still notified.
     */
    public void endTryWatch() {
        handler.removeCallbacks(progressTask);
        if (prepared && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
        setState(prepared ? CURRENT_STATE_PAUSE : currentState);
        if (tryWatchListener != null) {
            tryWatchListener.tryWatchEnd();
        }
    }

    /**
     * Only shows or hides the notice; the texts in tryWatchTip and tryWatchPay are set from
     * outside.
     */
    public void setShowTryWatch(boolean showTryWatch) {
        this.showTryWatch = showTryWatch;
        updateUi();
    }

    public void setTryWatchListenner(TryWatchListener listener) {
        this.tryWatchListener = listener;
    }

    // ------------------------------------------------------------------ switches

    public void setPlayOverShowTryPlayView(boolean show) {
        this.playOverShowTryPlayView = show;
        updateUi();
    }

    public void setShowNextVideo(boolean show) {
        this.showNextVideo = show;
        updateUi();
    }

    /**
     * true: the seek bar cannot be dragged.
     */
    public void setCloseSeek(boolean closeSeek) {
        this.closeSeek = closeSeek;
        // A disabled bar cannot be dragged, but reportProgress still moves it with the position.
        seekBar.setEnabled(!closeSeek);
    }

    /**
     * true: a double tap no longer pauses or resumes.
     */
    public void closeDoubleClick(boolean close) {
        this.closeDoubleClick = close;
    }

    public void showSpeed(boolean show) {
        // Hiding the button also resets the speed to normal, so a hidden control cannot leave
        // playback running faster.
        speed.setVisibility(show ? VISIBLE : GONE);
        if (!show && speedIndex != 0) {
            speedIndex = 0;
            speed.setText("倍速");
            applySpeed();
        }
    }

    public void nextSpeed() {
        // Cycles 0 → 1 → 2 → 3 → 0; at index 1 the label reads 1.25X, and back at 0 it shows the
        // default label.
        speedIndex = (speedIndex + 1) % SPEEDS.length;
        speed.setText(speedIndex == 0 ? "倍速" : SPEEDS[speedIndex] + "X");
        applySpeed();
    }

    public void applySpeed() {
        // Playback parameters need API 23. On a paused or unprepared player the new speed waits
        // for the next startMedia.
        if (!prepared || Build.VERSION.SDK_INT < 23 || !mediaPlayer.isPlaying()) {
            return;
        }
        try {
            mediaPlayer.setPlaybackParams(mediaPlayer.getPlaybackParams().setSpeed(SPEEDS[speedIndex]));
        } catch (RuntimeException e) {
            speedIndex = 0;
            speed.setText("倍速");
        }
    }

    /**
     * Switches to the next quality and goes on from the same position.
     */
    public void nextResolution() {
        // With fewer than two qualities there is nothing to switch to.
        if (resolutions == null || resolutions.size() < 2) {
            return;
        }
        // Keeps the playback point: the live position when prepared, otherwise any pending start
        // position.
        long position = prepared ? getCurrentPositionMs() : seekOnStart;
        // Wraps around: with 3 qualities, index 2 goes to 0.
        resolutionIndex = (resolutionIndex + 1) % resolutions.size();
        url = resolutions.get(resolutionIndex).url;
        seekOnStart = position;
        // Restarts on the new url. onPrepared seeks to the saved position, and the setState that
        // follows shows the new quality name through updateUi.
        startPlayLogic();
    }

    public void setThumbImageView(View view) {
        // The container holds one cover at a time.
        thumbContainer.removeAllViews();
        thumbImageView = view;
        // A view can have only one parent, so it is detached from any old parent first.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        thumbContainer.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public View getBackButton() {
        return backButton;
    }

    public View getStartButton() {
        return startButton;
    }

    public void takeScreenshot() {
        // Needs a listener and a live texture; getBitmap copies the frame the TextureView is
        // showing.
        if (takeScreenListener == null || !textureView.isAvailable()) {
            return;
        }
        Bitmap bitmap = textureView.getBitmap();
        if (bitmap != null) {
            takeScreenListener.takeScreen(bitmap);
        }
    }

    // ------------------------------------------------------------------ listeners

    public void setNextListener(NextListener listener) {
        this.nextListener = listener;
    }

    public void setPlayProgressListener(PlayProgressListener listener) {
        this.playProgressListener = listener;
    }

    public void setPlayTypeListener(PlayTypeListener listener) {
        this.playTypeListener = listener;
    }

    public void setShareListener(ShareListener listener) {
        this.shareListener = listener;
        // Whether a listener is set decides the share button's visibility, so the views are
        // refreshed.
        updateUi();
    }

    public void setTakeScreenListener(TakeScreenListener listener) {
        this.takeScreenListener = listener;
        updateUi();
    }

    public void setTryPlayListener(TryPlayListener listener) {
        this.tryPlayListener = listener;
    }

    public void setGSYVideoProgressListener(VideoProgressListener listener) {
        this.videoProgressListener = listener;
    }

    // ------------------------------------------------------------------ state and ui

    public void setState(int state) {
        currentState = state;
        // The screen stays on only while playing or buffering.
        setKeepScreenOn(state == CURRENT_STATE_PLAYING || state == CURRENT_STATE_PLAYING_BUFFERING_START);
        // Removing the task before posting keeps a single progress chain, even if setState runs
        // twice in a row.
        handler.removeCallbacks(progressTask);
        if (state == CURRENT_STATE_PLAYING || state == CURRENT_STATE_PLAYING_BUFFERING_START) {
            handler.post(progressTask);
            scheduleHideControls();
        } else {
            // Non-playing states cancel the auto-hide and bring the controls back.
            handler.removeCallbacks(hideControlsTask);
            controlsShown = true;
        }
        // The views are refreshed before the listener hears of the change.
        updateUi();
        if (playTypeListener != null) {
            playTypeListener.PlayType(state, isFullscreen);
        }
    }

    public void updateUi() {
        int state = currentState;
        boolean playing = state == CURRENT_STATE_PLAYING || state == CURRENT_STATE_PLAYING_BUFFERING_START;
        boolean loading = state == CURRENT_STATE_PREPAREING || state == CURRENT_STATE_PLAYING_BUFFERING_START;
        boolean replay = state == CURRENT_STATE_AUTO_COMPLETE && playOverShowTryPlayView;
        // In PLAYING, BUFFERING, PAUSE and AUTO_COMPLETE the cover is made INVISIBLE so the video
        // shows through.
        thumbContainer.setVisibility(state == CURRENT_STATE_NORMAL || state == CURRENT_STATE_PREPAREING
                || state == CURRENT_STATE_ERROR ? VISIBLE : INVISIBLE);
        loadingView.setVisibility(loading ? VISIBLE : GONE);
        errorView.setVisibility(state == CURRENT_STATE_ERROR ? VISIBLE : GONE);
        repeatLayout.setVisibility(replay ? VISIBLE : GONE);
        // The big play button shows only when the controls are up and no replay overlay is shown,
        // in NORMAL, PAUSE or AUTO_COMPLETE.
        boolean showStart = controlsShown && !replay && (state == CURRENT_STATE_NORMAL || state == CURRENT_STATE_PAUSE
                || state == CURRENT_STATE_AUTO_COMPLETE);
        startButton.setVisibility(showStart ? VISIBLE : GONE);
        ((IconDrawable) startButton.getDrawable()).setIcon(IconDrawable.PLAY);
        ((IconDrawable) bottom_start.getDrawable()).setIcon(playing ? IconDrawable.PAUSE : IconDrawable.PLAY);
        topBar.setVisibility(controlsShown ? VISIBLE : GONE);
        bottomBar.setVisibility(controlsShown ? VISIBLE : GONE);
        tryWatchLayout.setVisibility(showTryWatch ? VISIBLE : GONE);
        nextButton.setVisibility(showNextVideo ? VISIBLE : GONE);
        shareButton.setVisibility(shareListener != null ? VISIBLE : GONE);
        screenshotButton.setVisibility(takeScreenListener != null ? VISIBLE : GONE);
        // The quality button and its label appear only with two or more qualities; the label is
        // the current entry's name.
        boolean canSwitch = resolutions != null && resolutions.size() > 1;
        resolutionView.setVisibility(canSwitch ? VISIBLE : GONE);
        if (canSwitch) {
            resolutionView.setText(resolutions.get(resolutionIndex).name);
        }
    }

    public void showControls(boolean show) {
        // Entry point for a tap; showing the controls restarts the hide timer.
        controlsShown = show;
        handler.removeCallbacks(hideControlsTask);
        if (show) {
            scheduleHideControls();
        }
        updateUi();
    }

    public void scheduleHideControls() {
        handler.removeCallbacks(hideControlsTask);
        // Only PLAYING schedules the hide. Entering buffering or any other state cancels a pending
        // hide, so the controls stay until the user taps.
        if (currentState == CURRENT_STATE_PLAYING) {
            handler.postDelayed(hideControlsTask, HIDE_CONTROLS_DELAY);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch goes to the gesture detector and is consumed, so views behind the player
        // never receive it.
        gestureDetector.onTouchEvent(event);
        return true;
    }

    // ------------------------------------------------------------------ full screen

    public void startFullscreen() {
        // Needs the screen set by initSettings.
        if (isFullscreen || activity == null) {
            return;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        normalParent = (ViewGroup) getParent();
        // A player without a parent could not be put back, so nothing happens.
        if (normalParent == null || content == null) {
            return;
        }
        normalIndex = normalParent.indexOfChild(this);
        normalLayoutParams = getLayoutParams();
        normalParent.removeView(this);
        placeholder = new View(getContext());
        // The placeholder takes the player's id, so page layout rules that refer to that id still
        // place the slot.
        placeholder.setId(getId());
        normalParent.addView(placeholder, normalIndex, normalLayoutParams);
        // The player is added to the window's content view, on top of the page, and fills it.
        content.addView(this, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        View decor = activity.getWindow().getDecorView();
        // Saved so that backNormal can restore it.
        normalSystemUiVisibility = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(SYSTEM_UI_FLAG_FULLSCREEN | SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        isFullscreen = true;
        normalOrientation = activity.getRequestedOrientation();
        // Turns the screen to landscape only when it is not landscape already; the saved
        // orientation request is put back on exit.
        if (activity.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
        // Posted so the picture is refitted after the new layout has given the player its size.
        post(this::fitVideo);
    }

    /**
     * Leaves full screen: the player goes back into the page, and the screen turns as it did before.
     */
    public void backNormal() {
        if (!isFullscreen) {
            return;
        }
        // Cleared first, so a repeated call returns at the check above.
        isFullscreen = false;
        ViewGroup content = (ViewGroup) getParent();
        if (content != null) {
            content.removeView(this);
        }
        // Uses the placeholder's current index in case siblings changed while in full screen, and
        // falls back to the saved index if the placeholder is gone.
        int index = normalParent.indexOfChild(placeholder);
        normalParent.removeView(placeholder);
        placeholder = null;
        normalParent.addView(this, index >= 0 ? index : normalIndex, normalLayoutParams);
        if (activity != null) {
            activity.getWindow().getDecorView().setSystemUiVisibility(normalSystemUiVisibility);
            activity.setRequestedOrientation(normalOrientation);
        }
        post(this::fitVideo);
    }

    /**
     * Turning the device sideways enters full screen, turning it upright leaves it.
     */
    public void onConfigurationChanged(Configuration newConfig) {
        // Only landscape enters and only portrait leaves; other orientation values change nothing.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE && !isFullscreen) {
            startFullscreen();
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT && isFullscreen) {
            backNormal();
        }
    }

    /**
     * Back leaves full screen first, then closes the screen.
     */
    public void onBackPressed() {
        if (isFullscreen) {
            backNormal();
        } else if (activity != null) {
            activity.finish();
        }
    }

    // ------------------------------------------------------------------ lifecycle

    public void onPause() {
        if (currentState == CURRENT_STATE_PLAYING || currentState == CURRENT_STATE_PLAYING_BUFFERING_START) {
            // Playing or buffering: pause, and remember to play on later.
            pausedByLifecycle = true;
            pause();
        } else if (currentState == CURRENT_STATE_PREPAREING) {
            // Still preparing: only set the flag, so onPrepared stops at PAUSE instead of
            // starting.
            pausedByLifecycle = true;
        }
    }

    public void onResume() {
        if (!pausedByLifecycle) {
            return;
        }
        // Cleared first; if the video is still preparing, onPrepared will then start normally.
        pausedByLifecycle = false;
        // Plays on only if the video is prepared and still paused; resume applies the trial check.
        if (prepared && currentState == CURRENT_STATE_PAUSE) {
            resume();
        }
    }

    public void onDestroy() {
        // The null token removes every pending task and message on this handler.
        handler.removeCallbacksAndMessages(null);
        releasePlayer();
        if (surface != null) {
            surface.release();
            surface = null;
        }
    }

    public void releasePlayer() {
        // Stops the ticks and clears prepared before releasing, so nothing reads the released
        // player; the state is left as it was.
        handler.removeCallbacks(progressTask);
        prepared = false;
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    // ------------------------------------------------------------------ surface

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        // A player created before the texture existed gets its surface here.
        surface = new Surface(surfaceTexture);
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(surface);
        }
        fitVideo();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        if (mediaPlayer != null) {
            // The player is detached first so it does not draw into a surface that is about to be
            // released.
            mediaPlayer.setSurface(null);
        }
        if (surface != null) {
            surface.release();
            surface = null;
        }
        // Returning true lets the TextureView release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Posted so that fitVideo reads the new width and height after layout.
        post(this::fitVideo);
    }

    /**
     * Sizes the picture to fit the player while keeping the video's aspect ratio.
     */
    public void fitVideo() {
        int width = getWidth();
        int height = getHeight();
        if (videoWidth == 0 || videoHeight == 0 || width == 0 || height == 0) {
            return;
        }
        // The smaller of the two scales fits the whole picture. Example: a 1080×600 player and a
        // 1920×1080 video give 0.5625 and 0.556; 0.556 wins, so the picture is 1067×600 with bars
        // at the sides.
        float ratio = Math.min((float) width / videoWidth, (float) height / videoHeight);
        LayoutParams params = (LayoutParams) textureView.getLayoutParams();
        params.width = Math.round(videoWidth * ratio);
        params.height = Math.round(videoHeight * ratio);
        params.gravity = Gravity.CENTER;
        textureView.setLayoutParams(params);
    }

    public static String formatTime(long ms) {
        // Example: 3725000 ms gives 1:02:05 and 65000 ms gives 01:05; hours appear only from one
        // hour up.
        long totalSeconds = ms / 1000;
        long hours = totalSeconds / 3600;
        long minutes = totalSeconds % 3600 / 60;
        long seconds = totalSeconds % 60;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }

    // ------------------------------------------------------------------ listener types

    public interface NextListener {
        /**
         * Gets the tapped next button.
         */
        void next(View view);
    }

    public interface PlayProgressListener {
        /**
         * progress: position in seconds; secProgress: buffered percent; isSeek: reported after a
         * seek.
         */
        void PlayProgress(int progress, int secProgress, boolean isSeek);
    }

    public interface PlayTypeListener {
        /**
         * type: the new state (6 when played to the end); isFullscreen: whether the player is in
         * full screen.
         */
        void PlayType(int type, boolean isFullscreen);
    }

    public interface ShareListener {
        /**
         * Gets the tapped share button and whether the player is in full screen.
         */
        void Share(View view, boolean isFullscreen);
    }

    public interface TakeScreenListener {
        /**
         * Receives the frame copied from the TextureView by takeScreenshot.
         */
        void takeScreen(Bitmap bitmap);
    }

    public interface TryPlayListener {
        /**
         * Called by the replay view instead of restarting, when set.
         */
        void TryPlay(View view);
    }

    /**
     * pay() runs on a tap of the trial notice's second text; tryWatchEnd() runs each time the
     * limit is reached.
     */
    public interface TryWatchListener {
        void pay();

        void tryWatchEnd();
    }

    public interface VideoProgressListener {
        /**
         * progress and secProgress in percent, currentPosition and duration in milliseconds.
         */
        void onProgress(int progress, int secProgress, int currentPosition, int duration);
    }

    /**
     * The player's white icons, drawn with Paint.
     */
    public static class IconDrawable extends Drawable {
        /**
         * Icon codes passed to iconButton and setIcon; draw switches on them.
         */
        public static final int BACK = 0;
        public static final int PLAY = 1;
        public static final int PAUSE = 2;
        public static final int NEXT = 3;
        public static final int SHARE = 4;
        public static final int SHOT = 5;
        public static final int REPLAY = 6;
        public static final int FULLSCREEN = 7;

        public int icon;
        public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        public Path path = new Path();

        public IconDrawable(int icon) {
            this.icon = icon;
            paint.setColor(Color.WHITE);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeJoin(Paint.Join.ROUND);
        }

        public void setIcon(int icon) {
            // Redraws only on a real change, because updateUi calls this on every refresh.
            if (this.icon != icon) {
                this.icon = icon;
                invalidateSelf();
            }
        }

        @Override
        public void draw(Canvas canvas) {
            Rect b = getBounds();
            // Icons are drawn in the largest centred square of the bounds, with every coordinate a
            // fraction of its side s and the stroke width s/10.
            float s = Math.min(b.width(), b.height());
            float l = b.centerX() - s / 2;
            float t = b.centerY() - s / 2;
            paint.setStrokeWidth(s / 10);
            path.reset();
            // An unknown code draws nothing.
            switch (icon) {
                case BACK:
                    paint.setStyle(Paint.Style.STROKE);
                    path.moveTo(l + s * 0.65f, t + s * 0.15f);
                    path.lineTo(l + s * 0.3f, t + s * 0.5f);
                    path.lineTo(l + s * 0.65f, t + s * 0.85f);
                    canvas.drawPath(path, paint);
                    break;
                case PLAY:
                    paint.setStyle(Paint.Style.FILL);
                    path.moveTo(l + s * 0.25f, t + s * 0.15f);
                    path.lineTo(l + s * 0.85f, t + s * 0.5f);
                    path.lineTo(l + s * 0.25f, t + s * 0.85f);
                    path.close();
                    canvas.drawPath(path, paint);
                    break;
                case PAUSE:
                    paint.setStyle(Paint.Style.FILL);
                    canvas.drawRect(l + s * 0.25f, t + s * 0.15f, l + s * 0.42f, t + s * 0.85f, paint);
                    canvas.drawRect(l + s * 0.58f, t + s * 0.15f, l + s * 0.75f, t + s * 0.85f, paint);
                    break;
                case NEXT:
                    paint.setStyle(Paint.Style.FILL);
                    path.moveTo(l + s * 0.2f, t + s * 0.15f);
                    path.lineTo(l + s * 0.7f, t + s * 0.5f);
                    path.lineTo(l + s * 0.2f, t + s * 0.85f);
                    path.close();
                    canvas.drawPath(path, paint);
                    canvas.drawRect(l + s * 0.7f, t + s * 0.15f, l + s * 0.82f, t + s * 0.85f, paint);
                    break;
                case SHARE:
                    paint.setStyle(Paint.Style.STROKE);
                    canvas.drawLine(l + s * 0.25f, t + s * 0.5f, l + s * 0.75f, t + s * 0.2f, paint);
                    canvas.drawLine(l + s * 0.25f, t + s * 0.5f, l + s * 0.75f, t + s * 0.8f, paint);
                    paint.setStyle(Paint.Style.FILL);
                    canvas.drawCircle(l + s * 0.25f, t + s * 0.5f, s * 0.12f, paint);
                    canvas.drawCircle(l + s * 0.75f, t + s * 0.2f, s * 0.12f, paint);
                    canvas.drawCircle(l + s * 0.75f, t + s * 0.8f, s * 0.12f, paint);
                    break;
                case SHOT:
                    paint.setStyle(Paint.Style.STROKE);
                    canvas.drawRoundRect(l + s * 0.1f, t + s * 0.28f, l + s * 0.9f, t + s * 0.85f, s * 0.08f, s * 0.08f, paint);
                    canvas.drawCircle(l + s * 0.5f, t + s * 0.56f, s * 0.16f, paint);
                    canvas.drawLine(l + s * 0.35f, t + s * 0.18f, l + s * 0.65f, t + s * 0.18f, paint);
                    break;
                case REPLAY:
                    paint.setStyle(Paint.Style.STROKE);
                    // A 300° arc starting at -60° leaves a gap at the top right, where the
                    // arrowhead is drawn.
                    canvas.drawArc(l + s * 0.15f, t + s * 0.15f, l + s * 0.85f, t + s * 0.85f, -60, 300, false, paint);
                    paint.setStyle(Paint.Style.FILL);
                    path.moveTo(l + s * 0.62f, t + s * 0.05f);
                    path.lineTo(l + s * 0.88f, t + s * 0.22f);
                    path.lineTo(l + s * 0.6f, t + s * 0.36f);
                    path.close();
                    canvas.drawPath(path, paint);
                    break;
                case FULLSCREEN:
                    paint.setStyle(Paint.Style.STROKE);
                    path.moveTo(l + s * 0.15f, t + s * 0.4f);
                    path.lineTo(l + s * 0.15f, t + s * 0.15f);
                    path.lineTo(l + s * 0.4f, t + s * 0.15f);
                    path.moveTo(l + s * 0.6f, t + s * 0.15f);
                    path.lineTo(l + s * 0.85f, t + s * 0.15f);
                    path.lineTo(l + s * 0.85f, t + s * 0.4f);
                    path.moveTo(l + s * 0.85f, t + s * 0.6f);
                    path.lineTo(l + s * 0.85f, t + s * 0.85f);
                    path.lineTo(l + s * 0.6f, t + s * 0.85f);
                    path.moveTo(l + s * 0.4f, t + s * 0.85f);
                    path.lineTo(l + s * 0.15f, t + s * 0.85f);
                    path.lineTo(l + s * 0.15f, t + s * 0.6f);
                    canvas.drawPath(path, paint);
                    break;
            }
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            // TRANSLUCENT because the icons leave most of their bounds transparent.
            return PixelFormat.TRANSLUCENT;
        }
    }
}
