/*
 * Rows are built by onCreateViewHolder from item_audio, whose button and title lookups fill an
 * AudioItemBinding or throw naming the first absent view. onBindViewHolder sets the title from the
 * position and picks the pause or play icon by checking whether the shared mediaPlayer is playing
 * this row's clip. It then attaches fresh click listeners for that position. mediaPlayer and
 * playingPosition are public, so the click and player listeners can read and set them between
 * binds.
 */
package app.adapter;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import java.util.List;

import ads.AppUtilsKt;
import binding.AudioItemBinding;
import model.AudioItem;
import us.belbenor.randomchat.livetalk.R;

/**
 * A list of audio clips: each row plays or pauses its clip (one player for the list, playingPosition
 * its row) and a tap on the row selects the clip's URL.
 */
public final class AudioListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final List<AudioItem> items;
    public OnAudioSelectListener selectListener;
    public MediaPlayer mediaPlayer;
    /**
     * -1 means no row is playing; since positions start at 0, no row can match it in
     * onBindViewHolder.
     */
    public int playingPosition = -1;

    public interface OnAudioSelectListener {
        void onAudioSelected(String url);
    }

    public AudioListAdapter(Context context, List<AudioItem> items) {
        this.context = context;
        this.items = items;
    }

    /** Stops and frees the player. */
    public void releasePlayer() {
        // The null check makes repeated calls harmless, and clearing the field makes later binds
        // show the play icon, since a null player never counts as playing.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AudioViewHolder row = (AudioViewHolder) holder;
        // The title comes from the position, not from the item: position 0 shows "Audio 1".
        row.binding.txtTitle.setText("Audio " + (position + 1));
        // All three checks must hold, so a paused or released player shows play even on its own
        // row; for example, with playingPosition 2 and the player paused, row 2 gets ic_play.
        boolean playing = position == playingPosition && mediaPlayer != null && mediaPlayer.isPlaying();
        row.binding.btnPlay.setImageDrawable(AppUtilsKt.getDrawable(context, playing ? R.drawable.ic_pause : R.drawable.ic_play));
        // New listeners are made on every bind so they carry this bind's position.
        row.binding.btnPlay.setOnClickListener(new AudioPlayClickListener(this, position, holder));
        row.binding.root.setOnClickListener(new SelectItemClickListener(this, position));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // "stop": the row's clip has ended or another row took the player.
        if (payloads.contains("stop")) {
            ((AudioViewHolder) holder).binding.btnPlay.setImageDrawable(AppUtilsKt.getDrawable(context, R.drawable.ic_play));
        } else {
            // Any other payload list, including an empty one, falls back to a full bind.
            onBindViewHolder(holder, position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_audio, parent, false);
        // missingId is updated before each lookup, so the exception names the first view that is
        // absent.
        int missingId = R.id.btn_play;
        AppCompatImageButton btnPlay = ViewBindings.findChildViewById(view, R.id.btn_play);
        if (btnPlay != null) {
            missingId = R.id.txt_title;
            MaterialTextView txtTitle = ViewBindings.findChildViewById(view, R.id.txt_title);
            if (txtTitle != null) {
                return new AudioViewHolder(new AudioItemBinding((ConstraintLayout) view, btnPlay, txtTitle));
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    public static final class AudioViewHolder extends RecyclerView.ViewHolder {
        public final AudioItemBinding binding;

        public AudioViewHolder(AudioItemBinding binding) {
            super(binding.root);
            this.binding = binding;
        }
    }
}
