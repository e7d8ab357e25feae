/*
 * Immutable language and country codes; NetUtils.httpPost sends the language code as
 * Accept-Language and reads nothing else from it.
 */
package localization;

public class LocaleSettings {
    private final String languageCode;
    private final String countryCode;

    public LocaleSettings(String languageCode, String countryCode) {
        this.languageCode = languageCode;
        this.countryCode = countryCode;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public String getCountryCode() {
        return countryCode;
    }
}
