/*
 * Converts an object's own declared fields into a string map and reads map entries back with
 * defaults in place of nulls.
 */
package com.galvovex.hegang.common;

import java.lang.reflect.Field;
import java.util.HashMap;

public class MapUtil {
	public static HashMap<String, String> objectToStringMap(Object obj)
	{
        if(obj==null)
        {
            return null;
        }
        HashMap<String, String> map = new HashMap<String, String>();
        // getDeclaredFields returns only this class's fields, including static ones, and not those
        // of superclasses.
        Field[] declaredFields = obj.getClass().getDeclaredFields();
        try
        {
            // A null field value is stored as null, so the fields after it are still read.
            for(Field field : declaredFields)
            {
                field.setAccessible(true);
                Object fieldValue = field.get(obj);
                map.put(field.getName(), fieldValue == null ? null : fieldValue.toString());
            }
        } catch (Exception e)
        {
        }
        return map;
    }

	/**
	 * Returns 0 for a null map or a missing or null key. For example, "12" gives 12, but "1.5"
	 * throws NumberFormatException.
	 */
	public static int getIntValue(HashMap<String,?> map,String key){
		int value=0;
		if(map!=null&&map.containsKey(key)&&map.get(key)!=null) {
			value=Integer.parseInt(map.get(key).toString());
		}
		return value;
	}

	public static String getStringValue(HashMap<String,?> map,String key){
		String value="";
		if(map!=null&&map.containsKey(key)&&map.get(key)!=null) {
			value=map.get(key).toString();
		}
		// The text "null" becomes "", so callers get "" alike for a missing key, a null value and
		// the word null.
		value=("null".equals(value)?"":value);
		return value;
	}
	
	
}
