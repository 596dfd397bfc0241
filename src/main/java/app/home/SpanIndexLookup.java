package app.home;

import androidx.recyclerview.widget.GridLayoutManager;

public final class SpanIndexLookup extends GridLayoutManager.SpanSizeLookup {

    public SpanIndexLookup(int kind) {
        this.kind = kind;
    }

    // selects which of the lookup behaviours below this instance uses
    public final int kind;

    @Override
    public int getSpanIndex(int position, int mSpanCount) {
        switch(kind) {
            case 1:
                // Kind 1 ignores span sizes and cycles through the columns, so position 5 with 2
                // spans lands in column 1.
                return position % mSpanCount;
            default:
                return super.getSpanIndex(position, mSpanCount);
        }
    }

    @Override
    public final int getSpanSize(int position) {
        switch(kind) {
            case 0:
                // the first item takes both columns
                return position == 0 ? 2 : 1;
            default:
                // All other positions, and every position for other kinds, take one column.
                return 1;
        }
    }
}
