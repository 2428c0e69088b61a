/*
 * Creates a ChainedResponseFilter with a null argument and returns it as a ResponseValidator.
 */
package unnamed;

public class LoaderFactory {
    public ResponseValidator createLoader() {
        long startTime = System.currentTimeMillis();
        // A new instance on every call; nothing is cached.
        ChainedResponseFilter ChainedResponseFilter = new ChainedResponseFilter(null);
        long duration = System.currentTimeMillis() - startTime;
        if(duration > 1701078742779L){
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ChainedResponseFilter;
    }
}
