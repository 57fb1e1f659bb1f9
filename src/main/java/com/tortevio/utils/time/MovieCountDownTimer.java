package com.tortevio.utils.time;

import android.os.CountDownTimer;

/**
 * 描述  倒计时
 */
public class MovieCountDownTimer extends CountDownTimer {
    /**
     * Optional; every use below is null-checked.
     */
    public Callback callback;
    public long currentMillisTime;

    public long getCurrentMillisTime() {
        return currentMillisTime;
    }


    /**
     * @param millisInFuture    The number of millis in the future from the call
     *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
     *                          is called.
     * @param countDownInterval The interval along the way to receive
     */
    public MovieCountDownTimer(long millisInFuture, long countDownInterval, Callback callback) {
        super(millisInFuture, countDownInterval);
        this.callback = callback;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Kept so the remaining time can be read later through getCurrentMillisTime.
        currentMillisTime = millisUntilFinished;
        if (callback != null) {
            callback.callback(millisUntilFinished);
        }
    }

    @Override
    public void onFinish() {
        // Set to zero so a finished timer reports no time left, whatever the last onTick value
        // was.
        currentMillisTime = 0L;
        if (callback != null) {
            callback.finish();
        }
        cancel();
    }

    public interface Callback {
        void callback(long millisUntilFinished);
        void finish();
    }

}
