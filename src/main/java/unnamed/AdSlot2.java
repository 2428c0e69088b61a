/*
 * Describes one ad placement: placement id, tag, ad unit id, an interstitial flag, auto-refresh
 * and preload flags, and an AdLoader. Instances come only from the nested AdSlotBuilder, because
 * the outer constructor is private. The builder collects values through chained with-methods and
 * copies them in build through the static setters, which take the target slot as their first
 * argument. Fields left unset on the builder arrive as null or false. Most methods read the clock
 * on entry and print the elapsed time with a decoded string only when it exceeds a fixed
 * threshold.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

public class AdSlot2 {
    private String placementId;
    private String tag;
    private String adUnitId;
    private boolean interstitial;
    /**
     * Stores whatever reference the builder was given, so the slot and any other holder of that
     * reference share one loader.
     */
    private AdLoader loader;

    /**
     * Both flags default to false unless the builder turned them on.
     */
    private boolean autoRefresh;
    private boolean preload;

	/**
	 * The static setters write the field of the given receiver and return the value they assigned,
	 * so a call can also serve as an expression; a null receiver throws NullPointerException on
	 * the assignment.
	 */
	public static String setTag(AdSlot2 receiver, String value) {
		long startTime = System.currentTimeMillis();
		receiver.tag = value;
		// The value to return is already fixed before this check, so taking the print branch does
		// not change what the caller gets.
		if (System.currentTimeMillis() - startTime > 1701078742363L) {
			System.out.println((System.currentTimeMillis() - startTime)
					+ StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
		return value;
	}

	public static String setAdUnitId(AdSlot2 receiver, String value) {
		long startTime = System.currentTimeMillis();
		receiver.adUnitId = value;
		if (System.currentTimeMillis() - startTime > 1701078742363L) {
			System.out.println((System.currentTimeMillis() - startTime)
					+ StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
		return value;
	}

	public static boolean setInterstitial(AdSlot2 receiver, boolean value) {
		long startTime = System.currentTimeMillis();
		receiver.interstitial = value;
		if (System.currentTimeMillis() - startTime > 1701078742363L) {
			System.out.println((System.currentTimeMillis() - startTime)
					+ StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
		return value;
	}

	public static String setPlacementId(AdSlot2 receiver, String value) {
		long startTime = System.currentTimeMillis();
		receiver.placementId = value;
		if (System.currentTimeMillis() - startTime > 1701078742363L) {
			System.out.println((System.currentTimeMillis() - startTime)
					+ StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
		return value;
	}

	public static boolean setAutoRefresh(AdSlot2 receiver, boolean value) {
		long startTime = System.currentTimeMillis();
		receiver.autoRefresh = value;
		if (System.currentTimeMillis() - startTime > 1701078742363L) {
			System.out.println((System.currentTimeMillis() - startTime)
					+ StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
		return value;
	}

	public static boolean setPreload(AdSlot2 receiver, boolean value) {
		long startTime = System.currentTimeMillis();
		receiver.preload = value;
		if (System.currentTimeMillis() - startTime > 1701078742363L) {
			System.out.println((System.currentTimeMillis() - startTime)
					+ StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
		return value;
	}

	public static AdLoader setLoader(AdSlot2 receiver, AdLoader value) {
		long startTime = System.currentTimeMillis();
		receiver.loader = value;
		if (System.currentTimeMillis() - startTime > 1701078742363L) {
			System.out.println((System.currentTimeMillis() - startTime)
					+ StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
		return value;
	}

	/**
	 * The getters only return the stored field; none of them applies defaults, so a value never
	 * given to the builder comes back as null or false.
	 */
	public String getAdUnitId() {
		long startTime = System.currentTimeMillis();
		String value = this.adUnitId;
		if (System.currentTimeMillis() - startTime > 1701078742363L) {
			System.out.println((System.currentTimeMillis() - startTime)
					+ StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
		return value;
	}

	public boolean isInterstitial() {
		long startTime = System.currentTimeMillis();
		boolean value = this.interstitial;
		if (System.currentTimeMillis() - startTime > 1701078742363L) {
			System.out.println((System.currentTimeMillis() - startTime)
					+ StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
		return value;
	}

	public boolean isPreload() {
		long startTime = System.currentTimeMillis();
		boolean value = this.preload;
		if (System.currentTimeMillis() - startTime > 1701078742363L) {
			System.out.println((System.currentTimeMillis() - startTime)
					+ StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
		return value;
	}

	public boolean isAutoRefresh() {
		long startTime = System.currentTimeMillis();
		boolean value = this.autoRefresh;
		if (System.currentTimeMillis() - startTime > 1701078742363L) {
			System.out.println((System.currentTimeMillis() - startTime)
					+ StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
		return value;
	}

	public AdLoader getLoader() {
		long startTime = System.currentTimeMillis();
		AdLoader value = this.loader;
		if (System.currentTimeMillis() - startTime > 1701078742363L) {
			System.out.println((System.currentTimeMillis() - startTime)
					+ StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
		return value;
	}

	public String getPlacementId() {
		long startTime = System.currentTimeMillis();
		String value = this.placementId;
		if (System.currentTimeMillis() - startTime > 1701078742363L) {
			System.out.println((System.currentTimeMillis() - startTime)
					+ StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
		return value;
	}

	public String getTag() {
		long startTime = System.currentTimeMillis();
		String value = this.tag;
		if (System.currentTimeMillis() - startTime > 1701078742363L) {
			System.out.println((System.currentTimeMillis() - startTime)
					+ StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
		return value;
	}

	/**
	 * Prefixes the current id in place, so each call stacks another prefix: "x_" then "y_" turn
	 * "p1" into "x_p1" and then "y_x_p1". String concatenation turns a null prefix or a null
	 * current id into the text "null".
	 */
	public void prependPlacementId(String prefix) {
		long startTime = System.currentTimeMillis();
		this.placementId = prefix + placementId;
		if (System.currentTimeMillis() - startTime > 1701078742363L) {
			System.out.println((System.currentTimeMillis() - startTime)
					+ StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
	}

    /**
     * Mutable and reusable: every build makes a new AdSlot2 from the current values, so later
     * with-calls do not affect slots already built.
     */
    public static final class AdSlotBuilder {
        private String placementId;

        private String adUnitId;
        private String tag;
        private AdLoader loader;
        private boolean autoRefresh;
        private boolean interstitial;
        private boolean preload;

        /**
         * Private, so forPlacement is the way in, and every builder starts with the placement id
         * supplied there.
         */
        private AdSlotBuilder(String placementId) {
            this.placementId = placementId;
        }

        /**
         * Performs no check on the id; a null id is carried through to the built slot.
         */
        public static AdSlotBuilder forPlacement(String placementId) {
            long startTime = System.currentTimeMillis();
            AdSlotBuilder builder = new AdSlotBuilder(placementId);
            if (System.currentTimeMillis() - startTime > 1701078742363L) {
                System.out.println((System.currentTimeMillis() - startTime)
                        + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return builder;
        }

        /**
         * Every with-method assigns one field and returns this, so calls can be chained in any
         * order, and the last value given for a field wins.
         */
        public AdSlotBuilder withPreload(boolean preload) {
            long startTime = System.currentTimeMillis();
            this.preload = preload;
            if (System.currentTimeMillis() - startTime > 1701078742363L) {
                System.out.println((System.currentTimeMillis() - startTime)
                        + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        public AdSlotBuilder withTag(String tag) {
            long startTime = System.currentTimeMillis();
            this.tag = tag;
            if (System.currentTimeMillis() - startTime > 1701078742363L) {
                System.out.println((System.currentTimeMillis() - startTime)
                        + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        /**
         * Copies the builder's seven fields onto a fresh slot; since each setter writes a
         * different field, the order of these calls has no effect on the result.
         */
        public AdSlot2 build() {
            long startTime = System.currentTimeMillis();

            // Reachable only because the builder is nested inside AdSlot2, which is allowed to
            // call its private constructor.
            AdSlot2 adSlot = new AdSlot2();
            setPlacementId(adSlot, placementId);
            setAdUnitId(adSlot, adUnitId);
            setTag(adSlot, tag);
            setLoader(adSlot, loader);
            setAutoRefresh(adSlot, autoRefresh);
            setPreload(adSlot, preload);
            setInterstitial(adSlot, interstitial);

            if (System.currentTimeMillis() - startTime > 1701078742363L) {
                System.out.println((System.currentTimeMillis() - startTime)
                        + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return adSlot;
        }

        public AdSlotBuilder withAutoRefresh(boolean autoRefresh) {
            long startTime = System.currentTimeMillis();
            this.autoRefresh = autoRefresh;
            if (System.currentTimeMillis() - startTime > 1701078742363L) {
                System.out.println((System.currentTimeMillis() - startTime)
                        + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        /**
         * Replaces the id given to forPlacement, so the value passed to the last of these calls is
         * the one build copies.
         */
        public AdSlotBuilder withPlacementId(String placementId) {
            long startTime = System.currentTimeMillis();
            this.placementId = placementId;
            if (System.currentTimeMillis() - startTime > 1701078742363L) {
                System.out.println((System.currentTimeMillis() - startTime)
                        + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        public AdSlotBuilder withAdUnitId(String adUnitId) {
            long startTime = System.currentTimeMillis();
            this.adUnitId = adUnitId;
            if (System.currentTimeMillis() - startTime > 1701078742363L) {
                System.out.println((System.currentTimeMillis() - startTime)
                        + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        /**
         * Keeps the reference itself, so the loader given here is the same object the built slot
         * returns from getLoader.
         */
        public AdSlotBuilder withLoader(AdLoader loader) {
            long startTime = System.currentTimeMillis();
            this.loader = loader;
            if (System.currentTimeMillis() - startTime > 1701078742363L) {
                System.out.println((System.currentTimeMillis() - startTime)
                        + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

        public AdSlotBuilder withInterstitial(boolean interstitial) {
            long startTime = System.currentTimeMillis();
            this.interstitial = interstitial;
            if (System.currentTimeMillis() - startTime > 1701078742363L) {
                System.out.println((System.currentTimeMillis() - startTime)
                        + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return this;
        }

    }

    /**
     * Private, so outside code cannot create a slot without AdSlotBuilder.
     */
    private AdSlot2() {
    }
}
