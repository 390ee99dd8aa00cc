/*
 * Loads two signed, paged lists for one user: the questions they asked and the items they follow.
 * The constructors choose which of the two views is set, and each callback checks its view for
 * null, so a presenter built with one view drops results meant for the other. Each build method
 * signs the post_sid string plus the uid with SignUtil and then joins sid, pageNum, uid and sign
 * into a relative request path. On success the load methods parse the body into a bean and pass
 * its list to the view. On error they pass an inline List that acts as empty, and detach clears
 * both views and cancels both requests.
 */
package com.galvovex.hegang.askbar.presenter;

import android.content.Context;

import com.galvovex.hegang.R;
import com.galvovex.hegang.ReaderApplication;
import com.galvovex.hegang.askbar.view.MyAskBarFollowsView;
import com.galvovex.hegang.askbar.view.MyAskBarQuestionView;
import com.galvovex.hegang.askbarPlus.bean.MyAskBarFollowsBean;
import com.galvovex.hegang.askbarPlus.bean.MyAskBarQuestionBean;
import com.galvovex.hegang.column.presenter.SignUtil;
import com.galvovex.hegang.digital.callback.LoadCallback;
import com.galvovex.hegang.network.request.RequestManager;
import com.galvovex.hegang.util.StringUtils;
import com.galvovex.hegang.welcome.presenter.BasePresenter;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import retrofit2.Call;

public class MyAskBarPresenter implements BasePresenter {
    /**
     * Used to read the sid string while building paths; every constructor sets it.
     */
    private Context context;
    // 签名所需密钥
    private String signKey = "YOUR_SIGN_KEY";
    /**
     * Receives question pages; it stays null when the follows-only constructor is used.
     */
    private MyAskBarQuestionView questionView;
    /**
     * Receives follow pages; it stays null when the questions-only constructor is used.
     */
    private MyAskBarFollowsView followsView;
    /**
     * Latest questions request, cancelled in detach; each loadQuestions call overwrites it.
     */
    private Call questionCall;
    /**
     * Latest follows request, cancelled in detach; each loadFollows call overwrites it.
     */
    private Call followsCall;

    @Override
    public void start() {
    }

    /**
     * Sets up both views, so a single presenter can serve both lists.
     */
    public MyAskBarPresenter(Context context1, MyAskBarQuestionView view1, MyAskBarFollowsView view2) {
        this.context = context1;
        this.questionView = view1;
        this.followsView = view2;

    }

    /**
     * Questions-only presenter; loadFollows still sends its request, but the result has no view to
     * go to.
     */
    public MyAskBarPresenter(Context context, MyAskBarQuestionView view1) {
        this.context = context;
        this.questionView = view1;
    }

    /**
     * Follows-only presenter; loadQuestions results are dropped because questionView is null.
     */
    public MyAskBarPresenter(Context context, MyAskBarFollowsView view2) {
        this.context = context;
        this.followsView = view2;
    }

    /*我的提问*/
    private String buildQuestionUrl(String pageNum, String uid) {
        // Only post_sid followed by uid is signed, not pageNum, so every page for one user carries
        // the same sign value; for uid "7" the signed text is the post_sid string plus "7".
        try {
            String sign = SignUtil.sign(signKey, ReaderApplication.getInstace().getResources().getString(R.string.post_sid) + uid);
            // Values are joined as given, so pageNum "2" and uid "7" produce
            // getMyAskPlusQuestionList?<sid>&pageNum=2&uid=7&sign=<sign>.
            return "getMyAskPlusQuestionList?" + context.getString(R.string.sid) + "&pageNum=" + pageNum + "&uid=" + uid + "&sign=" + sign;
        } catch (Exception e) {
            // Any exception from signing or from the resource lookup becomes a null path, and
            // loadQuestions passes that null on to getByUrl.
            return null;
        }
    }

    /*我的关注*/
    private String buildFollowsUrl(String pageNum, String uid) {
        // The signature input is the same as for questions, so a user's question and follow
        // requests carry the same sign.
        try {
            String sign = SignUtil.sign(signKey, ReaderApplication.getInstace().getResources().getString(R.string.post_sid) + uid);
            // Same parameters as the questions path; only the endpoint name differs.
            return "getMyAskBarPlusFollows?" + context.getString(R.string.sid) + "&pageNum=" + pageNum + "&uid=" + uid + "&sign=" + sign;
        } catch (Exception e) {
            // Failure becomes a null path, which loadFollows passes to getByUrl unchanged.
            return null;
        }
    }


    /**
     * Builds the signed path, starts the request and stores its handle; results reach questionView
     * through the callback below.
     */
    public void loadQuestions(String pageNum, String uid) {
        String userIdQuestion = buildQuestionUrl(pageNum, uid);
        questionCall = RequestManager.getInstance().getByUrl(userIdQuestion, new LoadCallback<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String object) {
                // An empty body leaves the view untouched, so it keeps whatever it showed before.
                if (questionView != null && !StringUtils.isEmpty(object)) {
                    MyAskBarQuestionBean model = MyAskBarQuestionBean.objectFromData(object);
                    // The view receives whatever getList returns, without further checks here.
                    List<MyAskBarQuestionBean.ListEntity> list = model.getList();
                    questionView.getMyAskBarQuestionList(list);
                }
            }

            @Override
            public void onError(String errorMsg) {
                // Unlike the success path, the error path always hands the view a non-null list.
                // Its equals returns false even against itself, hashCode is 0, and indexOf and
                // lastIndexOf return 0 for any argument.
                if (questionView != null) {
                    // The stub reports size() 0 and isEmpty() true, iterator() returns an empty
                    // iterator and get() returns null. All mutators do nothing.
                    questionView.getMyAskBarQuestionList(new List<MyAskBarQuestionBean.ListEntity>() {
                        @Override
                        public void add(int location, MyAskBarQuestionBean.ListEntity object) {

                        }

                        // Stores nothing and reports false, so a view cannot append to this list.
                        @Override
                        public boolean add(MyAskBarQuestionBean.ListEntity object) {
                            return false;
                        }

                        @Override
                        public boolean addAll(int location, Collection<? extends MyAskBarQuestionBean.ListEntity> collection) {
                            return false;
                        }

                        @Override
                        public boolean addAll(Collection<? extends MyAskBarQuestionBean.ListEntity> collection) {
                            return false;
                        }

                        @Override
                        public MyAskBarQuestionBean.ListEntity set(int location, MyAskBarQuestionBean.ListEntity object) {
                            return null;
                        }

                        @Override
                        public void clear() {

                        }

                        @Override
                        public boolean contains(Object object) {
                            return false;
                        }

                        @Override
                        public boolean containsAll(Collection<?> collection) {
                            return false;
                        }

                        // Returns false for every argument, the list itself included.
                        @Override
                        public boolean equals(Object object) {
                            return false;
                        }

                        @Override
                        public MyAskBarQuestionBean.ListEntity get(int location) {
                            return null;
                        }

                        @Override
                        public int hashCode() {
                            return 0;
                        }

                        // Returns 0 whatever is searched for, while size() is 0.
                        @Override
                        public int indexOf(Object object) {
                            return 0;
                        }

                        @Override
                        public boolean isEmpty() {
                            return true;
                        }

                        @Override
                        public Iterator<MyAskBarQuestionBean.ListEntity> iterator() {
                            // Enhanced for loops use this method, so they run zero times over the
                            // stub.
                            return Collections.emptyIterator();
                        }

                        @Override
                        public int lastIndexOf(Object object) {
                            return 0;
                        }

                        // Returns null; only iterator() yields a usable empty iterator.
                        @Override
                        public ListIterator<MyAskBarQuestionBean.ListEntity> listIterator() {
                            return null;
                        }

                        @Override
                        public ListIterator<MyAskBarQuestionBean.ListEntity> listIterator(int location) {
                            return null;
                        }

                        @Override
                        public MyAskBarQuestionBean.ListEntity remove(int location) {
                            return null;
                        }

                        @Override
                        public boolean remove(Object object) {
                            return false;
                        }

                        @Override
                        public boolean removeAll(Collection<?> collection) {
                            return false;
                        }

                        @Override
                        public boolean retainAll(Collection<?> collection) {
                            return false;
                        }

                        @Override
                        public int size() {
                            return 0;
                        }

                        @Override
                        public List<MyAskBarQuestionBean.ListEntity> subList(int start, int end) {
                            return null;
                        }

                        // Returns a zero-length array, unlike toArray(T[]) below, which returns
                        // null.
                        @Override
                        public Object[] toArray() {
                            return new Object[0];
                        }

                        @Override
                        public <T> T[] toArray(T[] array) {
                            // Returns null without touching the argument array.
                            return null;
                        }

                    });

                }
            }
        });
    }

    /**
     * Same flow as loadQuestions, using the follows path, followsCall and followsView.
     */
    public void loadFollows(String pageNum, String uid) {
        String userIdFollow = buildFollowsUrl(pageNum, uid);
        followsCall = RequestManager.getInstance().getByUrl(userIdFollow, new LoadCallback<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String object) {
                // As with questions, an empty body is ignored without notifying the view.
                if (followsView != null && !StringUtils.isEmpty(object)) {
                    MyAskBarFollowsBean model = MyAskBarFollowsBean.objectFromData(object);
                    List<MyAskBarFollowsBean.ListEntity> list = model.getList();
                    followsView.getMyAskBarFollowsList(list);
                }
            }

            @Override
            public void onError(String errorMsg) {
                // The list passed here is non-null with zero size, but its listIterator, subList
                // and toArray(T[]) return null.
                if (followsView != null) {

                    // Same stub contract as the questions error path: size() is 0, isEmpty() is
                    // true, iterator() is empty and get() returns null.
                    followsView.getMyAskBarFollowsList(new List<MyAskBarFollowsBean.ListEntity>() {
                        @Override
                        public void add(int location, MyAskBarFollowsBean.ListEntity object) {

                        }

                        @Override
                        public boolean add(MyAskBarFollowsBean.ListEntity object) {
                            return false;
                        }

                        @Override
                        public boolean addAll(int location, Collection<? extends MyAskBarFollowsBean.ListEntity> collection) {
                            return false;
                        }

                        @Override
                        public boolean addAll(Collection<? extends MyAskBarFollowsBean.ListEntity> collection) {
                            return false;
                        }

                        @Override
                        public MyAskBarFollowsBean.ListEntity set(int location, MyAskBarFollowsBean.ListEntity object) {
                            return null;
                        }

                        @Override
                        public void clear() {

                        }

                        @Override
                        public boolean contains(Object object) {
                            return false;
                        }

                        @Override
                        public boolean containsAll(Collection<?> collection) {
                            return false;
                        }

                        @Override
                        public boolean equals(Object object) {
                            return false;
                        }

                        @Override
                        public MyAskBarFollowsBean.ListEntity get(int location) {
                            return null;
                        }

                        @Override
                        public int hashCode() {
                            return 0;
                        }

                        @Override
                        public int indexOf(Object object) {
                            return 0;
                        }

                        @Override
                        public boolean isEmpty() {
                            return true;
                        }

                        @Override
                        public Iterator<MyAskBarFollowsBean.ListEntity> iterator() {
                            // Enhanced for loops over the stub end at once because this iterator
                            // is empty.
                            return Collections.emptyIterator();
                        }

                        @Override
                        public int lastIndexOf(Object object) {
                            return 0;
                        }

                        @Override
                        public ListIterator<MyAskBarFollowsBean.ListEntity> listIterator() {
                            return null;
                        }

                        @Override
                        public ListIterator<MyAskBarFollowsBean.ListEntity> listIterator(int location) {
                            return null;
                        }

                        @Override
                        public MyAskBarFollowsBean.ListEntity remove(int location) {
                            return null;
                        }

                        @Override
                        public boolean remove(Object object) {
                            return false;
                        }

                        @Override
                        public boolean removeAll(Collection<?> collection) {
                            return false;
                        }

                        @Override
                        public boolean retainAll(Collection<?> collection) {
                            return false;
                        }

                        @Override
                        public int size() {
                            return 0;
                        }

                        @Override
                        public List<MyAskBarFollowsBean.ListEntity> subList(int start, int end) {
                            return null;
                        }

                        @Override
                        public Object[] toArray() {
                            return new Object[0];
                        }

                        @Override
                        public <T> T[] toArray(T[] array) {
                            return null;
                        }
                    });
                }
            }
        });
    }


    /**
     * Nulls the views first, so any callback that still runs afterwards skips them, then cancels
     * both Retrofit calls. The call fields are left set, so a second detach cancels them again.
     */
    public void detach() {
        if (questionView != null) {
            questionView = null;
        }
        if (followsView != null) {
            followsView = null;
        }
        if (questionCall != null) {
            questionCall.cancel();
        }
        if (followsCall != null) {
            followsCall.cancel();
        }
    }


}
