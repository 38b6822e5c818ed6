package unnamed

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentFields

/**
 * A fragment as the shrinker's copies of fragment's code read it (the strict-mode violations take one, the
 * saved back stack and the executor runner read its unique id, container id and activity). The library keeps
 * the id fields package-private, so they are read through [FragmentFields] when the fragment is taken.
 */
class ErrorCode(@JvmField val fragment: Fragment) : SourceContext {
    @JvmField
    val mWho: String = FragmentFields.who(fragment)

    @JvmField
    val mFragmentId: Int = FragmentFields.fragmentId(fragment)

    fun getActivity(): FragmentActivity? = fragment.activity
}
