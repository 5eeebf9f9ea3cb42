/*
 * Handles button clicks for six screens, chosen by the action fixed at construction. Action 0
 * flips FaceCallActivity between the front and back cameras and rebinds, and 1 shows an
 * interstitial before searching again. Action 2 publishes the typed chat text over MQTT and echoes
 * it into the list, 3 asks MainActivity for chat permissions, 4 toggles the voice-call microphone,
 * and any other value marks the male choice on WhoActivity. The chat case reads the shared client
 * and topic path from AppState. Each case casts target to its own screen type, so the wrong
 * pairing throws ClassCastException.
 */
package app.callbacks;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.camera.core.CameraSelector;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.common.util.concurrent.ListenableFuture;

import java.nio.charset.Charset;
import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import org.eclipse.paho.android.service.MqttAndroidClient;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import ads.AppUtilsKt;
import app.capture.CameraBindRunnable;
import app.interstitial.InterstitialAds;
import app.adapter.LiveChatAdapter;
import app.render.ActivityWhoBinding;
import app.model.ChatMessage;
import state.AppState;
import ui.binding.ChatInputBinding;
import ui.binding.VoiceCallBinding;

import us.belbenor.randomchat.livetalk.R;
import us.belbenor.randomchat.livetalk.activities.FaceCallActivity;
import us.belbenor.randomchat.livetalk.activities.FindAgainActivity;
import us.belbenor.randomchat.livetalk.activities.LiveChatActivity;
import us.belbenor.randomchat.livetalk.activities.MainActivity;
import us.belbenor.randomchat.livetalk.activities.VoiceCallActivity;
import us.belbenor.randomchat.livetalk.activities.WhoActivity;

public final class ButtonClickListener implements View.OnClickListener {


    /**
     * Cast in each case; it must be the screen type the chosen action expects.
     */
    public final AppCompatActivity target;
    /**
     * Values 0 to 4 pick a case. Every other value, negative ones included, falls to the gender
     * branch.
     */
    public final int action;

    public ButtonClickListener(AppCompatActivity target, int action) {
        this.action = action;
        this.target = target;
    }


    @Override
    public final void onClick(View view) {

        switch (action) {
            case 0: {
                FaceCallActivity activity = (FaceCallActivity) target;
                // Throws NullPointerException for a null target.
                Intrinsics.checkNotNullParameter(activity, "this$0");
                CameraSelector oldSelector = activity.cameraSelector;
                if (oldSelector == null) {
                    // An unset cameraSelector throws UninitializedPropertyAccessException here;
                    // the throw null after it is not reached.
                    Intrinsics.throwUninitializedPropertyAccessException("cameraSelector");
                    throw null;
                }
                CameraSelector cameraSelector;

                // Only the default front camera switches to the back one. Any other selector
                // switches to the front: front goes to back, back goes to front, and a custom
                // selector goes to front.
                if (Intrinsics.areEqual(oldSelector, CameraSelector.DEFAULT_FRONT_CAMERA)) {
                    cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA;
                } else {
                    cameraSelector = CameraSelector.DEFAULT_FRONT_CAMERA;
                }
                Intrinsics.checkNotNull(cameraSelector);
                // Stored before the listener is added, so the rebind scheduled below runs with the
                // new selector already in place.
                activity.cameraSelector = cameraSelector;
                ListenableFuture<ProcessCameraProvider> listenableFuture = activity.cameraProviderFuture;
                if (listenableFuture == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("cameraProviderFuture");
                    throw null;
                }
                // A ListenableFuture listener runs once the provider is ready, or right away if it
                // already is, here on the main thread through the main executor. Each click adds
                // one more listener.
                listenableFuture.addListener(new CameraBindRunnable(4, activity), ContextCompat.getMainExecutor(activity));
                return;
            }
            case 1: {
                FindAgainActivity activity = (FindAgainActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The search restarts through FindAgainCallback, which is handed to the ad code
                // rather than run directly.
                InterstitialAds.showAd(activity, new FindAgainCallback(activity), false);
                return;
            }
            case 3: {
                MainActivity.requestChatPermissions((MainActivity) target);
                return;
            }
            case 2: {
                LiveChatActivity activity = (LiveChatActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Shared global client, which may be null before any chat connection exists.
                MqttAndroidClient mqttClient = AppState.chatClient;
                // A send happens only when a client exists and is connected. Otherwise the
                // click does nothing and the typed text stays.
                if (mqttClient != null && (mqttClient.isConnected())) {
                    if (mqttClient != null) {
                        ChatInputBinding binding = activity.binding;
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // Leading and trailing whitespace is dropped, so "  hi  " is sent as "hi".
                        // Blank input gives an empty string, and the empty branch skips the send
                        // without clearing the field.
                        String text = StringsKt.trim(String.valueOf(binding.messageInput.getText())).toString();
                        if (text.length() == 0) {
                        } else {
                            try {
                                Charset charset = Charsets.UTF_8;
                                // UTF-8 is named explicitly, so the payload bytes do not depend on
                                // the device's default charset.
                                byte[] bytes = text.getBytes(charset);
                                Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
                                MqttMessage mqttMessage = new MqttMessage(bytes);
                                // QoS 1 asks for at-least-once delivery. Retained makes the broker
                                // keep this message as the topic's last value for later
                                // subscribers.
                                mqttMessage.setQos(1);
                                mqttMessage.setRetained(true);
                                // The topic is "chat" + chatPath + "/m". For example, chatPath
                                // "/42" gives "chat/42/m".
                                mqttClient.publish("chat" + AppState.chatPath + "/m", mqttMessage);
                                // The list is updated only after publish(...) returns without throwing.
                                // An MqttException skips the local echo, the scroll and the input
                                // reset.
                                LiveChatAdapter liveChatAdapter = activity.liveChatAdapter;
                                if (liveChatAdapter == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("liveChatAdapter");
                                    throw null;
                                }
                                // The echoed text is taken from the message object rather than
                                // from text.
                                String chatMessage = mqttMessage.toString();
                                String currentTimeText = AppUtilsKt.currentTimeText();
                                // A message sent from this screen is built with 0 as its third
                                // argument.
                                ChatMessage sentMessage = new ChatMessage(chatMessage, currentTimeText, 0);
                                ArrayList messages = liveChatAdapter.messages;
                                messages.add(sentMessage);
                                // Index of the item just appended: with 4 items before, the list
                                // now holds 5 and position is 4.
                                int position = messages.size() - 1;
                                // Notifies only the new row, so existing rows are not rebound.
                                liveChatAdapter.notifyItemInserted(position);
                                ChatInputBinding binding2 = activity.binding;
                                if (binding2 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                RecyclerView recyclerView = binding2.messageList;
                                LiveChatAdapter adapter2 = activity.liveChatAdapter;
                                if (adapter2 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("liveChatAdapter");
                                    throw null;
                                }

                                // Scrolls to the last row so the sent message is visible, using
                                // the count re-read from the adapter.
                                int lastPosition = adapter2.getItemCount() - 1;
                                recyclerView.scrollToPosition(lastPosition);
                                ChatInputBinding binding3 = activity.binding;
                                if (binding3 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                binding3.messageInput.setText("");
                                // Cleared together with the input field, only after a successful
                                // publish.
                                activity.isTyping = false;
                            } catch (MqttException e) {
                                // A failed publish is only logged. The user sees no message and
                                // can click again, with the text still in the field.
                                e.printStackTrace();
                            }
                        }
                    }
                }
                return;
            }
            case 4: {

                VoiceCallActivity activity = (VoiceCallActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The new state is computed first and the icon matches it: turning on shows
                // ic_mic_on, turning off shows ic_mic_off.
                boolean enabled = !activity.micEnabled;
                if (enabled) {
                    VoiceCallBinding binding = activity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    Drawable drawableButton = AppUtilsKt.getDrawable(activity, R.drawable.ic_mic_on);
                    binding.micButton.setImageDrawable(drawableButton);
                } else {
                    VoiceCallBinding binding = activity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    Drawable drawableButton = AppUtilsKt.getDrawable(activity, R.drawable.ic_mic_off);
                    binding.micButton.setImageDrawable(drawableButton);
                }
                // Set last, so a missing binding leaves the flag at its old value.
                activity.micEnabled = enabled;
                return;
            }
            default: {
                WhoActivity activity = (WhoActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Set before the binding check, so the flag is true even if the icon update then
                // throws.
                activity.genderSelected = true;
                ActivityWhoBinding whoBinding = activity.binding;
                if (whoBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                AppCompatImageView maleImage = whoBinding.maleImage;
                // Male gets the selected icon and female is reset to the plain one, so only one
                // choice looks selected.
                Drawable drawable = AppUtilsKt.getDrawable(activity, R.drawable.ic_male_selected);
                maleImage.setImageDrawable(drawable);
                ActivityWhoBinding whoBinding2 = activity.binding;
                if (whoBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                AppCompatImageView femaleImage = whoBinding2.femaleImage;

                Drawable drawable2 = AppUtilsKt.getDrawable(activity, R.drawable.ic_female);
                femaleImage.setImageDrawable(drawable2);
                return;
            }
        }
    }

}
