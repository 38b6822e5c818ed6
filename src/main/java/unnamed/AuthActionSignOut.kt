package unnamed

/** The auth screens' action that signs the user out. */
class AuthActionSignOut private constructor() {
    companion object {
        @JvmField
        val INSTANCE = AuthActionSignOut()
    }
}
