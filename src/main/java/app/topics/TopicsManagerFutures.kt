/*
 * Starts a coroutine on the main dispatcher that calls the topics manager's f with the request,
 * then hands that Deferred to p2.c_2.a and returns its result.
 */
package app.topics

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import t2.a_2
import t2.b_2
import t2.f_2

abstract class TopicsManagerFutures {

    class Api33Ext4JavaImpl(
        topicsManager: f_2,
    ) : TopicsManagerFutures() {
        val topicsManager: f8.e_2 = topicsManager

        fun getTopicsAsync(request: a_2): vb.b_2<b_2> =
            p2.c_2.a(CoroutineScope(Dispatchers.Main).async {
                topicsManager.f(request)
            })

    }
}
