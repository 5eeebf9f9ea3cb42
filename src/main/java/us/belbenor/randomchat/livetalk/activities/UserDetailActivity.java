package us.belbenor.randomchat.livetalk.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import app.adapter.PhotoThumbAdapter;
import app.callbacks.SwitchClickListener;
import app.callbacks.UserDetailInitJob;
import model.MediaItem;
import state.AppState;
import ui.binding.UserDetailBinding;

/**
 * A profile: its picture, photos and videos in the slider with thumbnails, chips (location, age,
 * interests), name and bio; message opens the talk screen and call the recorded voice call, each
 * after an interstitial. Tapping the slider opens the full-screen viewer.
 */
public final class UserDetailActivity extends AppCompatActivity {
    public UserDetailBinding binding;
    public PhotoThumbAdapter userPhotoThumbAdapter;
    public final ArrayList<MediaItem> photoItems = new ArrayList<>();
    public final ArrayList<String> chipItems = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = UserDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        binding.backButton.setOnClickListener(new SwitchClickListener(4, this));
        if (AppState.userProfile == null) {
            finish();
            return;
        }
        new UserDetailInitJob(this, AppState.userProfile).launch();
    }
}
