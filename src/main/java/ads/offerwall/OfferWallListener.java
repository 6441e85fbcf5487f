package ads.offerwall;

/**
 * Marker type; OfferWallLoader casts it to OfferWallActivityListener before use.
 */
public interface OfferWallListener {

}
