/*
 * Growable array list of distinct non-null objects, compared by identity. Adding null or an object
 * already present does nothing, and setting an index to null removes that entry and shifts later
 * entries down. An out-of-range get returns null, and an out-of-range set is ignored.
 */
package unnamed;

public final class ObjectList {
   private Object[] items;
   private int count = 0;
   /**
    * Growth step as a percent of the current capacity: 10 slots become 17 (10*75/100=7), then 29
    * (17*75/100=12).
    */
   private int growPercent = 75;

   public ObjectList() {
      this.items = new Object[10];
   }

   public final void add(Object item) {
      if (item != null) {
         int index = this.indexOf(item);
         if (!(index >= 0)) {
            if (this.count == this.items.length) {
               int capacityIncrement = this.items.length * this.growPercent / 100;
               // Integer division gives a step of 0 for a capacity of 1, so the list grows by at
               // least one slot.
               if (capacityIncrement <= 0) {
                  capacityIncrement = 1;
               }

               int size = this.items.length + capacityIncrement;
               Object[] enlargedArray = new Object[size];
               System.arraycopy(this.items, 0, enlargedArray, 0, this.count);
               this.items = enlargedArray;
            }

            this.items[this.count++] = item;
         }

      }
   }

   public final int size() {
      return this.count;
   }

   public final Object get(int index) {
      return this.count > 0 && index >= 0 && index < this.count ? this.items[index] : null;
   }

   public final void set(int index, Object obj) {
      if (this.count > 0 && index >= 0 && index < this.count) {
         if (obj == null) {
            if (this.count > 0 && index >= 0 && index < this.count) {
               this.items[index] = null;
               --this.count;
               if (index < this.count) {
                  // Example: with count 5, removing index 1 leaves count 4, copies the 3 items at
                  // 2..4 down to 1..3, and nulls the freed slot 4.
                  System.arraycopy(this.items, index + 1, this.items, index, this.count - index);
                  this.items[this.count] = null;
               }
            }
         } else {
            this.items[index] = obj;
         }

      }
   }

   /**
    * Uses reference equality, not equals, so two equal but distinct objects can both be added.
    */
   private int indexOf(Object obj) {
      if (obj != null && this.count > 0) {
         for(int i = 0; i < this.count; ++i) {
            if (this.items[i] == obj) {
               return i;
            }
         }
      }

      return -1;
   }
}
