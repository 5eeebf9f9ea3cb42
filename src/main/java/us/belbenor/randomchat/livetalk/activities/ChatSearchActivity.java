package us.belbenor.randomchat.livetalk.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import ads.AppUtilsKt;
import app.capture.ChatStatusPublisher;
import data.RetainedMessages;
import events.ChatConnectedEvent;
import state.AppState;
import us.belbenor.randomchat.livetalk.R;

/**
 * The live text chat's search: subscribes to the user's own topic and publishes its status
 * ("search") on the broker, then opens the chat once a partner is paired (ChatConnectedEvent).
 * Leaving withdraws the search; with no partner within the remote-config "videoTimeOut" seconds
 * the not-found screen follows.
 */
public final class ChatSearchActivity extends AppCompatActivity {
    public final Handler handler = new Handler(Looper.getMainLooper());
    /** The status buildStatusPayload sends: "search" while searching, "cancel" once left. */
    public String status = "search";

    /** Starts the search once the chat client is connected, retrying every second until then. */
    public final Runnable searchTask = new Runnable() {
        @Override
        public void run() {
            if (AppState.chatClient != null && AppState.chatClient.isConnected()) {
                AppState.retainedMessages = new RetainedMessages(AppState.chatClient);
                new ChatStatusPublisher(5, ChatSearchActivity.this).run();
            } else {
                handler.postDelayed(this, 1000L);
            }
        }
    };

    /** No partner in time: the search is withdrawn and the not-found screen offers another. */
    public final Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            Intent intent = new Intent(ChatSearchActivity.this, NotFoundActivity.class);
            intent.putExtra("feature", "chat");
            startActivity(intent);
            cancelSearch();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_search);
        findViewById(R.id.btn_cancel).setOnClickListener(v -> cancelSearch());
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                cancelSearch();
            }
        });
        EventBus.getDefault().register(this);
        handler.post(searchTask);
        handler.postDelayed(timeoutTask, FirebaseRemoteConfig.getInstance().getLong("videoTimeOut") * 1000L);
    }

    /** {"uid": own uuid, "status": status}, the payload published to "chat/s". */
    public JSONObject buildStatusPayload() {
        JSONObject payload = new JSONObject();
        try {
            payload.put("uid", AppUtilsKt.getAppPrefs(this).getString("uuid", ""));
            payload.put("status", status);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return payload;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChatConnected(ChatConnectedEvent event) {
        // A pairing after this screen has been left (or a repeated one) opens nothing.
        if (isFinishing()) {
            return;
        }
        handler.removeCallbacksAndMessages(null);
        startActivity(new Intent(this, LiveChatActivity.class));
        finish();
    }

    /** Publishes the withdrawal and leaves. */
    public void cancelSearch() {
        handler.removeCallbacksAndMessages(null);
        status = "cancel";
        new ChatStatusPublisher(5, this).run();
        finish();
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
