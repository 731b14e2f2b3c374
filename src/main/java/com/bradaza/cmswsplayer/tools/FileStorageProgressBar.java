/*
 * Draws a horizontal usage bar as a row of colored child views sized by layout weight. setViews
 * stores the weights (read as parts of 100), the matching colors and a TV flag, then rebuilds
 * every child. It adds one view per weight and then a remainder view that fills the rest up to
 * 100. The first segment gets rounded left corners and the remainder gets rounded right corners,
 * with the radius dimension chosen by the TV flag.
 */
package com.bradaza.cmswsplayer.tools;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.bradaza.cmswsplayer.R;

public class FileStorageProgressBar extends LinearLayout {

    /**
     * Every weight is divided by this full scale, so the child weights always sum to 1: total/100
     * plus (100 − total)/100.
     */
    private final float max = 100;
    private float[] weights;
    private int[] colors;
    private boolean isTvDevice;


    public FileStorageProgressBar(Context context) {
        super(context);
        init();
    }

    public FileStorageProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FileStorageProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public FileStorageProgressBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
    }

    /**
     * colors needs at least as many entries as weights, because updateView indexes colors by
     * weight position. Both arrays are kept by reference.
     */
    public void setViews(float[] weights, int[] colors,boolean isTvDevice) {
        this.weights = weights;
        this.colors = colors;

        this.isTvDevice=isTvDevice;

        updateView();
    }

    private void updateView() {
        // Rebuilding from scratch keeps repeated setViews calls from stacking up children.
        removeAllViews();

        // With no weights the bar is left empty, without even the remainder view.
        if (weights == null || weights.length <= 0)
            return;

        // 計算總重量
        float totalWeight =0;
        for (float weight : weights) {
            totalWeight+=weight;
        }

        // 為每個條目添加一個顏色View
        for (int i = 0; i < weights.length; i++) {
            View colorView = new View(getContext());
            // A zero width with a weight lets LinearLayout split the width purely by weight;
            // weights {30, 20} get 0.3 and 0.2 of the bar.
            LayoutParams params = new LayoutParams(
                    0,
                    LayoutParams.MATCH_PARENT);
            params.weight=weights[i] / max;

            colorView.setLayoutParams(params);

            // Only the first segment is rounded, on its left side, so the bar's left end is curved
            // while the joins between segments stay square.
            if (i == 0) colorView.setBackground(createShapeDrawable(colors[i], true, false, false, true));
            else colorView.setBackgroundColor(colors[i]);

            addView(colorView);

        }

        // 計算並添加剩餘空間的View
        float remainingWeight = max-totalWeight;
        View remainingView = new View(getContext());
        LayoutParams remainingParams = new LayoutParams(
                0,
                LayoutParams.MATCH_PARENT);
        remainingParams.weight = remainingWeight /max;
        remainingView.setLayoutParams(remainingParams);
        // The remainder view rounds only its right corners, which closes off the bar's right end.
        remainingView.setBackground(createShapeDrawable(getResources().getColor(R.color.color_363F44_10,getContext().getTheme()), false, true, true, false));
        addView(remainingView);
    }

    private GradientDrawable createShapeDrawable(int color, boolean topLeft ,boolean topRight, boolean bottomRight, boolean bottomLeft) {
        GradientDrawable shadeDrawable = new GradientDrawable();
        shadeDrawable.setColor(color);

        // setCornerRadii reads four x/y pairs in the order top-left, top-right, bottom-right,
        // bottom-left, so each flag fills two slots.
        float[] corners = new float[8];

        if (isTvDevice) {
            corners[0] = topLeft ? getResources().getDimensionPixelSize(R.dimen.corner_radius_tv) : 0;
            corners[1] = topLeft ? getResources().getDimensionPixelSize(R.dimen.corner_radius_tv) : 0;
            corners[2] = topRight ? getResources().getDimensionPixelSize(R.dimen.corner_radius_tv): 0;
            corners[3] = topRight ? getResources().getDimensionPixelSize(R.dimen.corner_radius_tv) : 0;
            corners[4] = bottomRight ? getResources().getDimensionPixelSize(R.dimen.corner_radius_tv) : 0;
            corners[5] = bottomRight ? getResources().getDimensionPixelSize(R.dimen.corner_radius_tv) : 0;
            corners[6] = bottomLeft ? getResources().getDimensionPixelSize(R.dimen.corner_radius_tv) : 0;
            corners[7] = bottomLeft ? getResources().getDimensionPixelSize(R.dimen.corner_radius_tv) : 0;
        } else {
            corners[0] = topLeft ? getResources().getDimensionPixelSize(R.dimen.corner_radius) : 0;
            corners[1] = topLeft ? getResources().getDimensionPixelSize(R.dimen.corner_radius) : 0;
            corners[2] = topRight ? getResources().getDimensionPixelSize(R.dimen.corner_radius) : 0;
            corners[3] = topRight ? getResources().getDimensionPixelSize(R.dimen.corner_radius) : 0;
            corners[4] = bottomRight ? getResources().getDimensionPixelSize(R.dimen.corner_radius) : 0;
            corners[5] = bottomRight ? getResources().getDimensionPixelSize(R.dimen.corner_radius) : 0;
            corners[6] = bottomLeft ? getResources().getDimensionPixelSize(R.dimen.corner_radius) : 0;
            corners[7] = bottomLeft ? getResources().getDimensionPixelSize(R.dimen.corner_radius) : 0;
        }
        shadeDrawable.setCornerRadii(corners);

        return shadeDrawable;
    }
}
