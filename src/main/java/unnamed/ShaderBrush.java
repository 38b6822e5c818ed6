/*
 * Brush that builds its shader through the subclass's createShader and keeps it in a ShaderCache
 * tied to the size it was made for. The shader is rebuilt only when the size changes, and an empty
 * size clears the cache. applyTo then sets the paint's color, shader and alpha, writing each one
 * only when it differs.
 */
package unnamed;

import android.graphics.Paint;
import android.graphics.Shader;

public abstract class ShaderBrush extends BrushBase {
	public ShaderCache shaderCache;
	/**
	 * Marker value used both at start and after an empty-size reset, so the next non-empty size
	 * always rebuilds.
	 */
	public long cachedSize = 9205357640488583168L;

	@Override
	public final void applyTo(float alpha, long size, PaintWrapper drawScope) {
		ShaderCache cache = this.shaderCache;
		Shader shader = null;
		// Rebuild when there is no cache yet or the size differs from the one the shader was made
		// for.
		if (cache == null || !SizeUtils.sameSize(this.cachedSize, size)) {
			if (SizeUtils.isEmpty(size)) {
				this.shaderCache = null;
				this.cachedSize = 9205357640488583168L;
				cache = null;
			} else {
				cache = this.shaderCache;
				if (cache == null) {
					// The cache object is kept across sizes and only its value is replaced.
					cache = new ShaderCache((byte) 14, false);
					this.shaderCache = cache;
				}
				cache.value = createShader(size);
				this.shaderCache = cache;
				this.cachedSize = size;
			}
		}
		long drawSize = drawScope.getColor();
		long unspecified = DurationValue.DEFAULT;
		// The paint color is reset to DurationValue.DEFAULT whenever it holds anything else.
		if (!PackedLongs.equal(drawSize, unspecified)) {
			drawScope.setColor(unspecified);
		}
		if (!ObjectUtils.areEqual((Shader) drawScope.shader, cache != null ? (Shader) cache.value : null)) {
			drawScope.setShader(cache != null ? (Shader) cache.value : shader);
		}
		// Paint alpha is an integer from 0 to 255, so it is scaled before comparing; for example,
		// 255 against 1.0 matches and skips the write.
		if (((Paint) drawScope.paint).getAlpha() / 255.0F == alpha) {
			return;
		}
		drawScope.setAlpha(alpha);
	}

	public abstract Shader createShader(long size);
}
