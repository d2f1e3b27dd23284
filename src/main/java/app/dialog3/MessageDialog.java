/*
 * Builds a message dialog whose body is a vertical stack of optional title, message, custom view
 * and button row, each added only when its params field is set, inside BaseDialog's frame.
 * MessageParams carries the texts, colours, sizes and click listeners, and its hashCode feeds the
 * key BaseDialog uses for untagged params. showMessageDialog reuses a registered dialog with the
 * same key or constructs one, then shows it. A button click hands the dialog and a DialogInterface
 * button constant to the matching listener, or dismisses when none is set.
 */
package app.dialog3;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import util.ColorResUtil;
import util.DensityUtils;
import util.ViewUtil;

public class MessageDialog extends BaseDialog{

    public MessageDialog(Context context,MessageDialog.MessageParams params) {
        super(context,params);
    }
    public static class MessageParams extends DialogParams{

        {
            allCaps=true;
            autoDismiss=true;

        }
        public String title;
        public String message;
        public Typeface titleTypeface;
        public Typeface buttonTypeface;

        public int titleColor;
        /**
         * Message size, button text size and titleSize are applied in raw pixels
         * (COMPLEX_UNIT_PX), not sp, so callers must convert themselves.
         */
        public float messageSize;
        public float buttonTextSize;
        public int titleSize;
        public int messageColor;

        /**
         * Detached from any current parent and re-added each time a dialog is built from these
         * params.
         */
        public View customView;

        public Drawable positiveBackground;

        public Drawable negativeBackground;

        public Drawable neutralBackground;
        /**
         * A button with a listener does not dismiss on its own; the listener must call dismiss()
         * itself if the dialog should close.
         */
        public DialogInterface.OnClickListener positiveListener;
        public DialogInterface.OnClickListener neutralListener;
        public DialogInterface.OnClickListener negativeListener;
        /**
         * A null text omits that button; when all three are null there is no button row at all.
         */
        public String positiveText;
        public String negativeText;
        public String neutralText;

        public int positiveTextColor;
        public int negativeTextColor;
        public int neutralTextColor;

        /**
         * Combines the Object identity hash from super with title, message, button texts, colours
         * and customView in the usual 31-multiplier chain; sizes, typefaces, backgrounds and
         * listeners are left out. For instance, starting from 5 with message null gives
         * 5*31+0=155, which the next step multiplies by 31 again before adding messageColor.
         * Overflow wraps silently, as int arithmetic does.
         */
        @Override
        public int hashCode() {
            int prime = 31;
            int i = super.hashCode();
            i*=  prime;
            i+= message == null?0:message.hashCode();
            i*=  prime;
            i+= messageColor;
            i*=  prime;
            i+= negativeText == null?0:negativeText.hashCode();
            i*=  prime;
            i+= neutralText == null?0:neutralText.hashCode();
            i*=  prime;
            i+= customView == null?0:customView.hashCode();
            i*=  prime;
            i+= negativeTextColor;
            i*=  prime;
            i+= neutralTextColor;
            i*=  prime;
            i+= positiveText == null?0:positiveText.hashCode();
            i*=  prime;
            i+= positiveTextColor;
            i*=  prime;
            i+= title == null?0:title.hashCode();
            i*=  prime;
            i+= titleColor;
            return i;
        }
    }

    private void addCustomView(Context context,MessageParams messageParams,LinearLayout parent){
        // Fills the width with 24dp side and bottom margins and no top margin, matching the
        // message block.
        LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin= 0;
        layoutParams.leftMargin= DensityUtils.dp2px(context,24.0f);
        layoutParams.rightMargin= layoutParams.leftMargin;
        layoutParams.bottomMargin= layoutParams.leftMargin;
        parent.addView(messageParams.customView,layoutParams);
    }

    private void addMessage(final Context context,final MessageParams messageParams,
                       LinearLayout parent) {
        TextView titleView=new TextView(context);
        titleView.setTextColor(messageParams.messageColor);
        // Size is taken as pixels; a line spacing multiplier of 1.2 adds 20% to each line's
        // height.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX,messageParams.messageSize);
        titleView.setText(messageParams.message);
        titleView.setLineSpacing(0,1.2f);
        LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin= 0;
        layoutParams.leftMargin= DensityUtils.dp2px(context,24.0f);
        layoutParams.rightMargin= layoutParams.leftMargin;
        layoutParams.bottomMargin= layoutParams.leftMargin;
        parent.addView(titleView,layoutParams);
    }
    public void addTitle(final Context context,final MessageParams messageParams,
                             LinearLayout parent){
        TextView titleView=new TextView(context);
        titleView.setTextColor(messageParams.titleColor);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX,messageParams.titleSize);
        titleView.setText(messageParams.title);
        // The title wraps to at most two lines; WRAP_CONTENT width with START gravity keeps it at
        // the start edge in both LTR and RTL layouts.
        titleView.setMaxLines(2);
        if(messageParams.titleTypeface!=null){
            titleView.setTypeface(messageParams.titleTypeface);
        }
        LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin= 0;
        layoutParams.rightMargin= DensityUtils.dp2px(context,24.0f);
        layoutParams.leftMargin= layoutParams.rightMargin;
        // A smaller 20dp gap separates the title from the section below.
        layoutParams.bottomMargin=DensityUtils.dp2px(context,20.0f);
        layoutParams.gravity= Gravity.START;
        parent.addView(titleView,layoutParams);
    }
    private void addButtons(final Context context, final MessageParams messageParams,
                                   LinearLayout parent){
        // All sizes are converted from dp: a 36dp row, 8dp button padding and spacing, and a 64dp
        // minimum button width.
        int buttonHeight=DensityUtils.dp2px(getContext(),36.0f);
        int buttonPadding=DensityUtils.dp2px(getContext(),8.0f);
        int buttonSpace=DensityUtils.dp2px(getContext(),8.0f);
        int minWidth=DensityUtils.dp2px(getContext(),64.0f);
        LinearLayout linearLayout=new LinearLayout(context);

        linearLayout.setOrientation(LinearLayout.HORIZONTAL);

        // Puts the 8dp padding on the start side of the row; with END gravity the buttons pack
        // toward the end, and each button's 8dp end margin leaves the same gap at the far edge.
        if(ColorResUtil.isLayoutRtl(context)){
            linearLayout.setPadding(0,0,buttonSpace,0);
        }else{
            linearLayout.setPadding(buttonSpace,0,0,0);
        }
        linearLayout.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,buttonHeight);
        layoutParams.topMargin= buttonSpace;
        layoutParams.bottomMargin= buttonSpace;
        parent.addView(linearLayout,layoutParams);

        // Buttons are added negative, neutral, positive, so in a left-to-right layout the positive
        // one sits at the right end, and the horizontal LinearLayout mirrors that order in RTL.
        if(messageParams.negativeText!=null){
            TextView view=new TextView(context);

            view.setTextColor(messageParams.negativeTextColor);
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, messageParams.buttonTextSize);
            view.setText(messageParams.negativeText);
            // allCaps upper-cases through toUpperCase(), which follows the default locale's rules.
            view.setText(messageParams.allCaps ? messageParams.negativeText.toUpperCase() : messageParams.negativeText);
            view.setSingleLine();
            view.setGravity(Gravity.CENTER);
            view.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            if(messageParams.buttonTypeface!=null){
                view.setTypeface(messageParams.buttonTypeface);
            }
            view.setPadding(buttonPadding,0,buttonPadding,0);
            view.setMinWidth(minWidth);
            ViewUtil.setBackground(view,messageParams.negativeBackground);
            // With no negativeListener the click just dismisses; otherwise the listener gets
            // BUTTON_NEGATIVE and the dialog stays open unless it closes it.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(messageParams.negativeListener!=null){
                        messageParams.negativeListener.onClick(MessageDialog.this,DialogInterface.BUTTON_NEGATIVE);
                    }else{
                        dismiss();
                    }
                }
            });
            LinearLayout.LayoutParams buttonParams=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.MATCH_PARENT);
            buttonParams.setMarginEnd(buttonSpace);
            linearLayout.addView(view,buttonParams);
        }
        if(messageParams.neutralText!=null){
            TextView view=new TextView(context);
            view.setTextColor(messageParams.neutralTextColor);
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, messageParams.buttonTextSize);
            view.setText(messageParams.allCaps ? messageParams.neutralText.toUpperCase() : messageParams.neutralText);
            view.setSingleLine();
            if(messageParams.buttonTypeface!=null){
                view.setTypeface(messageParams.buttonTypeface);
            }
            view.setPadding(buttonPadding,0,buttonPadding,0);
            view.setMinWidth(minWidth);
            view.setGravity(Gravity.CENTER);
            view.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            ViewUtil.setBackground(view,messageParams.neutralBackground);
            // Same rule as the negative button, passing BUTTON_NEUTRAL.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(messageParams.neutralListener!=null){
                        messageParams.neutralListener.onClick(MessageDialog.this,DialogInterface.BUTTON_NEUTRAL);
                    }else{
                        dismiss();
                    }
                }
            });
            LinearLayout.LayoutParams buttonParams=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.MATCH_PARENT);
            buttonParams.setMarginEnd(buttonSpace);
            linearLayout.addView(view,buttonParams);
        }
        if(messageParams.positiveText!=null){
            TextView view=new TextView(context);
            view.setTextColor(messageParams.positiveTextColor);
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, messageParams.buttonTextSize);
            view.setText(messageParams.positiveText);
            view.setSingleLine();
            if(messageParams.buttonTypeface!=null){
                view.setTypeface(messageParams.buttonTypeface);
            }
            view.setText(messageParams.allCaps ? messageParams.positiveText.toUpperCase() : messageParams.positiveText);
            view.setPadding(buttonPadding,0,buttonPadding,0);
            view.setGravity(Gravity.CENTER);
            view.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            view.setMinWidth(minWidth);
            ViewUtil.setBackground(view,messageParams.positiveBackground);
            // Same rule again, passing BUTTON_POSITIVE.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(messageParams.positiveListener!=null){
                        messageParams.positiveListener.onClick(MessageDialog.this,DialogInterface.BUTTON_POSITIVE);
                    }else{
                        dismiss();
                    }
                }
            });
            LinearLayout.LayoutParams buttonParams=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.MATCH_PARENT);
            buttonParams.setMarginEnd(buttonSpace);
            linearLayout.addView(view,buttonParams);
        }
    }

    public static void showMessageDialog(Activity activity,
                                         MessageDialog.MessageParams params){
        // Skips showing for an activity that is finishing.
        if(activity.isFinishing())return ;
        // Looks up the same key the constructor registers; a found dialog is shown as it was
        // built, so new texts in params with the same key, for example the same tag, are not
        // applied.
        BaseDialog messageDialog = activeDialogs.get(params.buildKey(activity));
        if(messageDialog==null){
            // Constructing registers the dialog, so a second call with this key before dismissal
            // reuses it.
            messageDialog=new MessageDialog(activity,params);
        }
        messageDialog.show();
    }

    @Override
    protected View createContentView(Context context, DialogParams params) {
        // The cast assumes MessageParams; plain DialogParams would throw ClassCastException here.
        MessageParams messageParams= (MessageParams) params;
        LinearLayout linearLayout=new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        // Outer padding comes from params, and each section adds its own margins inside it.
        linearLayout.setPadding(messageParams.paddingLeft,messageParams.paddingTop,messageParams.paddingRight,messageParams.paddingBottom);
        if(messageParams.title != null){
            addTitle(context,messageParams,linearLayout);
        }
        if(messageParams.message != null){
            addMessage(context,messageParams,linearLayout);
        }
        if(messageParams.customView != null){
            // A View can have only one parent, so a customView still attached to an earlier
            // dialog's layout is removed first; addView would otherwise throw.
            if(messageParams.customView.getParent() != null){
                ((ViewGroup)messageParams.customView.getParent()).removeView(messageParams.customView);
            }
            addCustomView(context,messageParams,linearLayout);
        }
        if(messageParams.positiveText != null ||
                messageParams.negativeText != null ||
                messageParams.neutralText != null){
            addButtons(context,messageParams,linearLayout);
        }
        return linearLayout;
    }





}
