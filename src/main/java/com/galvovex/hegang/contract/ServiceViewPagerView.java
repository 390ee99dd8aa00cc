/*
 * View callback that receives one column together with the list of columns for its view pager.
 */
package com.galvovex.hegang.contract;

import com.galvovex.hegang.base2.LoadingView;
import com.galvovex.hegang.bean.NewColumn;

import java.util.ArrayList;

public interface ServiceViewPagerView extends LoadingView {
    void getServiceViewPagerColumns(NewColumn column, ArrayList<NewColumn> viewpagerColumns);
}
