/*
 * Displays one mixed list of rooms, native ad slots and headers, alongside an online count array
 * indexed by adapter position. onCreateViewHolder checks each inflated layout and starts ad
 * loading for ad rows. A full bind fills room and header rows. The payload overload refreshes only
 * the online count when a row is notified with the payload "online". Header button clicks go to
 * the optional listener, and room clicks go through RoomClickListener with the bound room and
 * position.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.model.NativeAdItem
import app.render.HeaderBinding
import ads.SmallNativeAds
import ui.binding.AdContainerBinding
import ui.binding.ItemRoomBinding
import com.facebook.ads.NativeAdLayout
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import com.robinhood.ticker.TickerView
import us.belbenor.randomchat.livetalk.R
import us.belbenor.randomchat.livetalk.model.CallRoom

/**
 * onlineCounts is read with the same position as data, so it must be at least as long as data and
 * line up with it, header and ad slots included; a room at position 3 shows onlineCounts[3].
 */
class RoomListAdapter(
    val context: Context,
    @JvmField
    val onlineCounts: IntArray,
    val data: List<Any>,
    val imgPath: String,
    val headerTitle: String?,
    val screenName: String
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface RoomAdapterListener {
        fun onRoomClick(room: CallRoom.Room, online: Int)
        fun onHeaderButtonClick()
    }

    /**
     * Left null by default, so header clicks do nothing until a caller assigns it.
     */
    @JvmField
    var listener: RoomAdapterListener? = null

    /**
     * A CallRoom.Room maps to 0 and a NativeAdItem to 1; any other object falls through to a
     * header row.
     */
    override fun getItemViewType(position: Int): Int {
        return when (val item = data[position]) {
            is CallRoom.Room -> TYPE_ROOM
            is NativeAdItem -> TYPE_AD
            else -> TYPE_HEADER
        }
    }

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is HeaderViewHolder) {
            // Bind Header data
            holder.binding.apply {
                (txtTitle as MaterialTextView).text = headerTitle
                (btnStatus as AppCompatImageButton).setOnClickListener {
                    listener?.onHeaderButtonClick()
                }
            }
        } else if (holder is RoomViewHolder) {
            // Bind room item data
            val room = data[position] as CallRoom.Room
            holder.binding.apply {
                // Load image for room
                img.setImageURI(imgPath + room.img)

                // Set room number and country
                txtRoomNo.text = room.roomNo
                txtCountry.text = room.country

                // Set online users count
                txtOnline.text = onlineCounts[position].toString()

                // Handle room click event
                // The position is captured at bind time, so after items move it stays stale
                // until the row is bound again.
                // The click hands on the room's current online count.
                root.setOnClickListener(RoomClickListener(this@RoomListAdapter, room, position))
            }
        }
    }

    /**
     * RecyclerView calls this overload. With no payloads it falls back to a full bind. With
     * payloads, only room rows react, and any payload other than "online" is ignored.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: List<Any>) {
        if (payloads.isNotEmpty()) {
            if (holder is RoomViewHolder) {
                for (payload in payloads) {
                    // A match is decided by string equality, so notifyItemChanged(position,
                    // "online") reaches this branch after the caller has written the new value
                    // into onlineCounts.
                    if (payload == "online") {
                        // Only the count text is replaced; the image, labels and click listener
                        // keep what the last full bind set.
                        holder.binding.txtOnline.text = onlineCounts[position].toString()
                    }
                }
            }
        } else {
            onBindViewHolder(holder, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when {
            // Only TYPE_HEADER yields a header, so any view type other than TYPE_ROOM and
            // TYPE_HEADER is built as an ad row.
            viewType == TYPE_ROOM -> {
                val view = inflater.inflate(R.layout.item_room, parent, false)
                // Id of the view being looked up, named in the error if it is missing
                var missingId = R.id.img
                val img = ViewBindings.findChildViewById<SimpleDraweeView>(view, R.id.img)
                if (img != null) {
                    missingId = R.id.img_online
                    // img_online and txt_msg are only checked for presence; they are not stored in
                    // ItemRoomBinding.
                    if (ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.img_online) != null) {
                        // The inflated root is the ConstraintLayout, so it is passed to
                        // ItemRoomBinding twice.
                        val layout = view as ConstraintLayout
                        missingId = R.id.txt_country
                        val txtCountry = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.txt_country)
                        if (txtCountry != null) {
                            missingId = R.id.txt_msg
                            if (ViewBindings.findChildViewById<MaterialTextView>(view, R.id.txt_msg) != null) {
                                missingId = R.id.txt_online
                                val txtOnline = ViewBindings.findChildViewById<TickerView>(view, R.id.txt_online)
                                if (txtOnline != null) {
                                    missingId = R.id.txt_room_no
                                    val txtRoomNo = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.txt_room_no)
                                    if (txtRoomNo != null) {
                                        val binding = ItemRoomBinding(layout, img, layout, txtCountry, txtOnline, txtRoomNo)
                                        return RoomViewHolder(binding)
                                    }
                                }
                            }
                        }
                    }
                }
                // This is reached only when a required child is absent, and it fails creation
                // rather than return a half-built holder.
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
            viewType != TYPE_HEADER -> {
                val view = inflater.inflate(R.layout.ads_native_room, parent, false)
                // Id of the view being looked up, named in the error if it is missing
                var missingId = R.id.ad_native
                val adNative = ViewBindings.findChildViewById<MaterialCardView>(view, R.id.ad_native)
                if (adNative != null) {
                    missingId = R.id.admob_native
                    val admobNative = ViewBindings.findChildViewById<FrameLayout>(view, R.id.admob_native)
                    if (admobNative != null) {
                        missingId = R.id.fb_native
                        val fbNative = ViewBindings.findChildViewById<NativeAdLayout>(view, R.id.fb_native)
                        if (fbNative != null) {
                            val binding = AdContainerBinding(view as ConstraintLayout, adNative, admobNative, fbNative)
                            // The ad is shown once per created holder, not on each bind, so
                            // recycled ad rows keep their first ad.
                            val ads = SmallNativeAds(screenName)
                            ads.showAd(context, admobNative, fbNative, adNative)
                            return AdViewHolder(binding)
                        }
                    }
                }
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
            else -> {
                val binding = HeaderBinding.inflate(inflater, parent)
                HeaderViewHolder(binding)
            }
        }
    }

    // Header ViewHolder uses HeaderBinding
    class HeaderViewHolder(val binding: HeaderBinding) : RecyclerView.ViewHolder(binding.root as ConstraintLayout)

    // Room ViewHolder uses ItemRoomBinding
    class RoomViewHolder(val binding: ItemRoomBinding) : RecyclerView.ViewHolder(binding.rootView)

    /**
     * The binding is not kept, so the ad views are reached only while the holder is being created.
     */
    class AdViewHolder(binding: AdContainerBinding) : RecyclerView.ViewHolder(binding.rootLayout)


    /**
     * The three values only need to differ; no ordering depends on them.
     */
    companion object {
        private const val TYPE_HEADER = 2
        private const val TYPE_ROOM = 0
        private const val TYPE_AD = 1
    }
}
