/*
 * Walks the slots of an ItemCollection by index, with kind choosing what next returns: a
 * CollectionEntry for the index (kind 0), the element of array a (kind 1), or the element of array
 * b (any other kind). Each step checks the index against the collection's f bound, records the
 * returned index in b, advances a and then calls d(). Past the bound, IteratorErrors.a is called
 * instead and null is returned if that call comes back.
 */
package unnamed;

import java.util.Iterator;

public final class CollectionIterator extends BaseIterator implements Iterator, Resettable {
   public final byte kind;

   public CollectionIterator(ItemCollection coll, byte kind) {
      super(0);
      this.kind = kind;
      this.d = coll;
      // b starts at -1 because no slot has been returned yet, and c keeps the collection's h as it
      // was at construction.
      this.b = -1;
      this.c = coll.h;
      this.d();
   }

   public final Object next() {
      byte kind = this.kind;
      Object value = null;

      switch(kind) {
         case 0: {
            // b() runs before each bounds check, in every branch.
            this.b();
            int index = this.a;
            ItemCollection coll = (ItemCollection)this.d;
            if (index < coll.f) {
               this.a = index + 1;
               this.b = index;
               value = new CollectionEntry(coll, index);
               this.d();
            } else {
               IteratorErrors.a();
            }
            break;
         }
         case 1: {
            this.b();
            int index = this.a;
            ItemCollection coll = (ItemCollection)this.d;
            if (index < coll.f) {
               this.a = index + 1;
               this.b = index;
               value = coll.a[index];
               this.d();
            } else {
               IteratorErrors.a();
            }
            break;
         }
         default: {
            this.b();
            int index = this.a;
            ItemCollection coll = (ItemCollection)this.d;
            if (index < coll.f) {
               this.a = index + 1;
               this.b = index;
               Object[] values = coll.b;
               value = values[this.b];
               this.d();
            } else {
               IteratorErrors.a();
            }
         }
      }

      return value;
   }
}
