package ads.offerwall;

/**
 * Marker type; OfferWallLoader casts it to app.ads.wall.OfferWallActivityListener before use.
 */
public interface OfferWallListener {

}
