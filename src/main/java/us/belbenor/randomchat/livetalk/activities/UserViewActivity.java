package us.belbenor.randomchat.livetalk.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;
import java.util.List;

import app.adapter.PhotoSliderAdapter;
import app.callbacks.NavigationClickListener;
import model.MediaItem;
import state.AppState;
import us.belbenor.randomchat.livetalk.R;

/**
 * Full-screen viewer: one photo given as the "photoUri" extra (talk screen), or the detail screen's
 * photos and videos (AppState.mediaList) opened at the "position" extra. Photos can be zoomed.
 */
public final class UserViewActivity extends AppCompatActivity {
    public ViewPager2 viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_view);
        viewPager = findViewById(R.id.view_pager);
        findViewById(R.id.btn_back).setOnClickListener(new NavigationClickListener(5, this));
        String photoUri = getIntent().getStringExtra("photoUri");
        List<MediaItem> items;
        if (photoUri != null) {
            items = new ArrayList<>();
            items.add(new MediaItem(photoUri, 0));
        } else {
            items = AppState.mediaList;
        }
        viewPager.setAdapter(new PhotoSliderAdapter(items, true));
        viewPager.setCurrentItem(getIntent().getIntExtra("position", 0), false);
    }
}
