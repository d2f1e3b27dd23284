/*
 * Turns views tagged "rate" inside a container into a star picker. Stars pop in on a staggered
 * schedule, and the hint view pops in alongside the star whose id is 4, then pulses once that
 * star's animation ends. A click highlights every star up to the clicked one and reports its
 * index. Star ids are rewritten to their positions, and those ids drive both the click logic and
 * the hint trigger.
 */
package app.dialog2;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import java.util.ArrayList;
import java.util.List;

import ads.view.AppIds;

import util.AnimationEndListener;
import util.MeasureUtils;
import util.ViewUtil;

public class StarRatingBar implements View.OnClickListener {
    private final List<View> starViews = new ArrayList<>(5);
    private View hintView;
    /**
     * Stays -1 until the first click; it is updated only after the listener has run, so inside
     * onStarSelected it still holds the previous pick.
     */
    private int selectedIndex = -1;
    private OnStarSelectedListener listener;

    public StarRatingBar(ViewGroup starContainer) {
        hintView = starContainer.findViewById(AppIds.hintView);
        int delayOffset = 0;
        for (int i = 0; i < starContainer.getChildCount(); i++) {
            // Each direct child is searched for a descendant tagged "rate"; children without one
            // are skipped and take no index.
            View starButton = starContainer.getChildAt(i).findViewWithTag("rate");
            if (starButton == null) {
                continue;
            }
            ViewUtil.setViewBackground(starButton, MeasureUtils.createRoundRectDrawable(0, 0x1A000000));
            // The star's index doubles as its view id
            starButton.setId(starViews.size());
            starButton.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            starButton.setSelected(false);
            starButton.setOnClickListener(this);
            starViews.add(starButton);
            // Entry animations start 100 ms apart, the first star found at 0 ms and the fifth at
            // 400 ms, each lasting 500 ms.
            startStarAnimation(starButton, 500, delayOffset);
            if (starButton.getId() == 4) {
                startStarAnimation(hintView, 500, delayOffset);
            }
            delayOffset += 100;
        }
    }

    /**
     * Endless 300 ms scale between full and 0.8 size, reversing on each repeat.
     */
    private Animation createPulseAnimation() {
        Animation pulseAnim = new ScaleAnimation(1.0f, 0.8f, 1.0f, 0.8f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        pulseAnim.setRepeatCount(Animation.INFINITE);
        pulseAnim.setRepeatMode(Animation.REVERSE);
        pulseAnim.setDuration(300);
        pulseAnim.setInterpolator(new AccelerateInterpolator());
        return pulseAnim;
    }

    private void startStarAnimation(final View targetView, final int duration, int startDelay) {
        targetView.postDelayed(new Runnable() {
            @Override
            public void run() {
                Animation scaleAnim = new ScaleAnimation(1.0f, 1.5f, 1.0f, 1.5f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                scaleAnim.setInterpolator(new StarInterpolator());
                scaleAnim.setDuration(duration);
                scaleAnim.setAnimationListener(new AnimationEndListener() {
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        targetView.setSelected(false);
                        // A target whose id is 4, the fifth star, hands off to the hint view's
                        // endless pulse when its pop-in ends.
                        if (targetView.getId() == 4) {
                            hintView.startAnimation(createPulseAnimation());
                        }
                    }

                    @Override
                    public void onAnimationStart(Animation animation) {
                        targetView.setSelected(true);
                    }
                });
                targetView.startAnimation(scaleAnim);
            }
        }, startDelay);
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setOnStarSelectedListener(OnStarSelectedListener selectedListener) {
        listener = selectedListener;
    }

    @Override
    public void onClick(View view) {
        int clickedId = view.getId();
        for (int i = 0; i < starViews.size(); i++) {
            starViews.get(i).clearAnimation();
            // Example: clicking the star with id 2 clears running animations, selects stars 0, 1
            // and 2, and deselects 3 and 4.
            starViews.get(i).setSelected(i <= clickedId);
        }
        if (listener != null) {
            listener.onStarSelected(clickedId);
        }
        selectedIndex = clickedId;
    }

    public interface OnStarSelectedListener {
        void onStarSelected(int rating);
    }
}
