/*
 * Shows one page of the first-run guide, where the position given by setPosition picks which of
 * three images appears. Positions 0 and 1 show only an image, and any other position shows the
 * third image plus an enter button that opens MainActivity and finishes the guide activity.
 */
package com.ellano.app.fragment;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellano.app.R;
import com.ellano.app.base.BaseFragment;
import com.ellano.app.main.MainActivity;

public class GuideFragment extends BaseFragment {

    /**
     * Must be set before onActivityCreated, since the image is chosen there; left at 0 the page
     * shows the first image.
     */
    private int position = 0;

    private ImageView guideImage;
    private TextView enterButton;

    public void setPosition(int position) {
        this.position = position;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_guide, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        guideImage = (ImageView) getView().findViewById(R.id.guideIV);
        enterButton = (TextView) getView().findViewById(R.id.enterBt);
        // Hidden by default so that only the last page shows the button.
        enterButton.setVisibility(View.GONE);

        if (position == 0)
            guideImage.setImageResource(R.drawable.guide_1);
        else if (position == 1)
            guideImage.setImageResource(R.drawable.guide_2);
        else{
            guideImage.setImageResource(R.drawable.guide_3);
            //第三张图显示 进入app 按钮
            enterButton.setVisibility(View.VISIBLE);
            enterButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    enterMain();
                }
            });
        }

        // Runs on every page; on the first two the button is gone, so the fade is not seen.
        animateEnterButton();
    }

    //对进入app的按钮添加渐变显示动画
    private void animateEnterButton(){
        // Fades alpha from 0 to 1 over 3000 ms, slow at both ends.
        ObjectAnimator animator = ObjectAnimator.ofFloat(enterButton, "alpha", 0, 1);
        animator.setDuration(3000);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.start();

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float alpha = (float)animation.getAnimatedValue();
                enterButton.setAlpha(alpha);
            }
        });
    }

    private void enterMain(){
        Intent intent = new Intent(getActivity(), MainActivity.class);
        startActivity(intent);
        // Finishing the host takes the guide off the back stack, so Back from MainActivity does
        // not return here.
        getActivity().finish();
    }
}
