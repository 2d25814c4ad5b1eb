package androidx.leanback.widget

/** Whether the header view is gone (not just empty) when the row has no header item. */
var RowHeaderPresenter.d: Boolean
    get() = isNullItemVisibilityGone
    set(value) {
        isNullItemVisibilityGone = value
    }
