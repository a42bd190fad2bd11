package endicon;

import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

/** The text field's "clear text" end icon: fades and scales in when shown, fades out when hidden. */
public final class ClearIconDelegate {
    public final View endIcon;
    private final AnimatorSet iconInAnim = new AnimatorSet();
    private final ObjectAnimator iconOutAnim;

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
        iconOutAnim = ObjectAnimator.ofFloat(endIcon, View.ALPHA, 1f, 0f);
        iconOutAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                endIcon.setVisibility(View.GONE);
            }
        });
    }

    /** Shows or hides the icon; an icon already in the asked state jumps to the animation's end. */
    public void animateIcon(boolean show) {
        boolean skip = (endIcon.getVisibility() == View.VISIBLE) == show;
        if (show && !iconInAnim.isRunning()) {
            iconOutAnim.cancel();
            iconInAnim.start();
            if (skip) {
                iconInAnim.end();
            }
        } else if (!show) {
            iconInAnim.cancel();
            iconOutAnim.start();
            if (skip) {
                iconOutAnim.end();
            }
        }
    }
}
