/*
 * Adds three image buttons to the MyDialog content, looked up by id; the center button starts
 * hidden and the left button dismisses by default. The Button enum picks a view through getButton,
 * which the visibility and listener setters share.
 */
package com.belletra.jsbc.view2d.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.eltetor.huiyiyou.vasjifei.R;

public abstract class MyDialog3Button extends MyDialog {
    // 在父类构造中设置内容后再查找按钮
    private ImageView mLeftButton = (ImageView) findViewById(R.id.dialog_left_button);
    private ImageView mCenterButton = (ImageView) findViewById(R.id.dialog_center_button);
    private ImageView mRightButton = (ImageView) findViewById(R.id.dialog_right_button);

    public MyDialog3Button(Context context) {
        super(context);
        mCenterButton.setVisibility(View.GONE);
        // A later setOnClickListener for LEFT replaces this dismiss handler.
        setOnClickListener(Button.LEFT, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    public ImageView getButton(Button k) {
        ImageView button;
        // A null k throws NullPointerException at the switch; each of the three constants has a
        // case, so the default branch is reached only by a constant added without one.
        switch (k) {
            case LEFT:
                button = mLeftButton;
                break;
            case RIGHT:
                button = mRightButton;
                break;
            case CENTER:
                button = mCenterButton;
                break;
            default:
                throw new RuntimeException("\u95bf\u6b12\ue1e4\u9428\u5221utton \u7eeb\u8bf2\u7037\u951b\ufffd " + k);
        }

        return button;
    }

    public void setBackground(int resId) {
        findViewById(R.id.dialog_bg).setBackgroundResource(resId);
    }


    public void setButtonVisible(Button b, int visible) {
        getButton(b).setVisibility(visible);
    }

    public void setTitleResource(int resId) {
        ((ImageView) findViewById(R.id.dialog_title)).setBackgroundResource(resId);
    }

    public enum Button {
        LEFT, RIGHT, CENTER
    }

    public void setOnClickListener(Button b, View.OnClickListener listener) {
        getButton(b).setOnClickListener(listener);
    }
}
