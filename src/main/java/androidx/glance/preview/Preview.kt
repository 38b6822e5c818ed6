/*
 * Marks functions, or other annotation classes, with a preview size in dp; both dimensions default
 * to -1.
 */
package androidx.glance.preview

@JvmRepeatable(Preview.Container::class)
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.ANNOTATION_CLASS)
annotation class Preview(
    val heightDp: Int = -1,
    val widthDp: Int = -1,
) {
    /**
     * Holds several Preview uses on one target, which lets the annotation repeat.
     */
    @Retention(AnnotationRetention.BINARY)
    @Target(AnnotationTarget.FUNCTION, AnnotationTarget.ANNOTATION_CLASS)
    annotation class Container(
        val value: Array<Preview>,
    )
}
