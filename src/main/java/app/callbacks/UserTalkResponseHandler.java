/*
 * Handles the Retrofit reply that starts a scripted chat with one profile. A non-null body fills
 * the activity's line lists and photo list, builds the UserTalkAdapter and the message list, and
 * wires the back button. It then schedules a fixed timeline of status and message steps on the
 * main looper. Every delay counts from this callback, so the delays are absolute offsets: 500,
 * 1500 and 3000 ms, then one of two random branches at 4500 and 6000 ms.
 */
package app.callbacks;

import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;

import ads.AppUtilsKt;
import app.adapter.UserTalkAdapter;
import kotlin.jvm.internal.Intrinsics;
import us.belbenor.randomchat.livetalk.model.UserProfile;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import kotlin.random.Random;
import layouts.UserTalkBinding;
import model.MediaItem;
import models.UserListResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import us.belbenor.randomchat.livetalk.activities.UserTalkActivity;

public final class UserTalkResponseHandler implements Callback<UserListResponse> {
    public final UserTalkActivity activity;
    public final UserProfile.Info info;

    public UserTalkResponseHandler(UserTalkActivity activity, UserProfile.Info info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public void onResponse(Call<UserListResponse> call, Response<UserListResponse> response) {
        AppCompatImageButton appCompatImageButton;
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        UserListResponse body = response.body();
        // A response without a body is ignored, and no lists, adapter or timers are set up.
        // Retrofit gives a null body for a non-2xx reply.
        if (body != null) {
            // Both lists receive the same lines. Only unsaidLines is shuffled, so scriptLines keeps the
            // response order.
            this.activity.unsaidLines.addAll(body.users);
            this.activity.scriptLines.addAll(body.users);
            Collections.shuffle(this.activity.unsaidLines);
            String photoUrl = FirebaseRemoteConfig.getInstance().getString("photoUrl");
            // The profile picture goes first, at photoUrl/userId/userId_dp.webp.
            this.activity.photos.add(new MediaItem(photoUrl + "/" + this.info.userId + "/" + this.info.userId + "_dp.webp", 0));
            int count = this.info.photoCount;
            // Each extra photo appends its index directly after the id, so userId 42 with
            // photoCount 2 gives .../42/420.webp and .../42/421.webp. A count of 0 or less adds
            // none.
            for (int i = 0; i < count; i++) {
                this.activity.photos.add(new MediaItem(photoUrl + "/" + this.info.userId + "/" + this.info.userId + i + ".webp", 0));
            }
            // The adapter is created only after photos is filled, so it starts with all photos.
            this.activity.userTalkAdapter = new UserTalkAdapter(this.activity);
            this.activity.userTalkAdapter.photoCallback = new PhotoViewCallback(this.activity);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.activity);
            // stackFromEnd anchors the messages to the bottom of the list.
            linearLayoutManager.setStackFromEnd(true);
            UserTalkBinding userTalkBinding = this.activity.binding;
            if (userTalkBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                userTalkBinding = null;
            }
            RecyclerView recyclerView = userTalkBinding.messageList;
            recyclerView.setLayoutManager(linearLayoutManager);
            UserTalkAdapter adapter = this.activity.userTalkAdapter;
            if (adapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("userTalkAdapter");
                adapter = null;
            }
            recyclerView.setAdapter(adapter);
            // The list gets an AutoScrollLayoutListener, built from the list and the activity,
            // which is called on every layout change.
            recyclerView.addOnLayoutChangeListener(new AutoScrollLayoutListener(recyclerView, this.activity));
            UserTalkBinding userTalkBinding2 = this.activity.binding;
            if (userTalkBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                userTalkBinding2 = null;
            }
            userTalkBinding2.title.setText(this.info.name);
            UserTalkBinding userTalkBinding3 = this.activity.binding;
            if (userTalkBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                appCompatImageButton = null;
            } else {
                appCompatImageButton = userTalkBinding3.backButton;
            }
            appCompatImageButton.setOnClickListener(new UserTalkBackListener(0, this.activity, this.info));
            UserTalkBinding userTalkBinding4 = this.activity.binding;
            if (userTalkBinding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                userTalkBinding4 = null;
            }
            // The header shows typing... at once, and UserTalkStatusTask switches it to online 500
            // ms later.
            userTalkBinding4.statusText.setText("typing...");
            new Handler(Looper.getMainLooper()).postDelayed(new UserTalkStatusTask(this.activity), 500L);
            new Handler(Looper.getMainLooper()).postDelayed(new UserTalkTypingTask(this.activity), 1500L);
            new Handler(Looper.getMainLooper()).postDelayed(new UserTalkOnlineRunnable(this.activity), 3000L);
            // A coin flip picks how the timeline ends. On true, getPhotoUrl decides the path: a
            // photo message at 4500 ms and a scroll at 6000 ms, or OnlineStatusUpdater at 4500 ms
            // when it returns null.
            if (Random.Default.nextBoolean()) {
                final String photo = this.activity.getPhotoUrl();
                if (photo != null) {
                    new Handler(Looper.getMainLooper()).postDelayed(new UserTalkMessageRunnable(this.activity, photo), 4500L);
                    new Handler(Looper.getMainLooper()).postDelayed(new UserTalkScrollRunnable(this.activity), 6000L);
                    return;
                }
                new Handler(Looper.getMainLooper()).postDelayed(new OnlineStatusUpdater(this.activity), 4500L);
                return;
            }
            // On false, OnlineTypingUpdater always runs at 4500 ms. UserOnlineUpdater follows at
            // 6000 ms only when getPhotoUrl returns a non-null value.
            new Handler(Looper.getMainLooper()).postDelayed(new OnlineTypingUpdater(this.activity), 4500L);
            final String photo = this.activity.getPhotoUrl();
            if (photo != null) {
                new Handler(Looper.getMainLooper()).postDelayed(new UserOnlineUpdater(this.activity, photo), 6000L);
            }
        }
    }

    @Override
    public void onFailure(Call<UserListResponse> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        // A failed call only passes the throwable's message, prefixed with talkChat:, to
        // AppUtilsKt.assertValid. The chat screen is not built.
        AppUtilsKt.assertValid(this, "talkChat: " + t.getMessage());
    }
}
