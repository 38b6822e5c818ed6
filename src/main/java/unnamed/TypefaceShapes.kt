package unnamed

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.net.Uri
import android.os.Process
import androidx.collection.SimpleArrayMap
import androidx.core.provider.FontRequest
import androidx.core.provider.FontsContractCompat
import java.util.concurrent.ThreadFactory

/*
 * The pieces of a font provider's request worker that TypefaceLoader names: its requests, the
 * provider's answer, the fonts it lists and the typefaces built from them, over androidx.core's
 * FontsContractCompat and TypefaceCompat.
 */

/** A font request, with its query as Java reads it. */
class FontRequestItem(@JvmField val request: FontRequest) {
    @JvmField
    val query: String = request.query
}

/** One font a provider lists, with its result code as Java reads it. */
class FontInfo(uri: Uri, ttcIndex: Int, weight: Int, italic: Boolean, @JvmField val resultCode: Int) :
    FontsContractCompat.FontInfo(uri, ttcIndex, weight, italic, resultCode)

/** A provider's answer: one list of fonts a request ([fonts]), or [failed] when a request was refused. */
class FontQueryResult(@JvmField val fonts: List<Array<FontInfo>>, @JvmField val failed: Boolean)

object FontProviderClient {
    /** Asks the font providers for each request's fonts; a provider that is not installed throws. */
    @JvmStatic
    @Throws(PackageManager.NameNotFoundException::class)
    fun query(context: Context, items: List<FontRequestItem>): FontQueryResult {
        val fonts = ArrayList<Array<FontInfo>>()
        var failed = false
        for (item in items) {
            val result = FontsContractCompat.fetchFonts(context, null, item.request)
            if (result.statusCode != FontsContractCompat.FontFamilyResult.STATUS_OK) {
                failed = true
                break
            }
            fonts.add(result.fonts.map { FontInfo(it.uri, it.ttcIndex, it.weight, it.isItalic, it.resultCode) }.toTypedArray())
        }
        return FontQueryResult(fonts, failed)
    }
}

/** A typeface, or the result code of a request that gave none. */
class TypefaceResult private constructor(@JvmField val typeface: Typeface?, @JvmField val result: Int) {
    constructor(typeface: Typeface) : this(typeface, 0)

    constructor(result: Int) : this(null, result)
}

/** The callbacks waiting on a font key, held under the loader's lock. */
class ValueLock(capacity: Int) : SimpleArrayMap<String, Any?>(capacity)

/** Threads for font loading, at background priority. */
class PriorityThreadFactory : ThreadFactory {
    override fun newThread(runnable: Runnable): Thread = Thread({
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND)
        runnable.run()
    }, "fonts")
}

/** Builds typefaces from the fonts a provider lists. */
class FontInfoTypefaces {
    fun createFromFontInfo(context: Context, fonts: Array<FontsContractCompat.FontInfo>, style: Int): Typeface? =
        androidx.core.graphics.TypefaceCompat.createFromFontInfo(context, null, fonts, style)

    /** The typeface of the first font list, in order, that gives one. */
    fun createFromFontInfoWithFallback(context: Context, fontLists: List<*>, style: Int): Typeface? =
        fontLists.firstNotNullOfOrNull { fonts ->
            @Suppress("UNCHECKED_CAST")
            createFromFontInfo(context, fonts as Array<FontsContractCompat.FontInfo>, style)
        }
}

object TypefaceCompat {
    @JvmField
    val impl = FontInfoTypefaces()
}
