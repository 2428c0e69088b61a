package unnamed;

public class RequestConfig {
	public int type;
	public Class<?> targetClass;
	public Class<?> sourceClass;
	public String key;
	public String name;
}
