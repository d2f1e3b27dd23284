package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.dialog3.BaseDialog;
import util.DensityUtils;
import util.MeasureUtils;

/**
 * Modal spinner dialog with optional text below a rotating ring.
 */
public class ProgressDialog extends BaseDialog {

    private ProgressDialogParams params2;

    public static class ProgressDialogParams extends DialogParams {

        public int size;

        public int topMargin;

        public String text;

        public float textSize;

        public int textColor;

        public int animationDuration;

        public int animationRepeatMode;

        public boolean focusable;

        public int ringColor;

        public Interpolator animationInterpolator;

        public Drawable progressDrawable;

        /**
         * Defaults: 48dp spinner in a 168dp wide, wrap-height box, 8dp rounded background, dim
         * 0.35, not cancelable by back or outside touch.
         */
        public static ProgressDialogParams createDefault(Context context) {
            ProgressDialogParams progressDialogParams = new ProgressDialogParams();
            progressDialogParams.size = DensityUtils.dpToPx(context, 48.0f);
            progressDialogParams.width = DensityUtils.dpToPx(context, 168.0f);
            // -2 is wrap content height.
            progressDialogParams.height = -2;
            progressDialogParams.background = MeasureUtils.createRoundedBackground(DensityUtils.dpToPx(context, 8.0f), 1073741824);
            progressDialogParams.focusable = true;
            progressDialogParams.textSize = DensityUtils.spToPx(context, 16.0f);
            progressDialogParams.dimAmount = 0.35f;
            int a = DensityUtils.dpToPx(context, 16.0f);
            int a2 = DensityUtils.dpToPx(context, 24.0f);
            progressDialogParams.paddingLeft = a;
            progressDialogParams.paddingRight = a;
            progressDialogParams.paddingTop = a2;
            progressDialogParams.paddingBottom = DensityUtils.dpToPx(context, 16.0f);
            progressDialogParams.topMargin = DensityUtils.dpToPx(context, 16.0f);
            progressDialogParams.textColor = -855638017;
            progressDialogParams.animationDuration = 800;
            progressDialogParams.animationInterpolator = new LinearInterpolator();
            // 1 is the Animation RESTART repeat mode.
            progressDialogParams.animationRepeatMode = 1;
            progressDialogParams.ringColor = -1;
            progressDialogParams.cancelable = false;
            progressDialogParams.canceledOnTouchOutside = false;
            return progressDialogParams;
        }

        /**
         * Only text, topMargin, size and textSize are added to the parent hash; other fields here
         * do not affect it.
         */
        @Override
        public int hashCode() {
            return (((((super.hashCode() * 31) + (this.text == null ? 0 : this.text.hashCode())) * 31 + this.topMargin) * 31 + this.size) * 31) + Float.floatToIntBits(this.textSize);
        }
    }

    public ProgressDialog(Context context, ProgressDialogParams progressDialogParams) {
        super(context, progressDialogParams);
    }

    /**
     * Does nothing once the activity is finishing, because showing a dialog on it then is not
     * allowed.
     */
    public static void showDialog(Activity activity, ProgressDialogParams progressDialogParams) {
        if (!activity.isFinishing()) {
            // Reuse a dialog already shown for the same key
            BaseDialog baseDialog = activeDialogs.get(progressDialogParams.buildKey(activity));
            if (baseDialog == null) {
                baseDialog = new ProgressDialog(activity, progressDialogParams);
            }
            baseDialog.show();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        return super.dispatchTouchEvent(motionEvent);
    }

    @Override
    protected View createContentView(Context context, DialogParams dialogParams) {
        this.params2 = (ProgressDialogParams) dialogParams;
        // Value 8 is FLAG_NOT_FOCUSABLE, so key input goes to the window behind.
        if (!this.params2.focusable) {
            getWindow().setFlags(8, 8);
        }
        LinearLayout linearLayout = new LinearLayout(context);
        // Vertical orientation with horizontal centering.
        linearLayout.setOrientation(1);
        linearLayout.setPadding(this.params2.paddingLeft, this.params2.paddingTop, this.params2.paddingRight, this.params2.paddingBottom);
        linearLayout.setGravity(1);
        SpinnerImageView spinnerImageView = new SpinnerImageView(context);
        spinnerImageView.setAnimationDuration(this.params2.animationDuration);
        spinnerImageView.setAnimationInterpolator(this.params2.animationInterpolator);
        spinnerImageView.setAnimationRepeatMode(this.params2.animationRepeatMode);
        // The created ring is stored back into params, so later dialogs built from the same params
        // reuse this drawable.
        if (this.params2.progressDrawable == null) {
            SweepRingDrawable sweepRingDrawable = new SweepRingDrawable(DensityUtils.dpToPx(context, 4.0f));
            sweepRingDrawable.setColor(this.params2.ringColor);
            this.params2.progressDrawable = sweepRingDrawable;
        }
        spinnerImageView.setProgressDrawable(this.params2.progressDrawable);
        linearLayout.addView(spinnerImageView, new LinearLayout.LayoutParams(this.params2.size, this.params2.size));
        if (this.params2.text != null) {
            TextView textView = new TextView(context);
            // Unit 0 is pixels, because textSize was already converted from sp.
            textView.setTextSize(0, this.params2.textSize);
            textView.setText(this.params2.text);
            textView.setTextColor(this.params2.textColor);
            textView.setGravity(1);
            // 4 is TEXT_ALIGNMENT_CENTER.
            textView.setTextAlignment(4);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
            layoutParams.topMargin = this.params2.topMargin;
            linearLayout.addView(textView, layoutParams);
        }
        return linearLayout;
    }
}
