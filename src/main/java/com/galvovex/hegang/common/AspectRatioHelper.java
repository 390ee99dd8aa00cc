/*
 * Maps an image type code to a width-to-height ratio through one lazily created shared instance.
 */
package com.galvovex.hegang.common;

/**
 * 按类型返回图片宽高比
 *
 */
public class AspectRatioHelper {

  /**
   * volatile makes the double-checked locking in getInstance publish a fully built instance to
   * other threads.
   */
  private static volatile AspectRatioHelper instance;

  private AspectRatioHelper() {

  }

  public static AspectRatioHelper getInstance() {
    if (instance == null) {
      synchronized (AspectRatioHelper.class) {
        if (instance == null) {
          instance = new AspectRatioHelper();
        }
      }
    }
    return instance;
  }

  public float getRatio(int type) {
    // Unknown types keep the default 3. Example: type 1 gives 1.334, type 5 gives 1.778, type 9
    // falls to default and gives 3.
    float ratio = 3;
    switch (type) {
      case 0:
        ratio = 3;
        break;
      case 1:
        ratio = 1.334f;
        break;
      case 2:
        ratio = 2;
        break;
      case 3:
        ratio = 3;
        break;
      case 4:
        ratio = 4;
        break;
      case 5:
        ratio = 1.778f;
        break;
      default:
        break;
    }

    return ratio;
  }
}
