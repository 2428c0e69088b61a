/*
 * Mutable per-slot holder that groups an ad loader, its selection, a listener, the slot index and
 * its position config, with an atomic loading flag.
 */
package unnamed;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.concurrent.atomic.AtomicBoolean;

public class AdSlotState {
    public final AtomicBoolean loading = new AtomicBoolean(false);
    public AdLoader adLoader;
    public AdResolver.AdSelection extraData;
    public Catalog.Reading listener;
    public int slotIndex;
    public PositionConfigBean.PositionConfigItem positionConfig;
}
