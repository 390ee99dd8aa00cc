/*
 * A Serializable holder for one generic list kept in a public field.
 */
package com.galvovex.hegang.core.cache;

import java.io.Serializable;
import java.util.List;

public class ACacheList<T> implements Serializable {
    public List<T> list;
}
