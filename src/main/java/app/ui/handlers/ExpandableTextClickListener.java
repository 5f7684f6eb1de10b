/*
 * Clickable span on a ViewDetailsActivity text view that switches it between a short and a full
 * form. A click restores the full text and asks the activity to rebuild the view with the other
 * link label.
 */
package app.ui.handlers;

import android.view.View;
import android.widget.TextView;

import com.iptvBlinkPlayertest.Activity.ViewDetailsActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ExpandableTextClickListener extends ClickableTextSpan {
    public final ViewDetailsActivity activity;
    public final TextView textView;
    public final boolean expanded;


    @Override
    public void onClick(View widget) {
        if (widget == null) {
            Intrinsics.checkNotNullParameter(widget, "widget");
            throw null;
        }


        textView.setLayoutParams(textView.getLayoutParams());
        // The full text is read back from the view's tag, so the tag must hold it before this span
        // is clicked.
        textView.setText(textView.getTag().toString(), TextView.BufferType.SPANNABLE);
        textView.invalidate();


        // When expanded is true the activity gets -1 and "View Less", otherwise 2 and "View More".
        if (expanded) {
            activity.makeTextViewResizable(textView, -1, "View Less", false);
        } else {
            activity.makeTextViewResizable(textView, 2, "View More", true);
        }

    }

    public ExpandableTextClickListener(ViewDetailsActivity activity, TextView textView, boolean expanded, boolean underline) {
        super(underline);
        this.activity = activity;
        this.textView = textView;
        this.expanded = expanded;
    }
}
