/*
 * Places one paragraph inside a larger text: its character range startIndex to endIndex, its line
 * range, and its vertical span top to bottom. The helpers move positions and ranges between
 * paragraph-local and whole-text coordinates, shifting ranges by startIndex and styles by top.
 */
package unnamed;

public final class ParagraphInfo {
   public final EventSink paragraph;
   public final int startIndex;
   public final int endIndex;
   public final int startLineIndex;
   public final int endLineIndex;
   public final float top;
   public final float bottom;

   public ParagraphInfo(EventSink paragraph, int startIndex, int endIndex, int startLineIndex, int endLineIndex, float top, float bottom) {
      this.paragraph = paragraph;
      this.startIndex = startIndex;
      this.endIndex = endIndex;
      this.startLineIndex = startLineIndex;
      this.endLineIndex = endLineIndex;
      this.top = top;
      this.bottom = bottom;
   }

   public final SharedElementStyle translateByTop(SharedElementStyle style) {
      // Packs two float bit patterns into one long, with 0 in the high half and top in the low
      // half, so the translation moves only along the low-half component, by top.
      long offset = (long) Float.floatToRawIntBits(0.0F) << 32 | Float.floatToRawIntBits(this.top) & 0xffffffffL;
      return style.translate(offset);
   }

   public final long shiftTextRange(long range, boolean clampEmpty) {
      // When clampEmpty is set, a range equal to TextEditHelper.EMPTY_RANGE is returned as is
      // rather than shifted.
      if (clampEmpty) {
         long placeholder = TextEditHelper.EMPTY_RANGE;
         if (TextEditHelper.rangeEquals(range, placeholder)) {
            return placeholder;
         }
      }

      int marker = TextEditHelper.MARKER;
      // The range keeps its start in the high 32 bits and its end in the low 32 bits. Both get
      // startIndex added, so local (2, 5) in a paragraph starting at 10 becomes (12, 15).
      int start = (int)(range >> 32);
      int end = (int)(range & 0xffffffffL);
      return NodeUtils2.packTextRange(start + this.startIndex, end + this.startIndex);
   }

   public final SharedElementStyle translateByNegativeTop(SharedElementStyle style) {
      // Uses the same packing as translateByTop but with -top, which undoes that shift.
      long offset = (long) Float.floatToRawIntBits(0.0F) << 32 | Float.floatToRawIntBits(-this.top) & 0xffffffffL;
      return style.translate(offset);
   }

   public final int toLocalIndex(int offset) {
      // Bounds offset by startIndex and endIndex through TimeoutRunner.clamp, then makes it
      // relative: with startIndex 10 and endIndex 20, offset 14 gives 4.
      return TimeoutRunner.clamp(offset, this.startIndex, this.endIndex) - this.startIndex;
   }

   @Override
   public final boolean equals(Object other) {
      if (this != other) {
         if (!(other instanceof ParagraphInfo)) {
            return false;
         }

         ParagraphInfo that = (ParagraphInfo)other;
         // The paragraph is compared by reference, while hashCode calls its hashCode, so paragraph
         // must be non-null.
         if (this.paragraph != that.paragraph) {
            return false;
         }

         if (this.startIndex != that.startIndex || this.endIndex != that.endIndex || this.startLineIndex != that.startLineIndex || this.endLineIndex != that.endLineIndex || Float.compare(this.top, that.top) != 0 || Float.compare(this.bottom, that.bottom) != 0) {
            return false;
         }
      }

      return true;
   }

   @Override
   public final int hashCode() {
      return Float.hashCode(this.bottom) + StringUtils2.combineHash(this.top, KoinResolver.combineHash(this.endLineIndex, KoinResolver.combineHash(this.startLineIndex, KoinResolver.combineHash(this.endIndex, KoinResolver.combineHash(this.startIndex, this.paragraph.hashCode() * 31, 31), 31), 31), 31), 31);
   }

   @Override
   public final String toString() {
      return "ParagraphInfo(paragraph=" + this.paragraph + ", startIndex=" + this.startIndex + ", endIndex=" + this.endIndex + ", startLineIndex=" + this.startLineIndex + ", endLineIndex=" + this.endLineIndex + ", top=" + this.top + ", bottom=" + this.bottom + ")";
   }
}
