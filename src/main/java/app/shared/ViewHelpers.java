/*
 * Two static helpers for lists. One inflates a layout using the parent's context and fails fast on
 * a null result; the other sets an image from a drawable resource resolved against a given theme.
 */
package app.shared;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import kotlin.jvm.internal.Intrinsics;

/**
 * View helpers shared by the lists.
 */
public final class ViewHelpers {
    /**
     * Inflates a layout; the view must not be null, and message names it.
     */
    public static View inflate(ViewGroup parent, int layout, ViewGroup root, boolean attach, String message) {
        // The inflater comes from parent's context even when root is a different group, so parent
        // must not be null.
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, root, attach);
        // A null view throws a NullPointerException whose text names message, which points to the
        // caller's expression.
        Intrinsics.checkNotNullExpressionValue(view, message);
        return view;
    }

    public static void setImageDrawable(Context context, int drawable, Resources.Theme theme, ImageView imageView) {
        imageView.setImageDrawable(context.getResources().getDrawable(drawable, theme));
    }
}
