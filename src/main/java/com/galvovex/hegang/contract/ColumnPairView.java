/*
 * View callback that receives columns split into a left list and a right list for paired display,
 * plus loading state.
 */
package com.galvovex.hegang.contract;

import com.galvovex.hegang.base2.LoadingView;
import com.galvovex.hegang.bean.NewColumn;

import java.util.ArrayList;

public interface ColumnPairView extends LoadingView {
    void showColumnPairs(ArrayList<NewColumn> leftColumns, ArrayList<NewColumn> rightColumns);
}
