/*
 * Extends the loading contract with a callback that receives one page of rows and whether more may
 * follow.
 */
package com.galvovex.hegang.search.view;

import com.galvovex.hegang.base2.LoadingView;

import java.util.ArrayList;
import java.util.HashMap;

/*
 * 搜索结果View
 */
public interface SearchView extends LoadingView {

    void loadSearchData(ArrayList<HashMap<String, String>> items, boolean mHasMore);

}
