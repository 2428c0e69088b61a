/*
 * Plain holder for an int of flags, two class references and two name strings.
 */
package unnamed;

public class RequestConfig {
	public int flags;
	public Class<?> targetClass;
	public Class<?> sourceClass;
	public String keyName;
	public String valueName;
}
