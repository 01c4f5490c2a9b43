/*
 * Collects standalone Kotlin extension helpers: launching activities and the app-details settings
 * page with preset intent flags, reading Parcelables across API levels, building resource URIs,
 * lenient Gson parsing, view animations and margins, keyboard visibility, dp/px conversion and
 * null-tolerant string helpers. The functions share no state and can be called in any order.
 */
package ai.asleep.android_aaron.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.provider.Settings
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup.MarginLayoutParams
import android.view.animation.PathInterpolator
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.view.WindowInsetsCompat
import com.google.gson.Gson
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/**
 * The URI's "package" scheme selects this app's settings page; NEW_TASK lets a non-Activity
 * context start it, while NO_HISTORY and EXCLUDE_FROM_RECENTS keep the settings screen out of the
 * back stack and recents.
 */
fun Context.openAppPermissionSettings() {
    val intent = Intent()
    intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
    intent.addCategory(Intent.CATEGORY_DEFAULT)
    intent.data = Uri.fromParts("package", packageName, null)
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
    intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
    startActivity(intent)
}

/**
 * The reified T supplies the target class; block runs after the component is set, so it can add
 * extras or flags.
 */
inline fun <reified T : Activity> Context.startActivity(block: Intent.() -> Unit = {}) {
    val intent = Intent(this, T::class.java)
    intent.block()
    startActivity(intent)
}

inline fun <reified T : Activity> Context.startActivityWithClearStack(block: Intent.() -> Unit = {}) {
    val intent = Intent(this, T::class.java)
    intent.apply {
        // Assigning flags replaces any existing ones, and CLEAR_TASK only takes effect together
        // with NEW_TASK; block runs afterwards, so it should add flags rather than reassign them,
        // or CLEAR_TASK is lost.
        flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
    }
    intent.block()
    startActivity(intent)
}

inline fun <reified T : Parcelable> Bundle.parcelable(key: String): T? {
    // API 33 and later use the typed overload; older levels use the untyped call with a reified
    // cast, which throws if the stored value is another type.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        return getParcelable(key, T::class.java)
    } else {
        @Suppress("DEPRECATION")
        return getParcelable(key) as T?
    }
}

inline fun <reified T : Parcelable> Intent.parcelable(key: String): T? {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        return getParcelableExtra(key, T::class.java)
    } else {
        @Suppress("DEPRECATION")
        return getParcelableExtra(key) as T?
    }
}

/**
 * Will return the URI in form like this:
 * "android.resource://<package>/<resource type>/<resource entry name>".
 */
fun @receiver:DrawableRes Int.getResourceUri(context: Context): String {
    val resources = context.resources

    return Uri.Builder()
        .scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
        .authority(resources.getResourcePackageName(this))
        .appendPath(resources.getResourceTypeName(this))
        .appendPath(resources.getResourceEntryName(this))
        .build().toString()
}

fun <T> Gson.jsonToObjectOrNull(json: String?, clazz: Class<T>): T? {
    // Any parse failure, such as malformed JSON or a type mismatch, becomes null instead of an
    // exception; a null json also gives null.
    return try {
        fromJson(json, clazz)
    } catch (ex: Exception) {
        null
    }
}

fun TextView.sizeScaleAnimation(
    startSize: Float, endSize: Float, durationInMilliSec: Long
) {
    val animator = ValueAnimator.ofFloat(startSize, endSize)
    animator.duration = durationInMilliSec
    animator.addUpdateListener {
        // The textSize setter treats the value as sp, so startSize and endSize are sp values.
        textSize = it.animatedValue as Float
    }
    animator.start()
}

fun View.moveYAnimation(
    yPos: Float, interpolator: PathInterpolator, durationInMilliSec: Long,
    onStart: (() -> Unit)? = null, onEnd: (() -> Unit)? = null
) {
    // animate() returns the view's single reusable animator, so this listener stays attached to
    // later animate() calls unless one replaces it; y is an absolute position in pixels.
    animate().y(yPos).setDuration(durationInMilliSec).setInterpolator(interpolator)
        .setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                super.onAnimationStart(animation)
                onStart?.invoke()
            }

            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                onEnd?.invoke()
            }
        })
}

fun View.alphaAnimation(
    value: Float, durationInMilliSec: Long,
    onStart: (() -> Unit)? = null, onEnd: (() -> Unit)? = null
) {
    // No interpolator is set here, so the shared animator keeps whatever interpolator it last had,
    // for example one left by moveYAnimation.
    animate().alpha(value).setDuration(durationInMilliSec)
        .setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                super.onAnimationStart(animation)
                onStart?.invoke()
            }

            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                onEnd?.invoke()
            }
        })
}

fun View.setMargin(l: Int, t: Int, r: Int, b: Int) {
    // Views whose layout params lack margins are left untouched; values are pixels.
    if (layoutParams is MarginLayoutParams) {
        (layoutParams as MarginLayoutParams).setMargins(l, t, r, b)
        requestLayout()
    }
}

val View.keyboardIsVisible: Boolean
    get() =
        WindowInsetsCompat.toWindowInsetsCompat(rootWindowInsets)
            .isVisible(WindowInsetsCompat.Type.ime())

/**
 * Multiplies by system density, giving pixels, and rounds to nearest: 10 at density 2.75 gives
 * 27.5 + 0.5, which becomes 28.
 */
val Int.toDp: Int
    get() = (this * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

fun Context.pxToDp(px: Int): Int {
    // Truncates toward zero: 100 px at density 2.75 gives 36.36, which becomes 36.
    val dp = px / this.resources.displayMetrics.density
    return dp.toInt()
}


fun Context.dpToPx(dp: Int): Float {
    val displayMetrics: DisplayMetrics = resources.displayMetrics
    // densityDpi / 160 is the scale factor; 10 dp at 440 dpi gives 27.5, left unrounded.
    return dp.toFloat() * displayMetrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT
}

fun String?.toLocalDate(): LocalDate? {
    if (this == null) return null
    // Expects ISO text of the form yyyy-MM-dd, optionally with an offset; malformed text throws,
    // and only null returns null.
    return LocalDate.parse(this, DateTimeFormatter.ISO_DATE)
}

fun String?.orEmpty(): String {
    return if (this == null) "" else this
}
