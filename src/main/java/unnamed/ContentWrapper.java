/*
 * Passes the content function to ContentHolder and adds nothing else.
 */
package unnamed;

public final class ContentWrapper extends ContentHolder {
    public ContentWrapper(ContentFunction content) {
        super(content);
    }
}
