/*
 * Shows text cut to a set length with a tappable " ...see more" label, and shows the full text
 * with a " see less" label once tapped. Each public setText call stores the original text and
 * builds the trimmed version up front. The private setText then renders whichever form the trim
 * flag selects, so a toggle swaps in the stored trimmed copy or rebuilds the full form. The
 * clickable span and state_changger both flip trim and re-render, and setTrimLength rebuilds the
 * trimmed copy. In both forms, web URLs found in the text get underlined spans.
 */
package com.dev.forexamg.expandableTextview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.util.Patterns;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.dev.forexamg.R;

import java.util.regex.Matcher;

public class ExpandableTextView extends AppCompatTextView{

    private static final String ELLIPSIS = " ...see more";
    private static final String ELLIPSISLess = " see less";
    /**
     * Used when the trimLength XML attribute is absent, so text longer than 120 characters is cut.
     */
    private static final int DEFAULT_TRIM_LENGTH = 120;
    private CharSequence originalText;
    private CharSequence trimmedText;
    private BufferType bufferType;
    private int trimLength;
    /**
     * True shows trimmedText; setText does not reset it, so new text appears in whatever state the
     * last toggle left.
     */
    public boolean trim = true;
    final StyleSpan boldStyle = new StyleSpan(Typeface.BOLD);

    int flag = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE;


    /**
     * This span is attached to the label in both forms, so a tap toggles between trimmed and full
     * text; updateDrawState drops the default underline, which sets the label apart from the
     * underlined URL links.
     */
    final ClickableSpan clickabeStyle= new ClickableSpan() {
        @Override
        public void onClick(View view) {

            trim = !trim;
            setText();
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
        }
    };

    public void state_changger()
    {
        trim = !trim;
        setText();
    }

    /**
     * True only when there is text and it is longer than trimLength, which is when a see-more
     * label is shown.
     */
    public boolean isExandaple(){

        return originalText!=null && originalText.length() > trimLength;
    }

    public ExpandableTextView(final Context context) {
        this(context, null);
    }

    public ExpandableTextView(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        final TypedArray a =
                context.obtainStyledAttributes(attrs, R.styleable.ExpandableTextView);
        // Set through setTrimLength, so text given in XML, trimmed by super before trimLength was
        // read, is trimmed again.
        setTrimLength(a.getInt(R.styleable.ExpandableTextView_trimLength, DEFAULT_TRIM_LENGTH));
        a.recycle();
    }

    private void setText() {
        super.setText(getDisplayableText(), bufferType);
    }

    private CharSequence getDisplayableText() {
        // trimmedText is precomputed, while the full form is rebuilt with its label on every call.
        return trim ? trimmedText: getTextWithLess(originalText);
    }

    private CharSequence getTextWithLess(CharSequence text){





        if(text != null) {

            // Text no longer than trimLength gets no see-less label, which matches the trimmed
            // form, where no see-more label was added either.
            if(text.length() > trimLength)
            {

                final SpannableStringBuilder sb = new SpannableStringBuilder(text,0,text.length())
                        .append(ELLIPSISLess);


                // The nine-character label sits right after the original text; for a 200-character
                // text its spans cover 200 to 209.
                sb.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.orange)),text.length(),text.length()+ELLIPSISLess.length(),Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                sb.setSpan(boldStyle, text.length(), text.length() + ELLIPSISLess.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                sb.setSpan(clickabeStyle, text.length(), text.length() + ELLIPSISLess.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

                // Matching runs over the whole builder, label included, so every URL in the full
                // text gets an UnderlinedClickableSpan of type 2.
                Matcher matcher = Patterns.WEB_URL.matcher(sb);

                while (matcher.find()) {
                    sb.setSpan(new UnderlinedClickableSpan(matcher.group(), 2), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }


                return sb;

            }
            else
            {
                final SpannableStringBuilder sb = new SpannableStringBuilder(text);


                Matcher matcher = Patterns.WEB_URL.matcher(sb);

                while (matcher.find()) {
                    sb.setSpan(new UnderlinedClickableSpan(matcher.group(), 2), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }


                return sb;

            }
        }
        else
        {
            return "";
        }

    }

    /**
     * Called by the TextView constructor and by every caller; bufferType is kept so that each
     * toggle re-renders with the caller's type.
     */
    @Override
    public void setText(final CharSequence text, final BufferType type) {
        originalText = text;
        trimmedText = getTrimmedText(text);
        bufferType = type;
        setText();
    }

    private CharSequence getTrimmedText(CharSequence text) {
        // Reads the field rather than the parameter; both callers pass the current originalText.
        // With trimLength 120 and a 200-character text, the first 121 characters are kept and the
        // twelve-character label spans 121 to 133.
        if (originalText != null && originalText.length() > trimLength) {
            SpannableStringBuilder sb = new SpannableStringBuilder(originalText, 0, trimLength + 1);
            sb.append(ELLIPSIS);
            ForegroundColorSpan fcs = new ForegroundColorSpan(getContext().getResources().getColor(R.color.orange));
            sb.setSpan(fcs, trimLength + 1, trimLength + 1 + ELLIPSIS.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            sb.setSpan(boldStyle, trimLength + 1, trimLength + 1 + ELLIPSIS.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            sb.setSpan(clickabeStyle, trimLength + 1, trimLength + 1 + ELLIPSIS.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

            Matcher matcher = Patterns.WEB_URL.matcher(sb);

            while (matcher.find()) {
                sb.setSpan(new UnderlinedClickableSpan(matcher.group(), 2), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }


            return sb;

        } else {
            // Null originalText renders as an empty string, as in getTextWithLess.
            SpannableStringBuilder sb = new SpannableStringBuilder(this.originalText == null ? "" : this.originalText);

            Matcher matcher = Patterns.WEB_URL.matcher(sb);

            while (matcher.find()) {
                sb.setSpan(new UnderlinedClickableSpan(matcher.group(), 2), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            return sb;
        }
    }

    public CharSequence getOriginalText() {
        return originalText;
    }

    /**
     * Rebuilds the trimmed copy and re-renders at once, so a new length takes effect without
     * another setText.
     */
    public void setTrimLength(final int trimLength) {
        this.trimLength = trimLength;
        trimmedText = getTrimmedText(originalText);
        setText();
    }

    public int getTrimLength() {
        return trimLength;
    }
}
