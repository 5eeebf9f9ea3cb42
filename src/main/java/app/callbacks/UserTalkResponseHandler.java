package app.callbacks;

import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

import java.util.Collection;
import java.util.Collections;

import ads2.AppUtilsKt;
import app.adapter.UserTalkAdapter;
import format.PathFormatter;
import kotlin.jvm.internal.Intrinsics;
import models.PhotoItem;
import models.UserListResponse;
import models.UserProfile;
import us.belbenor.randomchat.livetalk.activities.UserTalkActivity;
import views.UserTalkBinding;

/**
 * Callback for the user list request. On a body it fills the activity's lists, builds the chat
 * screen and schedules the timed status and message sequence on the main looper.
 */
public final class UserTalkResponseHandler implements nh.d_2<UserListResponse> {
    public final UserTalkActivity activity;
    public final UserProfile.Details info;

    public UserTalkResponseHandler(UserTalkActivity activity, UserProfile.Details info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public void b(nh.b_2<UserListResponse> call, nh.a0_2<UserListResponse> response) {
        AppCompatImageButton appCompatImageButton;
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        // A null body skips everything below, so the screen is left unbuilt and no timers are
        // posted.
        UserListResponse body = response.b;
        if (body != null) {
            // Both lists receive the same users. Only users is shuffled, so allUsers keeps the
            // response order.
            this.activity.users.addAll((Collection) body.users);
            this.activity.allUsers.addAll((Collection) body.users);
            Collections.shuffle(this.activity.users);
            String photoUrl = de.a_2.a().f("photoUrl");
            // The first photo is the profile picture. For example, id 42 gives photoUrl +
            // "/42/42_dp.webp".
            this.activity.messages.add(new PhotoItem(photoUrl + "/" + this.info.id + "/" + this.info.id + "_dp.webp", 0));
            // One more photo is added per index from 0 to count - 1. A count of zero or less
            // leaves only the profile picture.
            int count = this.info.count;
            for (int i = 0; i < count; i++) {
                this.activity.messages.add(new PhotoItem(PathFormatter.build(new StringBuilder().append(photoUrl).append("/").append(this.info.id).append("/").append(this.info.id), i, ".webp"), 0));
            }
            // The adapter is created only after messages is filled, so it starts with all photos.
            this.activity.adapter = new UserTalkAdapter(this.activity);
            this.activity.adapter.photoCallback = new PhotoViewCallback(this.activity);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(1);
            linearLayoutManager.f1(true);
            UserTalkBinding userTalkBinding = this.activity.binding;
            // throwUninitializedPropertyAccessException always throws, so the null assignment
            // after it never runs.
            if (userTalkBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                userTalkBinding = null;
            }
            RecyclerView recyclerView = (RecyclerView) userTalkBinding.messageList;
            recyclerView.setLayoutManager(linearLayoutManager);
            UserTalkAdapter adapter2 = this.activity.adapter;
            if (adapter2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("userTalkAdapter");
                adapter2 = null;
            }
            recyclerView.setAdapter(adapter2);
            recyclerView.addOnLayoutChangeListener(new ScrollOnLayoutChangeListener(recyclerView, this.activity));
            UserTalkBinding userTalkBinding2 = this.activity.binding;
            if (userTalkBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                userTalkBinding2 = null;
            }
            ((MaterialTextView) userTalkBinding2.title).setText(this.info.title);
            UserTalkBinding userTalkBinding3 = this.activity.binding;
            if (userTalkBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                appCompatImageButton = null;
            } else {
                appCompatImageButton = (AppCompatImageButton) userTalkBinding3.backButton;
            }
            appCompatImageButton.setOnClickListener(new UserTalkBackListener(0, this.activity, this.info));
            UserTalkBinding userTalkBinding4 = this.activity.binding;
            if (userTalkBinding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                userTalkBinding4 = null;
            }
            ((MaterialTextView) userTalkBinding4.statusText).setText("typing...");
            // The status sequence is ordered by delay: 500, 1500 and 3000 ms, then 4500 and 6000
            // ms in the branches below. Each runnable assumes the ones before it have already run.
            new Handler(Looper.getMainLooper()).postDelayed(new UserTalkStatusTask(this.activity), 500L);
            new Handler(Looper.getMainLooper()).postDelayed(new UserTalkTypingTask(this.activity), 1500L);
            new Handler(Looper.getMainLooper()).postDelayed(new UserTalkOnlineRunnable(this.activity), 3000L);
            // Each branch schedules a different follow-up at 4500 ms. A null photo URL drops the
            // 6000 ms step in both branches.
            if (xf.c_2.s.d()) {
                final String preference = this.activity.getPhotoUrl();
                if (preference != null) {
                    new Handler(Looper.getMainLooper()).postDelayed(new UserTalkMessageRunnable(this.activity, preference), 4500L);
                    new Handler(Looper.getMainLooper()).postDelayed(new UserTalkScrollRunnable(this.activity), 6000L);
                    return;
                }
                new Handler(Looper.getMainLooper()).postDelayed(new OnlineStatusUpdater(this.activity), 4500L);
                return;
            }
            new Handler(Looper.getMainLooper()).postDelayed(new OnlineTypingUpdater(this.activity), 4500L);
            final String profileImage = this.activity.getPhotoUrl();
            if (profileImage != null) {
                new Handler(Looper.getMainLooper()).postDelayed(new UserOnlineUpdater(this.activity, profileImage), 6000L);
            }
        }
    }

    @Override
    public void a(nh.b_2<UserListResponse> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        // On failure the message is only passed on with a "talkChat: " prefix. The chat screen is
        // not built.
        AppUtilsKt.assertValid(this, "talkChat: " + t.getMessage());
    }
}
