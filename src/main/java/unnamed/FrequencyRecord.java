/*
 * Holder of one frequency scheme: the key it matches and two limit values, each possibly null.
 */
package unnamed;

/**
 * One scheme of AdShowLimiter2's show-frequency schemes: the device-id ending it applies to and its
 * two limit modes (the frequency type and period that AdShowLimiter2.isCountAllowed checks).
 */
public class FrequencyRecord {
    public String key;
    public Integer limit1;
    public Integer limit2;
}
