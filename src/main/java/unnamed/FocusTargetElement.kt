package unnamed

/**
 * A stateless singleton: equality is identity, and update does nothing.
 */
internal object FocusTargetElement : je2<e81>() {
    override fun create(): e81 = e81()

    override fun update(node: e81) = Unit

    override fun equals(other: Any?): Boolean = other === this

    override fun hashCode(): Int = "focusTarget".hashCode()

    override fun vo1.inspectableProperties() {
        name = "focusTarget"
    }
}
