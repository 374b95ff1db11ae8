package interstitial;

/** Hears an interstitial that ads.AdManager shows; the preview passes one that hears nothing. */
public interface InterstitialAdListener {
}
