/*
 * Three-button dialog whose content is a text layout; the message is centered when the content is
 * set, and its text can come from a string or a string resource.
 */
package com.belletra.jsbc.view2d.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.eltetor.huiyiyou.vasjifei.R;

public class MyDialog3ButtonText extends MyDialog3Button {

    public MyDialog3ButtonText(Context context) {
        super(context);
    }

    public void setTextGravity(int v) {
        ((TextView) findViewById(R.id.msg)).setGravity(v);
    }


    public void setTextResource(int textId) {
        setText(getContext().getResources().getString(textId));
    }

    public void setText(String text) {
        ((TextView) findViewById(R.id.msg)).setText(text);
    }

    @Override
    protected void onSetContent(LayoutInflater inflater) {
        // This runs inside the MyDialog constructor, so the msg view already exists when
        // setTextGravity looks it up on the next line.
        setContentView(R.layout.dialog_3button_text);
        setTextGravity(Gravity.CENTER);
    }
}
