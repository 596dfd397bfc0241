package app.home;

import app.grid.GridSpanLookup;

public final class SpanIndexLookup extends GridSpanLookup {

    public SpanIndexLookup(int kind) {
        super(2);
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
