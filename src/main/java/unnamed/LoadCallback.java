/*
 * Callback contract for a load's coded result and its completion, with numeric load states.
 */
package unnamed;

public interface LoadCallback {
   void onResult(int code, String message);

   void onComplete();

   public interface Status {
      int STATE_NONE = 0;
      int STATE_LOADING = 1;
      int STATE_LOADED = 2;
      int STATE_ERROR = 3;
   }
}
