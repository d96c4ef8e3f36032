/*
 * Custom title bar that inflates its own title view, back button and generic button and configures
 * them from TitleBar XML attributes. The constructors only read attributes into fields and two
 * TitleBarButtonConfig holders; onFinishInflate, which runs after the bar itself is inflated from
 * XML, looks up the child views, applies title, background and button configs, sets the generic
 * button's visibility and then widens the title's margins to clear the widest visible button. The
 * public setters change the child views afterwards and depend on onFinishInflate having found
 * them.
 */
package com.galvorix.mobile.yoomath.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvorix.mobile.yoomath.R;

@SuppressLint("NewApi")
public class TitleBar extends RelativeLayout {

    private String title;
    private int titleBackgroundRes;

    /**
     * Hold the back and generic button attributes until onFinishInflate applies them; null text
     * and 0 resource ids mean not set.
     */
    private TitleBarButtonConfig backConfig;
    private TitleBarButtonConfig genericConfig;

    /**
     * Defaults to false and is applied after the generic config, so the generic button stays
     * hidden unless tbGenericVisible is true, even when it has text or an icon.
     */
    private boolean genericVisible;

    private boolean bottomLineVisible;

    private TextView titleView;
    private Button backButton;
    private Button genericButton;

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {

        // Inflating title_bar here adds the child views to this layout before onFinishInflate
        // looks them up.
        inflate(context, R.layout.title_bar, this);

        //  read attributes
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
        // getIndexCount covers only attributes present in the XML, so absent ones leave their
        // fields at the defaults.
        int size = a.getIndexCount();

        // configurations definition
        backConfig = new TitleBarButtonConfig(this);
        genericConfig = new TitleBarButtonConfig(this);

        for(int i=0; i<size; i++) {
            int attr = a.getIndex(i);
            // attribute indexes within R.styleable.TitleBar
            switch (attr) {
            case R.styleable.TitleBar_tbTitle:
                title = a.getString(attr);
                break;

            case R.styleable.TitleBar_tbTitleBackground:
                titleBackgroundRes = a.getResourceId(attr, 0);
                break;

            // back button
            case R.styleable.TitleBar_tbBackText:
                backConfig.text = a.getString(attr);
                break;

            case R.styleable.TitleBar_tbBackIcon:
                backConfig.iconRes = a.getResourceId(attr, 0);
                break;

            case R.styleable.TitleBar_tbBackBackground:
                backConfig.backgroundRes = a.getResourceId(attr, 0);
                break;

            // generic button
            case R.styleable.TitleBar_tbGenericText:
                genericConfig.text = a.getString(attr);
                break;

            case R.styleable.TitleBar_tbGenericIcon:
                genericConfig.iconRes = a.getResourceId(attr, 0);
                break;

            case R.styleable.TitleBar_tbGenericBackground:
                genericConfig.backgroundRes = a.getResourceId(attr, 0);
                break;

            case R.styleable.TitleBar_tbGenericVisible:
                genericVisible = a.getBoolean(attr, false);
                break;

            case R.styleable.TitleBar_tbBottomLineVisible:
                bottomLineVisible = a.getBoolean(attr, false);
                break;
            }
        }

        // Recycled once every value is copied out; the TypedArray must not be read after this.
        a.recycle();
    }


    /**
     * Null-safe; hidden views use GONE so they give up their layout space.
     */
    private void setViewVisible(View v, boolean visible) {
        if(v != null) {
            if(visible)
                v.setVisibility(VISIBLE);
            else
                v.setVisibility(GONE);
        }
    }

    /**
     * Needs a non-null button; backButton is set only in onFinishInflate, so setBackText must come
     * after that.
     */
    private void setButtonText(Button b, String text) {
        b.setText(text);
    }

    /**
     * Loads the drawable and shows it on the button's left through setButtonDrawable; resId must
     * name a drawable.
     */
    private void setButtonIcon(Button b, int resId) {
        if(b != null) {
            Drawable d = getResources().getDrawable(resId);
            setButtonDrawable(b, d);
        }
    }

    private void setButtonBackground(Button b, int resId) {
        if(b != null && resId != -1) {
            b.setBackgroundResource(resId);
        }
    }

    /**
     * Compound drawables need explicit bounds; the drawable's minimum size is used, placed left of
     * the text.
     */
    private void setButtonDrawable(Button b, Drawable drawable) {
        if(b != null) {
            int minimumWidth = drawable.getMinimumWidth();
            int minimumHeight = drawable.getMinimumHeight();

            drawable.setBounds(0, 0, minimumWidth, minimumHeight);
            b.setCompoundDrawables(drawable, null, null, null);
        }
    }

    /**
     * Any configured field makes the button visible; a button with nothing configured keeps the
     * visibility its layout gives it. For example, a back config with only tbBackIcon set shows
     * the icon and leaves the text as laid out.
     */
    private void applyConfig(TitleBarButtonConfig config, Button button) {
        if(config == null)
            return;

        // text
        if(!TextUtils.isEmpty(config.text)) {
            setButtonText(button, config.text);
            setViewVisible(button, true);
        }

        // icon
        if(config.iconRes != 0) {
            setButtonIcon(button, config.iconRes);
            setViewVisible(button, true);
        }

        // background
        if(config.backgroundRes != 0) {
            setButtonBackground(button, config.backgroundRes);
            setViewVisible(button, true);
        }
    }


    public void setTitle(String title) {
        if(titleView != null)
            titleView.setText(title);
    }

    public void setTitleBackground(int resId) {
        if(titleView != null) {
            titleView.setBackgroundResource(resId);
        }
    }

    public void setBackText(String text) {
        setButtonText(backButton, text);
    }

    public void setBackIcon(int resId) {
        setButtonIcon(backButton, resId);
    }

    /**
     * backButton is null until onFinishInflate, so this and the generic-button setters below must
     * be called after it.
     */
    public void setBackClickListener(View.OnClickListener listener) {
        backButton.setOnClickListener(listener);
    }

    public void setGenericClickListener(View.OnClickListener listener) {
        genericButton.setOnClickListener(listener);
    }

    public void setGenericText(String text) {
        genericButton.setText(text);
    }

    public void setGenericVisible(boolean visible) {
        setViewVisible(genericButton, visible);
    }

    public Button getBackButton() {
        return backButton;
    }

    public Button getGenericButton() {
        return genericButton;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        titleView = (TextView) this.findViewById(R.id.title_bar_title);
        backButton = (Button) this.findViewById(R.id.title_bar_back_button);
        genericButton = (Button) this.findViewById(R.id.title_bar_generic_button);

        // title text
        setTitle(title);
        // background
        if(titleBackgroundRes != 0) setTitleBackground(titleBackgroundRes);

        // apply button configurations
        applyConfig(backConfig, backButton);
        applyConfig(genericConfig, genericButton);

        // Overrides any visibility applyConfig set, so genericVisible alone decides whether the
        // generic button shows.
        setViewVisible(genericButton, genericVisible);


        // set title max width column
        if(titleView != null) {
            LayoutParams params = (LayoutParams) titleView.getLayoutParams();
            int buttonWidth = 0;

            // back button
            if(backButton != null && backButton.getVisibility() == VISIBLE) {
                // measure(0, 0) passes an unspecified measure spec, giving the button's natural
                // width before layout has run.
                backButton.measure(0, 0);
                buttonWidth = backButton.getMeasuredWidth();
            }

            // generic button
            int genericWidth = 0;
            if(genericButton != null && genericButton.getVisibility() == VISIBLE) {
                genericButton.measure(0, 0);
                genericWidth = genericButton.getMeasuredWidth();
            }

            // Both sides get the wider button's width, so the title stays centred instead of
            // shifting away from one button.
            buttonWidth = genericWidth >= buttonWidth? genericWidth: buttonWidth;

            // set margin
            if(buttonWidth != 0) {
                // layout
                params.rightMargin = params.leftMargin = buttonWidth + params.leftMargin;
                // Example: back 96 px, generic 120 px and left margin 8 px give both margins 128
                // px; the old right margin is discarded.
                titleView.setLayoutParams(params);
            }

        }
    }
}
