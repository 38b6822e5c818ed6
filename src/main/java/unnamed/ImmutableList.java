/*
 * Abstract type joining g1 with the RandomAccess marker and a03, declaring no members.
 */
package unnamed;

import java.util.RandomAccess;

public abstract class ImmutableList extends g1 implements RandomAccess, a03 {
}
