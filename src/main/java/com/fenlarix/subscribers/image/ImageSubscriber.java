/*
 * Callbacks that receive the affected Image on both success and failure, rather than an error
 * code.
 */
package com.fenlarix.subscribers.image;

import com.fenlarix.models.image.Image;
import com.fenlarix.subscribers.BaseSubscriber;

public interface ImageSubscriber extends BaseSubscriber {

    void onImageSuccess(Image image);

    void onImageFailure(Image image);

}
