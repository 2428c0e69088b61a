package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

public class LoaderCycleDetector {
   public static AdLoader[] findLoop(AdLoader head) {
      long startTime = System.currentTimeMillis();
      if (head != null && head.getNextLoader() != null) {
         AdLoader slow = head.getNextLoader();
         AdLoader fast = head.getNextLoader().getNextLoader();

         AdLoader prevSlow;
         for(prevSlow = head; fast != null && fast.getNextLoader() != null; ) {
            if (fast.getNextLoader() != slow && fast != slow) {
               prevSlow = slow;
               slow = slow.getNextLoader();
               fast = fast.getNextLoader().getNextLoader();
            } else {
               AdLoader[] result;
               if (fast.getNextLoader() == slow) {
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
