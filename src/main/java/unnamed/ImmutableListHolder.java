/*
 * Holds an id, a name and five lists, each exposed through Collections.unmodifiableList so callers
 * cannot add or remove entries.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ImmutableListHolder {
    public final List firstEntries;

    public final int id;
    public final String name;
    public final List secondEntries;
    public final List thirdEntries;
    public final List fourthEntries;
    public final List fifthEntries;

    public ImmutableListHolder(int id, String name, ArrayList firstList, ArrayList secondList, ArrayList thirdList, ArrayList fourthList, ArrayList fifthList) {
        this.id = id;
        this.name = name;
        // These are read-only views, not copies: later changes made through the original
        // ArrayLists still show here, and a null list throws NullPointerException.
        this.firstEntries = Collections.unmodifiableList(firstList);
        this.secondEntries = Collections.unmodifiableList(secondList);
        this.thirdEntries = Collections.unmodifiableList(thirdList);
        this.fourthEntries = Collections.unmodifiableList(fourthList);
        this.fifthEntries = Collections.unmodifiableList(fifthList);
    }
}
