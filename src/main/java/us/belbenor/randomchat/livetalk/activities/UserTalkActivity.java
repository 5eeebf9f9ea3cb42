package us.belbenor.randomchat.livetalk.activities;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.ArrayList;
import java.util.Collections;

import ads.AppUtilsKt;
import api.UserApi;
import app.adapter.UserTalkAdapter;
import app.callbacks.InfoOrTalkClickListener;
import app.callbacks.OnlineStatusRefresher;
import app.callbacks.OnlineStatusRunnable;
import app.callbacks.OnlineSyncRunnable;
import app.callbacks.SendMessageRunnable;
import app.callbacks.StatusLaunchRunnable;
import app.callbacks.UserTalkRefreshRunnable;
import app.callbacks.UserTalkResponseHandler;
import app.model.ChatMessage;
import us.belbenor.randomchat.livetalk.model.UserProfile;
import kotlin.random.Random;
import kotlin.text.StringsKt;
import layouts.UserTalkBinding;
import model.MediaItem;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import state.AppState;
import ui.ActionClickListener;

/**
 * The talk screen with a profile: the profile's scripted lines (remote-config "talkUrl") and photos
 * arrive at the scripted times with its status ("online", "typing..."); the user's own messages are
 * added; a photo opens the viewer; the menu reports or blocks.
 */
public final class UserTalkActivity extends AppCompatActivity {
    public UserTalkBinding binding;
    public UserTalkAdapter userTalkAdapter;
    /** The report sheet, while shown. */
    public BottomSheetDialog dialog;
    /** Script lines not said yet, shuffled. */
    public final ArrayList<String> unsaidLines = new ArrayList<>();
    /** The whole script in its order. */
    public final ArrayList<String> scriptLines = new ArrayList<>();
    /** The profile's picture and photos, which it sends. */
    public final ArrayList<MediaItem> photos = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = UserTalkBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        UserProfile.Info profile = AppState.userProfile;
        if (profile == null) {
            finish();
            return;
        }
        binding.title.setText(profile.name);
        binding.imgDp.setImageURI(FirebaseRemoteConfig.getInstance().getString("photoUrl") + "/" + profile.userId + "/" + profile.userId + "_dp.webp");
        binding.backButton.setOnClickListener(v -> finish());
        binding.sendButton.setOnClickListener(new InfoOrTalkClickListener(this, 1));
        binding.menuButton.setOnClickListener(new ActionClickListener(2, this));
        String talkUrl = FirebaseRemoteConfig.getInstance().getString("talkUrl");
        // The endpoint is cut off the configured URL; the rest is the base URL
        String endpoint = StringsKt.substringAfterLast(talkUrl, '/', talkUrl);
        String baseUrl = StringsKt.replace(talkUrl, endpoint, "", false);
        // The answer is handed over on the main thread, as Retrofit does by itself on a device
        new Retrofit.Builder().baseUrl(baseUrl).addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(ContextCompat.getMainExecutor(this)).build()
                .create(UserApi.class).fetchTalk(endpoint).enqueue(new UserTalkResponseHandler(this, profile));
    }

    /** One of the profile's photos, at random; null when it has none. */
    public String getPhotoUrl() {
        return photos.isEmpty() ? null : photos.get(Random.Default.nextInt(photos.size())).url;
    }

    /** The profile's next scripted line; the script starts over, reshuffled, when all are said. */
    public static String nextLine(UserTalkActivity activity) {
        // Also called off the main thread (SendMessageJob).
        synchronized (activity.unsaidLines) {
            if (activity.unsaidLines.isEmpty()) {
                activity.unsaidLines.addAll(activity.scriptLines);
                Collections.shuffle(activity.unsaidLines);
            }
            return activity.unsaidLines.isEmpty() ? "" : activity.unsaidLines.remove(0);
        }
    }

    /** Where the line stands in the script, or null for a line not in it. */
    public static Integer messageSequence(UserTalkActivity activity, String message) {
        int index = activity.scriptLines.indexOf(message);
        return index < 0 ? null : index;
    }

    /** Adds the typed text as the user's own message and starts the reply; empty text is not sent. */
    public void onSendClick() {
        String text = StringsKt.trim(String.valueOf(binding.messageInput.getText())).toString();
        if (text.isEmpty() || userTalkAdapter == null) {
            return;
        }
        userTalkAdapter.addMessage(new ChatMessage(text, AppUtilsKt.currentTimeText(), UserTalkAdapter.TYPE_OWN));
        binding.messageList.scrollToPosition(userTalkAdapter.getItemCount() - 1);
        binding.messageInput.setText("");
        // The reply, in the opening's pattern and steps: "typing...", then a script line, a photo
        // and another line (or a second line), 1.5 s apart; it ends "online".
        binding.statusText.setText("typing...");
        Handler handler = new Handler(Looper.getMainLooper());
        if (Random.Default.nextBoolean()) {
            handler.postDelayed(new OnlineStatusRunnable(this), 1500L);
            String photo = getPhotoUrl();
            if (photo != null) {
                handler.postDelayed(new SendMessageRunnable(this, photo), 3000L);
                handler.postDelayed(new OnlineSyncRunnable(this), 4500L);
                return;
            }
            handler.postDelayed(new OnlineStatusRefresher(this), 3000L);
            return;
        }
        handler.postDelayed(new StatusLaunchRunnable(this), 1500L);
        handler.postDelayed(new UserTalkRefreshRunnable(this), 3000L);
    }
}
