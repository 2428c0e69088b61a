package unnamed;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.io.PrintStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Observer;

public abstract class AbstractAdChain extends AdChainNode implements Observer {
    public static final int MSG_AD_LOADED = 1;
    private static final int MAX_COUNT = 25;
    public static final int INVALID_INDEX = -1;
    public AdChainNode adContext;
    public boolean adLoaded;
    public AdChainLoader2 adConfig;
    public boolean autoReload;
    public AdLoader currentLoader;
    private AdLoader backupLoader;
    private boolean hasPendingCheck;
    public boolean bidding;
    public boolean hasFailed;
    private boolean hasSecondary;
    private AdChainStatus chainStatus;
    public boolean isStarted;
    private AdLoader cachedLoader;
    private boolean chainAttached = false;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public final Handler loadHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            long currentTimeMillis = System.currentTimeMillis();
            if (msg.what == 1) {
                AdLoader loader = (AdLoader) msg.obj;
                AbstractAdChain.getLoaderFlags(AbstractAdChain.this).put(loader, Boolean.TRUE);
                Logger.logInfoWithFile(AbstractAdChain.this.logTag, AbstractAdChain.this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getSource().getName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getId() + StringDecoder.decode(new byte[]{}, new byte[]{}), AbstractAdChain.this.enabled);
            }
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1701078742316L) {
                PrintStream printStream = System.out;
                StringBuilder sb = new StringBuilder();
                sb.append(currentTimeMillis2);
                sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                printStream.println(sb.toString());
            }
        }
    };
    private final Map<AdLoader, Boolean> loaderStates = new HashMap<>();
    private double bestPrice = -1.0;
    public boolean hasBid = false;

    public AbstractAdChain(Page page) {
        super(page);
    }

    /**
     * Walks the loader chain: returns the first ready loader (other than the given one) whose price
     * beats the best finished-and-succeeded loader seen so far, or else that best loader.
     */
    private AdLoader findBestLoader(AdLoader adLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        AdLoader adLoader2 = this.headLoader;
        AdLoader adLoader3 = null;
        if (adLoader2 == null) {
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1701078742317L) {
                PrintStream printStream = System.out;
                StringBuilder sb = new StringBuilder();
                sb.append(currentTimeMillis2);
                sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                printStream.println(sb.toString());
            }
            return null;
        }
        while (true) {
            if (adLoader2 == null) {
                adLoader2 = adLoader3;
                break;
            }
            if (adLoader2 != adLoader) {
                if (adLoader2.isLoaded() && adLoader2.isValid()) {
                    Double d = adLoader2.ecpm;
                    if ((adLoader3 == null && d != null) || (d != null && d.doubleValue() > adLoader3.ecpm.doubleValue())) {
                        break;
                    }
                }
                if (adLoader2.finished && adLoader2.succeeded) {
                    Double d2 = adLoader2.ecpm;
                    if ((adLoader3 == null && d2 != null) || (d2 != null && d2.doubleValue() > adLoader3.ecpm.doubleValue())) {
                        adLoader3 = adLoader2;
                    }
                }
            }
            adLoader2 = adLoader2.next();
        }
        long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis3 > 1701078742317L) {
            PrintStream printStream2 = System.out;
            StringBuilder sb2 = new StringBuilder();
            sb2.append(currentTimeMillis3);
            sb2.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            printStream2.println(sb2.toString());
        }
        return adLoader2;
    }

    /**
     * True only when every loader in the chain has finished without success.
     */
    private boolean canRequestAd() {
        long currentTimeMillis = System.currentTimeMillis();
        AdLoader adLoader = this.headLoader;
        while (adLoader != null) {
            if (adLoader.isLoaded() && adLoader.isValid() && adLoader.isUsable()) {
                long currentTimeMillis3 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis3 > 1701078742317L) {
                    PrintStream printStream2 = System.out;
                    StringBuilder sb2 = new StringBuilder();
                    sb2.append(currentTimeMillis3);
                    sb2.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    printStream2.println(sb2.toString());
                }
                return false;
            }
            if (adLoader.finished) {
                if (adLoader.succeeded) {
                    long currentTimeMillis4 = System.currentTimeMillis() - currentTimeMillis;
                    if (currentTimeMillis4 > 1701078742317L) {
                        PrintStream printStream3 = System.out;
                        StringBuilder sb3 = new StringBuilder();
                        sb3.append(currentTimeMillis4);
                        sb3.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        printStream3.println(sb3.toString());
                    }
                    return false;
                }
                adLoader = adLoader.next();
            } else {
                long currentTimeMillis5 = System.currentTimeMillis() - currentTimeMillis;
                if (currentTimeMillis5 > 1701078742317L) {
                    PrintStream printStream4 = System.out;
                    StringBuilder sb4 = new StringBuilder();
                    sb4.append(currentTimeMillis5);
                    sb4.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    printStream4.println(sb4.toString());
                }
                return false;
            }
        }
        long currentTimeMillis6 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis6 > 1701078742317L) {
            PrintStream printStream5 = System.out;
            StringBuilder sb5 = new StringBuilder();
            sb5.append(currentTimeMillis6);
            sb5.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            printStream5.println(sb5.toString());
        }
        return true;
    }

    private void beginLoad() {
        long currentTimeMillis = System.currentTimeMillis();
        this.isStarted = true;
        Logger.logInfoWithFile(this.logTag, this.logPrefix + StringDecoder.decode(new byte[]{}, new byte[]{}), this.enabled);
        finishLoad(this.cachedLoader);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1701078742318L) {
            PrintStream printStream = System.out;
            StringBuilder sb = new StringBuilder();
            sb.append(currentTimeMillis2);
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            printStream.println(sb.toString());
        }
    }
}
