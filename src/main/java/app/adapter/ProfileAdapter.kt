/*
 * Displays one mixed list in which each element's runtime class picks its row: profile entries,
 * native ad slots, and anything else as a header. onCreateViewHolder inflates and checks the
 * layout for each view type, and ad rows request their ad right there. onBindViewHolder later
 * fills header and profile rows from data and the imgPath prefix. Clicks on the header button and
 * on profile rows go to the listener set after construction, and they are dropped while it is
 * null.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.model.NativeAdItem
import app.render.AdsNativeUserBinding
import app.render.HeaderBinding
import ads.SmallNativeAds
import binding.UserItemBinding
import com.facebook.ads.NativeAdLayout
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import us.belbenor.randomchat.livetalk.R
import us.belbenor.randomchat.livetalk.model.UserProfile

/**
 * data is read by position in every call, so it must stay in step with the counts RecyclerView was
 * last told about.
 */
class ProfileAdapter(
    val context: Context,
    val data: List<Any>,
    val imgPath: String?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface ProfileAdapterListener {
        fun onProfileClick(profile: UserProfile.Info)
        fun onHeaderButtonClick()
    }

    /**
     * Left null by default, so until a caller assigns it, clicks do nothing.
     */
    @JvmField
    var listener: ProfileAdapterListener? = null

    /**
     * A UserProfile.Info maps to 0 and a NativeAdItem to 1; any other object, for example a String
     * placed at position 0, falls through to a header row.
     */
    override fun getItemViewType(position: Int): Int {
        return when (val item = data[position]) {
            is UserProfile.Info -> TYPE_ITEM
            is NativeAdItem -> TYPE_AD
            else -> TYPE_HEADER
        }
    }

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is HeaderViewHolder) {
            holder.binding.apply {
                // Set header title
                (txtTitle as MaterialTextView).text = "Live Chat Room"

                // Set button click listener
                (btnStatus as AppCompatImageButton).setOnClickListener {
                    // The listener is read when the click happens, not at bind time, so assigning
                    // it after binding still works.
                    listener?.onHeaderButtonClick()
                }
            }
        } else if (holder is ProfileViewHolder){
            // The cast holds because a ProfileViewHolder is only created for TYPE_ITEM, which
            // getItemViewType returns only for UserProfile.Info.
            val profile = data[position] as UserProfile.Info

            // With imgPath "/img" and userId 42 this gives "/img/42/42_dp.webp".
            val imgUrl = "$imgPath/${profile.userId}/${profile.userId}_dp.webp"

            holder.binding.apply {
                // Set country and name
                txtCountry.text = profile.country
                txtName.text = profile.name

                // Load profile image
                imgDp.setImageURI(imgUrl)

                // The lambda captures this row's profile, and the next bind of the holder replaces
                // it.
                root.setOnClickListener {
                    listener?.onProfileClick(profile)
                }
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Only TYPE_HEADER yields a header, so any view type other than TYPE_ITEM and TYPE_HEADER
        // is built as an ad row.
        return if (viewType == TYPE_ITEM) {
            val view = inflater.inflate(R.layout.item_user, parent, false)
            // Id of the view being looked up, named in the error if it is missing
            var missingId = R.id.img_dp
            // The lookups are nested, so they stop at the first absent view, and the exception
            // below names that view.
            val imgDp = ViewBindings.findChildViewById<SimpleDraweeView>(view, R.id.img_dp)
            if (imgDp != null) {
                // The inflated root is the card, so it is passed to UserItemBinding twice, once as
                // root and once as card.
                val card = view as MaterialCardView
                missingId = R.id.txt_country
                val txtCountry = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.txt_country)
                if (txtCountry != null) {
                    missingId = R.id.txt_name
                    val txtName = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.txt_name)
                    if (txtName != null) {
                        val binding = UserItemBinding(card, imgDp, card, txtCountry, txtName)
                        return ProfileViewHolder(binding)
                    }
                }
            }
            // This is reached only when a required child is absent, and it fails creation rather
            // than return a holder with missing views.
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        } else if (viewType != TYPE_HEADER) {
            val view = inflater.inflate(R.layout.ads_native_user, parent, false)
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
                        val binding = AdsNativeUserBinding(view as ConstraintLayout, adNative, admobNative, fbNative)
                        // The ad is requested once per created holder, and onBindViewHolder has no
                        // ad branch, so a recycled ad row keeps its first ad.
                        val ads = SmallNativeAds("ProfileAdapter")
                        ads.showAd(
                            context,
                            binding.admobNative,
                            binding.fbNative,
                            binding.adNative
                        )
                        return AdViewHolder(binding)
                    }
                }
            }
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        } else {
            val binding = HeaderBinding.inflate(inflater, parent)
            HeaderViewHolder(binding)
        }
    }

    class HeaderViewHolder(val binding: HeaderBinding) : RecyclerView.ViewHolder(binding.root as ConstraintLayout)

    /**
     * The binding is not kept, so nothing after creation reaches the ad views.
     */
    class AdViewHolder(binding: AdsNativeUserBinding) : RecyclerView.ViewHolder(binding.root)

    class ProfileViewHolder(val binding: UserItemBinding) : RecyclerView.ViewHolder(binding.rootView)

    /**
     * The three values only need to differ; the order of the list items does not depend on them.
     */
    companion object {
        private const val TYPE_ITEM = 0
        private const val TYPE_AD = 1
        private const val TYPE_HEADER = 2
    }
}
