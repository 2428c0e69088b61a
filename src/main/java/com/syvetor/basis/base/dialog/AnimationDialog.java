/*
 * Is a base for dialogs built from a theme and a layout. Subclasses give the layout id and an init
 * step, and onCreate sets the layout before calling init, so init can already find the layout's
 * views.
 */
package com.syvetor.basis.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

/** A themed dialog (its theme carries the enter/exit animation) showing the layout {@link #getLayoutResource()} names. */
public abstract class AnimationDialog extends Dialog {

    public AnimationDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected abstract int getLayoutResource();

    protected abstract void init();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResource());
        init();
    }
}
