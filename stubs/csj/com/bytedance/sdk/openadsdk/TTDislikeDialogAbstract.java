// Stand-in for the CSJ ad SDK's TTDislikeDialogAbstract: the dialog an app gives an express ad for its dislike choice.
package com.bytedance.sdk.openadsdk;

import android.app.Dialog;
import android.content.Context;

public abstract class TTDislikeDialogAbstract extends Dialog {

    public TTDislikeDialogAbstract(Context context) {
        super(context);
    }
}
