/*
 * Holds a description, a map of named Double values, a state code, a count, an amount, a name, an
 * address and a LoadCallback3 handler. A record is made by newBuilder(), chained with* calls and
 * build(), which writes each builder field into a fresh record through the public static set*
 * methods. Those same static methods can change a record after it is built. hasValues,
 * isSingleModeEmpty and getModeName derive their answers by comparing the state against the four
 * STATE_* codes. Every public method wraps its work in a millisecond timing check that prints only
 * when the elapsed time exceeds a fixed constant.
 */
package unnamed;

import java.util.Map;

public class SessionRecord {

	public static final int STATE_NONE = 0;

	public static final int STATE_SINGLE = 1;

	public static final int STATE_DUAL = 2;

	public static final int STATE_TRIPLE = 3;

	private String description;

	/**
	 * Stored as the same reference the builder or setValues received, so later changes to that map
	 * show through getValues.
	 */
	private Map<String, Double> values;

	/**
	 * Compared against the STATE_* codes, but any int is accepted; a record built without
	 * withState has 0, which equals STATE_NONE.
	 */
	private int state;

	private int count;

	private Double amount;

	private String name;

	private String address;

	private LoadCallback3 handler;

	/**
	 * True only when state is STATE_SINGLE and the map is non-null with at least one entry; a null
	 * map counts as empty.
	 */
	public boolean hasValues() {
		long __st = System.currentTimeMillis();
		boolean ____res = isSingleMode() && getValues() != null && getValues().size() != 0;
		long __et = System.currentTimeMillis() - __st;
		// Measures the elapsed milliseconds around the line above and prints them with decoded
		// text only when they pass this constant; the return value does not depend on it.
		if (__et > 1701078742187L) {
			System.out.println(__et + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return ____res;
	}

	public boolean isSingleMode() {
		long __st = System.currentTimeMillis();
		boolean ____res = state == STATE_SINGLE;
		long __et = System.currentTimeMillis() - __st;
		if (__et > 1701078742187L) {
			System.out.println(__et + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return ____res;
	}

	public String getName() {
		long __st = System.currentTimeMillis();
		String nameStr = name;
		long __et = System.currentTimeMillis() - __st;
		if (__et > 1701078742187L) {
			System.out.println(__et + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return nameStr;
	}

	public int getState() {
		long __st = System.currentTimeMillis();
		int ____res = state;
		long __et = System.currentTimeMillis() - __st;
		if (__et > 1701078742187L) {
			System.out.println(__et + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return ____res;
	}

	public int getCount() {
		long __st = System.currentTimeMillis();
		int count2 = count;
		long __et = System.currentTimeMillis() - __st;
		if (__et > 1701078742187L) {
			System.out.println(__et + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return count2;
	}

	public LoadCallback3 getHandler() {
		long __st = System.currentTimeMillis();
		LoadCallback3 loadCallback3 = handler;
		long __et = System.currentTimeMillis() - __st;
		if (__et > 1701078742187L) {
			System.out.println(__et + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return loadCallback3;
	}

	/**
	 * Within single mode this is the exact complement of hasValues: with state 1 and a map of two
	 * entries, hasValues is true and this is false. For any other state, such as 2, both return
	 * false whatever the map holds.
	 */
	public boolean isSingleModeEmpty() {
		long __st = System.currentTimeMillis();
		boolean ____res = isSingleMode() && (getValues() == null || getValues().size() == 0);
		long __et = System.currentTimeMillis() - __st;
		if (__et > 1701078742187L) {
			System.out.println(__et + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return ____res;
	}

	public Double getAmount() {
		long __st = System.currentTimeMillis();
		Double d = amount;
		long __et = System.currentTimeMillis() - __st;
		if (__et > 1701078742187L) {
			System.out.println(__et + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return d;
	}

	public String getAddress() {
		long __st = System.currentTimeMillis();
		String s = address;
		long __et = System.currentTimeMillis() - __st;
		// The threshold here is one lower than in the other getters, which only changes when the
		// print fires.
		if (__et > 1701078742186L) {
			System.out.println(__et + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return s;
	}

	public String getDescription() {
		long __st = System.currentTimeMillis();
		String s = description;
		long __et = System.currentTimeMillis() - __st;
		if (__et > 1701078742187L) {
			System.out.println(__et + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return s;
	}

	public Map<String, Double> getValues() {
		long __st = System.currentTimeMillis();
		Map<String, Double> r = values;
		long __et = System.currentTimeMillis() - __st;
		if (__et > 1701078742187L) {
			System.out.println(__et + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return r;
	}

	/**
	 * Collects values and then copies them into a new record on build(). Unset int fields stay 0
	 * and unset references stay null.
	 */
	public static final class Builder {

		private int count;

		private int state;

		private Double amount;

		private String description;

		private Map<String, Double> values;

		private String name;

		private String address;

		private LoadCallback3 handler;

		/**
		 * Private, so newBuilder() is the only way to get a Builder.
		 */
		private Builder() {}

		public Builder withCount(int c) {
			long __st = System.currentTimeMillis();
			count = c;
			long __et = System.currentTimeMillis() - __st;
			if (__et > 1701078742186L) {
				System.out.println(__et + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return this;
		}

		public Builder withState(int s) {
			long __st = System.currentTimeMillis();
			state = s;
			long __et = System.currentTimeMillis() - __st;
			if (__et > 1701078742186L) {
				System.out.println(__et + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return this;
		}

		public Builder withDescription(String descr) {
			long __st = System.currentTimeMillis();
			description = descr;
			long __et = System.currentTimeMillis() - __st;
			if (__et > 1701078742186L) {
				System.out.println(__et + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return this;
		}

		public Builder withName(String name) {
			long __st = System.currentTimeMillis();
			this.name = name;
			long __et = System.currentTimeMillis() - __st;
			if (__et > 1701078742186L) {
				System.out.println(__et + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return this;
		}

		public Builder withAmount(Double amount) {
			long __st = System.currentTimeMillis();
			this.amount = amount;
			long __et = System.currentTimeMillis() - __st;
			if (__et > 1701078742186L) {
				System.out.println(__et + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return this;
		}

		public Builder withValues(Map<String, Double> values) {
			long __st = System.currentTimeMillis();
			this.values = values;
			long __et = System.currentTimeMillis() - __st;
			if (__et > 1701078742186L) {
				System.out.println(__et + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return this;
		}

		public Builder withAddress(String s) {
			long __st = System.currentTimeMillis();
			this.address = s;
			long __et = System.currentTimeMillis() - __st;
			if (__et > 1701078742186L) {
				System.out.println(__et + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return this;
		}

		public Builder withHandler(LoadCallback3 h) {
			long __st = System.currentTimeMillis();
			handler = h;
			long __et = System.currentTimeMillis() - __st;
			if (__et > 1701078742186L) {
				System.out.println(__et + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return this;
		}

		/**
		 * Each setter writes a different field, so the order of these calls does not change the
		 * result. The builder is not reset, so calling build() twice gives two records that share
		 * the same values map and handler references.
		 */
		public SessionRecord build() {
			long __st = System.currentTimeMillis();
			SessionRecord sessionRecord = new SessionRecord();
			setHandler(sessionRecord, handler);
			setAmount(sessionRecord, amount);
			setValues(sessionRecord, values);
			setCount(sessionRecord, count);
			setName(sessionRecord, name);
			setAddress(sessionRecord, address);
			setDescription(sessionRecord, description);
			setState(sessionRecord, state);
			long __et = System.currentTimeMillis() - __st;
			if (__et > 1701078742186L) {
				System.out.println(__et + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return sessionRecord;
		}
	}

	/**
	 * The static setters store the value directly in the private field and return that same value.
	 */
	public static int setCount(SessionRecord sessionRecord, int c) {
		long __st = System.currentTimeMillis();
		sessionRecord.count = c;
		long __et = System.currentTimeMillis() - __st;
		if (__et > 1701078742187L) {
			System.out.println(__et + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return c;
	}

	public static String setName(SessionRecord sessionRecord, String name) {
		long __st = System.currentTimeMillis();
		sessionRecord.name = name;
		long __et = System.currentTimeMillis() - __st;
		if (__et > 1701078742187L) {
			System.out.println(__et + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return name;
	}

	public static String setAddress(SessionRecord sessionRecord, String address) {
		long __st = System.currentTimeMillis();
		sessionRecord.address = address;
		long __et = System.currentTimeMillis() - __st;
		if (__et > 1701078742187L) {
			System.out.println(__et + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return address;
	}

	/**
	 * Takes a raw Map, so element types are not checked at this call; getValues later returns the
	 * stored reference typed as Map<String, Double>.
	 */
	public static Map setValues(SessionRecord sessionRecord, Map values) {
		long __st = System.currentTimeMillis();
		sessionRecord.values = values;
		long __et = System.currentTimeMillis() - __st;
		if (__et > 1701078742187L) {
			System.out.println(__et + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return values;
	}

	public static String setDescription(SessionRecord sessionRecord, String description) {
		long __st = System.currentTimeMillis();
		sessionRecord.description = description;
		long __et = System.currentTimeMillis() - __st;
		if (__et > 1701078742187L) {
			System.out.println(__et + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return description;
	}

	public static LoadCallback3 setHandler(SessionRecord sessionRecord, LoadCallback3 handler) {
		long __st = System.currentTimeMillis();
		sessionRecord.handler = handler;
		long __et = System.currentTimeMillis() - __st;
		if (__et > 1701078742187L) {
			System.out.println(__et + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return handler;
	}

	public static Double setAmount(SessionRecord sessionRecord, Double amount) {
		long __st = System.currentTimeMillis();
		sessionRecord.amount = amount;
		long __et = System.currentTimeMillis() - __st;
		if (__et > 1701078742187L) {
			System.out.println(__et + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return amount;
	}

	/**
	 * Entry point for construction: call with* as needed, then build().
	 */
	public static Builder newBuilder() {
		long __st = System.currentTimeMillis();
		Builder builder = new Builder();
		long __et = System.currentTimeMillis() - __st;
		if (__et > 1701078742187L) {
			System.out.println(__et + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return builder;
	}

	public static int setState(SessionRecord sessionRecord, int state) {
		long __st = System.currentTimeMillis();
		sessionRecord.state = state;
		long __et = System.currentTimeMillis() - __st;
		if (__et > 1701078742187L) {
			System.out.println(__et + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return state;
	}

	/**
	 * Static form of isSingleMode for a bare code, e.g. 1 gives true and 0, 2 or 3 give false.
	 */
	public static boolean isSingleModeCode(int mode) {
		long __st = System.currentTimeMillis();
		boolean ____res = mode == STATE_SINGLE;
		long __et = System.currentTimeMillis() - __st;
		if (__et > 1701078742187L) {
			System.out.println(__et + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return ____res;
	}

	/**
	 * Returns a decoded label for each of the four STATE_* codes. Any other value, such as 7 or
	 * -1, falls through to the empty string. Each return path runs its own timing check before
	 * returning.
	 */
	public static String getModeName(int mode) {
		long __st = System.currentTimeMillis();
		if (mode == STATE_NONE) {
			String s = StringDecoder.decode(new byte[]{},
					new byte[]{});
			long __et = System.currentTimeMillis() - __st;
			if (__et > 1701078742187L) {
				System.out.println(__et + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return s;
		}
		if (mode == STATE_SINGLE) {
			String s = StringDecoder.decode(new byte[]{},
					new byte[]{});
			long __et = System.currentTimeMillis() - __st;
			if (__et > 1701078742187L) {
				System.out.println(__et + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return s;
		}
		if (mode == STATE_DUAL) {
			String s = StringDecoder.decode(new byte[]{},
					new byte[]{});
			long __et = System.currentTimeMillis() - __st;
			if (__et > 1701078742187L) {
				System.out.println(__et + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return s;
		}
		if (mode == STATE_TRIPLE) {
			String s = StringDecoder.decode(new byte[]{},
					new byte[]{});
			long __et = System.currentTimeMillis() - __st;
			if (__et > 1701078742187L) {
				System.out.println(__et + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return s;
		}
		long __et = System.currentTimeMillis() - __st;
		if (__et > 1701078742187L) {
			System.out.println(__et + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return "";
	}
}
