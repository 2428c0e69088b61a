/*
 * Reads a field by name through reflection, returning null instead of throwing on any failure.
 */
package unnamed;

import java.lang.reflect.Field;

public class ReflectionUtils {
    /**
     * Gets field value.
     *
     * @param object    the object
     * @param clazz     the clazz
     * @param fieldName the field name
     * @return the object
     */
    public static Object getFieldValue(final Object object, final Class<?> clazz, final String fieldName) {
        long startTime = System.currentTimeMillis();
        if (clazz == null) {
            long delay = System.currentTimeMillis() - startTime;
            if (delay > 1701078742740L) {
                System.out.println(delay + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        try {
            // getDeclaredField searches only clazz itself, not its superclasses, so an inherited
            // field must be looked up with the class that declares it.
            final Field field = clazz.getDeclaredField(fieldName);
            // Lifts access checks so private fields can be read. object may be null only for
            // static fields; otherwise get throws and null is returned.
            field.setAccessible(true);
            Object outputString = field.get(object);
            long delay = System.currentTimeMillis() - startTime;
            if (delay > 1701078742740L) {
                System.out.println(delay + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return outputString;
        } catch (final Throwable t) {
            long delay = System.currentTimeMillis() - startTime;
            if (delay > 1701078742740L) {
                System.out.println(delay + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
    }
}
