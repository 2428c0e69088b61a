/*
 * Plain holder of two page values, the guide one and the default one; the empty constructor leaves
 * both null until the setters fill them.
 */
package unnamed;

/** What the main shell hands the main business service for its fragments: the guide and default pages. */
public class MainPageArgs {
    private String guideValue;
    private String defaultValue;

    public MainPageArgs() {
    }

    public MainPageArgs(String guideValue, String defaultValue) {
        this.guideValue = guideValue;
        this.defaultValue = defaultValue;
    }

    public String getGuideValue() {
        return guideValue;
    }

    public void setGuideValue(String guideValue) {
        this.guideValue = guideValue;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }
}
