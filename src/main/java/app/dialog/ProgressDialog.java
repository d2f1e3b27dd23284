/*
 * Builds and shows a progress dialog with a spinning ring, or a caller's drawable, above an
 * optional centered line of text. ProgressDialogParams carries the sizes, colors and animation
 * settings, and createDefault fills them with pixel values already converted from dp and sp.
 * showDialog looks up an active dialog for the same params key before creating a new one.
 * createContentView turns the params into a vertical layout holding a SpinnerImageView and, when
 * text is set, a TextView.
 */
package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.dialog3.BaseDialog;
import util.DensityUtils;
import util.MeasureUtils;

public class ProgressDialog extends BaseDialog {

    private ProgressDialogParams progressParams;

    /**
     * Extends the base dialog params with the spinner and text settings; size, topMargin and
     * textSize are all in pixels.
     */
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

        public static ProgressDialogParams createDefault(Context context) {
            ProgressDialogParams progressDialogParams = new ProgressDialogParams();
            progressDialogParams.size = DensityUtils.dpToPx(context, 48.0f);
            progressDialogParams.width = DensityUtils.dpToPx(context, 168.0f);
            // -2 is the value of ViewGroup.LayoutParams.WRAP_CONTENT, so the height follows the
            // content.
            progressDialogParams.height = -2;
            progressDialogParams.background = MeasureUtils.createRoundedBackground(DensityUtils.dpToPx(context, 8.0f), 1073741824);
            progressDialogParams.focusable = true;
            progressDialogParams.textSize = DensityUtils.spToPx(context, 16.0f);
            progressDialogParams.dimAmount = 0.35f;
            int horizontalPadding = DensityUtils.dpToPx(context, 16.0f);
            progressDialogParams.paddingLeft = horizontalPadding;
            progressDialogParams.paddingRight = horizontalPadding;
            progressDialogParams.paddingTop = DensityUtils.dpToPx(context, 24.0f);
            progressDialogParams.paddingBottom = DensityUtils.dpToPx(context, 16.0f);
            progressDialogParams.topMargin = DensityUtils.dpToPx(context, 16.0f);
            progressDialogParams.textColor = -855638017;
            progressDialogParams.animationDuration = 800;
            progressDialogParams.animationInterpolator = new LinearInterpolator();
            progressDialogParams.animationRepeatMode = Animation.RESTART;
            progressDialogParams.ringColor = Color.WHITE;
            progressDialogParams.cancelable = false;
            progressDialogParams.canceledOnTouchOutside = false;
            return progressDialogParams;
        }

        @Override
        public int hashCode() {
            // Mixes the base hash with text, topMargin, size and textSize using the usual
            // multiplier of 31. The remaining fields, such as the colors and animation settings,
            // do not affect the hash.
            return (((((super.hashCode() * 31) + (this.text == null ? 0 : this.text.hashCode())) * 31 + this.topMargin) * 31 + this.size) * 31) + Float.floatToIntBits(this.textSize);
        }
    }

    public ProgressDialog(Context context, ProgressDialogParams progressDialogParams) {
        super(context, progressDialogParams);
    }

    public static void showDialog(Activity activity, ProgressDialogParams progressDialogParams) {
        // Nothing is shown for an activity that is already finishing.
        if (!activity.isFinishing()) {
            // Reuse a dialog already shown for the same key
            BaseDialog baseDialog = activeDialogs.get(progressDialogParams.buildKey(activity));
            if (baseDialog == null) {
                // No active dialog exists for this key, so a new one is built from these params.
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
        // The cast requires that the dialog was built with ProgressDialogParams; any other
        // DialogParams type throws ClassCastException here.
        this.progressParams = (ProgressDialogParams) dialogParams;
        // Not focusable, so key input goes to the window behind.
        if (!this.progressParams.focusable) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setPadding(this.progressParams.paddingLeft, this.progressParams.paddingTop, this.progressParams.paddingRight, this.progressParams.paddingBottom);
        linearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        // The animation settings are applied before the view is added, because SpinnerImageView
        // reads them when it is attached to a window.
        SpinnerImageView spinnerImageView = new SpinnerImageView(context);
        spinnerImageView.setAnimationDuration(this.progressParams.animationDuration);
        spinnerImageView.setAnimationInterpolator(this.progressParams.animationInterpolator);
        spinnerImageView.setAnimationRepeatMode(this.progressParams.animationRepeatMode);
        // The default ring is stored back into the params, so later dialogs built from the same
        // params object reuse this drawable instance and its color.
        if (this.progressParams.progressDrawable == null) {
            SweepRingDrawable sweepRingDrawable = new SweepRingDrawable(DensityUtils.dpToPx(context, 4.0f));
            sweepRingDrawable.setColor(this.progressParams.ringColor);
            this.progressParams.progressDrawable = sweepRingDrawable;
        }
        spinnerImageView.setProgressDrawable(this.progressParams.progressDrawable);
        // The spinner is a square with size pixels on each side, which with the defaults is 48 dp
        // converted to pixels.
        linearLayout.addView(spinnerImageView, new LinearLayout.LayoutParams(this.progressParams.size, this.progressParams.size));
        // Without text the layout holds only the spinner, and topMargin is not used.
        if (this.progressParams.text != null) {
            TextView textView = new TextView(context);
            // Pixels, because textSize was already converted from sp.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.progressParams.textSize);
            textView.setText(this.progressParams.text);
            textView.setTextColor(this.progressParams.textColor);
            textView.setGravity(Gravity.CENTER_HORIZONTAL);
            textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin = this.progressParams.topMargin;
            linearLayout.addView(textView, layoutParams);
        }
        return linearLayout;
    }
}
