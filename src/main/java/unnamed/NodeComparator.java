/*
 * One Comparator whose kind byte chooses among twelve orderings. Kind 0 orders focus targets by
 * their position in the layout tree. Kinds 2 and 4 order them by the four fields of their
 * rectangle values with different priorities and directions. Kinds 3 and 9 order layout nodes by
 * depth with the arguments swapped between them, falling back to hash codes. The remaining kinds
 * compare sort keys, pair fields, priorities, map keys, Comparable values or sort entries. The
 * static instances cover kinds 0, 2, 3, 4 and 5, so the other kinds need a new instance.
 */
package unnamed;

import androidx.compose.ui.node.LayoutNode;

import java.util.Comparator;
import java.util.Map;

public final class NodeComparator implements Comparator {
    public final byte kind;

    public static final NodeComparator focusOrder = new NodeComparator((byte)0);
    public static final NodeComparator rectOrder = new NodeComparator((byte)2);
    public static final NodeComparator depthOrder = new NodeComparator((byte)3);
    public static final NodeComparator reverseRectOrder = new NodeComparator((byte)4);
    public static final NodeComparator horizontalBoundsOrder = new NodeComparator((byte)5);

    public NodeComparator(byte kind) {
        this.kind = kind;
    }

    /**
     * Returns -1 when item.b.h() is zero and item.l is null, so such items sort before any item
     * with a non-negative key; otherwise the key is item.b.h() itself.
     */
    public static float sortKey(fl3 item) {
        if (item.b.h() == 0.0F && item instanceof fl3 && item.l == null) {
            return -1.0F;
        }
        float h = item.b.h();
        return h;
    }

    public final int compare(Object left, Object right) {
        switch(this.kind) {
            case 0: {
                androidx.compose.ui.focus.FocusTargetNode first = (androidx.compose.ui.focus.FocusTargetNode)left;
                androidx.compose.ui.focus.FocusTargetNode second = (androidx.compose.ui.focus.FocusTargetNode)right;
                int result = 0;
                // When both targets can take part in focus search, they are ordered by tree
                // position. When only one can, that one comes first (-1 or 1). When neither can,
                // they compare as equal.
                if (androidx.compose.ui.focus.FocusTraversalKt.isEligibleForFocusSearch(first) && androidx.compose.ui.focus.FocusTraversalKt.isEligibleForFocusSearch(second)) {
                    LayoutNode node = androidx.compose.ui.node.DelegatableNodeKt.requireLayoutNode(first);
                    LayoutNode otherNode = androidx.compose.ui.node.DelegatableNodeKt.requireLayoutNode(second);
                    if (!zq1.i(node, otherNode)) {
                        // Path from the root down to each node
                        Object[] path = new LayoutNode[16];
                        int depth = 0;
                        // Each node from the leaf upward is put at index 0 after the earlier
                        // entries are shifted right, so path ends up ordered from the root down to
                        // the node. The array grows to double its length, or more if needed, when
                        // it is full.
                        for (; node != null; node = node.getParent$ui_release()) {
                            int size = depth + 1;
                            if (path.length < size) {
                                int length = path.length;
                                Object[] grown = new Object[Math.max(size, length * 2)];
                                System.arraycopy(path, 0, grown, 0, length);
                                path = grown;
                            }

                            if (depth != 0) {
                                System.arraycopy(path, 0, path, 1, depth);
                            }

                            path[0] = node;
                            ++depth;
                        }

                        // Built the same way as path, for the second node.
                        Object[] otherPath = new LayoutNode[16];
                        int otherDepth = 0;
                        for (; otherNode != null; otherNode = otherNode.getParent$ui_release()) {
                            int size = otherDepth + 1;
                            if (otherPath.length < size) {
                                int length = otherPath.length;
                                Object[] grown = new Object[Math.max(size, length * 2)];
                                System.arraycopy(otherPath, 0, grown, 0, length);
                                otherPath = grown;
                            }

                            if (otherDepth != 0) {
                                System.arraycopy(otherPath, 0, otherPath, 1, otherDepth);
                            }

                            otherPath[0] = otherNode;
                            ++otherDepth;
                        }

                        // Only the length of the shorter path is compared; for example, depths 5
                        // and 3 compare indices 0 to 2.
                        int last = Math.min(depth - 1, otherDepth - 1);
                        if (last >= 0) {
                            int index = 0;

                            while(true) {
                                if (!zq1.i(path[index], otherPath[index])) {
                                    // At the first level where the two paths differ, the result
                                    // comes from the place order of the two ancestors at that
                                    // level.
                                    return zq1.l(((LayoutNode)path[index]).getPlaceOrder$ui_release(), ((LayoutNode)otherPath[index]).getPlaceOrder$ui_release());
                                }

                                if (index == last) {
                                    break;
                                }

                                ++index;
                            }
                        }

                        // Reached when every compared level matches, for example when one node is
                        // an ancestor of the other; result is still 0 if this call returns.
                        t6.g("Could not find a common ancestor between the two FocusModifiers.");
                    }
                } else if (androidx.compose.ui.focus.FocusTraversalKt.isEligibleForFocusSearch(first)) {
                    result = -1;
                } else if (androidx.compose.ui.focus.FocusTraversalKt.isEligibleForFocusSearch(second)) {
                    result = 1;
                }

                return result;
            }
            case 1:
                // Kind 1 has no static instance; it orders items by sortKey, so items keyed -1
                // come first.
                return Float.compare(sortKey((fl3)left), sortKey((fl3)right));
            case 2: {
                ColorValue first = FocusRects.h((androidx.compose.ui.focus.FocusTargetNode)left);
                ColorValue second = FocusRects.h((androidx.compose.ui.focus.FocusTargetNode)right);
                // Compares field a, then b, then d, then c, each in ascending order.
                int result = Float.compare(first.a, second.a);
                if (result == 0) {
                    result = Float.compare(first.b, second.b);
                    if (result == 0) {
                        result = Float.compare(first.d, second.d);
                        if (result == 0) {
                            result = Float.compare(first.c, second.c);
                        }
                    }
                }

                return result;
            }
            case 3: {
                LayoutNode first = (LayoutNode)left;
                LayoutNode second = (LayoutNode)right;
                // The depths are passed in the reverse of kind 9's order; equal depths fall back
                // to the hash codes.
                int result = zq1.l(second.getDepth$ui_release(), first.getDepth$ui_release());
                if (result == 0) {
                    result = zq1.l(first.hashCode(), second.hashCode());
                }

                return result;
            }
            case 4: {
                ColorValue first = FocusRects.h((androidx.compose.ui.focus.FocusTargetNode)left);
                ColorValue second = FocusRects.h((androidx.compose.ui.focus.FocusTargetNode)right);
                // c and a are compared in descending order because the arguments are swapped,
                // while b and d in between are compared in ascending order.
                int result = Float.compare(second.c, first.c);
                if (result == 0) {
                    result = Float.compare(first.b, second.b);
                    if (result == 0) {
                        result = Float.compare(first.d, second.d);
                        if (result == 0) {
                            result = Float.compare(second.a, first.a);
                        }
                    }
                }

                return result;
            }
            case 5: {
                JsonPair first = (JsonPair)left;
                JsonPair second = (JsonPair)right;
                // Orders pairs by the b field, then the d field, of the ColorValue held in each
                // pair's a.
                int result = Float.compare(((ColorValue)first.a).b, ((ColorValue)second.a).b);
                if (result == 0) {
                    result = Float.compare(((ColorValue)first.a).d, ((ColorValue)second.a).d);
                }

                return result;
            }
            case 6:
                // Kinds 6 and 7 behave the same way, ordering by Priority.b in ascending order.
                return Integer.valueOf(((Priority)left).b).compareTo(((Priority)right).b);
            case 7:
                return Integer.valueOf(((Priority)left).b).compareTo(((Priority)right).b);
            case 8:
                // Map entries are ordered by their Integer keys through TimedBase.s.
                return TimedBase.s((Integer)((Map.Entry)left).getKey(), (Integer)((Map.Entry)right).getKey());
            case 9: {
                LayoutNode first = (LayoutNode)left;
                LayoutNode second = (LayoutNode)right;
                int result = zq1.l(first.getDepth$ui_release(), second.getDepth$ui_release());
                if (result == 0) {
                    result = zq1.l(first.hashCode(), second.hashCode());
                }

                return result;
            }
            case 10:
                // Natural ordering; a null left argument throws NullPointerException.
                return ((Comparable)left).compareTo((Comparable)right);
            default:
                // Every kind from 11 up reaches this branch and compares SortEntry.a through
                // TimedBase.s.
                return TimedBase.s(((SortEntry)left).a, ((SortEntry)right).a);
        }
    }
}
