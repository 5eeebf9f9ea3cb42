/*
 * Shows a list of chat rooms with native ads mixed in and a small native ad above it, with a
 * random count beside each row. onCreate binds five required views and starts the small ad. It
 * then either passes the room set cached in AppState.chatRoom straight to populateRoom or requests
 * it with Retrofit from a Remote Config URL, handing this activity to ChatRoomsCallback.
 * populateRoom builds the rows and the matching count array, gives both to RoomListAdapter and
 * starts a Timer running ChitChatPresenceTask every 250 ms. onDestroy cancels the Timer it last
 * started.
 */
package us.belbenor.randomchat.livetalk.activities;

import app.adapter.RoomListAdapter;
import ads.SmallNativeAds;
import api.ChatApi;
import ui.binding.NativeAdListBinding;
import callbacks.ChatRoomsCallback;
import app.callbacks.ChitChatPresenceTask;
import app.callbacks.ChitChatSearchListener;
import ads.AdConfig;
import us.belbenor.randomchat.livetalk.model.CallRoom;
import app.interstitial.InterstitialAds;
import kotlin.jvm.internal.Intrinsics;
import state.AppState;
import app.model.NativeAdItem;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import kotlin.random.Random;
import kotlin.random.RandomKt;
import kotlin.ranges.IntRange;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import kotlin.text.StringsKt;

import com.facebook.ads.NativeAdLayout;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import us.belbenor.randomchat.livetalk.R;

public final class ChitChatRoomActivity extends AppCompatActivity {
    public static final int DEFAULT_ROOM_ID = 0;
    /**
     * Set in onCreate only after all five views are found; each later read throws
     * UninitializedPropertyAccessException naming "binding" if it is still null.
     */
    public NativeAdListBinding binding;
    /**
     * Remote Config "diff", cast to int by populateRoom and kept next to minValue and maxValue.
     */
    public int diffValue;
    /**
     * After populateRoom this holds the string "header" at index 0, then CallRoom.Room entries
     * with NativeAdItem objects among them. Each call replaces the list rather than clearing it.
     */
    public ArrayList items = new ArrayList();
    /**
     * One slot per entry of items, header and ads included, so index i lines up with row i;
     * RoomListAdapter receives this array.
     */
    public int[] online;
    public RoomListAdapter roomAdapter;
    /**
     * Inclusive bounds for the starting counts, from the Remote Config keys "max" and "min"; the
     * cast from long keeps only the low 32 bits.
     */
    public int maxValue;
    public int minValue;
    public Timer timer;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        View root = getLayoutInflater().inflate(R.layout.activity_chit_chat_room, null, false);
        // id always names the view being looked up, so when a lookup returns null the chain stops
        // and the exception at the end names that view; with R.id.progress absent, id is still
        // R.id.progress there.
        int id = R.id.admob_small_native;
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(root, R.id.admob_small_native);
        if (frameLayout != null) {
            id = R.id.ads_small_native;
            MaterialCardView materialCardView = (MaterialCardView) ViewBindings.findChildViewById(root, R.id.ads_small_native);
            if (materialCardView != null) {
                id = R.id.fb_small_native;
                NativeAdLayout nativeAdLayout = (NativeAdLayout) ViewBindings.findChildViewById(root, R.id.fb_small_native);
                if (nativeAdLayout != null) {
                    id = R.id.progress;
                    CircularProgressIndicator circularProgressIndicator = (CircularProgressIndicator) ViewBindings.findChildViewById(root, R.id.progress);
                    if (circularProgressIndicator != null) {
                        id = R.id.rec;
                        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(root, R.id.rec);
                        if (recyclerView != null) {
                            // Reached only when all five views exist; the root is cast to
                            // ConstraintLayout here.
                            this.binding = new NativeAdListBinding((ConstraintLayout) root, frameLayout, materialCardView, nativeAdLayout, circularProgressIndicator, recyclerView);
                            setContentView(root);
                            // The small ad is drawn into the AdMob frame, the Facebook native
                            // layout and the card; its key "ChatRoomActivity" differs from the
                            // "ChatRoomAdapter" key used for in-list ads.
                            SmallNativeAds smallNativeAds = new SmallNativeAds("ChatRoomActivity");
                            NativeAdListBinding nativeAdListBinding = this.binding;
                            if (nativeAdListBinding != null) {
                                FrameLayout frameLayout2 = nativeAdListBinding.adContainer;
                                Intrinsics.checkNotNullExpressionValue(frameLayout2, "admobSmallNative");
                                NativeAdListBinding nativeAdListBinding2 = this.binding;
                                if (nativeAdListBinding2 != null) {
                                    NativeAdLayout nativeAdLayout2 = nativeAdListBinding2.nativeAdLayout;
                                    Intrinsics.checkNotNullExpressionValue(nativeAdLayout2, "fbSmallNative");
                                    NativeAdListBinding nativeAdListBinding3 = this.binding;
                                    if (nativeAdListBinding3 != null) {
                                        smallNativeAds.showAd(this, frameLayout2, nativeAdLayout2, nativeAdListBinding3.cardView);
                                        // A room set already held in AppState skips the network
                                        // request.
                                        CallRoom callRoom = AppState.chatRoom;
                                        if (callRoom == null) {
                                            FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
                                            String roomUrl = remoteConfig.getString("chatRoomUrl");
                                            // The endpoint is cut off the configured URL; the rest is the base URL
                                            String endpoint = StringsKt.substringAfterLast(roomUrl, '/', roomUrl);
                                            // For a configured value "a/b/rooms", endpoint is
                                            // "rooms" and baseUrl becomes "a/b/".
                                            String baseUrl = StringsKt.replace(roomUrl, endpoint, "", false);
                                            Retrofit.Builder builder = new Retrofit.Builder();
                                            builder.baseUrl(baseUrl);
                                            builder.addConverterFactory(GsonConverterFactory.create());
                                            builder.callbackExecutor(androidx.core.content.ContextCompat.getMainExecutor(this)); // on the main thread, as on a device
                                            ChatApi service = builder.build().create(ChatApi.class);
                                            Intrinsics.checkNotNullExpressionValue(service, "create(...)");
                                            // The request runs asynchronously; because of the
                                            // executor set above, ChatRoomsCallback is called back
                                            // on the main thread and holds this activity.
                                            service.fetchRooms(endpoint).enqueue(new ChatRoomsCallback(this));
                                        } else {
                                            populateRoom(callRoom);
                                        }
                                        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
                                            @Override
                                            public final void handleOnBackPressed() {
                                                ChitChatRoomActivity.this.finish();
                                            }
                                        });
                                        return;
                                    }
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed; getResourceName turns the id still held into its full
        // resource name for the message.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Needs binding, so it can run only after onCreate has set it. A second call rebuilds items,
     * online and the adapter and starts another Timer.
     */
    public final void populateRoom(CallRoom callRoom) {
        NativeAdListBinding nativeAdListBinding = this.binding;
        if (nativeAdListBinding != null) {
            nativeAdListBinding.loadingIndicator.hide();
            String imgPath = callRoom.name;
            List<CallRoom.Room> list = callRoom.rooms;
            // A fresh list, so rows from an earlier call don't carry over; callRoom.rooms must be
            // non-null for addAll.
            this.items = new ArrayList();
            this.items.addAll(list);
            // Ads go into the list only when AdConfig allows small natives for "ChatRoomAdapter",
            // the same key later given to the adapter.
            if (AdConfig.AdPolicy.isSmallNativeEnabled(this, "ChatRoomAdapter")) {
                // A native ad every 5 rows, starting at a random row
                for (int position = RandomKt.nextInt(Random.Default, new IntRange(2, 3)); position < this.items.size(); position += 5) {
                    // The bound uses the live size, which grows with each insert, and the start is
                    // 2 or 3 since IntRange is inclusive. With 10 rooms and start 2: an ad at 2
                    // (size 11), then at 7 (size 12); 12 is not below 12, so the loop ends. With 2
                    // rooms nothing is added.
                    this.items.add(position, new NativeAdItem());
                }
            }
            // The header goes in after the ads, so every ad index shifts up by one. Ads put at 2
            // and 7, for example, end up at 3 and 8.
            this.items.add(0, "header");
            // Sized after every insert, so the header and ad rows get slots too; 10 rooms with two
            // ads and the header give 13.
            this.online = new int[this.items.size()];
            // Read again on each call, so a changed Remote Config value shows up in the next list
            // built.
            this.minValue = (int) FirebaseRemoteConfig.getInstance().getLong("min");
            this.maxValue = (int) FirebaseRemoteConfig.getInstance().getLong("max");
            this.diffValue = (int) FirebaseRemoteConfig.getInstance().getLong("diff");
            int[] counts = this.online;
            if (counts != null) {
                int length = counts.length;
                for (int i = 0; i < length; i++) {
                    int[] counts2 = this.online;
                    if (counts2 != null) {
                        // Both ends are included: with min 5 and max 8 each slot gets 5, 6, 7 or
                        // 8. If min exceeds max the range is empty and nextInt throws
                        // IllegalArgumentException.
                        counts2[i] = RandomKt.nextInt(Random.Default, new IntRange(this.minValue, this.maxValue));
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("online");
                        throw null;
                    }
                }
                int[] counts3 = this.online;
                if (counts3 != null) {
                    // The title "Live Chat" and the key "ChatRoomAdapter" go in with the counts,
                    // the rows and callRoom.name.
                    this.roomAdapter = new RoomListAdapter(this, counts3, this.items, imgPath, "Live Chat", "ChatRoomAdapter");
                    RoomListAdapter.RoomAdapterListener listener = new RoomListAdapter.RoomAdapterListener() {
                        @Override
                        public void onHeaderButtonClick() {
                            ChitChatRoomActivity.this.finish();
                        }

                        @Override
                        public void onRoomClick(CallRoom.Room room, int online) {
                            // Neither the room nor its count is passed on. Only this activity
                            // goes to ChitChatSearchListener, through the interstitial call.
                            InterstitialAds.showAd(ChitChatRoomActivity.this, new ChitChatSearchListener(ChitChatRoomActivity.this), false);
                        }
                    };
                    // The adapter has no listener until this assignment.
                    this.roomAdapter.listener = listener;
                    NativeAdListBinding nativeAdListBinding2 = this.binding;
                    if (nativeAdListBinding2 != null) {
                        RecyclerView recyclerView = nativeAdListBinding2.recyclerView;
                        recyclerView.setLayoutManager(new LinearLayoutManager(this));
                        recyclerView.setAdapter(this.roomAdapter);
                        // java.util.Timer runs the task on its own background thread, first at
                        // once and then every 250 ms. Each populateRoom call starts one more
                        // Timer.
                        // onDestroy cancels the latest one.
                        this.timer = new Timer();
                        this.timer.scheduleAtFixedRate(new ChitChatPresenceTask(this), 0, 250);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("online");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("online");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    @Override
    public final void onDestroy() {
        // The counts stop moving once the list is gone.
        if (this.timer != null) {
            // cancel stops any later runs; a run already under way still finishes.
            this.timer.cancel();
        }
        super.onDestroy();
    }
}
