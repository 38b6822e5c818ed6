/*
 * Abstract source that passes its context and name straight to AbstractSource.
 */
package unnamed

abstract class AbstractNamedSource(context: SourceContext, name: String) : AbstractSource(context, name)
