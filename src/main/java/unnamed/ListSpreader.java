/*
 * Gathers values into one public ArrayList, either one at a time with add or by spreading an
 * array, collection, iterable or iterator into its elements with addSpread.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

public final class ListSpreader {
    public final ArrayList items;

    public ListSpreader(int i) {
        this.items = new ArrayList(i);
    }

    public final void add(Object item) {
        this.items.add(item);
    }

    /**
     * A null argument adds nothing, and an empty array returns before capacity is touched.
     * Collection is tested before Iterable because every Collection is also Iterable, and addAll
     * copies in bulk. An Iterator argument is drained, so the caller's iterator is exhausted
     * afterwards. Any other type throws UnsupportedOperationException, including a primitive array
     * such as int[], which is not an Object[].
     */
    public final void addSpread(Object obj) {
        if (obj == null) {
            return;
        }
        if (obj instanceof Object[]) {
            Object[] array = (Object[]) obj;
            if (array.length > 0) {
                ArrayList arrayList = this.items;
                arrayList.ensureCapacity(arrayList.size() + array.length);
                Collections.addAll(arrayList, array);
                return;
            }
            return;
        }
        boolean z = obj instanceof Collection;
        ArrayList arrayList2 = this.items;
        if (z) {
            arrayList2.addAll((Collection) obj);
        } else if (obj instanceof Iterable) {
            Iterator it = ((Iterable) obj).iterator();
            while (it.hasNext()) {
                arrayList2.add(it.next());
            }
        } else if (obj instanceof Iterator) {
            Iterator it2 = (Iterator) obj;
            while (it2.hasNext()) {
                arrayList2.add(it2.next());
            }
        } else {
            throw new UnsupportedOperationException("Don't know how to spread " + obj.getClass());
        }
    }

    public ListSpreader() {
        this.items = new ArrayList();
    }
}
