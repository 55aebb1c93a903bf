// Stand-in for the Mediation Test Suite's shrunk viewmodels.b, a detail row with a checkbox.
package com.google.android.ads.mediationtestsuite.viewmodels;

import android.content.Context;

import com.google.android.ads.mediationtestsuite.dataobjects.Caption;

import java.util.List;

public class b_2 implements ListItemViewModel {

    private final String title;
    private final String detail;
    private final boolean checkable;
    private final List<Caption> captions;
    private boolean checked;

    public b_2(String title, String detail, boolean checkable, List<Caption> captions) {
        this.title = title;
        this.detail = detail;
        this.checkable = checkable;
        this.captions = captions;
    }

    @Override
    public ViewType getViewType() {
        return ViewType.DETAIL_ITEM;
    }

    public String getTitleText(Context context) {
        return title;
    }

    public String getDetailText(Context context) {
        return detail;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean shouldShowCheckbox() {
        return checkable;
    }

    public boolean shouldEnableCheckbox() {
        return checkable && captions.isEmpty();
    }

    public List<Caption> getCaptions() {
        return captions;
    }
}
