/*
 * Fills in a movie's title and description from the intent extras and cuts the description to two
 * lines with a "View More" link. It also offers a play menu and a home button with a confirm
 * popup. castSession holds whatever cast session was current at creation. popupWindow holds the
 * open home popup so the listeners handed this activity can reach it.
 */
package com.iptvBlinkPlayertest.Activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.widget.PopupMenu;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.iptvBlinkPlayertest.R;

import app.ui.handlers.ExpandableTextClickListener;
import app.ui.handlers.PlayMenuItemListener;
import app.ui.handlers.ViewDetailsClickListener;
import app.ui.handlers.ViewDetailsPopupDismissListener;

/**
 * A movie's details: title, description, play (here or on the cast device) and home.
 */
public class ViewDetailsActivity extends BaseActivity {
    public Context context;
    public boolean canPlay;
    public String streamType = "movie";
    public String categoryName;
    public CastSession castSession;
    public PopupWindow popupWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_details);
        context = this;
        // Null when no cast session is running at creation time.
        castSession = CastContext.getSharedInstance(this).getSessionManager().getCurrentCastSession();
        String streamId = getIntent().getStringExtra("stream_id");
        // A missing or empty stream_id turns playback off.
        canPlay = streamId != null && !streamId.isEmpty();
        categoryName = getIntent().getStringExtra("category_name");
        String title = getIntent().getStringExtra("title");
        String cover = getIntent().getStringExtra("cover");
        String extension = getIntent().getStringExtra("extension");
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        TextView description = findViewById(R.id.tv_description);
        description.setText(getIntent().getStringExtra("description"));
        // Posted so the view has been laid out first; getLayout can return null before layout, and
        // then no line counts could be read.
        description.post(() -> makeTextViewResizable(description, 2, "View More", true));
        findViewById(R.id.btn_play).setOnClickListener(view -> {
            PopupMenu menu = new PopupMenu(this, view);
            menu.inflate(R.menu.menu_play);
            // The id passed on is -1 when canPlay is false, so parseInt only runs on a present,
            // non-empty id.
            menu.setOnMenuItemClickListener(new PlayMenuItemListener(this, title, cover, canPlay ? Integer.parseInt(streamId) : -1, extension));
            menu.show();
        });
        findViewById(R.id.btn_home).setOnClickListener(view -> {
            // Kept in a field so the confirm and cancel listeners, which get only this activity,
            // can find the popup.
            popupWindow = openPopup(view, getString(R.string.yes));
            popupWindow.getContentView().findViewById(R.id.btn_confirm).setOnClickListener(new ViewDetailsClickListener(this));
            popupWindow.getContentView().findViewById(R.id.btn_cancel).setOnClickListener(new ViewDetailsPopupDismissListener(this));
        });
    }

    /**
     * Keeps the full text in the view's tag, cuts the shown text to maxLines lines (all of it for
     * -1) and appends linkText as a link that switches to the other form.
     */
    public void makeTextViewResizable(TextView textView, int maxLines, String linkText, boolean viewMore) {
        // The tag keeps the untrimmed text from the first call. Later calls, such as when the link
        // toggles, therefore always cut from the full text rather than from an already cut
        // version.
        if (textView.getTag() == null) {
            textView.setTag(textView.getText().toString());
        }
        String text = textView.getTag().toString();
        Layout layout = textView.getLayout();
        // Cuts only when the laid-out text has more lines than allowed. With maxLines -1 or a
        // short text, the full text is kept and only the link is appended.
        if (maxLines > 0 && layout != null && layout.getLineCount() > maxLines) {
            // Ends the cut at the end of line maxLines, minus room for a space and the link, so
            // both fit on that line. For example, with maxLines 2, the second line ending at
            // offset 80 and "View More" (9 chars), the first 70 chars are kept. Math.max keeps the
            // end from going negative on very short lines.
            text = text.substring(0, Math.max(0, layout.getLineEnd(maxLines - 1) - linkText.length() - 1));
        }
        SpannableStringBuilder shown = new SpannableStringBuilder(text).append(' ').append(linkText);
        // The clickable span covers only the link, from just after the added space to the end.
        shown.setSpan(new ExpandableTextClickListener(this, textView, viewMore, false), text.length() + 1, shown.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(shown, TextView.BufferType.SPANNABLE);
        // LinkMovementMethod is what lets the span in the text receive taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
