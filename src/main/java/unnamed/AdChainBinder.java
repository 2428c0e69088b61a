/*
 * Stamps AdLoader instances with a shared ad identifier and a request sequence number, but only
 * loaders whose controller reports the placement id produced by StringDecoder. The sequence number
 * is drawn once from IdGenerator when the binder is created. The identifier is taken from the
 * first matching loader passed to bindLoader. bindChain then walks a linked chain from its head
 * loader and writes the same pair onto every matching node, so it should run after bindLoader has
 * captured an identifier; otherwise matching loaders receive null.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * 广告加载链绑定器，用于为广告加载链中的广告加载器绑定广告标识和序列号
 */
public class AdChainBinder {
    // 存储当前广告标识符
    private String adIdentifier = null;
    // 存储请求序列号
    private int requestSeq = IdGenerator.generateRandomId();
    
    /**
     * 构造函数
     * 
     * @param tag 标签，用于日志标识
     */
    public AdChainBinder(String tag) {
        // 打印日志
        Logger.logDebugChunked(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + tag
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + requestSeq);
    }

    /**
     * 绑定广告加载器到当前广告实例
     * 
     * @param loader 要绑定的广告加载器
     */
    public void bindLoader(AdLoader loader) {
    	long currentTimeMillis = System.currentTimeMillis();
    	// A null loader is ignored and adIdentifier stays as it was.
    	if (loader == null) {
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if (currentTimeMillis2 > 1701078742354L) {
            	System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // A non-null loader must have a controller here, because getController() is dereferenced
        // without a check, unlike the walk in bindChain.
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(loader.getController().getPlacementId())) {
            // 如果当前没有广告标识符，则从加载器中获取
            if (adIdentifier == null) {
                // Only the first matching loader supplies the identifier. Later matching loaders
                // are overwritten with this captured value below.
                adIdentifier = loader.getAdIdentifier();
                Logger.logDebugChunked(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getLogTag()
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + requestSeq
                        + StringDecoder.decode(new byte[]{}, new byte[]{}) + adIdentifier);
            }

            // 将广告标识和请求序列号绑定到加载器
            loader.adIdentifier = adIdentifier;
            loader.requestSeq = requestSeq;
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1701078742354L) {
        	System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 绑定广告加载链到指定的广告标识和序列号
     * 
     * @param chain 广告加载链
     * @param tag 标签，用于日志标识
     */
    public void bindChain(AdChainNode chain, String tag) {
    	long currentTimeMillis = System.currentTimeMillis();
        // 打印日志
        Logger.logDebugChunked(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + tag
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + requestSeq
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + adIdentifier);
        
        // 从链的头部开始遍历
        AdLoader loader = chain != null ? chain.headLoader : null;

        // Follows next links until getNext() returns null; a null chain or a null head skips the
        // loop.
        while (loader != null) {
            // 获取当前加载器的广告源ID
            String sourceId = null;
            // A loader without a controller gives a null source id, which fails the equals check,
            // so that loader is left untouched.
            if (loader.getController() != null) {
            	sourceId = loader.getController().getPlacementId();
            }
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(sourceId)) {
                // 绑定广告标识和请求序列号
                loader.adIdentifier = adIdentifier;
                loader.requestSeq = requestSeq;
            }

            // 移动到下一个加载器
            loader = loader.getNext();
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1701078742354L) {
        	System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
