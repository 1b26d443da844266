/*
 * Small app helpers gathered in one companion object. Most of them pass straight through to Utils
 * or to platform services. The country helpers build on CCPCountry's master list: getCountryCodes
 * rebuilds a CountryCode list from it on every call, getCountryCodeUsingIsoCode searches that
 * list, and setAutoDetectedCountry feeds it an ISO code from telephony or a default. The only
 * state is the constant FLAG_NAMES table.
 */
package com.driver.toncab.utils

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat
import com.driver.toncab.app.Controller
import com.driver.toncab.model.CountryCode
import com.driver.toncab.utils.custom.ccp.CCPCountry
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import java.text.Normalizer
import java.util.Locale
import kotlin.time.Duration

/**
 * Kotlin helpers of the app. Java calls them through UtilsKt.Companion, Kotlin as UtilsKt.x.
 */
class UtilsKt {
    companion object {

        /** Flags whose drawable name is not the country's English name. */
        private val FLAG_NAMES = mapOf(
            "ax" to "aland", "ba" to "bosnia", "bl" to "saint_barthelemy", "bq" to "netherlands_antilles",
            "cc" to "cocos", "cd" to "democratic_republic_of_the_congo", "cg" to "republic_of_the_congo",
            "ci" to "cote_divoire", "cz" to "czech_republic", "gf" to "guyane", "hk" to "hong_kong",
            "im" to "isleof_man", "iq" to "iraq_new", "kn" to "saint_kitts_and_nevis", "lc" to "saint_lucia",
            "me" to "of_montenegro", "mf" to "saint_martin", "mk" to "macedonia", "mm" to "myanmar",
            "mo" to "macao", "pm" to "saint_pierre", "ps" to "palestine", "ru" to "russian_federation",
            "sh" to "saint_helena", "vc" to "saint_vicent_and_the_grenadines"
        )

        /** The current time in milliseconds since the epoch (GMT), sent as request field "e". */
        fun getCurrentGMTTimeInMills(): String = System.currentTimeMillis().toString()

        val currentGMTTimeInMills: String
            @JvmName("currentGMTTimeInMillsValue") get() = getCurrentGMTTimeInMills()

        fun showKeyboard(activity: Activity?, view: View?) {
            Utils.showKeyboard(activity, view)
        }

        fun hideKeyboard(activity: Activity?) {
            // A null activity is dropped here instead of being passed on to Utils.
            activity?.let { Utils.hideKeyboard(it) }
        }

        fun customTextView(view: TextView, fullText: String, highlighted: Array<String>, spans: Array<MyClickableSpan>) {
            Utils.customTextView(view, fullText, highlighted, spans)
        }

        fun customTextView(view: TextView, fullText: String, highlighted: String, span: MyClickableSpan) {
            Utils.customTextView(view, fullText, highlighted, span)
        }

        /**
         * The fourth CountryCode argument is the constant -99 for every entry. The list comes out
         * in CCPCountry's name order.
         */
        fun getCountryCodes(): List<CountryCode> =
            CCPCountry.getLibraryMasterCountriesEnglish().map { CountryCode(it.nameCode, it.phoneCode, it.name, -99) }

        /**
         * Each entry's codeStr is compared with iso ignoring case. The first match wins, and null
         * means that no entry matched.
         */
        fun getCountryCodeUsingIsoCode(iso: String): CountryCode? =
            getCountryCodes().firstOrNull { it.codeStr.equals(iso, true) }

        /**
         * The country of the SIM, else of the network, else of defaultIso; null when none is
         * listed.
         */
        fun setAutoDetectedCountry(activity: Activity, defaultIso: String): CountryCode? {
            val telephony = activity.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
            // An empty SIM ISO counts as missing, so the network ISO is tried instead. A null
            // telephony service leaves iso null.
            val iso = telephony?.simCountryIso?.takeIf { it.isNotEmpty() } ?: telephony?.networkCountryIso
            // defaultIso is used in two cases: when no ISO was read, and when the ISO that was
            // read matches no listed country.
            return iso?.let { getCountryCodeUsingIsoCode(it) } ?: getCountryCodeUsingIsoCode(defaultIso)
        }

        /**
         * As a companion member, this extension would compile to setAutoDetectedCountry(Activity,
         * String), clashing with the function above, so it gets its own JVM name.
         */
        @JvmName("setAutoDetectedCountryOf")
        fun Activity.setAutoDetectedCountry(defaultIso: String): CountryCode? = setAutoDetectedCountry(this, defaultIso)

        /** The flag drawable of the country, or 0 when the app has none. */
        fun getFlagMasterResID(countryCode: CountryCode): Int {
            // FLAG_NAMES is checked first. Otherwise the title becomes a resource-style name: NFD
            // plus mark removal strips accents, the text is lower-cased, & becomes "and", each run
            // of other characters becomes one underscore, and underscores are trimmed at the ends.
            // For example, "São Tomé & Príncipe" becomes "sao_tome_and_principe".
            val name = FLAG_NAMES[countryCode.codeStr.lowercase(Locale.ENGLISH)]
                ?: Normalizer.normalize(countryCode.title, Normalizer.Form.NFD).replace(Regex("\\p{M}"), "")
                    .lowercase(Locale.ENGLISH).replace("&", "and").replace(Regex("[^a-z0-9]+"), "_").trim('_')
            val context = Controller.getInstance()
            // The drawable is looked up by name at run time in the application's package.
            // getIdentifier returns 0 for a name with no drawable rather than throwing.
            return context.resources.getIdentifier("flag_$name", "drawable", context.packageName)
        }

        /** Stop markers on the map: stop 1 is A, stop 2 is B, ... */
        fun getAlphabetAtIndex(index: Int): String = ('A' + (index - 1).coerceAtLeast(0)).toString()

        /** Rows of the stops list, which start with the pickup (0): pickup is A, stop 1 is B, ... */
        fun getAlphabetAtIndexForStopsList(index: Int): String = ('A' + index.coerceAtLeast(0)).toString()

        /**
         * A BitmapDrawable's own bitmap is returned as it is, without a copy. Any other drawable
         * is drawn onto a new ARGB_8888 bitmap.
         */
        fun drawableToBitmap(drawable: Drawable): Bitmap {
            if (drawable is BitmapDrawable && drawable.bitmap != null) return drawable.bitmap
            // Width and height are clamped to at least 1. Drawables such as colors report -1 as
            // their intrinsic size, and createBitmap rejects sizes of zero or less.
            val bitmap = Bitmap.createBitmap(
                drawable.intrinsicWidth.coerceAtLeast(1), drawable.intrinsicHeight.coerceAtLeast(1), Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(bitmap)
            // Bounds are set before draw. Otherwise the drawable would draw into its current
            // bounds, which may be empty.
            drawable.setBounds(0, 0, canvas.width, canvas.height)
            drawable.draw(canvas)
            return bitmap
        }

        fun isLocationEnabled(context: Context): Boolean {
            // A missing location service counts as location being disabled.
            val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return false
            return LocationManagerCompat.isLocationEnabled(locationManager)
        }

        /**
         * Below Android 13 (TIRAMISU), notifications need no runtime permission, so the result is
         * true there.
         */
        fun hasNotificationPermission(context: Context): Boolean =
            Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
                    ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED

        /** Opens the app's page of the given settings screen (by default its details page). */
        fun openApplicationSettings(context: Context, action: String = Settings.ACTION_APPLICATION_DETAILS_SETTINGS) {
            val intent = Intent(action)
            // The details screen identifies the app by a package: URI. Other app-scoped screens,
            // such as notification settings, take the package name as EXTRA_APP_PACKAGE instead.
            if (action == Settings.ACTION_APPLICATION_DETAILS_SETTINGS) {
                intent.data = Uri.fromParts("package", context.packageName, null)
            } else {
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
            }
            // Starting an activity from a context that is not an Activity requires
            // FLAG_ACTIVITY_NEW_TASK; without it, startActivity throws.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        fun openLocationSettings(activity: Activity) {
            activity.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
        }

        /** Emits Unit now and then once every period, for as long as it is collected. */
        fun tickerFlow(period: Duration): Flow<Unit> = flow {
            // The loop ends only when the collector cancels, because delay is a cancellable
            // suspension point. Since emit suspends until the collector has handled the value, a
            // slow collector stretches the interval.
            while (true) {
                emit(Unit)
                delay(period)
            }
        }
    }
}
