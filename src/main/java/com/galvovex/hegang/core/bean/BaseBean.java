/*
 * An empty base type whose only effect is making subclasses Serializable.
 */
package com.galvovex.hegang.core.bean;

import java.io.Serializable;

public class BaseBean implements Serializable {
}
