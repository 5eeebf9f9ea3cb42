package us.belbenor.randomchat.livetalk.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import org.eclipse.paho.android.service.MqttAndroidClient;
import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import actions.TalkActionCallback;
import ads.AppUtilsKt;
import app.adapter.LiveChatAdapter;
import app.callbacks.CloseOrProceedClickListener;
import app.callbacks.ButtonClickListener;
import app.callbacks.ChatLayoutChangeListener;
import app.callbacks.ConfirmDialogListener;
import app.callbacks.DismissDialogListener;
import app.callbacks.EndCallDialogListener;
import app.callbacks.LiveChatExitListener;
import app.callbacks.SwitchClickListener;
import app.interstitial.InterstitialAds;
import app.model.ChatMessage;
import app.render.ReportDialogBinding;
import events.ChatMessageEvent;
import state.AppState;
import tasks.ActionTask;
import ui.binding.ChatInputBinding;

/**
 * The live text chat with a stranger over the broker: own messages go to "chat" + chatPath + "/m",
 * the partner's arrive on "chat" + userTopic + "/m"; "/t" carries the typing state and "/c" the
 * leave. Ending the chat shows the end ad, then the find-again screen.
 */
public final class LiveChatActivity extends AppCompatActivity {
    /** The typing state shown this long after the partner's last keystroke. */
    public static final long TYPING_TIMEOUT = 3000L;

    /** The current chat's message list (the adapter's), for clearMessages. */
    private static ArrayList messages;

    public ChatInputBinding binding;
    public LiveChatAdapter liveChatAdapter;
    public BottomSheetDialog bottomSheetDialog;
    public AlertDialog alertDialog;
    /** The typing state has been sent since the last message. */
    public boolean isTyping;
    public final Handler handler = new Handler(Looper.getMainLooper());
    private final ActionTask onlineTask = new ActionTask(0, this);
    private boolean left;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ChatInputBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        liveChatAdapter = new LiveChatAdapter();
        messages = liveChatAdapter.messages;
        RecyclerView list = binding.messageList;
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(liveChatAdapter);
        list.addOnLayoutChangeListener(new ChatLayoutChangeListener(list, this));
        binding.sendButton.setOnClickListener(new ButtonClickListener(this, 2));
        binding.endButton.setOnClickListener(v -> showEndDialog());
        binding.attachButton.setOnClickListener(v -> showReportSheet());
        binding.emojiButton.setOnClickListener(v -> binding.messageInput.append("\uD83D\uDE42"));
        binding.messageInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Sent once per message: ButtonClickListener clears isTyping after a send.
                if (!isTyping && s.length() > 0) {
                    isTyping = true;
                    publish("/t", "typing", false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                showEndDialog();
            }
        });
        EventBus.getDefault().register(this);
        MqttAndroidClient client = AppState.chatClient;
        if (client != null && client.isConnected()) {
            String own = "chat" + AppState.userTopic;
            // What an earlier chat left on the broker for this user is cleared before listening. The client sends
            // a subscription ahead of the messages it has queued, so listening waits for the last clearing.
            IMqttToken cleared = null;
            if (AppState.retainedMessages != null) {
                AppState.retainedMessages.clear(own + "/m");
                AppState.retainedMessages.clear(own + "/t");
                cleared = AppState.retainedMessages.clear(own + "/c");
            }
            if (cleared == null) {
                listen(client, own);
            } else {
                cleared.setActionCallback(new IMqttActionListener() {
                    @Override
                    public void onSuccess(IMqttToken token) {
                        listen(client, own);
                    }

                    @Override
                    public void onFailure(IMqttToken token, Throwable exception) {
                        listen(client, own);
                    }
                });
            }
        }
    }

    /** Subscribes to the user's own chat topics, unless the chat has been left meanwhile. */
    private void listen(MqttAndroidClient client, String own) {
        if (left) {
            return;
        }
        try {
            client.subscribe(new String[]{own + "/m", own + "/t", own + "/c"}, new int[]{1, 1, 1});
        } catch (MqttException e) {
            e.printStackTrace();
        }
    }

    /** Sends text to the partner's topic with the suffix. */
    public void publish(String suffix, String text, boolean retained) {
        MqttAndroidClient client = AppState.chatClient;
        if (client != null && client.isConnected()) {
            try {
                client.publish("chat" + AppState.chatPath + suffix, text.getBytes(StandardCharsets.UTF_8), 1, retained);
            } catch (MqttException e) {
                e.printStackTrace();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChatMessage(ChatMessageEvent event) {
        // An empty message is a cleared retained one, not a chat message.
        if (event.message.isEmpty() || left) {
            return;
        }
        String own = "chat" + AppState.userTopic;
        if (AppUtilsKt.isSameText(event.topic, own + "/m")) {
            handler.removeCallbacks(onlineTask);
            binding.titleText.setText("online");
            liveChatAdapter.messages.add(new ChatMessage(event.message, AppUtilsKt.currentTimeText(), 1));
            liveChatAdapter.notifyItemInserted(liveChatAdapter.messages.size() - 1);
            binding.messageList.scrollToPosition(liveChatAdapter.getItemCount() - 1);
        } else if (AppUtilsKt.isSameText(event.topic, own + "/t")) {
            binding.titleText.setText("typing...");
            handler.removeCallbacks(onlineTask);
            handler.postDelayed(onlineTask, TYPING_TIMEOUT);
        } else if (AppUtilsKt.isSameText(event.topic, own + "/c")) {
            showPartnerLeftDialog();
        }
    }

    /** Asks before ending the chat; yes ends it with the end ad. */
    public void showEndDialog() {
        new MaterialAlertDialogBuilder(this)
                .setTitle("End chat")
                .setMessage("Do you want to end this chat?")
                .setPositiveButton("Yes", new EndCallDialogListener(this, 1))
                .setNegativeButton("No", new DismissDialogListener(1))
                .show();
    }

    /** The partner has left: OK stays with the chat closed for input, Exit leaves. */
    public void showPartnerLeftDialog() {
        handler.removeCallbacks(onlineTask);
        binding.titleText.setText("offline");
        if (alertDialog != null && alertDialog.isShowing()) {
            return;
        }
        alertDialog = new MaterialAlertDialogBuilder(this)
                .setTitle("Chat ended")
                .setMessage("Stranger has left the chat.")
                .setCancelable(false)
                .setPositiveButton("OK", new ConfirmDialogListener(this, 0))
                .setNegativeButton("Exit", new LiveChatExitListener(this))
                .show();
    }

    /** The report sheet: reporting leaves for the find-again screen, cancel closes the sheet. */
    public void showReportSheet() {
        ReportDialogBinding report = ReportDialogBinding.inflate(getLayoutInflater());
        bottomSheetDialog = new BottomSheetDialog(this);
        bottomSheetDialog.setContentView(report.root);
        report.primaryButton.setOnClickListener(new SwitchClickListener(2, this));
        report.secondaryButton.setOnClickListener(new CloseOrProceedClickListener(1, this));
        bottomSheetDialog.show();
    }

    public static void clearMessages() {
        if (messages != null) {
            messages.clear();
        }
    }

    /** Leaves the chat and shows the end ad; the find-again screen follows it. */
    public void showEndCallAd() {
        leave();
        InterstitialAds.showAd(this, new TalkActionCallback() {
            @Override
            public void onConfirm() {
                openFindAgain();
            }

            @Override
            public void onCancel() {
            }
        }, false);
    }

    public void openFindAgain() {
        leave();
        Intent intent = new Intent(this, FindAgainActivity.class);
        intent.putExtra("feature", "chat");
        startActivity(intent);
        finish();
    }

    /** Leaves the chat and the screen. */
    public void releaseResources() {
        leave();
        finish();
    }

    /** Tells the partner, once, that this user left and stops listening to the chat's topics. */
    private void leave() {
        if (left) {
            return;
        }
        left = true;
        handler.removeCallbacksAndMessages(null);
        publish("/c", "left", false);
        MqttAndroidClient client = AppState.chatClient;
        if (client != null && client.isConnected()) {
            String own = "chat" + AppState.userTopic;
            try {
                client.unsubscribe(new String[]{own + "/m", own + "/t", own + "/c"});
            } catch (MqttException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        leave();
        super.onDestroy();
    }
}
