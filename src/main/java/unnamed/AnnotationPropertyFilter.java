/*
 * Fastjson property pre-filter that decides, for each property name, whether serialization keeps
 * it, based on the names in @JSONField annotations on one BaseAdResult subclass. The constructor
 * collects those names into the include set. apply lets every property through for null sources
 * and for objects that are not instances of the target class. Otherwise it drops names in the
 * exclude set and keeps a name only if it is in the include set or that set is empty. Both getters
 * return the live sets, so callers can edit them to change later decisions.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.serializer.JSONSerializer;
import com.alibaba.fastjson.serializer.PropertyPreFilter;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;

/**
 * 按 @JSONField 注解的名称过滤序列化字段
 */
public class AnnotationPropertyFilter implements PropertyPreFilter {
    /**
     * Filled only by the constructor here; while it is empty, apply keeps every name that is not
     * excluded.
     */
    private final Set<String> includedNames = new HashSet<String>();
    /**
     * Nothing in this class adds to it, so entries arrive only through the set returned by
     * getExcludedNames.
     */
    private final Set<String> excludedNames = new HashSet<String>();

    private final Class<?> targetClass;

    /**
     * 解析类上的注解 将 json 注解的字段名放入 includedNames 中
     *
     * @param clazz 要过滤的类
     */
    public AnnotationPropertyFilter(Class<? extends BaseAdResult> clazz) {
        targetClass = clazz;
        // getDeclaredFields covers only fields declared on clazz itself, so annotated fields
        // inherited from superclasses are not collected.
        Field[] fields = clazz.getDeclaredFields();
        for (Field field : fields) {
            JSONField jsonField = field.getAnnotation(JSONField.class);
            if (jsonField != null) {
                // The annotation's name is stored rather than the Java field name, so apply
                // matches incoming property names against these annotation names.
                includedNames.add(jsonField.name());
            }
        }
    }

    public Set<String> getIncludedNames() {
        // Returns the live set, not a copy.
        long st = System.currentTimeMillis();
        Set<String> includedNames = this.includedNames;
        long endTime = System.currentTimeMillis() - st;
        if (endTime > 1701078742386L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return includedNames;
    }

    public Set<String> getExcludedNames() {
        long st = System.currentTimeMillis();
        Set<String> excludedNames = this.excludedNames;
        long endTime = System.currentTimeMillis() - st;
        if (endTime > 1701078742386L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return excludedNames;
    }

    @Override
    public boolean apply(JSONSerializer serializer, Object source, String name) {
        // true = 保留该字段
        long st = System.currentTimeMillis();
        if (source == null) {
            long endTime = System.currentTimeMillis() - st;
            if (endTime > 1701078742386L) {
                System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        // A filter built for one class still sees nested objects of other types, and their
        // properties all pass.
        if ((targetClass != null) && !targetClass.isInstance(source)) {
            long endTime = System.currentTimeMillis() - st;
            if (endTime > 1701078742386L) {
                System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        // Exclusion is checked before inclusion, so a name in both sets is dropped.
        if (this.excludedNames.contains(name)) {
            long endTime = System.currentTimeMillis() - st;
            if (endTime > 1701078742386L) {
                System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        // With includes {"a","b"}, name "c" falls through to false; with an empty include set, "c"
        // is kept.
        if ((this.includedNames.size() == 0) || this.includedNames.contains(name)) {
            long endTime = System.currentTimeMillis() - st;
            if (endTime > 1701078742386L) {
                System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }

        long endTime = System.currentTimeMillis() - st;
        if (endTime > 1701078742386L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    public Class<?> getTargetClass() {
        long st = System.currentTimeMillis();
        Class<?> targetClass1 = this.targetClass;
        long endTime = System.currentTimeMillis() - st;
        if (endTime > 1701078742386L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return targetClass1;
    }

}
