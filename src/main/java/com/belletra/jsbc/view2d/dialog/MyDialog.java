/*
 * Base for dialogs on the mydialog style that neither the back key nor outside taps close; the
 * constructor calls onSetContent with an inflater, so a subclass builds its content before its own
 * field initializers and constructor body run.
 */
package com.belletra.jsbc.view2d.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;

import com.eltetor.huiyiyou.vasjifei.R;

public abstract class MyDialog extends Dialog {
    public MyDialog(Context context) {
        super(context, R.style.mydialog);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        onSetContent((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE));
    }

    protected abstract void onSetContent(LayoutInflater inflater);
}
