/*
 * Builds a user's detail screen. On an IO coroutine, it forms media URLs from the remote-config
 * base URL and the user's id and photo and video counts. It also builds chip labels from location,
 * age and comma-split interests, and adds both sets to lists the activity owns. It then switches
 * to the main thread to hide the loading view and bind the thumbnail strip, page slider, chip
 * list, bio and buttons to those lists.
 */
package app.callbacks

import androidx.recyclerview.widget.LinearLayoutManager
import ads.assertValid
import app.adapter.ChipAdapter
import app.adapter.PhotoSliderAdapter
import app.adapter.PhotoThumbAdapter
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import us.belbenor.randomchat.livetalk.model.UserProfile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import model.MediaItem
import us.belbenor.randomchat.livetalk.activities.UserDetailActivity

class UserDetailInitJob(private val activity: UserDetailActivity, private val info: UserProfile.Info) {
    /** Runs execute off the main thread. */
    fun launch() = CoroutineScope(Dispatchers.IO).launch { execute() }

    suspend fun execute() {
        val remote = FirebaseRemoteConfig.getInstance()

        val baseUrl = remote.getString("photoUrl")
        val user = info
        // Profile picture: for user id 42 this gives base/42/42_dp.webp, and it is always the
        // first item.
        val url = baseUrl + "/" + user.userId + "/" + user.userId + "_dp.webp"
        val items = activity.photoItems
        // Media type 0 is a photo, 1 is a video
        items.add(MediaItem(url, 0))

        repeat(user.photoCount) { i ->
            val id = user.userId
            // Photo i is base/id/id{i}.webp, so a count of 2 adds id0 and id1, and a count of zero
            // adds none.
            items.add(MediaItem("$baseUrl/$id/$id$i.webp", 0))
        }

        repeat(user.videoCount) { i ->
            val id = user.userId
            // Videos use a v prefix and .mp4; for id 42 and index 0 this gives base/42/v420.mp4.
            items.add(MediaItem("$baseUrl/$id/v$id$i.mp4", 1))
        }

        items.forEach { assertValid(activity, "data: ${it.url}") }

        val chips = activity.chipItems
        chips.add(user.location)
        chips.add(user.age.toString())
        // Each comma-separated piece becomes its own chip, untrimmed.
        user.interests.split(",").forEach { chips.add(it) }

        withContext(Dispatchers.Main) {
            val name = user.name
            activity.binding.loadingView.hide()
            activity.binding.name.setText(name)

            // The thumbnail strip and the slider both read the same items list.
            activity.userPhotoThumbAdapter = PhotoThumbAdapter(activity, items).apply {
                thumbSelectListener = UserPhotoSelectCallback(activity)
            }
            activity.binding.photoThumbs.apply {
                layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
                adapter = activity.userPhotoThumbAdapter
            }


            activity.binding.photoSlider.apply {
                offscreenPageLimit = 1
                adapter = PhotoSliderAdapter(items, false).apply { sliderListener = UserDetailActionListener(activity) }
                registerOnPageChangeCallback(UserPhotoPageCallback(activity))
            }


            activity.binding.chipList.apply {
                layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
                adapter = ChipAdapter(activity.chipItems)
            }


            activity.binding.bio.text = user.bio


            activity.binding.messageButton.setOnClickListener(ContextClickListener(0, activity, user))
            activity.binding.callButton.setOnClickListener(MultiActionClickListener(2, activity))
        }
    }
}
