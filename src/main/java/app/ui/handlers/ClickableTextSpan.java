/*
 * Abstract clickable span whose only visual change from ClickableSpan is the chosen underline
 * setting; subclasses supply onClick.
 */
package app.ui.handlers;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

/**
 * A link in text, underlined or not.
 */
public abstract class ClickableTextSpan extends ClickableSpan {
    private final boolean underline;

    public ClickableTextSpan(boolean underline) {
        this.underline = underline;
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        // super applies the link colour and turns the underline on, so the call below must come
        // after it to override the underline only.
        super.updateDrawState(paint);
        paint.setUnderlineText(underline);
    }
}
