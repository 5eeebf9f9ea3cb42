package app.callbacks;

import android.os.CountDownTimer;

import us.belbenor.randomchat.livetalk.activities.MainActivity;

public final class MainActivityCountdownTimer extends CountDownTimer {
    public final MainActivity activity;
    public final mb.a_2 listener;

    public MainActivityCountdownTimer(MainActivity activity, mb.a_2 listener) {
        // Runs 2000 ms with 1000 ms ticks. onTick does nothing, so the only effect comes about 2
        // seconds after start().
        super(2000, 1000);
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onTick(long j) {
    }

    @Override
    public void onFinish() {
        // If appUpdateManager is null, the timer ends without doing anything.
        mb.b_2 manager = this.activity.appUpdateManager;
        if (manager != null) {
            manager.a(listener, this.activity);
        }
    }

}
