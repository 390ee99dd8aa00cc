package com.galvovex.hegang.common;

import com.galvovex.hegang.base2.LoadingView;

/**
 * Receives the praise result on top of the loading view callbacks.
 */
public interface PraiseCallback extends LoadingView {

  /**
   * @Title: priaseResult
   * @Description: 点赞状态
   * @param result
   *            点赞状态
   * @return void 返回类型
   */
  public void priaseResult(String result);
}
