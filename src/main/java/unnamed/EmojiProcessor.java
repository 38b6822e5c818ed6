package unnamed;

import androidx.emoji2.text.EmojiCompat;

/** EmojiCompat, as the text transformation calls it: the range comes before the text. */
public final class EmojiProcessor {
    private final EmojiCompat compat;

    private EmojiProcessor(EmojiCompat compat) {
        this.compat = compat;
    }

    public static EmojiProcessor get() {
        return new EmojiProcessor(EmojiCompat.get());
    }

    public int getLoadState() {
        return compat.getLoadState();
    }

    public CharSequence process(int start, int end, int maxEmojiCount, CharSequence text) {
        return compat.process(text, start, end, maxEmojiCount);
    }
}
