/*
 * One click listener shared by several screens and one adapter: action picks the behaviour and
 * target is cast to the matching type. Depending on the action it ends a call, opens the "ppLink"
 * link from Firebase Remote Config, calls openFindAgain, opens InfoActivity, closes a detail
 * screen, or passes a header click on to RoomListAdapter's listener.
 */
package app.callbacks;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import app.adapter.RoomListAdapter;
import kotlin.jvm.internal.Intrinsics;
import us.belbenor.randomchat.livetalk.activities.FaceCallActivity;
import us.belbenor.randomchat.livetalk.activities.InfoActivity;
import us.belbenor.randomchat.livetalk.activities.LiveChatActivity;
import us.belbenor.randomchat.livetalk.activities.MainActivity;
import us.belbenor.randomchat.livetalk.activities.UserDetailActivity;
import us.belbenor.randomchat.livetalk.activities.VoiceCallActivity;

public final class SwitchClickListener implements View.OnClickListener {
    /**
     * 0 FaceCallActivity, 1 InfoActivity, 2 LiveChatActivity, 3 MainActivity, 4
     * UserDetailActivity, 5 VoiceCallActivity, and any other value RoomListAdapter. A target of
     * another type makes the cast throw ClassCastException.
     */
    public final int action;
    /**
     * Held as Object because the adapter case is not an activity.
     */
    public final Object target;

    public SwitchClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        RoomListAdapter roomListAdapter;
        LiveChatActivity liveChatActivity;
        MainActivity mainActivity;
        FaceCallActivity faceCallActivity;
        switch (this.action) {
            case 0:
                faceCallActivity = (FaceCallActivity) this.target;
                Intrinsics.checkNotNullParameter(faceCallActivity, "this$0");
                faceCallActivity.releaseCall();
                return;
            case 1:
                InfoActivity infoActivity = (InfoActivity) this.target;
                Intrinsics.checkNotNullParameter(infoActivity, "this$0");
                // The link is read from Remote Config at click time, so the current active value
                // is used without rebuilding the listener.
                String link = FirebaseRemoteConfig.getInstance().getString("ppLink");
                try {
                    // Uri.parse accepts any string; a link that no app can open throws
                    // ActivityNotFoundException, which the catch swallows.
                    infoActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(link)));
                } catch (Exception e) {
                    // Failures to open the link are ignored
                }
                return;
            case 2:
                liveChatActivity = (LiveChatActivity) this.target;
                Intrinsics.checkNotNullParameter(liveChatActivity, "this$0");
                liveChatActivity.openFindAgain();
                return;
            case 3:
                mainActivity = (MainActivity) this.target;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                // MainActivity is not finished here.
                mainActivity.startActivity(new Intent(mainActivity, InfoActivity.class));
                return;
            case 4:
                UserDetailActivity userDetailActivity = (UserDetailActivity) this.target;
                Intrinsics.checkNotNullParameter(userDetailActivity, "this$0");
                userDetailActivity.finish();
                return;
            case 5:
                VoiceCallActivity voiceCallActivity = (VoiceCallActivity) this.target;
                Intrinsics.checkNotNullParameter(voiceCallActivity, "this$0");
                voiceCallActivity.releaseCall();
                return;
            default:
                roomListAdapter = (RoomListAdapter) this.target;
                Intrinsics.checkNotNullParameter(roomListAdapter, "this$0");
                // If no listener is set, the click is dropped.
                RoomListAdapter.RoomAdapterListener roomAdapterListener = roomListAdapter.listener;
                if (roomAdapterListener != null) {
                    roomAdapterListener.onHeaderButtonClick();
                    return;
                }
                return;
        }
    }
}
