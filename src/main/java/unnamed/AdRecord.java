/*
 * Holds one record with a label, name, price, description and timestamp, read and written through
 * getters and setters that keep no state of their own. equals and hashCode both use all five
 * fields, so two records that match field by field are interchangeable as map keys or set members.
 * toString joins the five values with pieces returned by StringDecoder.decode. Each method reads
 * the clock on entry and, before returning, prints the elapsed milliseconds with a decoded string
 * only when they exceed a fixed threshold.
 */
package unnamed;

public class AdRecord {
    private String label;
    private String name;
    private double price;
    private String description;
    /**
     * Compared by exact value in equals and folded into hashCode, so changing it on a record
     * already stored in a hash-based collection leaves that record under its old bucket.
     */
    private long timestamp;

	public String getLabel() {
		// The value is read before the elapsed-time check, so whether or not the print runs, the
		// caller gets the same field value; every method in this class uses this pattern.
		long startTime = System.currentTimeMillis();
		String value = this.label;
		if (System.currentTimeMillis() - startTime > 1701078742419L) {
			System.out.println((System.currentTimeMillis() - startTime)
					+ StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
		return value;
	}

	public double getPrice() {
		long startTime = System.currentTimeMillis();
		double value = this.price;
		if (System.currentTimeMillis() - startTime > 1701078742419L) {
			System.out.println((System.currentTimeMillis() - startTime)
					+ StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
		return value;
	}

	public void setPrice(double price) {
		long startTime = System.currentTimeMillis();
		this.price = price;
		if (System.currentTimeMillis() - startTime > 1701078742419L) {
			System.out.println((System.currentTimeMillis() - startTime)
					+ StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
	}

	/**
	 * Checks run from cheapest to costliest and stop at the first mismatch: identity, type,
	 * canEqual, price, timestamp, then label, name and description.
	 */
	public boolean equals(Object o) {
		long startTime = System.currentTimeMillis();
		boolean result;
		if (o == this)
			result = true;
		else if (!(o instanceof AdRecord))
			result = false;
		else {
			AdRecord other = (AdRecord) o;
			// Asking the other object whether it accepts this one keeps the result symmetric if a
			// subclass narrows canEqual to its own type.
			if (!other.canEqual(this)) {
			result = false;
		} else if (Double.compare(this.getPrice(), other.getPrice()) != 0) {
			result = false;
		} else if (this.getTimestamp() != other.getTimestamp()) {
			result = false;
		} else {
			Object this$label = this.getLabel();
			Object other$label = other.getLabel();
			// Null-safe: two null labels count as equal, while a null and a non-null label do not.
			if (!(this$label == null ? other$label == null : this$label.equals(other$label))) {
				result = false;
			} else {
				Object this$name = this.getName();
				Object other$name = other.getName();
				if (!(this$name == null ? other$name == null : this$name.equals(other$name))) {
					result = false;
				} else {
					Object this$description = this.getDescription();
					Object other$description = other.getDescription();
					// Same null-safe rule as for label and name, written with the test inverted.
					if (this$description == null ? other$description != null : !this$description.equals(other$description)) {
						result = false;
					} else {
						result = true;
					}
				}
			}
		}		}
		if (System.currentTimeMillis() - startTime > 1701078742419L) {
			System.out.println((System.currentTimeMillis() - startTime)
					+ StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
		return result;
	}

	/**
	 * Combines the fields in the same set equals compares, starting at 1 and multiplying by 59
	 * before each addition, with 43 standing in for a null string. A record with price 0.0,
	 * timestamp 0 and three null strings gives 1, 59, 3481, 205422, 12119941, then 715076562.
	 */
	public int hashCode() {
		long startTime = System.currentTimeMillis();
		int hash;
		long $price = Double.doubleToLongBits(this.getPrice());
		int result = 1;
		// A long is folded to an int by XOR-ing its high 32 bits into its low 32 bits; a timestamp
		// of 1 folds to 1, and the bits of 0.0 fold to 0.
		result = result * 59 + (int) ($price >>> 32 ^ $price);
		long $timestamp = this.getTimestamp();
		result = result * 59 + (int) ($timestamp >>> 32 ^ $timestamp);
		Object $label = this.getLabel();
		result = result * 59 + ($label == null ? 43 : $label.hashCode());
		Object $name = this.getName();
		result = result * 59 + ($name == null ? 43 : $name.hashCode());
		Object $description = this.getDescription();
		hash = result * 59 + ($description == null ? 43 : $description.hashCode());
		if (System.currentTimeMillis() - startTime > 1701078742419L) {
			System.out.println((System.currentTimeMillis() - startTime)
					+ StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
		return hash;
	}

	public void setTimestamp(long timestamp) {
		long startTime = System.currentTimeMillis();
		this.timestamp = timestamp;
		if (System.currentTimeMillis() - startTime > 1701078742419L) {
			System.out.println((System.currentTimeMillis() - startTime)
					+ StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
	}

	/**
	 * Any AdRecord instance, subclasses included, is accepted; equals depends on this answer from
	 * the other side.
	 */
	public boolean canEqual(Object other) {
		long startTime = System.currentTimeMillis();
		boolean value = other instanceof AdRecord;
		if (System.currentTimeMillis() - startTime > 1701078742419L) {
			System.out.println((System.currentTimeMillis() - startTime)
					+ StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
		return value;
	}

	public String getName() {
		long startTime = System.currentTimeMillis();
		String value = this.name;
		if (System.currentTimeMillis() - startTime > 1701078742419L) {
			System.out.println((System.currentTimeMillis() - startTime)
					+ StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
		return value;
	}

	public long getTimestamp() {
		long startTime = System.currentTimeMillis();
		long value = this.timestamp;
		if (System.currentTimeMillis() - startTime > 1701078742419L) {
			System.out.println((System.currentTimeMillis() - startTime)
					+ StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
		return value;
	}

	public void setDescription(String description) {
		long startTime = System.currentTimeMillis();
		this.description = description;
		if (System.currentTimeMillis() - startTime > 1701078742419L) {
			System.out.println((System.currentTimeMillis() - startTime)
					+ StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
	}

	public void setLabel(String label) {
		long startTime = System.currentTimeMillis();
		this.label = label;
		if (System.currentTimeMillis() - startTime > 1701078742419L) {
			System.out.println((System.currentTimeMillis() - startTime)
					+ StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
	}

	public void setName(String name) {
		long startTime = System.currentTimeMillis();
		this.name = name;
		if (System.currentTimeMillis() - startTime > 1701078742419L) {
			System.out.println((System.currentTimeMillis() - startTime)
					+ StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
	}

	public String getDescription() {
		long startTime = System.currentTimeMillis();
		String value = this.description;
		if (System.currentTimeMillis() - startTime > 1701078742419L) {
			System.out.println((System.currentTimeMillis() - startTime)
					+ StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
		return value;
	}

	/**
	 * Values appear in the order label, name, price, description, timestamp; null strings are
	 * rendered as "null" by string concatenation.
	 */
	public String toString() {
		long startTime = System.currentTimeMillis();
		String value = StringDecoder.decode(new byte[] {}, new byte[] {}) + this.getLabel()
				+ StringDecoder.decode(new byte[] {}, new byte[] {}) + this.getName()
				+ StringDecoder.decode(new byte[] {}, new byte[] {}) + this.getPrice()
				+ StringDecoder.decode(new byte[] {}, new byte[] {}) + this.getDescription()
				+ StringDecoder.decode(new byte[] {}, new byte[] {}) + this.getTimestamp()
				+ StringDecoder.decode(new byte[] {}, new byte[] {});
		if (System.currentTimeMillis() - startTime > 1701078742419L) {
			System.out.println((System.currentTimeMillis() - startTime)
					+ StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
		return value;
	}
}
