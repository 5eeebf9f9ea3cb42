/*
 * Wraps a deferred action and its target object in one Runnable, so anything that runs a Runnable
 * can carry it out later. The run method casts the target to whatever activity type the chosen
 * case expects. Pairing a type with a target of another class fails with a ClassCastException when
 * the task runs.
 */
package tasks;

import android.content.Intent;

import java.util.Timer;

import kotlin.jvm.internal.Intrinsics;
import state.AppState;
import ui.binding.ChatInputBinding;
import ads.AppUtilsKt;

import us.belbenor.randomchat.livetalk.activities.FaceCallActivity;
import us.belbenor.randomchat.livetalk.activities.FindActivity;
import us.belbenor.randomchat.livetalk.activities.LiveChatActivity;
import us.belbenor.randomchat.livetalk.activities.LiveFaceCallActivity;
import us.belbenor.randomchat.livetalk.activities.LiveVoiceCallActivity;

/**
 * Runs one of two deferred actions on its target, chosen by {@code type}: 5 ends FindActivity's
 * search, any other value marks the live chat partner online.
 */
public final class ActionTask implements Runnable {
    public final int type;
    public final Object target;

    public ActionTask(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 5:
                FindActivity findActivity = (FindActivity) this.target;
                Intrinsics.checkNotNullParameter(findActivity, "this$0");
                // Removing every pending handler message and cancelling the timer first stops
                // leftover search callbacks from firing after this activity has finished.
                findActivity.handler.removeCallbacksAndMessages(null);
                Timer timer = findActivity.timer;
                if (timer != null) {
                    timer.cancel();
                }
                findActivity.timer = null;
                if (AppUtilsKt.isSameText(findActivity.callType, "video_call")) {
                    // With liveCallLimit 3 and liveCallCount 3, the plain face call opens and the
                    // count resets to 0. Any lower count opens the live face call unless
                    // skipLiveCall is set.
                    if (findActivity.skipLiveCall || AppState.liveCallCount >= AppState.liveCallLimit) {
                        AppState.liveCallCount = 0;
                        findActivity.startActivity(new Intent(findActivity, FaceCallActivity.class));
                    } else {
                        findActivity.startActivity(new Intent(findActivity, LiveFaceCallActivity.class));
                    }
                } else {
                    // Any call type other than a video call opens the live voice call.
                    findActivity.startActivity(new Intent(findActivity, LiveVoiceCallActivity.class));
                }
                // Finishing removes the search screen, so going back from the call does not return
                // to it.
                findActivity.finish();
                return;
            default:
                LiveChatActivity liveChatActivity = (LiveChatActivity) this.target;
                Intrinsics.checkNotNullParameter(liveChatActivity, "this$0");
                ChatInputBinding chatInputBinding = liveChatActivity.binding;
                // The binding is set later in the activity's life. If it is still unset, an
                // UninitializedPropertyAccessException is thrown, and the following throw is never
                // reached.
                if (chatInputBinding != null) {
                    chatInputBinding.titleText.setText("online");
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
        }
    }
}
