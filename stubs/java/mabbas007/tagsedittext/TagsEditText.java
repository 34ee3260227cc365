// Stand-in for the TagsEditText library: an AutoCompleteTextView that turns typed text into tags.
// A comma or a space ends a tag, a suggestion picked from the drop-down becomes one whole tag, and
// deleting into a tag removes it; each change of the tags is reported to the TagsEditListener.
package mabbas007.tagsedittext;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.BackgroundColorSpan;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

public class TagsEditText extends AutoCompleteTextView {

    public interface TagsEditListener {
        void onTagsChanged(Collection<String> tags);

        void onEditingFinished();
    }

    private static final String SEPARATOR = ", ";
    private static final int TAG_BACKGROUND = Color.parseColor("#DDDDDD");

    private final ArrayList<String> tags = new ArrayList<>();
    private TagsEditListener listener;
    private boolean updating;

    public TagsEditText(Context context) {
        super(context);
        init();
    }

    public TagsEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!updating) {
                    update(s, false);
                }
            }
        });
    }

    public void setTagsListener(TagsEditListener listener) {
        this.listener = listener;
    }

    public ArrayList<String> getTags() {
        return new ArrayList<>(tags);
    }

    /** Shows exactly these tags (dropping any typed text) and reports them. */
    public void setTags(ArrayList<String> newTags) {
        tags.clear();
        for (String tag : newTags) {
            if (tag != null && !tag.trim().isEmpty()) {
                tags.add(tag.trim());
            }
        }
        render("");
        notifyTagsChanged();
    }

    /** A suggestion picked from the drop-down replaces the typed text as one tag. */
    @Override
    protected void replaceText(CharSequence text) {
        String tag = text.toString().trim();
        if (!tag.isEmpty()) {
            tags.add(tag);
        }
        render("");
        notifyTagsChanged();
    }

    /** Only the typed text after the tags is matched against the suggestions. */
    @Override
    protected void performFiltering(CharSequence text, int keyCode) {
        super.performFiltering(typedText(getText()), keyCode);
    }

    @Override
    public boolean enoughToFilter() {
        return typedText(getText()).length() >= getThreshold();
    }

    @Override
    public void onEditorAction(int actionCode) {
        if (actionCode == EditorInfo.IME_ACTION_DONE || actionCode == EditorInfo.IME_ACTION_NEXT) {
            update(getText(), true);
            if (listener != null) {
                listener.onEditingFinished();
            }
        }
        super.onEditorAction(actionCode);
    }

    /** Rereads the tags from the text; the typed text becomes tags at each separator (all of it when finishing). */
    private void update(Editable text, boolean finishing) {
        ArrayList<String> read = new ArrayList<>();
        TagSpan[] spans = text.getSpans(0, text.length(), TagSpan.class);
        Arrays.sort(spans, (a, b) -> text.getSpanStart(a) - text.getSpanStart(b));
        for (TagSpan span : spans) {
            int start = text.getSpanStart(span);
            int end = text.getSpanEnd(span);
            if (text.subSequence(start, end).toString().equals(span.shown)) {
                read.add(span.tag);
            }
        }
        String typed = typedText(text);
        String[] parts = typed.split("[,\\s]+", -1);
        int complete = finishing ? parts.length : parts.length - 1;
        for (int i = 0; i < complete; i++) {
            if (!parts[i].isEmpty()) {
                read.add(parts[i]);
            }
        }
        String rest = finishing || parts.length == 0 ? "" : parts[parts.length - 1];
        boolean changed = !read.equals(tags);
        tags.clear();
        tags.addAll(read);
        if (changed || !rest.equals(typed)) {
            render(rest);
        }
        if (changed) {
            notifyTagsChanged();
        }
    }

    /** The text outside the whole tags. */
    private static String typedText(Editable text) {
        StringBuilder typed = new StringBuilder(text);
        TagSpan[] spans = text.getSpans(0, text.length(), TagSpan.class);
        Arrays.sort(spans, (a, b) -> text.getSpanStart(b) - text.getSpanStart(a));
        for (TagSpan span : spans) {
            typed.delete(text.getSpanStart(span), text.getSpanEnd(span));
        }
        return typed.toString().replaceFirst("^[,\\s]+", "");
    }

    private void render(String typed) {
        updating = true;
        SpannableStringBuilder builder = new SpannableStringBuilder();
        for (String tag : tags) {
            String shown = tag + SEPARATOR;
            int start = builder.length();
            builder.append(shown);
            builder.setSpan(new TagSpan(tag, shown), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        builder.append(typed);
        setText(builder);
        setSelection(builder.length());
        updating = false;
    }

    private void notifyTagsChanged() {
        if (listener != null) {
            listener.onTagsChanged(new ArrayList<>(tags));
        }
    }

    /** Marks the text of one tag (with its separator) and draws it on a grey background. */
    private static final class TagSpan extends BackgroundColorSpan {
        final String tag;
        final String shown;

        TagSpan(String tag, String shown) {
            super(TAG_BACKGROUND);
            this.tag = tag;
            this.shown = shown;
        }
    }
}
