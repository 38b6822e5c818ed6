package unnamed

/* The parameters of navigation3's display of entries (stubs/unnamed/EntriesDisplay.kt) that nothing reads. */

/** The entries display's third parameter (in navigation3 its content alignment); nothing of it is read. */
interface CallFactory

/** The entries display's sixth parameter; nothing of it is read. */
interface RequestBody
