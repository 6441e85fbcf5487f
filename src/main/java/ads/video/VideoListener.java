package ads.video;

/**
 * Marker type; VideoLoader casts it to VideoActivityListener before use.
 */
public interface VideoListener {

}
