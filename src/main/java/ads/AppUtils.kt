@file:JvmName("AppUtilsExt")

package ads

import android.content.Context
import android.content.SharedPreferences
import android.view.View
import androidx.appcompat.widget.AppCompatImageView

/*
 * The Kotlin forms (extensions, properties, infix) of the helpers in AppUtilsKt, for Kotlin
 * callers. Each delegates to the Java static of the same name.
 */

fun Context.dpToPx(id: Int): Float = AppUtilsKt.dpToPx(this, id)

fun currentTimeText(): String = AppUtilsKt.currentTimeText()

@JvmName("isSameTextOf")
fun String?.isSameText(other: String): Boolean = AppUtilsKt.isSameText(this, other)

fun isSameText(str: String?, other: String): Boolean = AppUtilsKt.isSameText(str, other)

val Context.appPrefs: SharedPreferences
    @JvmName("appPrefsOf") get() = AppUtilsKt.getAppPrefs(this)

@JvmName("getAppPrefsOf")
fun Context.getAppPrefs(): SharedPreferences = AppUtilsKt.getAppPrefs(this)

fun getAppPrefs(context: Context): SharedPreferences = AppUtilsKt.getAppPrefs(context)

/** True while the view is GONE; setting it hides (GONE) or shows (VISIBLE) the view. */
var View.viewHidden: Boolean
    get() = visibility == View.GONE
    @JvmName("viewHiddenOf") set(hide) = AppUtilsKt.setViewHidden(this, hide)

@JvmName("setViewHiddenOf")
fun View.setViewHidden(hide: Boolean) = AppUtilsKt.setViewHidden(this, hide)

fun setViewHidden(view: View, hide: Boolean) = AppUtilsKt.setViewHidden(view, hide)

@JvmName("showViewOf")
fun View.showView() = AppUtilsKt.showView(this)

fun showView(view: View) = AppUtilsKt.showView(view)

fun AppCompatImageView.loadImage(path: String) = AppUtilsKt.loadImage(this, path)

@JvmName("assertValidOf")
infix fun <T : Any> T.assertValid(message: String) = AppUtilsKt.assertValid(this, message)

fun <T : Any> assertValid(value: T, message: String) = AppUtilsKt.assertValid(value, message)
