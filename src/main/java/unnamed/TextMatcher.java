package unnamed;

import android.text.TextUtils;

/**
 * Text filter that compares a span of a char sequence with stored text. On a match it sets a flag
 * bit in the match state and rejects the span; otherwise it accepts the span. copy returns the
 * same instance. toString brackets the text only for variant 2.
 */
public final class TextMatcher implements TextFilter {
    public final byte variant;
    public String text;

    public TextMatcher(String text, byte variant) {
        this.variant = variant;
        this.text = text;
    }

    @Override
    public boolean accept(CharSequence charSequence, int start, int end, MatchState matchState) {
        switch (this.variant) {
            default:
                // TextUtils.equals compares contents, so a String and another CharSequence with
                // the same characters match. A null text matches nothing here, since subSequence
                // never returns null.
                if (!TextUtils.equals(charSequence.subSequence(start, end), this.text)) {
                    return true;
                }
                // Keeps the two low bits, clears the rest and sets bit 4. Example: flags 11
                // (binary 1011) becomes 3 | 4 = 7.
                matchState.flags = (matchState.flags & 3) | 4;
                return false;
        }
    }

    @Override
    public Object copy() {
        switch (this.variant) {
            default:
                // Returns this instance, not a new one.
                return this;
        }
    }

    @Override
    public String toString() {
        switch (this.variant) {
            case 2:
                // Variant 2 prints the text inside angle brackets, for example "<abc>".
                StringBuilder append = new StringBuilder("<");
                append.append(this.text);
                append.append('>');
                return append.toString();
            default:
                return super.toString();
        }
    }

    public TextMatcher() {
        // Leaves text null and uses variant 1.
        this.variant = (byte) 1;
    }
}
