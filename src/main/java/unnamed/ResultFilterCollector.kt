package unnamed

/**
 * A collector that adapts each upstream value before passing it to [collector].
 * [pickFirst] selects the mode: 0 unwraps result states, 1 drops nulls,
 * 2 turns a page URL into a "webview" route, any other value passes only `false` through.
 */
class ResultFilterCollector : Collector<Any?> {
  @JvmField
  val pickFirst : Byte

  @JvmField
  val collector: Collector<Any?>

  /** The view model whose last page query the URL mode keeps. */
  private var owner: RouteOwner? = null

  constructor(collector: Collector<Any?>, owner: RouteOwner) {
    // This constructor always selects the URL mode.
    pickFirst = 2
    this.collector = collector
    this.owner = owner
  }

  constructor(collector: Collector<Any?>, pickFirst: Byte) {
    this.pickFirst = pickFirst
    this.collector = collector
  }

  override suspend fun emit(value: Any?) {
    when (pickFirst.toInt()) {
      0 -> when (val state = value as ResultState) {
        is Success<*> -> collector.emit(state.value)
        is Failure -> throw state.error
        else -> if (state is BugGuardA || state is BugGuardB || state is BugGuardC) error("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542") else throw NoWhenBranchMatchedException()
      }

      1 -> if (value != null) collector.emit(value)

      2 -> {
        val pageUrlWithoutQuery = (value as String)
          .substringBefore('?')
          .substringBefore('#')
        owner?.lastUrl = value.substringBefore('#').substringAfter('?', "")
        // Drop scheme and host, keep only the path
        val pathPart = if (pageUrlWithoutQuery.contains("://")) {
          // With no slash after the host the path is empty, so only "webview" is emitted.
          pageUrlWithoutQuery.substringAfter("://").substringAfter('/', "")
        } else {
          pageUrlWithoutQuery
        }
        val segments = pathPart.split('/').filter { !it.isBlank() }
        val pageUrl = segments.joinToString("/")
        collector.emit(if (pageUrl.isBlank()) "webview" else "webview/$pageUrl")
      }

      else -> if (value as Boolean) {
        // A true value is swallowed; only false reaches the collector.
        return
      } else {
        collector.emit(value)
      }
    }
  }
}
