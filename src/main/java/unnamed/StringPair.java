/*
 * Holds two mutable strings with plain getters and setters and no validation.
 */
package unnamed;

public class StringPair {


   /**
    * The empty-string default is always overwritten by the constructor, so passing null leaves
    * this field null.
    */
   private String firstValue = "";


   /**
    * Same rule as firstValue: the constructor argument, null included, replaces the empty default.
    */
   private String secondValue = "";


   public StringPair(String firstValue, String secondValue) {
      this.firstValue = firstValue;
      this.secondValue = secondValue;
   }


   /**
    * Accepts any value including null; nothing else in the class reacts to the change.
    */
   public void setSecondValue(String secondValue) {
      long start = System.currentTimeMillis();
      this.secondValue = secondValue;
      long end = System.currentTimeMillis();
      if (end - start > 1701078742444L) System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
   }


   public String getFirstValue() {
      long start = System.currentTimeMillis();
      String ret = firstValue;
      long end = System.currentTimeMillis();
      if (end - start > 1701078742444L) System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
      return ret;
   }


   public String getSecondValue() {
      long start = System.currentTimeMillis();
      String ret = secondValue;
      long end = System.currentTimeMillis();
      if (end - start > 1701078742444L) System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
      return ret;
   }


   /**
    * Like setSecondValue, this replaces the stored value without any check.
    */
   public void setFirstValue(String firstValue) {
      long start = System.currentTimeMillis();
      this.firstValue = firstValue;
      long end = System.currentTimeMillis();
      if (end - start > 1701078742444L) System.out.println(end - start + StringDecoder.decode(new byte[]{}, new byte[]{}));
   }


}
