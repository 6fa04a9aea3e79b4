package app.enginev4;

/**
 * The ad provider an ad result comes from.
 */
public enum AdsEnum {
    ADS_ADMOB,
    ADS_FACEBOOK
}
