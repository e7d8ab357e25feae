/*
 * Holds one country code string, fixed at construction.
 */
package localization;

public class RegionSettings {
    public final String countryCode;

    public RegionSettings(String countryCode) {
        this.countryCode = countryCode;
    }
}
