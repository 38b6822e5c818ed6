package unnamed;

import java.util.List;

/** A layout node's child list, and the vector it reads its size from. */
public interface NodeListView extends List {
    ListenerList vector = new ListenerList(new Object[0]);
}
