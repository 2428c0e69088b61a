package unnamed;

public class AdInfoHolder {
    public final String adId;
    public double price;
    public static final String sourceKey = lIIl.iIiil1(new byte[]{}, new byte[]{});
    public static final String typeKey = lIIl.iIiil1(new byte[]{}, new byte[]{});
    public static final String idKey = lIIl.iIiil1(new byte[]{}, new byte[]{});
    public static final String nameKey = lIIl.iIiil1(new byte[]{}, new byte[]{});
    public AdChainLoader2 extra;

    public AdInfoHolder(String adId) {
        this.adId = adId;
    }

}
