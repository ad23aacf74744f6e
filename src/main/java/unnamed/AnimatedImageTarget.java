/*
 * Shows the result of an image load in a view and drives its animation. The start, success and
 * error callbacks all go through updateImage, which turns the ImageData into a Drawable with the
 * view's resources, stops the outgoing animated drawable and hands the new one to the subclass.
 * Animation events only flip isStarted and reapply it.
 */
package unnamed;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.View;

public abstract class AnimatedImageTarget implements ImageTarget, AnimatableCallback, ImageResultCallback {
    /**
     * Holds the last animation event received and is reapplied to each new drawable, so a drawable
     * set while started begins animating at once.
     */
    private boolean isStarted;

    @Override
    public abstract Drawable getDrawable();

    @Override
    public abstract View getView();

    public abstract void setDrawable(Drawable drawable);

    @Override
    public void onError(ImageData imageData) {
        updateImage(imageData);
    }

    public final void updateAnimation() {
        Drawable drawable = getDrawable();
        Animatable animatable = null;
        if (drawable instanceof Animatable) {
            animatable = (Animatable) drawable;
        }
        Animatable animatable2 = animatable;
        if (animatable2 == null) {
            return;
        }
        if (this.isStarted) {
            animatable2.start();
        } else {
            animatable2.stop();
        }
    }

    public final void updateImage(ImageData imageData) {
        Animatable animatable;
        // A null ImageData clears the image, because setDrawable then receives null.
        Drawable drawable = imageData != null ? DrawableUtils.toDrawable(imageData, getView().getResources()) : null;
        Drawable drawable2 = getDrawable();
        if (!(drawable2 instanceof Animatable)) {
            drawable2 = null;
        }
        if (drawable2 != null) {
            animatable = (Animatable) drawable2;
            animatable.stop();
        }
        setDrawable(drawable);
        // This must run after setDrawable, because it reads the new drawable back through
        // getDrawable.
        updateAnimation();
    }

    @Override
    public void onStart(ImageData imageData) {
        updateImage(imageData);
    }

    @Override
    public void onSuccess(ImageData imageData) {
        updateImage(imageData);
    }

    @Override
    public void onStart(AnimationEvent animationEvent) {
        this.isStarted = true;
        updateAnimation();
    }

    @Override
    public void onStop(AnimationEvent animationEvent) {
        this.isStarted = false;
        updateAnimation();
    }
}
