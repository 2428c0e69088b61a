/*
 * Holds one ad's fixed id together with a mutable price and an optional AdChainLoader2 link, plus
 * four shared key strings that StringDecoder produces when the class loads.
 */
package unnamed;

public class AdInfoHolder {
    public final String adId;
    public double price;
    public static final String sourceKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String typeKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String idKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String nameKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    public AdChainLoader2 extra;

    public AdInfoHolder(String adId) {
        this.adId = adId;
    }

}
