package unnamed;

/**
 * Mutable holder for a layer's scale, translation, rotation, camera distance and transform origin,
 * starting from the identity transform with a centered origin.
 */
public final class TransformState {
    public float scaleX = 1.0f;
    public float scaleY = 1.0f;
    public float translationX;
    public float translationY;
    public float rotationX;
    public float rotationY;
    public float rotationZ;
    public float cameraDistance = 8.0f;
    public long transformOrigin;

    public TransformState() {
        int i2 = TransformOrigins.STABILITY;
        long j2 = TransformOrigins.CENTER;
        // The origin is packed into one long, and it defaults to the center constant.
        this.transformOrigin = j2;
    }
}
