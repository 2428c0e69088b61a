/*
 * Integer flag values: 1 means on or high, and 0 means off or low.
 */
package unnamed;

public class StatusConstants {
	public interface Toggle {
		int ON = 1;
		int OFF = 0;
	}

	public interface Level {
		int HIGH = 1;
		int LOW = 0;
	}
}
