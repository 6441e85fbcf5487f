package app.media.image.display.view.util.loader;

import com.facebook.common.util.UriUtil;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Image loading for the game's pictures.
 */
public final class ImageLoader {

    private ImageLoader() {
    }

    /**
     * Shows the drawable resource resId in view through Fresco.
     */
    public static void loadImage(int resId, SimpleDraweeView view) {
        view.setImageURI(UriUtil.getUriForResourceId(resId));
    }
}
