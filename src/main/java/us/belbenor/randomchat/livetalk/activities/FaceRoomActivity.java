/*
 * Lists video call rooms with native ads mixed in and a small native ad above, giving each row a
 * random count. onCreate looks up five required views and starts the small ad. It then passes the
 * room set cached in AppState.videoRoom to populateRoom, or, when none is cached, requests rooms
 * with Retrofit from the Remote Config "videoRoomUrl" and hands this activity to RoomsCallback.
 * populateRoom assembles the rows and a parallel count array for RoomListAdapter and starts a
 * Timer that runs FaceRoomPresenceTask every 250 ms. onDestroy cancels the Timer it last started.
 */
package us.belbenor.randomchat.livetalk.activities;

import app.adapter.RoomListAdapter;
import ads.SmallNativeAds;
import api.ChatApi;
import ui.binding.NativeAdHolderBinding;
import app.callbacks.FindCallback;
import app.callbacks.FaceRoomPresenceTask;
import app.callbacks.RoomsCallback;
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

public final class FaceRoomActivity extends AppCompatActivity {
    public static final int DEFAULT_ROOM_ID = 0;
    /**
     * Assigned in onCreate once every view lookup succeeds; reads that find it null throw
     * UninitializedPropertyAccessException with "binding".
     */
    public NativeAdHolderBinding binding;
    /**
     * The int-cast Remote Config value "diff", stored by populateRoom beside minValue and
     * maxValue.
     */
    public int diffValue;
    /**
     * After populateRoom: "header" at index 0, then CallRoom.Room rows with NativeAdItem objects
     * among them. Each call swaps in a new list.
     */
    public ArrayList items = new ArrayList();
    /**
     * Parallel to items, header and ad rows included, so online[i] belongs to row i; the adapter
     * gets this array and FindCallback gets one value from it.
     */
    public int[] online;
    public RoomListAdapter roomAdapter;
    /**
     * Upper and lower bounds, both inclusive, of the starting counts, from Remote Config "max" and
     * "min" cast from long to int.
     */
    public int maxValue;
    public int minValue;
    public Timer timer;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        View root = getLayoutInflater().inflate(R.layout.activity_face_room, null, false);
        // id tracks which view is being looked up; the first null result drops out of the chain
        // with id still naming that view, so the exception below reports it, R.id.rec for a
        // missing list.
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
                            // Only reached with every view present; root must be a
                            // ConstraintLayout for this cast.
                            this.binding = new NativeAdHolderBinding((ConstraintLayout) root, frameLayout, materialCardView, nativeAdLayout, circularProgressIndicator, recyclerView);
                            setContentView(root);
                            // "VideoRoomActivity" is the key for this small ad, while in-list ads
                            // are checked under "VideoRoomAdapter".
                            SmallNativeAds smallNativeAds = new SmallNativeAds("VideoRoomActivity");
                            NativeAdHolderBinding nativeAdHolderBinding = this.binding;
                            if (nativeAdHolderBinding != null) {
                                FrameLayout frameLayout2 = nativeAdHolderBinding.adContainer;
                                Intrinsics.checkNotNullExpressionValue(frameLayout2, "admobSmallNative");
                                NativeAdHolderBinding nativeAdHolderBinding2 = this.binding;
                                if (nativeAdHolderBinding2 != null) {
                                    NativeAdLayout nativeAdLayout2 = nativeAdHolderBinding2.nativeAdLayout;
                                    Intrinsics.checkNotNullExpressionValue(nativeAdLayout2, "fbSmallNative");
                                    NativeAdHolderBinding nativeAdHolderBinding3 = this.binding;
                                    if (nativeAdHolderBinding3 != null) {
                                        smallNativeAds.showAd(this, frameLayout2, nativeAdLayout2, nativeAdHolderBinding3.cardView);
                                        // Cached rooms in AppState mean no network request.
                                        CallRoom callRoom = AppState.videoRoom;
                                        if (callRoom == null) {
                                            FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
                                            String roomUrl = remoteConfig.getString("videoRoomUrl");
                                            // The endpoint is cut off the configured URL; the rest is the base URL
                                            String endpoint = StringsKt.substringAfterLast(roomUrl, '/', roomUrl);
                                            // A configured value "x/y/rooms" gives endpoint
                                            // "rooms" and baseUrl "x/y/".
                                            String baseUrl = StringsKt.replace(roomUrl, endpoint, "", false);
                                            Retrofit.Builder builder = new Retrofit.Builder();
                                            builder.baseUrl(baseUrl);
                                            builder.addConverterFactory(GsonConverterFactory.create());
                                            builder.callbackExecutor(androidx.core.content.ContextCompat.getMainExecutor(this)); // on the main thread, as on a device
                                            ChatApi service = builder.build().create(ChatApi.class);
                                            Intrinsics.checkNotNullExpressionValue(service, "create(...)");
                                            // enqueue returns at once; RoomsCallback, holding this
                                            // activity, is called on the main thread through the
                                            // executor set above.
                                            service.fetchRooms(endpoint).enqueue(new RoomsCallback(this));
                                        } else {
                                            populateRoom(callRoom);
                                        }
                                        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
                                            @Override
                                            public final void handleOnBackPressed() {
                                                FaceRoomActivity.this.finish();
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
        // Only after a failed lookup; the resource name of the id left in place goes into the
        // message.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Reads binding, so onCreate must have set it first. Calling it again rebuilds the rows, the
     * counts and the adapter and starts one more Timer.
     */
    public final void populateRoom(CallRoom callRoom) {
        NativeAdHolderBinding nativeAdHolderBinding = this.binding;
        if (nativeAdHolderBinding != null) {
            nativeAdHolderBinding.loadingIndicator.hide();
            String imgPath = callRoom.name;
            List<CallRoom.Room> list = callRoom.rooms;
            // A new list each time, so earlier rows are dropped; rooms must not be null for
            // addAll.
            this.items = new ArrayList();
            this.items.addAll(list);
            // In-list ads depend on AdConfig allowing small natives for "VideoRoomAdapter", the
            // key the adapter also gets.
            if (AdConfig.AdPolicy.isSmallNativeEnabled(this, "VideoRoomAdapter")) {
                // A native ad every 5 rows, starting at a random row
                for (int position = RandomKt.nextInt(Random.Default, new IntRange(2, 3)); position < this.items.size(); position += 5) {
                    // The start is 2 or 3 because IntRange includes both ends, and the bound
                    // rereads size, which grows with each insert. With 8 rooms and start 3: an ad
                    // at 3 (size 9), then at 8 (size 10); 13 is past the end, so the loop stops. A
                    // list of 3 rooms or fewer gets no ads.
                    this.items.add(position, new NativeAdItem());
                }
            }
            // Inserted after the ads, so every ad index moves up by one. Ads put at 3 and 8, for
            // example, end up at 4 and 9.
            this.items.add(0, "header");
            // Sized after every insert, header and ads counted; 8 rooms with two ads and the
            // header give 11 slots.
            this.online = new int[this.items.size()];
            // Fetched from Remote Config on every call rather than once, so a later call picks up
            // changed values.
            this.minValue = (int) FirebaseRemoteConfig.getInstance().getLong("min");
            this.maxValue = (int) FirebaseRemoteConfig.getInstance().getLong("max");
            this.diffValue = (int) FirebaseRemoteConfig.getInstance().getLong("diff");
            int[] counts = this.online;
            if (counts != null) {
                int length = counts.length;
                for (int i = 0; i < length; i++) {
                    int[] counts2 = this.online;
                    if (counts2 != null) {
                        // With min 20 and max 22 each slot gets 20, 21 or 22. A min above max
                        // makes the range empty and nextInt throws IllegalArgumentException.
                        counts2[i] = RandomKt.nextInt(Random.Default, new IntRange(this.minValue, this.maxValue));
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("online");
                        throw null;
                    }
                }
                int[] counts3 = this.online;
                if (counts3 != null) {
                    // Alongside the counts, the rows and callRoom.name, the adapter gets the title
                    // "Live Video Call" and the key "VideoRoomAdapter".
                    this.roomAdapter = new RoomListAdapter(this, counts3, this.items, imgPath, "Live Video Call", "VideoRoomAdapter");
                    RoomListAdapter.RoomAdapterListener listener = new RoomListAdapter.RoomAdapterListener() {
                        @Override
                        public void onHeaderButtonClick() {
                            FaceRoomActivity.this.finish();
                        }

                        @Override
                        public void onRoomClick(CallRoom.Room room, int online) {
                            // online is the room's count as shown when tapped; FindCallback
                            // carries it on to the search screen.
                            InterstitialAds.showAd(FaceRoomActivity.this, new FindCallback(FaceRoomActivity.this, online), false);
                        }
                    };
                    // Until this assignment the adapter has no listener for taps.
                    this.roomAdapter.listener = listener;
                    NativeAdHolderBinding nativeAdHolderBinding2 = this.binding;
                    if (nativeAdHolderBinding2 != null) {
                        RecyclerView recyclerView = nativeAdHolderBinding2.recyclerView;
                        recyclerView.setLayoutManager(new LinearLayoutManager(this));
                        recyclerView.setAdapter(this.roomAdapter);
                        // java.util.Timer runs FaceRoomPresenceTask on its own background thread, first
                        // at once and then every 250 ms. Each populateRoom call starts another
                        // Timer.
                        // onDestroy cancels the latest one.
                        this.timer = new Timer();
                        this.timer.scheduleAtFixedRate(new FaceRoomPresenceTask(this), 0, 250);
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
            // cancel prevents further runs; a run already in progress is let finish.
            this.timer.cancel();
        }
        super.onDestroy();
    }
}
