package unnamed;

/**
 * 上报给服务端的结果/错误记录的基类（fastjson 序列化，AnnotationPropertyFilter 按子类的 @JSONField 过滤）。
 */
public class BaseAdResult {
    /** 出错的广告位。 */
    public String positionId;
}
