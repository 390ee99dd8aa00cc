/*
 * Service column contract for a loading view. It receives a single column, its news items as
 * string maps, and whether another page exists together with the page number.
 */
package com.galvovex.hegang.contract;

import com.galvovex.hegang.base2.LoadingView;
import com.galvovex.hegang.bean.NewColumn;

import java.util.ArrayList;
import java.util.HashMap;

public interface ServiceColumnView extends LoadingView {

        void getServiceColumnsID(NewColumn column);

        void getServiceNewListData(ArrayList<HashMap<String, String>> newsList);

        void isHashNextPager(boolean isHaveNextPager,int pageNum);
}
