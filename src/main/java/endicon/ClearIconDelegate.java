/*
 * Builds one animator set per icon that fades the end icon in from alpha 0 and scales it from 0.8
 * to 1, making it visible as the set starts. animateIcon starts that set only for show requests
 * while it is idle.
 */
package endicon;

import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

/** The text field's "clear text" end icon: fades and scales in when shown. */
public final class ClearIconDelegate {
    public final View endIcon;
    private final AnimatorSet iconInAnim = new AnimatorSet();

    public ClearIconDelegate(View endIcon) {
        this.endIcon = endIcon;
        iconInAnim.playTogether(ObjectAnimator.ofFloat(endIcon, View.ALPHA, 0f, 1f),
                ObjectAnimator.ofFloat(endIcon, View.SCALE_X, 0.8f, 1f), ObjectAnimator.ofFloat(endIcon, View.SCALE_Y, 0.8f, 1f));
        iconInAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(android.animation.Animator animation) {
                endIcon.setVisibility(View.VISIBLE);
            }
        });
    }

    /** Shows the icon (only showing is asked for); an icon already visible jumps to the animation's end. */
    public void animateIcon(boolean show) {
        // Read before start(), since onAnimationStart sets VISIBLE and every icon would then look
        // already shown.
        boolean skip = endIcon.getVisibility() == View.VISIBLE;
        if (show && !iconInAnim.isRunning()) {
            iconInAnim.start();
            if (skip) {
                iconInAnim.end();
            }
        }
    }
}
