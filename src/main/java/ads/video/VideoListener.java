package ads.video;

/**
 * Marker type; VideoLoader casts it to RewardVideoActivityListener before use.
 */
public interface VideoListener {

}
