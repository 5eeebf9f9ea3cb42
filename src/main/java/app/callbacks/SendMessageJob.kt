/*
 * Gets the next chat line and its sequence from UserTalkActivity helpers, on the IO coroutine that
 * launch starts. It then switches to the main thread to append the message to the adapter and
 * scroll the list to it.
 */
package app.callbacks

import ads.currentTimeText
import androidx.recyclerview.widget.RecyclerView
import app.model.ChatMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import us.belbenor.randomchat.livetalk.activities.UserTalkActivity

class SendMessageJob(private val activity: UserTalkActivity) {
    /** Runs execute off the main thread. */
    fun launch() = CoroutineScope(Dispatchers.IO).launch { execute() }

    suspend fun execute() {
        val message = UserTalkActivity.nextLine(activity)
        val sequence = UserTalkActivity.messageSequence(activity, message)

        withContext(Dispatchers.Main) {
            val time = currentTimeText()
            activity.userTalkAdapter.addMessage(ChatMessage(message, time, 1, 5, sequence!!))
            (activity.binding.messageList as RecyclerView).smoothScrollToPosition(activity.userTalkAdapter.itemCount - 1)
        }
    }
}
