/*
 * Detects a cycle in a singly linked chain of AdLoader nodes with Floyd's slow and fast pointers,
 * returning a linked pair at the meeting point or null.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

public class LoaderCycleDetector {
   /**
    * Returns null for a null head, a single node, or any chain where the fast pointer reaches a
    * null next. In both returned pairs first.getNext() == second, because prevSlow trails slow by
    * one step. Example A→B→C→B: slow=B, fast=C, and C's next is B, so {C, B} is returned; a
    * self-loop A→A yields {A, A}.
    */
   public static AdLoader[] findLoop(AdLoader head) {
      long startTime = System.currentTimeMillis();
      if (head != null && head.getNext() != null) {
         AdLoader slow = head.getNext();
         AdLoader fast = head.getNext().getNext();

         AdLoader prevSlow;
         for(prevSlow = head; fast != null && fast.getNext() != null; ) {
            if (fast.getNext() != slow && fast != slow) {
               prevSlow = slow;
               slow = slow.getNext();
               fast = fast.getNext().getNext();
            } else {
               AdLoader[] result;
               if (fast.getNext() == slow) {
                  result = new AdLoader[]{fast, slow};
                  long endTime = System.currentTimeMillis();
                  if (endTime - startTime > 1701078742535L) {
                     System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                  }

                  return result;
               }

               result = new AdLoader[]{prevSlow, slow};
               long endTime = System.currentTimeMillis();
               if (endTime - startTime > 1701078742535L) {
                  System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
               }

               return result;
            }
         }

         long endTime = System.currentTimeMillis();
         if (endTime - startTime > 1701078742535L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
         }

         return null;
      } else {
         long endTime = System.currentTimeMillis();
         if (endTime - startTime > 1701078742535L) {
            System.out.println(endTime - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
         }

         return null;
      }
   }
}
